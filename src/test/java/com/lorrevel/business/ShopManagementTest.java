/*
 * Exercises the merchant and shop-manager screens against the fake server: home figures, shop-list
 * paging, shop home and detail entries, the cleaner and staff forms, and which controls each role
 * sees. A screen is read as all its texts joined with '|' and matched by substring through shows.
 * shows polls until the part appears and otherwise fails with the whole screen text. saved returns
 * a form's result to its list: it waits for the form to finish, then delivers the form's result
 * code. The paging tests switch tokens and drive the SmartRefreshLayout directly, then settle it
 * by idling the main looper until its state is None.
 */
package com.lorrevel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.ui.*;
import com.miss.common.util.SPUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** J8, J10-J14: merchant home, shop list, shop home and detail, cleaners, staff; and their rules. */
public class ShopManagementTest extends AppTestBase {

    private static String screen(Activity a) {
        // Newlines in the joined texts become '|', so one expected pattern can span several views.
        return texts(a.getWindow().getDecorView()).replace('\n', '|');
    }

    /** Waits until the screen shows the part (texts joined by '|'). */
    private static void shows(Activity a, String part) {
        try {
            waitFor(part, () -> screen(a).contains(part));
        } catch (AssertionError e) {
            // Replaces the bare timeout with the whole screen text, so a failed match shows what
            // was on screen.
            throw new AssertionError("\"" + part + "\" not in " + screen(a));
        }
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard re-enables clicks
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The title bar's right action ("添加"). */
    private static void clickAdd(Activity a) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first view whose text contains 添加. On these screens that is expected to be
        // the title bar action.
        a.getWindow().getDecorView().findViewsWithText(found, "添加", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    private static void clickInRow(Activity a, int list, int row, int id) {
        // getChildAt counts laid-out children, so row is an on-screen position, not a data index.
        click(((RecyclerView) a.findViewById(list)).getChildAt(row).findViewById(id));
    }

    private static int rows(Activity a, int list) {
        // Counts every row the adapter holds, including rows not laid out.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The next started screen, checked to be cls (with "id" = id when id != null). */
    private static Intent opened(Class<?> cls, String key, Integer id) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // -9 is the fallback for a missing extra, so an absent key fails the check. id must be
        // non-null whenever key is given.
        if (key != null) assertEquals(id.intValue(), i.getIntExtra(key, -9));
        return i;
    }

    private static Bundle id(int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        return b;
    }

    /** Runs the refresh layout's animations until it is idle again. */
    private static void settle(Activity a) {
        SmartRefreshLayout layout = a.findViewById(R.id.refresh_layout);
        // Each poll advances the main looper 300 ms so the layout's animations move forward until
        // its state returns to None.
        waitFor("the list to settle", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return layout.getState() == RefreshState.None;
        });
    }

    private static Api api() {
        // Built from the app's own Retrofit instance, so direct calls go to the same server the
        // screens use.
        return UtilRetrofit.getInstance().create(Api.class);
    }

    /** 1 for each shown view, 0 for each hidden one. */
    private static String vis(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        // For example, ids shown, hidden, shown give "101".
        for (int id : ids) s.append(root.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        return s.toString();
    }

    @Test
    public void merchantHomeShowsFiguresInYuanAndOpensItsEntries() {
        loginAs("merchant");
        BusinessHomeActivity home = open(BusinessHomeActivity.class, (Bundle) null);
        // Figures appear in yuan with two decimals, next to the order and shop counts.
        shows(home, "悦居商家|商家详情 >|销售数据|6|今日订单数|586.00|今日销售额(元)|1084.00|昨日销售额(元)"
                + "|2207.00|近7日销售额(元)|资源管理|3|门店数 >|5|商品数|");
        click(home, R.id.shop_num_con);
        opened(ShopListActivity.class, null, null);
        click(home, R.id.top_con);
        opened(ShopListActivity.class, null, null);
        click(home, R.id.business_detail_tv);
        opened(BusinessDetailActivity.class, null, null);
    }

    @Test
    public void homeFiguresSumTodaysPaidOrdersAndLeaveOlderDaysAlone() {
        loginAs("merchant");
        // Before these orders, the screen shows 6 orders and 586.00 for today. Both new orders are
        // counted, giving 8. Only the paid one adds to sales: payPrice 1234 in cents gives 586.00
        // + 12.34 = 598.34 today and 2207.00 + 12.34 = 2219.34 over 7 days. Yesterday stays
        // 1084.00.
        for (int status : new int[]{1, 0}) { // a paid (unused) and an unpaid order of shop 3, today
            TreeMap<String, Object> order = new TreeMap<>();
            order.put("goodsId", 4);
            order.put("hotelId", 3);
            order.put("orderStatus", status);
            order.put("payPrice", "1234");
            // 200 is the code the API returns for success.
            assertEquals(200, api().orderAdd(order).blockingFirst().getCode());
        }
        BusinessHomeActivity home = open(BusinessHomeActivity.class, (Bundle) null);
        shows(home, "|8|今日订单数|598.34|今日销售额(元)|1084.00|昨日销售额(元)|2219.34|近7日销售额(元)|");
        ShopManagerHomeActivity shop = open(ShopManagerHomeActivity.class, id(3));
        shows(shop, "悦居餐厅|227.34|销售额(元)|订单数：7|");
    }

    @Test
    public void shopListShowsTheShopsAndATapOpensThatShop() {
        loginAs("merchant");
        ShopListActivity list = open(ShopListActivity.class, (Bundle) null);
        shows(list, "门店管理|悦居自助公寓|浙江省杭州市西湖区文三路1号|电话：0571-88880001|负责人：王店长|悦居民宿|");
        shows(list, "No More Data"); // 3 shops of 3: load-more closed
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        List<?> held = adapter.getData();
        assertEquals(3, held.size());
        // With only 3 shops, the page asked for shows in whether the rows are appended to (page 2+)
        // or replaced (page 1). A load-more past the total asks for page 2 and appends nothing; it
        // runs in the call here, so its answer is in after idle().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The trampoline runs the IO work on the calling thread. The handler is reset in finally
        // so later tests get the default scheduler back.
        try {
            list.onLoadMore(list.findViewById(R.id.refresh_layout));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The same list instance means nothing replaced it and nothing was appended.
        assertSame("load-more asked for page 1 again", held, adapter.getData());
        // autoRefresh returns true when a refresh actually starts.
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoRefresh());
        settle(list);
        // Page 1 replaces the rows with a new list, so its identity changes while the count stays
        // 3.
        assertNotSame("refresh did not reload page 1", held, adapter.getData());
        assertEquals(3, adapter.getData().size());
        click(((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(1));
        // Row 1 opens shop id 2, so the id comes from the tapped row's data.
        opened(ShopManagerHomeActivity.class, "id", 2);
    }

    @Test
    public void shopHomeForAnIdOrTheOwnShopOpensEachEntryWithTheShopId() {
        loginAs("merchant");
        // A merchant opens a shop by explicit id.
        ShopManagerHomeActivity shop = open(ShopManagerHomeActivity.class, id(2));
        shows(shop, "悦居民宿|1196.00|销售额(元)|订单数：5|");
        click(shop, R.id.look_detail_con);
        opened(ShopDetailActivity.class, "id", 2);
        click(shop, R.id.product_manager_con);
        opened(ProductListActivity.class, "id", 2);
        click(shop, R.id.order_manager_con);
        opened(OrderListActivity.class, "id", 2);
        click(shop, R.id.person_manager_con);
        opened(PersonnelActivity.class, "id", 2);
        click(shop, R.id.back_img);
        assertTrue(shop.isFinishing());

        loginAs("manager");
        // A manager opening without an id gets their own shop, id 1, as the detail entry's extra
        // shows.
        ShopManagerHomeActivity own = open(ShopManagerHomeActivity.class, (Bundle) null);
        shows(own, "悦居自助公寓|796.00|销售额(元)|订单数：5|");
        click(own, R.id.look_detail_con);
        opened(ShopDetailActivity.class, "id", 1);
        click(own, R.id.message_manager_con);
        opened(ChatActivity.class, null, null);
    }

    @Test
    public void shopDetailShowsEveryFieldOpensCleanersAndPrivacyAndLogsOut() {
        loginAs("manager");
        ShopDetailActivity detail = open(ShopDetailActivity.class, id(1));
        shows(detail, "门店详情|门店名称|悦居自助公寓|负责人|manager|负责人电话|13800000002|前台电话|0571-88880001"
                + "|门店地址|文三路1号|保洁|2人|隐私政策 >|退出登录|");
        click(detail, R.id.clear_tv);
        opened(CleanerListActivity.class, "id", 1);
        click(detail, R.id.yinsi_tv);
        Intent page = opened(WebViewActivity.class, null, null);
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals("file:///android_asset/yinsi.html", page.getStringExtra("resource"));
        click(detail, R.id.login_out_btn);
        opened(LoginActivity.class, null, null);
        // The stored roleType reads -1 after logout.
        assertEquals(-1, SPUtil.getInstance().getInt("roleType")); // storage cleared
    }

    @Test
    public void cleanersAreAddedEditedAndDeletedAndTheListReloads() {
        loginAs("manager");
        CleanerListActivity list = open(CleanerListActivity.class, id(1));
        shows(list, "保洁|添加|张阿姨|手机号：13900000001|编辑|删除|刘阿姨|手机号：13900000002|编辑|删除|");
        clickAdd(list);
        Intent add = opened(AddOrEditCleanerActivity.class, "hotelId", 1);
        AddOrEditCleanerActivity form = open(AddOrEditCleanerActivity.class, add);
        // Saving an empty form reports the first missing field: name first, then mobile.
        click(form, R.id.save_btn);
        assertEquals("请输入保洁员姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.user_name_edit, "孙阿姨");
        click(form, R.id.save_btn);
        assertEquals("请输入保洁员手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.mobile_edit, "13900000009");
        // The new cleaner is listed after the existing ones once the list reloads.
        saved(list, add, form);
        shows(list, "刘阿姨|手机号：13900000002|编辑|删除|孙阿姨|手机号：13900000009|");

        // Row 0 is 张阿姨, and the edit form opens prefilled with her data.
        clickInRow(list, R.id.data_rv, 0, R.id.edit_tv);
        Intent edit = opened(AddOrEditCleanerActivity.class, "hotelId", 1);
        form = open(AddOrEditCleanerActivity.class, edit);
        shows(form, "保洁员姓名|张阿姨|手机号|13900000001|");
        type(form, R.id.user_name_edit, "张大姐");
        saved(list, edit, form);
        shows(list, "张大姐|手机号：13900000001|");

        // After the edit, row 1 is 刘阿姨. The server's cleaner list still includes 陈阿姨, who is
        // absent from this list, while 刘阿姨 is gone from both.
        clickInRow(list, R.id.data_rv, 1, R.id.delete_tv);
        shows(list, "张大姐|手机号：13900000001|编辑|删除|孙阿姨|");
        assertEquals("[\"张大姐\",\"陈阿姨\",\"孙阿姨\"]", names(server.state().get("cleaners")));
    }

    /** Saves the form and hands its result to the list, as the platform would. */
    private static void saved(Activity list, Intent asked, Activity form) {
        click(form, R.id.save_btn);
        // Saving reaches the server asynchronously, so the form finishes only after the answer
        // arrives.
        waitFor("the form to close", form::isFinishing);
        // The original intent is passed back, so the list matches the result to the request it
        // started.
        shadowOf(list).receiveResult(asked, shadowOf(form).getResultCode(), null);
    }

    private static String names(JsonElement rows) {
        ArrayList<String> names = new ArrayList<>();
        for (JsonElement row : rows.getAsJsonArray()) names.add(row.getAsJsonObject().get("realname").getAsString());
        return new com.google.gson.Gson().toJson(names);
    }

    @Test
    public void staffAreAddedEditedDeletedAndANewAccountLogsInWithoutStaffEntry() {
        loginAs("manager");
        PersonnelActivity list = open(PersonnelActivity.class, id(1));
        shows(list, "员工管理|添加|赵店员|手机号：13800000003|账号：staff|编辑|删除|");
        clickAdd(list);
        Intent add = opened(AddAndEditPersonnelActivity.class, "id", 1);
        AddAndEditPersonnelActivity form = open(AddAndEditPersonnelActivity.class, add);
        // The role is fixed to 店员 and is not filled by the test.
        shows(form, "角色|店员|");
        int[] fields = {R.id.user_name_edit, R.id.user_account_edit, R.id.user_mobile_edit, R.id.user_pwd_edit};
        String[] toasts = {"请输入员工姓名", "请输入员工账号", "请输入员工手机号", "请输入员工密码"};
        String[] values = {"孙店员", "staff2", "13800000009", "654321"};
        // Each save reports the first still-empty field. Filling one field per pass walks through
        // name, account, mobile and password in that order.
        for (int k = 0; k < 4; k++) {
            click(form, R.id.save_btn);
            assertEquals(toasts[k], ShadowToast.getTextOfLatestToast());
            type(form, fields[k], values[k]);
        }
        saved(list, add, form);
        shows(list, "赵店员|手机号：13800000003|账号：staff|编辑|删除|孙店员|手机号：13800000009|账号：staff2|");

        clickInRow(list, R.id.recycler_view, 1, R.id.edit_tv);
        Intent edit = opened(AddAndEditPersonnelActivity.class, "id", 1);
        form = open(AddAndEditPersonnelActivity.class, edit);
        // The edit form shows the stored password as well as the other fields.
        shows(form, "店员|员工姓名|孙店员|员工账号|staff2|手机号|13800000009|登录密码|654321|");
        type(form, R.id.user_mobile_edit, "13800000010");
        saved(list, edit, form);
        shows(list, "孙店员|手机号：13800000010|账号：staff2|");

        // Row 0 is 赵店员, so after the delete only the new staff member remains.
        clickInRow(list, R.id.recycler_view, 0, R.id.delete_tv);
        waitFor("the list to reload", () -> !screen(list).contains("赵店员"));
        shows(list, "员工管理|添加|孙店员|");

        LoginActivity login = open(LoginActivity.class, (Bundle) null);
        type(login, R.id.mobile_edit, "staff2");
        type(login, R.id.pwd_edit, "654321");
        click(login, R.id.login_btn);
        // The new staff account lands on its shop's home, where the staff-management entry is
        // hidden.
        ShopManagerHomeActivity home = open(ShopManagerHomeActivity.class, opened(ShopManagerHomeActivity.class, null, null));
        shows(home, "悦居自助公寓|796.00|销售额(元)|订单数：5|门店详情 >|订单管理|商品管理|消息管理|");
        assertEquals(View.GONE, home.findViewById(R.id.person_manager_con).getVisibility());
    }

    /** A staff member of shop 1, made through the app's API. */
    private static void staff(int k) {
        TreeMap<String, Object> staff = new TreeMap<>();
        staff.put("username", "p" + k);
        staff.put("password", "123456");
        staff.put("realname", "员工" + k);
        staff.put("mobile", "1380000100" + k);
        staff.put("hotelId", 1);
        // roleType 7 is the staff role counted in the paging test.
        staff.put("roleType", 7);
        assertEquals(200, api().savePerson(staff).blockingFirst().getCode());
    }

    @Test
    public void aReloadAfterAnAddOffersTheNextPageAgain() {
        loginAs("manager");
        PersonnelActivity list = open(PersonnelActivity.class, id(1));
        // With one staff member, the list starts with load-more closed.
        shows(list, "No More Data");
        // These nine are added behind the list's back. The form's save then makes 11, and its
        // reload must reopen load-more.
        for (int k = 1; k <= 9; k++) staff(k);
        clickAdd(list);
        Intent add = opened(AddAndEditPersonnelActivity.class, "id", 1);
        AddAndEditPersonnelActivity form = open(AddAndEditPersonnelActivity.class, add);
        type(form, R.id.user_name_edit, "孙店员");
        type(form, R.id.user_account_edit, "staff2");
        type(form, R.id.user_mobile_edit, "13800000009");
        type(form, R.id.user_pwd_edit, "654321");
        saved(list, add, form); // the 11th
        // The reload shows only page 1, 10 rows.
        waitFor("the reload", () -> rows(list, R.id.recycler_view) == 10);
        settle(list);
        // Load-more must be possible again after the reload and must bring in the 11th row.
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore());
        settle(list);
        assertEquals(11, rows(list, R.id.recycler_view));
    }

    @Test
    public void staffPagesReplaceOnPage1AppendAfterCloseAtTheTotalAndKeepThePageOnError() {
        loginAs("manager");
        // Eleven added on top of the seeded staff is more than one page of 10.
        for (int k = 1; k <= 11; k++) staff(k); // more staff than a page holds
        int total = 0;
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            // total counts shop 1's role-7 users on the server, which is what two pages together
            // must show.
            total += u.getAsJsonObject().has("hotelId") && u.getAsJsonObject().get("hotelId").getAsInt() == 1
                    && u.getAsJsonObject().get("roleType").getAsInt() == 7 ? 1 : 0;
        }
        PersonnelActivity list = open(PersonnelActivity.class, id(1));
        SmartRefreshLayout layout = list.findViewById(R.id.refresh_layout);
        shows(list, "Pull Up To Load More");
        waitFor("the first page", () -> rows(list, R.id.recycler_view) == 10);

        String token = SPUtil.getInstance().getString("token");
        // An invalid token makes page 2 fail. The rows stay at 10, and the next load-more must ask
        // for page 2 again, not page 3.
        SPUtil.getInstance().put("token", "expired");
        assertTrue(layout.autoLoadMore());
        waitFor("the error", () -> "登录已失效".equals(ShadowToast.getTextOfLatestToast()));
        settle(list);
        assertEquals(10, rows(list, R.id.recycler_view));

        SPUtil.getInstance().put("token", token);
        assertTrue(layout.autoLoadMore()); // the same page 2 again
        settle(list);
        // Page 2 appends the rest, e.g. with one seeded staff member, 10 + 2 = 12 rows, and
        // load-more closes.
        assertEquals(total, rows(list, R.id.recycler_view));
        shows(list, "No More Data");

        // Refreshing goes back to page 1, replacing the rows with 10 and reopening load-more.
        assertTrue(layout.autoRefresh());
        settle(list);
        assertEquals(10, rows(list, R.id.recycler_view));
        shows(list, "Pull Up To Load More");
    }

    @Test
    public void entriesAndActionsFollowTheRole() {
        // shop home: messages, staff, back; shop detail: log out, privacy; cleaner and staff rows: edit, delete
        String[] accounts = {"merchant", "manager", "staff"};
        // Each group gives visibility flags. Merchant sees staff and back but no messages, and no
        // log-out, privacy, edit or delete. Manager sees messages and staff but no back, plus
        // everything else. Staff sees messages and back but no staff entry, plus everything else.
        String[] expected = {"011|00|00|00", "110|11|11|11", "101|11|11|11"};
        for (int k = 0; k < 3; k++) {
            loginAs(accounts[k]);
            ShopManagerHomeActivity home = open(ShopManagerHomeActivity.class, id(1));
            shows(home, "悦居自助公寓|796.00");
            ShopDetailActivity detail = open(ShopDetailActivity.class, id(1));
            shows(detail, "2人");
            CleanerListActivity cleaners = open(CleanerListActivity.class, id(1));
            shows(cleaners, "张阿姨");
            // The row is taken before the staff screen opens. The cleaner activity stays alive, so
            // the row can still be read later.
            View row = ((RecyclerView) cleaners.findViewById(R.id.data_rv)).getChildAt(0);
            PersonnelActivity staff = open(PersonnelActivity.class, id(1));
            shows(staff, "赵店员");
            assertEquals(accounts[k], expected[k],
                    vis(home.getWindow().getDecorView(), R.id.message_manager_con, R.id.person_manager_con, R.id.back_img)
                    + "|" + vis(detail.getWindow().getDecorView(), R.id.login_out_btn, R.id.yinsi_con)
                    + "|" + vis(row, R.id.edit_tv, R.id.delete_tv)
                    + "|" + vis(((RecyclerView) staff.findViewById(R.id.recycler_view)).getChildAt(0), R.id.edit_tv, R.id.delete_tv));
        }
    }
}
