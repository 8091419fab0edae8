/*
 * Drives the goods screens under Robolectric against the test server: the shop's goods list, a
 * goods detail, the add/edit form and its room screen. Each test checks what a screen shows and
 * what a save leaves in server.state(). Tests reach the screens through list(), which logs in,
 * opens the shop home and taps into the goods list; detail() and add() continue from there. A
 * screen started by a tap is opened from nextStarted(), and its result is handed back with
 * receiveResult. Money is typed and shown in yuan but stored in fen, so 188.5 is saved as 18850.
 */
package com.lorrevel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrevel.business.adapter.DateAdapter;
import com.lorrevel.business.adapter.PicPhotoAdapter;
import com.lorrevel.business.adapter.ProductListAdapter;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.picselect.ImageVO;
import com.lorrevel.business.picselect.PicSelectActivity;
import com.lorrevel.business.ui.AddOrEditProductActivity;
import com.lorrevel.business.ui.AddRoomClockActivity;
import com.lorrevel.business.ui.ProdectDetailActivity;
import com.lorrevel.business.ui.ProductListActivity;
import com.lorrevel.business.ui.ShopManagerHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.TreeMap;

/** J15-J18: goods list, detail, add/edit, rooms; then the money, merType and date rules. */
public class GoodsTest extends AppTestBase {

    @Test
    public void listPagesTogglesDeletesAndOpens() {
        // Eleven goods go straight to hotel 1. The 13 rows after paging mean the shop already held
        // two. The newest, 房11, gets id 16, and 房10 gets id 15.
        loginAs("manager");
        for (int n = 1; n <= 11; n++) save("房" + n);
        ProductListActivity l = list("manager", 1);
        RecyclerView rv = l.findViewById(R.id.recycler_view);
        ProductListAdapter adapter = (ProductListAdapter) rv.getAdapter();
        // The first page holds ten rows, so the load-more has to fetch the other three.
        assertEquals(10, adapter.getData().size());
        l.onLoadMore(l.findViewById(R.id.refresh_layout)); // the pull-up the refresh layout reports
        waitFor("second page", () -> adapter.getData().size() == 13);
        HashSet<Integer> ids = new HashSet<>();
        // The 13 ids must all differ, which shows the second page neither repeats a row of the
        // first nor leaves one out.
        for (int k = 0; k < 13; k++) ids.add(adapter.getData().get(k).getId());
        assertEquals(13, ids.size());
        // Rows are newest first. The price "12345" sent by save(String) is fen and shows as
        // 123.45. While the goods is on shelf, its toggle reads 下架.
        assertTrue(texts(rv).startsWith("房11\n123.45\n房间数：0\n下架\n删除\n房10\n"));
        // The first tap sets isPut from 1 to 0 on the server and relabels the button 上架; the
        // second tap restores both.
        click(rv.getChildAt(0).findViewById(R.id.xiajia_tv));
        waitFor("off shelf", () -> goods(16).get("isPut").getAsInt() == 0 && texts(rv).startsWith("房11\n123.45\n房间数：0\n上架"));
        click(rv.getChildAt(0).findViewById(R.id.xiajia_tv));
        waitFor("on shelf", () -> goods(16).get("isPut").getAsInt() == 1 && texts(rv).startsWith("房11\n123.45\n房间数：0\n下架"));
        // After the delete, id 16 is gone from the server and 房10 moves to the top row.
        click(rv.getChildAt(0).findViewById(R.id.delete_tv));
        waitFor("deleted", () -> goods(16) == null && texts(rv).startsWith("房10\n"));
        // The detail intent carries the goods id (15 for 房10) and the shop's merType, which is 1
        // for hotel 1.
        click(rv.getChildAt(0));
        Intent detail = nextStarted();
        assertEquals(ProdectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(15, detail.getIntExtra("id", 0));
        assertEquals(1, detail.getIntExtra("merType", 0));
        click(byText(l, "添加"));
        Intent add = nextStarted();
        assertEquals(AddOrEditProductActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isAdd", false));
        assertEquals(1, add.getIntExtra("hotelId", 0));
        // The list shows this goods only after it receives result code 100, the same code saved()
        // expects from the form, which makes it reload.
        save("房12");
        shadowOf(l).receiveResult(add, 100, null);
        waitFor("reload", () -> texts(rv).startsWith("房12\n"));
    }

    @Test
    public void detailShowsGoodsBookingsAndDialogs() {
        // Row 1 of hotel 1's list is 自助大床房, which has two rooms and two bookings today.
        ProdectDetailActivity d = detail("manager", 1, 1);
        RecyclerView y = d.findViewById(R.id.yuyue_rv);
        // Today's bookings arrive after the detail itself, so the test waits until the adapter
        // holds both.
        waitFor("bookings", () -> y.getAdapter() != null && y.getAdapter().getItemCount() == 2);
        idle();
        String shown = texts(d.getWindow().getDecorView());
        // The detail pads the price to two decimals, so 199 shows as 199.00.
        assertTrue(shown, shown.contains("自助大床房\n¥\n199.00\n查看商品定价 >\n房间数：2\n查看房间编号 >\n商品介绍\n智能门锁，自助入住\n"));
        assertTrue(shown, shown.contains("房间：101\n") && shown.contains("入住人：周先生\n") && shown.contains("房间：102\n"));
        assertEquals(1, ((cn.bingoogolapple.bgabanner.BGABanner) d.findViewById(R.id.hotel_banner)).getItemCount());
        assertEquals(1, ((android.view.ViewGroup) d.findViewById(R.id.imgs_lin)).getChildCount());
        // Choosing tomorrow in the date strip installs a new adapter rather than refilling the old
        // one, so the wait compares adapters by identity. Tomorrow has no bookings.
        RecyclerView.Adapter<?> today = y.getAdapter();
        click(((RecyclerView) d.findViewById(R.id.date_rv)).getChildAt(1));
        waitFor("tomorrow's bookings", () -> y.getAdapter() != today && y.getAdapter().getItemCount() == 0);
        click(d.findViewById(R.id.look_room_tv));
        // The room dialog lists each room number with the serial of its lock.
        assertTrue(dialogText().contains("房间号：101      锁序列号：AX1001\n房间号：102      锁序列号：AX1002\n"));
        click(d.findViewById(R.id.look_price_tv));
        // The price dialog shows one line per day. The match begins at ": ¥", so today's date
        // label is not compared. The day after tomorrow costs more, at 229.00.
        assertTrue(dialogText().contains(": ¥199.00\n" + day(1, "MM月dd日") + ": ¥199.00\n" + day(2, "MM月dd日") + ": ¥229.00\n"));
        click(byText(d, "编辑"));
        Intent edit = nextStarted();
        assertEquals(AddOrEditProductActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent names the goods by productId and its shop by hotelId.
        assertEquals(1, edit.getIntExtra("productId", 0));
        assertEquals(1, edit.getIntExtra("hotelId", 0));
    }

    @Test
    public void addSelfServiceGoodsWithImagesPricesAndRooms() throws Exception {
        AddOrEditProductActivity a = add(list("manager", 1));
        // Each refused save names the first field still empty, so these steps follow the form's
        // own check order: name, description, goods pictures, detail pictures, type, rooms.
        save(a, "请输入商品名称");
        ((TextView) a.findViewById(R.id.product_name_edit)).setText("亲子房");
        save(a, "请输入商品介绍");
        ((TextView) a.findViewById(R.id.product_desc_edit)).setText("带儿童床");
        save(a, "请添加商品图片");
        // Type 1 is the goods-picture grid; type 2 below is the detail-picture grid.
        String img = pick(a, R.id.product_rv, 1);
        save(a, "请添加商品详情图片");
        String detailImg = pick(a, R.id.product_detail_rv, 2);
        save(a, "请选择商品类型");
        // nomal_room_tv is saved as goodsType 2.
        click(a.findViewById(R.id.nomal_room_tv));
        save(a, "请添加房间");
        // Rooms 301 and 302 take serials 0 and 1 of lock merchant 0. Deleting row 0 leaves only
        // 302, with serial AX1004.
        room(a, 0, 0, "301");
        room(a, 0, 1, "302");
        RecyclerView rooms = a.findViewById(R.id.clock_rv);
        click(rooms.getChildAt(0).findViewById(R.id.delet_img));
        assertEquals("房间号：302    锁序列号：AX1004\n", texts(rooms));
        RecyclerView prices = a.findViewById(R.id.price_rv);
        // Every price row starts at 200; row 1 is tomorrow.
        click(prices.getChildAt(1).findViewById(R.id.edit_img));
        Dialog p = ShadowDialog.getLatestDialog();
        TextView input = p.findViewById(R.id.edit_edit);
        assertEquals("200", input.getText().toString());
        // An empty price is refused with a toast and the dialog stays open, so the same field is
        // typed into again.
        input.setText("");
        click(p.findViewById(R.id.sure_btn));
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("188.5");
        click(p.findViewById(R.id.sure_btn));
        // The add form shows prices as typed, ¥200 and ¥188.5, with no padding to two decimals.
        assertTrue(texts(prices).startsWith(day(0, "MM月dd日") + "\n: ¥200\n" + day(1, "MM月dd日") + "\n: ¥188.5\n"));
        JsonObject g = saved(a);
        assertEquals("亲子房", g.get("goodsName").getAsString());
        assertEquals(img, g.getAsJsonArray("imgs").get(0).getAsJsonObject().get("img").getAsString());
        assertEquals(detailImg, g.getAsJsonArray("detailImgs").get(0).getAsJsonObject().get("img").getAsString());
        // roomList carries only the room that remains, with its code, number and id 4.
        assertEquals("[{\"code\":\"AX1004\",\"roomNumber\":\"302\",\"id\":4}]", g.get("roomList").toString());
        assertEquals(2, g.get("goodsType").getAsInt());
        // The form sends 20 daily prices. Tomorrow's entry holds 188.5 as 18850 fen, with a
        // millisecond time that formats to tomorrow's date.
        assertEquals(20, g.getAsJsonArray("priceList").size());
        JsonObject second = g.getAsJsonArray("priceList").get(1).getAsJsonObject();
        assertEquals(18850, second.get("price").getAsInt());
        assertEquals(day(1, "yyyyMMdd"), new SimpleDateFormat("yyyyMMdd").format(second.get("time").getAsLong()));
    }

    @Test
    public void addRoomChecksAndReturnsTheRoom() {
        AddOrEditProductActivity a = add(list("manager", 1));
        click(a.findViewById(R.id.add_room_clock));
        Intent i = nextStarted();
        // The room screen is opened by hand from the intent the add form started.
        AddRoomClockActivity r = open(AddRoomClockActivity.class, i);
        // Tapping the serial field before a lock merchant is chosen is refused.
        click(r.findViewById(R.id.clock_num_tv));
        assertEquals("请先选择锁商家", ShadowToast.getTextOfLatestToast());
        // Register checks the room number first, then the serial.
        click(r.findViewById(R.id.regist_btn));
        assertEquals("请输入房间号", ShadowToast.getTextOfLatestToast());
        ((TextView) r.findViewById(R.id.room_no_edit)).setText("401");
        click(r.findViewById(R.id.regist_btn));
        assertEquals("请先选择锁序列号", ShadowToast.getTextOfLatestToast());
        // The list shows two lock merchants. Row 1 offers a single serial, YS2002.
        assertEquals("安心智能锁\n云锁科技\n", choose(r, R.id.clocker_tv, 1));
        assertEquals("YS2002\n", choose(r, R.id.clock_num_tv, 0));
        click(r.findViewById(R.id.regist_btn));
        // The room screen's result code and intent are handed to the add form, which adds the room
        // to its list.
        shadowOf(a).receiveResult(i, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        idle();
        assertEquals("房间号：401    锁序列号：YS2002\n", texts(a.findViewById(R.id.clock_rv)));
    }

    /** Edit mode shows fen as yuan; the save sends yuan as fen; the detail reloads on return. */
    @Test
    public void editShowsSavedGoodsAndConvertsMoneyBothWays() {
        ProdectDetailActivity d = detail("manager", 1, 1);
        click(byText(d, "编辑"));
        Intent i = nextStarted();
        AddOrEditProductActivity a = open(AddOrEditProductActivity.class, i);
        TextView name = a.findViewById(R.id.product_name_edit);
        // Edit mode loads the goods after the screen opens, so the test waits for the name to
        // fill.
        waitFor("the goods", () -> name.length() > 0);
        idle();
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("编辑商品\n商品名称\n自助大床房\n商品介绍\n智能门锁，自助入住\n"));
        assertTrue(shown, shown.contains("房间号：101    锁序列号：AX1001\n房间号：102    锁序列号：AX1002\n"));
        // Edit mode pads stored fen to two decimals, so 19900 shows as 199.00. Row 2 is two days
        // ahead, at 229.00.
        assertTrue(shown, shown.contains(": ¥199.00\n" + day(1, "MM月dd日") + "\n: ¥199.00\n" + day(2, "MM月dd日") + "\n: ¥229.00\n"));
        // This changes the third day's price from 229.00 to 230.5.
        click(((RecyclerView) a.findViewById(R.id.price_rv)).getChildAt(2).findViewById(R.id.edit_img));
        Dialog p = ShadowDialog.getLatestDialog();
        ((TextView) p.findViewById(R.id.edit_edit)).setText("230.5");
        click(p.findViewById(R.id.sure_btn));
        name.setText("大床房");
        JsonObject g = saved(a);
        assertEquals(1, g.get("id").getAsInt());
        // Edit mode sends back three prices. The edited 230.5 goes out as 23050, and the untouched
        // days keep 19900.
        StringBuilder fen = new StringBuilder();
        for (JsonElement e : g.getAsJsonArray("priceList")) fen.append(e.getAsJsonObject().get("price")).append(' ');
        assertEquals("19900 19900 23050 ", fen.toString());
        assertEquals(2, g.getAsJsonArray("roomList").size());
        // On result code 100 the detail reloads, so it shows the new name and price.
        shadowOf(d).receiveResult(i, 100, null);
        waitFor("reload", () -> "大床房".contentEquals(((TextView) d.findViewById(R.id.product_name_tv)).getText()));
        assertEquals(1, ((android.view.ViewGroup) d.findViewById(R.id.imgs_lin)).getChildCount());
        click(d.findViewById(R.id.look_price_tv));
        // After the reload, the dialog formats 23050 fen as 230.50.
        assertTrue(dialogText().contains(day(2, "MM月dd日") + ": ¥230.50\n"));
    }

    @Test
    public void saveSendsTheFieldsOfTheShopsMerType() throws Exception {
        // Hotel 2 is a merType 2 shop.
        AddOrEditProductActivity a = filled(add(list("merchant", 2)));
        // merType 2 also asks for a room count, which the merType 1 form did not.
        save(a, "请输入房间数量");
        ((TextView) a.findViewById(R.id.room_number_edit)).setText("4");
        save(a, "请选择商品类型");
        // zhongdian_room_img is saved as goodsType 1.
        click(a.findViewById(R.id.zhongdian_room_img));
        JsonObject g = saved(a);
        // In fields() order, the result reads: merType 2, num 4, goodsType 1, 20 prices, no rooms,
        // no overDay.
        assertEquals("2 4 1 20 0 null", fields(g));
        // Hotel 3 is a merType 3 shop, and its form first asks for a coupon period.
        a = filled(add(list("merchant", 3)));
        save(a, "请选择优惠券期限");
        // The period list starts with 1 to 7; row 6 chooses 7.
        assertTrue(choose(a, R.id.zuyu_coupon_tv, 6).startsWith("1\n2\n3\n4\n5\n6\n7\n"));
        save(a, "请输入商品价格");
        ((TextView) a.findViewById(R.id.zuyu_price_edit)).setText("12.5");
        g = saved(a);
        // merType 3 sends no count, type, prices or rooms, and sends overDay as the string "7".
        assertEquals("3 0 0 0 0 \"7\"", fields(g));
        // 12.5 yuan goes out as 1250 fen.
        assertEquals(1250, g.get("price").getAsInt());
    }

    /** Add mode hands the grid's pictures to the picker, which answers with them and the new one. */
    @Test
    public void pickingAgainAddsEachPictureOnce() throws Exception {
        File[] ab = PicSelectTest.pictures("a", "b");
        AddOrEditProductActivity a = add(list("merchant", 2));
        album(a, ab[0]);
        PicPhotoAdapter photos = album(a, ab[1]);
        // Two entries, not three: the picker's second answer includes picture a again alongside b,
        // and the grid keeps a only once.
        assertEquals(2, photos.getmList().size());
        assertEquals(ab[1].getPath(), photos.getmList().get(1).getPath());
        ((TextView) a.findViewById(R.id.product_name_edit)).setText("新品");
        ((TextView) a.findViewById(R.id.product_desc_edit)).setText("介绍");
        pick(a, R.id.product_detail_rv, 2);
        ((TextView) a.findViewById(R.id.room_number_edit)).setText("4");
        click(a.findViewById(R.id.zhongdian_room_img));
        // The saved goods likewise holds two pictures, and b comes second.
        JsonArray imgs = saved(a).getAsJsonArray("imgs");
        assertEquals(2, imgs.size());
        assertTrue(imgs.toString(), imgs.get(1).getAsJsonObject().get("img").getAsString().endsWith("b.png"));
    }

    /** merType 2: seven days from today, each day's booking count, one day selected at a time. */
    @Test
    public void detailOfOtherGoodsCountsBookingsOverSevenDays() {
        // Hotel 2 is merType 2; this opens its goods in row 0.
        ProdectDetailActivity d = detail("merchant", 2, 0);
        TextView count = d.findViewById(R.id.yuyue_number_tv);
        waitFor("today's count", () -> "2".contentEquals(count.getText())); // the layout shows 0 until it comes
        // A merType 2 detail has no edit button and hides the room button.
        assertNull(byText(d, "编辑"));
        assertEquals(View.GONE, d.findViewById(R.id.look_room_tv).getVisibility());
        RecyclerView days = d.findViewById(R.id.date_rv);
        StringBuilder labels = new StringBuilder(), counts = new StringBuilder();
        for (int k = 0; k < 7; k++) {
            labels.append(day(k, "MM月dd日")).append('\n');
            // Clearing the count first lets the wait tell the chosen day's count apart from the
            // previous one.
            count.setText("");
            click(days.getChildAt(k));
            waitFor("the count", () -> count.length() > 0);
            counts.append(count.getText());
            DateAdapter adapter = (DateAdapter) days.getAdapter();
            // Exactly one day is selected, the one just tapped.
            for (int j = 0; j < 7; j++) assertEquals(j == k, adapter.getItem(j).isSelect());
        }
        assertEquals(labels.toString(), texts(days));
        // Booking counts from today onward: 2, 0, 1, then 0 for the last four days.
        assertEquals("2010000", counts.toString());
    }

    // ---- steps

    private static void idle() {
        // Runs the tasks queued on the paused main looper, so clicks and callbacks posted back to
        // it take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        // performClick returns false when no click listener ran, so a tap that did nothing fails
        // here.
        assertTrue(v.performClick());
        idle();
    }

    private static View byText(Activity a, String text) {
        ArrayList<View> out = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first view whose text matches, or null when none does. assertNull relies on
        // that null.
        return out.isEmpty() ? null : out.get(0);
    }

    private static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String day(int plus, String pattern) {
        // Calendar.add rolls across month and year ends, so the last day of a month plus 1 gives
        // the first of the next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static JsonObject goods(int id) {
        // Scans the server's goods array and returns null when the id is absent, which is how a
        // deletion is checked.
        for (JsonElement g : server.state().getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) return g.getAsJsonObject();
        }
        return null;
    }

    /** merType, num, goodsType, price days, rooms, overDay. */
    private static String fields(JsonObject g) {
        // Concatenation turns a missing or null field into "null", so an unsent overDay reads as
        // null.
        return g.get("merType") + " " + g.get("num") + " " + g.get("goodsType") + " " + g.getAsJsonArray("priceList").size()
                + " " + g.getAsJsonArray("roomList").size() + " " + g.get("overDay");
    }

    /** ShopManagerHome of the shop, then its goods list. */
    private static ProductListActivity list(String who, int hotel) {
        loginAs(who);
        Bundle b = new Bundle();
        b.putInt("id", hotel);
        ShopManagerHomeActivity home = open(ShopManagerHomeActivity.class, b);
        // Waits until the hotel name has replaced the 门店名称 text, which means the shop has loaded.
        waitFor("the shop", () -> !"门店名称".contentEquals(((TextView) home.findViewById(R.id.hotel_name_tv)).getText()));
        click(home.findViewById(R.id.product_manager_con));
        ProductListActivity l = open(ProductListActivity.class, nextStarted());
        // Waits for at least one row, so the shop must already hold goods. The idle after it lays
        // the rows out so getChildAt can find them.
        waitFor("the goods", () -> ((RecyclerView) l.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        idle();
        return l;
    }

    private static ProdectDetailActivity detail(String who, int hotel, int row) {
        // row is the index of a laid-out child, counted from the top of the list.
        click(((RecyclerView) list(who, hotel).findViewById(R.id.recycler_view)).getChildAt(row));
        ProdectDetailActivity d = open(ProdectDetailActivity.class, nextStarted());
        waitFor("the detail", () -> ((TextView) d.findViewById(R.id.product_name_tv)).length() > 0);
        return d;
    }

    private static AddOrEditProductActivity add(ProductListActivity l) {
        click(byText(l, "添加"));
        AddOrEditProductActivity a = open(AddOrEditProductActivity.class, nextStarted());
        idle();
        return a;
    }

    /**
     * Fills name, description and one picture in each grid, so the tests that use this reach the
     * merType-specific checks.
     */
    private static AddOrEditProductActivity filled(AddOrEditProductActivity a) throws Exception {
        ((TextView) a.findViewById(R.id.product_name_edit)).setText("新品");
        ((TextView) a.findViewById(R.id.product_desc_edit)).setText("介绍");
        pick(a, R.id.product_rv, 1);
        pick(a, R.id.product_detail_rv, 2);
        return a;
    }

    /** A save as the add screen sends it, straight to the server. */
    private static void save(String name) {
        // The price is sent as a string in fen: 12345 becomes 123.45 in the list.
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("goodsName", name);
        m.put("hotelId", 1);
        m.put("merType", 1);
        m.put("price", "12345");
        // blockingFirst waits for the server's reply, so each save finishes before the next one
        // starts.
        UtilRetrofit.getInstance().create(Api.class).goodsSave(m).blockingFirst();
    }

    private static void save(Activity a, String toast) {
        // Taps save and expects the given refusal toast.
        click(a.findViewById(R.id.sure_btn));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Saves and returns the goods as the server now holds it (the new one, or the one edited). */
    private static JsonObject saved(AddOrEditProductActivity a) {
        click(a.findViewById(R.id.sure_btn));
        // Waits for the form to finish, then requires result code 100, the code the list and
        // detail reload on.
        waitFor("the save", a::isFinishing);
        assertEquals(100, shadowOf(a).getResultCode());
        // productId is present only on edit intents. In add mode the last goods in the server's
        // array, the newest, is returned.
        int id = a.getIntent().getIntExtra("productId", -1);
        JsonArray all = server.state().getAsJsonArray("goods");
        return id != -1 ? goods(id) : all.get(all.size() - 1).getAsJsonObject();
    }

    /** Taps the grid's add cell, answers the picker with a new picture, waits for its upload; the URL. */
    private static String pick(AddOrEditProductActivity a, int grid, int type) throws Exception {
        // Grants camera and storage up front, so tapping the add cell starts the picker instead of
        // asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView g = a.findViewById(grid);
        // The add cell is the grid's last child.
        click(g.getChildAt(g.getChildCount() - 1).findViewById(R.id.imageview2));
        Intent picker = nextStarted();
        // The form tells the picker which grid it is filling, 1 or 2.
        assertEquals(type, picker.getIntExtra("type", 0));
        // A three-byte file is enough, since only its path and upload are used.
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        ImageVO vo = new ImageVO();
        vo.setPath(f.getPath());
        ArrayList<ImageVO> list = new ArrayList<>();
        list.add(vo);
        // Answers as the picker would: the chosen pictures under "list", and the type echoed back
        // so the form fills the right grid.
        shadowOf(a).receiveResult(picker, 0, new Intent().putParcelableArrayListExtra("list", list).putExtra("type", type));
        PicPhotoAdapter photos = (PicPhotoAdapter) g.getAdapter();
        // Reads entry 0, so this helper assumes the grid held no picture before the pick.
        waitFor("the upload", () -> photos.getmList().get(0).getUrl() != null);
        String url = photos.getmList().get(0).getUrl();
        // The uploaded picture's URL ends with the temp file's name.
        assertTrue(url, url.endsWith(f.getName()));
        return url;
    }

    /** Taps the goods pictures' add cell, picks the file in the album picker, waits for the uploads; the grid. */
    private static PicPhotoAdapter album(AddOrEditProductActivity a, File f) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PicSelectTest.PERMS);
        RecyclerView g = a.findViewById(R.id.product_rv);
        click(g.getChildAt(g.getChildCount() - 1).findViewById(R.id.imageview2));
        Intent i = nextStarted();
        PicSelectActivity p = open(PicSelectActivity.class, i);
        PicSelectTest.tapPicture(p, f);
        // tv_check_number confirms the selection, and the picker's result is then handed to the
        // form.
        click(p.findViewById(R.id.tv_check_number));
        shadowOf(a).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        PicPhotoAdapter photos = (PicPhotoAdapter) g.getAdapter();
        // Waits until every entry, old and new, has an uploaded URL.
        waitFor("the upload", () -> photos.getmList().stream().allMatch(vo -> vo.getUrl() != null));
        return photos;
    }

    /** Taps the view, picks a row of the list dialog it shows; the rows shown. */
    private static String choose(Activity a, int id, int row) {
        // Remembers the dialog already shown, so the wait accepts only a newly opened one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a.findViewById(id));
        // A single-slot array lets the lambda keep the list it found.
        RecyclerView[] rows = new RecyclerView[1];
        waitFor("a list", () -> ShadowDialog.getLatestDialog() != before && (rows[0] = ShadowDialog.getLatestDialog().findViewById(R.id.data_rv)) != null);
        idle();
        // The rows are read before one is tapped, and their text is returned.
        String shown = texts(rows[0]);
        click(rows[0].getChildAt(row));
        return shown;
    }

    /** J18 from J17: lock merchant, serial, room number, back into the room list. */
    private static void room(AddOrEditProductActivity a, int mer, int serial, String number) {
        click(a.findViewById(R.id.add_room_clock));
        Intent i = nextStarted();
        AddRoomClockActivity r = open(AddRoomClockActivity.class, i);
        ((TextView) r.findViewById(R.id.room_no_edit)).setText(number);
        choose(r, R.id.clocker_tv, mer);
        choose(r, R.id.clock_num_tv, serial);
        click(r.findViewById(R.id.regist_btn));
        shadowOf(a).receiveResult(i, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        idle();
    }
}
