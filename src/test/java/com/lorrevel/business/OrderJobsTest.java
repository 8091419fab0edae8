/*
 * Drives the order screens under Robolectric against the test server: the shop's order list, the
 * order detail, code redemption in HexiaoActivity, and hand entry in AddOrderActivity. Tests reach
 * the list through orders(), which logs in, opens the shop home and taps its order entry; rows are
 * found by order id through row(). Scanned codes come from a QR picture written by qrPicture(),
 * whose system property clearCamera removes after each test. Amounts shown in yuan are stored in
 * fen, so 188.5 is saved as 18850.
 */
package com.lorrevel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorrevel.business.adapter.OderListAdapter;
import com.lorrevel.business.dialog.ChooseStringDialog;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.ui.AddOrderActivity;
import com.lorrevel.business.ui.HexiaoActivity;
import com.lorrevel.business.ui.OrderDetailActivity;
import com.lorrevel.business.ui.OrderListActivity;
import com.lorrevel.business.ui.ShopManagerHomeActivity;
import com.miss.common.util.SPUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/** J19-J22: the order list, order detail, redeeming a code and entering an order by hand. */
public class OrderJobsTest extends AppTestBase {

    @After
    public void clearCamera() {
        // Removes the scan picture, so a later test does not decode a code left over from this
        // one.
        System.clearProperty(QRCodeView.PICTURE_PROPERTY);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        // Unlike the goods tests, this does not check that a listener ran.
        v.performClick();
        idle();
    }

    static View byText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws when no view matches the text.
        return found.get(0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Scans the server's orders and returns null when the id is absent; j22 polls on that null.
     */
    static JsonObject order(int id) {
        for (com.google.gson.JsonElement o : server.state().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("id").getAsInt() == id) return o.getAsJsonObject();
        }
        return null;
    }

    /** Logs in, opens the shop home (the user's own shop for null) and its order entry. */
    static OrderListActivity orders(String account, Integer shop) {
        loginAs(account);
        Bundle b = new Bundle();
        // A null shop sends no id, and the home opens the user's own shop.
        if (shop != null) b.putInt("id", shop);
        ShopManagerHomeActivity home = open(ShopManagerHomeActivity.class, b);
        // The home stores the shop's hotelId. The user's own shop is hotel 1, so the wait compares
        // against 1 when shop is null.
        waitFor("the shop", () -> SPUtil.getInstance().getInt("hotelId") == (shop == null ? 1 : shop));
        click(home.findViewById(R.id.order_manager_con));
        OrderListActivity list = open(OrderListActivity.class, nextStarted());
        waitFor("orders", () -> adapter(list).getData().size() > 0);
        return list;
    }

    static OderListAdapter adapter(Activity list) {
        return (OderListAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** The laid-out row of the order with that id. */
    static View row(Activity list, int id) {
        int pos = 0;
        while (adapter(list).getData().get(pos).getId() != id) pos++;
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Scrolls and idles so the row has a view holder before its itemView is read.
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Answers the camera permission request as a user who allows it; the scanner opens. */
    static void allowCamera(Activity a) {
        // Reuses the request code the screen asked with and clears earlier started intents, so
        // nextStarted shows only what the answer starts.
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(HexiaoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Taps the entry of the list dialog that opens. */
    static void pick(String entry) {
        // Waits for a ChooseStringDialog that is showing, not just the latest dialog.
        waitFor(entry, () -> ShadowDialog.getLatestDialog() instanceof ChooseStringDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        View cell = found.get(0);
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        click(cell);
    }

    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Picks the range in the date picker the time row opens. */
    static void pickDates(AddOrderActivity a, String start, String end) {
        click(a.findViewById(R.id.choose_time_tv));
        // The date picker opens as a popup; its day cells are tagged with yyyy-MM-dd strings.
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(root.findViewWithTag(start));
        click(root.findViewWithTag(end));
        ArrayList<View> ok = new ArrayList<>();
        root.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
    }

    /** Taps submit and returns the toast it shows. */
    static String submit(AddOrderActivity a) {
        // Clears earlier toasts, so the returned text belongs to this tap.
        ShadowToast.reset();
        click(a.findViewById(R.id.submit_btn));
        return toast();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** An order of the goods in that status, straight through the API. */
    static void addOrder(int goods, int status) {
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("goodsId", goods);
        m.put("orderStatus", status);
        UtilRetrofit.getInstance().create(Api.class).orderAdd(m).blockingFirst();
    }

    @Test
    public void j19OrderListPagesScansChecksOutAndOpens() {
        loginAs("merchant");
        // Six orders of goods 3 in status 4 are added to shop 2, making eleven rows: ten on the
        // first page and one on the second.
        for (int k = 0; k < 6; k++) addOrder(3, 4);
        OrderListActivity list = orders("merchant", 2);
        assertEquals(10, adapter(list).getData().size());
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor("page 2", () -> adapter(list).getData().size() == 11);
        // Order 7 is checked in and shows its deposit and the check-out button 办理退房.
        assertTrue(texts(row(list, 7)).contains("已入住\n海景民宿\n598.00\n押金¥：200.00\n办理退房"));

        // The check-in button on order 6 asks for the camera and then opens the scanner.
        click(row(list, 6).findViewById(R.id.banli_ruzhu_tv));
        allowCamera(list);

        click(row(list, 7).findViewById(R.id.tuifang_tv));
        // Check-out sets the status to 4. The list reloads to its first page of ten, and order 7
        // now reads 已完成.
        waitFor("check-out", () -> "退房成功".equals(toast()));
        assertEquals(4, order(7).get("orderStatus").getAsInt());
        waitFor("reload", () -> adapter(list).getData().size() == 10 && texts(row(list, 7)).contains("已完成"));

        click(row(list, 9));
        // Tapping a row opens it by id; the add button passes the shop's hotelId, 2.
        assertEquals(9, nextStarted().getIntExtra("id", -1));
        click(byText(list, "添加"));
        Intent add = nextStarted();
        assertEquals(AddOrderActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, add.getIntExtra("hotelId", -1));
    }

    static OrderDetailActivity detail(int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        OrderDetailActivity d = open(OrderDetailActivity.class, b);
        // The order number label is filled only after the order loads, so the test waits for it to
        // grow longer than its 订单编号： prefix.
        waitFor("order " + id, () -> text(d, R.id.order_no_tv).length() > "订单编号：".length());
        return d;
    }

    @Test
    public void j20OrderDetailShowsTheOrderChecksOutAndScans() {
        loginAs("merchant");
        OrderDetailActivity d = detail(2);
        // The order amount 418.00 less two 10.00 discounts gives the 398.00 paid. The platform's
        // 10% share of that is 39.80.
        assertTrue(texts(d.getWindow().getDecorView()), texts(d.getWindow().getDecorView()).replace('\n', '|').matches(
                ".*已入住\\|自助大床房\\|\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d\\|¥398.00\\|门店名称\\|悦居自助公寓\\|门店地址\\|浙江省杭州市西湖区文三路1号"
                + "\\|房间号\\|102\\|入住人\\|吴女士\\|入住人手机号\\|13700000002\\|预约时间\\|.*\\|订单金额\\|¥418.00\\|押金\\|¥100.00\\|押金状态\\|未退还"
                + "\\|优惠券\\|-¥10.00\\|首单立减\\|-¥10.00\\|实付金额\\|¥398.00\\|分佣比例\\|10%\\|平台:平台\\(用户\\)\\|分佣金额：¥39.80\\|1级:推荐人甲\\(用户\\)"
                + "\\|分佣金额：¥19.90\\|交易单号\\|wx0002\\|支付方式\\|微信\\|支付时间\\|.*\\|订单编号：\\d+0002\\|渠道：小程序\\|下单时间：.*"));

        d = detail(7);
        // No field of order 7 shows as "null".
        assertFalse(texts(d.getWindow().getDecorView()).contains("null"));
        click(d.findViewById(R.id.tuifang_tv));
        // After check-out, the detail reloads to 已完成 and hides the check-out button.
        waitFor("check-out", () -> "办理退房成功".equals(toast()));
        OrderDetailActivity d7 = d;
        waitFor("reload", () -> "已完成".equals(text(d7, R.id.order_state_tv)));
        assertEquals(View.GONE, d.findViewById(R.id.tuifang_tv).getVisibility());

        d = detail(11);
        // The redeem button on order 11 goes through the camera permission to the scanner and
        // finishes the detail.
        click(d.findViewById(R.id.hexiao_tv));
        allowCamera(d);
        assertTrue(d.isFinishing());

        // A detail opened without an id finishes at once.
        assertTrue(open(OrderDetailActivity.class, new Bundle()).isFinishing());
    }

    static void qrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Set modules are drawn black on white. zxing's BitMatrix is read as (x, y).
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        // The property names the picture file. The HexiaoActivity opened next is then seen to
        // decode this code.
        System.setProperty(QRCodeView.PICTURE_PROPERTY, f.getPath());
    }

    @Test
    public void j21RedeemTypedAndScannedCodes() throws Exception {
        loginAs("merchant");
        HexiaoActivity h = open(HexiaoActivity.class, new Bundle());
        // input_tv switches to typing and hides the scanner view.
        click(h.findViewById(R.id.input_tv));
        assertEquals(View.GONE, h.findViewById(R.id.zxingview).getVisibility());
        click(h.findViewById(R.id.hexiao_btn));
        assertEquals("请输入消费码", toast());
        // 80000002 is refused as invalid or already used.
        type(h, R.id.input_edit, "80000002");
        click(h.findViewById(R.id.hexiao_btn));
        waitFor("refusal", () -> "消费码无效或已使用".equals(toast()));
        // The surrounding spaces are trimmed, so 80000011 redeems order 11: its status becomes 4,
        // verifyTime is set, and the screen finishes.
        type(h, R.id.input_edit, " 80000011 ");
        click(h.findViewById(R.id.hexiao_btn));
        waitFor("redeemed", h::isFinishing);
        assertEquals("核销成功", toast());
        assertEquals(4, order(11).get("orderStatus").getAsInt());
        assertTrue(order(11).has("verifyTime"));

        qrPicture("80000007");
        HexiaoActivity bad = open(HexiaoActivity.class, new Bundle());
        // The refused scan shows its toast again after the toast is reset, so scanning restarts
        // after a refusal.
        waitFor("refusal", () -> "消费码无效或已使用".equals(toast()));
        ShadowToast.reset();
        waitFor("the scan to restart", () -> "消费码无效或已使用".equals(toast()));
        click(bad.findViewById(R.id.input_tv));
        assertEquals(View.VISIBLE, bad.findViewById(R.id.input_con).getVisibility());
        // scan_tv hides the input field and resumes scanning, which meets the same refusal again.
        click(bad.findViewById(R.id.scan_tv));
        assertEquals(View.GONE, bad.findViewById(R.id.input_con).getVisibility());
        ShadowToast.reset();
        waitFor("the scan to restart", () -> "消费码无效或已使用".equals(toast()));
        click(bad.findViewById(R.id.input_tv));
        bad.finish();

        qrPicture("80000006");
        HexiaoActivity good = open(HexiaoActivity.class, new Bundle());
        waitFor("redeemed", good::isFinishing);
        assertEquals("核销成功", toast());
        // A scanned 80000006 redeems order 6 and sets its status to 2.
        assertEquals(2, order(6).get("orderStatus").getAsInt());
    }

    @Test
    public void j22AddOrderByHandAppearsInTheList() {
        OrderListActivity list = orders("manager", null);
        click(byText(list, "添加"));
        AddOrderActivity a = open(AddOrderActivity.class, nextStarted());
        // Submit checks the fields in the form's order, and each refusal names the first one
        // missing.
        assertEquals("请选择商品", submit(a));
        click(a.findViewById(R.id.choose_room_tv));
        // The room list needs a goods and then a check-in range before it opens.
        assertEquals("请先选择商品", toast());
        click(a.findViewById(R.id.choose_product_tv));
        pick("自助大床房");
        assertEquals("请选择时间", submit(a));
        click(a.findViewById(R.id.choose_room_tv));
        assertEquals("请先选择入住时间", toast());
        pickDates(a, day(1), day(3));
        // The time row shows the chosen range as start 至 end.
        assertEquals(day(1) + "至" + day(3), text(a, R.id.choose_time_tv));
        assertEquals("请选择房间", submit(a));
        click(a.findViewById(R.id.choose_room_tv));
        pick("102");
        // Choosing the goods again clears the chosen room, so submit asks for a room once more.
        click(a.findViewById(R.id.choose_product_tv));
        pick("自助大床房");
        assertEquals("请选择房间", submit(a));
        click(a.findViewById(R.id.choose_room_tv));
        pick("102");
        click(a.findViewById(R.id.choose_shop_tv));
        pick("悦居自助公寓");
        click(a.findViewById(R.id.nomal_room_tv));
        assertEquals("请输入买家手机号", submit(a));
        type(a, R.id.buyer_mobile_edit, "13900000000");
        assertEquals("请输入实际付出金额", submit(a));
        type(a, R.id.pay_money_edit, "188.5");
        assertEquals("请输入渠道", submit(a));
        type(a, R.id.qudao_edit, "电话");
        assertEquals("请选择订单状态", submit(a));
        click(a.findViewById(R.id.order_state_tv));
        pick("已完成");
        submit(a);
        waitFor("the order", () -> order(16) != null);
        JsonObject o = order(16);
        // Order 16 stores hotel 1 and room 2 with status 4. 188.5 yuan is stored as 18850 in both
        // payPrice and shouldMoney. durationTime is 2 for the stay from tomorrow to three days
        // ahead, and the typed mobile and channel are kept.
        assertEquals("{1,2,4,18850,18850,2,2,102,13900000000,电话}", String.format("{%s,%s,%s,%s,%s,%s,%s,%s,%s,%s}",
                o.get("hotelId"), o.get("roomId"), o.get("orderStatus"), o.get("payPrice"), o.get("shouldMoney"),
                o.get("durationTime"), o.get("isCash"), o.get("roomNumber").getAsString(), o.get("userMobile").getAsString(),
                o.get("channelName").getAsString()));

        a.finish();
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor("the new order", () -> adapter(list).getData().get(0).getId() == 16);
        assertTrue(texts(row(list, 16)).contains("已完成\n自助大床房\n188.50"));
    }
}
