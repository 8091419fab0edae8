/*
 * Checks the order rules three ways: the list adapter rendered for every merType 1-4 and
 * orderStatus 0-5, the detail screen of each order the fake server holds, and the add-order form's
 * checks and the JSON it sends. TABLE is the one expected answer shared by the first two. The list
 * check rebuilds it cell by cell from rendered rows, and the detail check looks up one cell of it
 * for each order. addIn fills the form and added polls the server until the new order id appears.
 */
package com.lorrevel.business;

import static com.lorrevel.business.OrderJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrevel.business.adapter.OderListAdapter;
import com.lorrevel.business.bean.OrderListResultBean;
import com.lorrevel.business.ui.AddOrderActivity;
import com.lorrevel.business.ui.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The order rules: status labels and buttons, deposit status, days between dates, fields sent. */
public class OrderRulesTest extends AppTestBase {

    /** Per merType (押: deposit shown), the label of statuses 0-5 with the button it offers. */
    private static final String TABLE = "1押:待支付,未入住,已入住,已关闭,已完成,已完成\n"
            + "2押:待支付,未入住[办理入住],已入住[办理退房],已关闭,已完成,已完成\n"
            + "3:待支付,待使用[核销],,已关闭,已使用,已完成\n"
            + "4:待支付,待使用[核销],,已关闭,已使用,已完成\n";
    /**
     * cell walks these in this order, so a row showing several buttons lists them in this order,
     * and TABLE's bracketed parts must follow it.
     */
    private static final int[] BUTTONS = {R.id.qudao_change_tv, R.id.yuyue_change_tv, R.id.banli_ruzhu_tv, R.id.hexiao_tv, R.id.tuifang_tv};

    /** The label and the shown buttons of a row or a detail screen. */
    private static String cell(View v, int stateId) {
        // The result is the status label followed by each visible button's text in brackets, e.g.
        // a label 未入住 with only the check-in button shown gives 未入住[办理入住].
        StringBuilder out = new StringBuilder(((android.widget.TextView) v.findViewById(stateId)).getText());
        for (int id : BUTTONS) {
            if (v.findViewById(id).getVisibility() == View.VISIBLE) out.append('[').append(texts(v.findViewById(id)).trim()).append(']');
        }
        return out.toString();
    }

    @Test
    public void statusLabelsButtonsAndDepositByMerTypeAndStatus() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        OderListAdapter adapter = new OderListAdapter();
        rv.setAdapter(adapter);
        List<OrderListResultBean.RecordsDTO> rows = new ArrayList<>();
        // Builds 24 rows, merType-major: row index i is merType i/6+1 and status i%6, which the
        // table-building loop relies on. cashMoney 5000 is expected to show as 50.00, i.e. it is
        // counted in hundredths.
        for (int m = 1; m <= 4; m++) {
            for (int s = 0; s <= 5; s++) {
                rows.add(new Gson().fromJson("{merType:" + m + ",orderStatus:" + s + ",cashMoney:5000}", OrderListResultBean.RecordsDTO.class));
            }
        }
        adapter.setNewInstance(rows);
        // One holder, made for the first row's view type, is rebound for every row. A button left
        // visible by one binding and not reset by the next would therefore appear in the wrong
        // cell.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        StringBuilder table = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            adapter.onBindViewHolder(holder, i); // one recycled row for all, as scrolling does
            View v = holder.itemView;
            // Deposit visibility is read once per merType, at its status-0 row, and gives the line
            // prefix, e.g. 2押: for merType 2 or 3: for merType 3.
            if (i % 6 == 0) {
                boolean deposit = v.findViewById(R.id.yajin_tv).getVisibility() == View.VISIBLE;
                if (deposit) assertEquals("押金¥：50.00", texts(v.findViewById(R.id.yajin_tv)).trim());
                table.append(i / 6 + 1).append(deposit ? "押:" : ":");
            }
            // Cells of one merType are comma-joined, and status 5 ends the line, reproducing
            // TABLE's layout including empty cells such as status 2 of merType 3.
            table.append(cell(v, R.id.order_state_tv)).append(i % 6 == 5 ? "\n" : ",");
        }
        assertEquals(TABLE, table.toString());

        loginAs("merchant");
        // Adds orders for two more merType/status pairs before the loop checks every order the
        // server holds, however many that is.
        addOrder(3, 5); // merType 2 status 5
        addOrder(4, 2); // merType 3 status 2
        // Indexed by the order's cashStatus: 0, 1 and 2 pick these labels in turn.
        List<String> deposit = Arrays.asList("待支付", "未退还", "已退还");
        for (JsonElement e : server.state().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            int m = o.get("merType").getAsInt(), s = o.get("orderStatus").getAsInt();
            OrderDetailActivity d = detail(o.get("id").getAsInt());
            String shown = cell(d.getWindow().getDecorView(), R.id.order_state_tv);
            boolean depositShown = d.findViewById(R.id.yaji_lin).getVisibility() == View.VISIBLE;
            String row = TABLE.split("\n")[m - 1];
            // The expected text is the TABLE cell for (m, s) followed by whether that merType's
            // line has 押. For example, merType 3 status 1 expects 待使用[核销]false. The -1 limit keeps
            // a trailing empty cell, so index s stays in range.
            assertEquals("order " + o.get("id"), row.split(":")[1].split(",", -1)[s] + row.contains("押"), shown + depositShown);
            if (depositShown) assertEquals(deposit.get(o.get("cashStatus").getAsInt()), text(d, R.id.fenyong_state_tv));
            d.finish();
        }
    }

    /** Opens "添加" of the shop's order list and fills what every merType needs but the state. */
    private static AddOrderActivity addIn(int shop, String goods, String start, String end) {
        click(byText(orders("merchant", shop), "添加"));
        AddOrderActivity a = open(AddOrderActivity.class, nextStarted());
        click(a.findViewById(R.id.choose_product_tv));
        pick(goods);
        pickDates(a, start, end);
        type(a, R.id.buyer_mobile_edit, "13900000000");
        type(a, R.id.pay_money_edit, "20");
        type(a, R.id.qudao_edit, "电话");
        return a;
    }

    @Test
    public void aPickedShopListsItsOwnGoods() {
        click(byText(orders("merchant", 2), "添加"));
        AddOrderActivity a = open(AddOrderActivity.class, nextStarted());
        click(a.findViewById(R.id.choose_shop_tv));
        // The shop is picked before the goods, so the goods picker must offer the goods of the
        // picked shop.
        pick("悦居自助公寓");
        click(a.findViewById(R.id.choose_product_tv));
        pick("自助大床房");
        assertEquals("自助大床房", text(a, R.id.choose_product_tv));
    }

    private static JsonObject added(int id) {
        // The order reaches the server asynchronously, so this polls the server state until an
        // order with this id exists, then reads it.
        waitFor("order " + id, () -> order(id) != null);
        return order(id);
    }

    @Test
    public void fieldsSentByMerTypeAndDaysBetweenDates() {
        Calendar c = Calendar.getInstance();
        // The start is the last day of the current month and the end is three days later, so the
        // span crosses a month boundary. durationTime must still come out as 3.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String monthEnd = f.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 3);
        AddOrderActivity a = addIn(2, "海景民宿", monthEnd, f.format(c.getTime()));
        // For this shop's goods, the deposit block is hidden. Submit reports the first missing
        // field in order: guest name, then guest mobile.
        assertEquals(View.GONE, a.findViewById(R.id.yajin_con).getVisibility());
        assertEquals("请输入入住人", submit(a));
        type(a, R.id.ruzhu_people_edit, "王先生");
        assertEquals("请输入入住人手机号", submit(a));
        type(a, R.id.ruzhu_mobile_edit, "13800000000");
        click(a.findViewById(R.id.order_state_tv));
        pick("已入住");
        submit(a);
        // 16 and 17 are the ids the server is expected to assign to the next two orders.
        JsonObject o = added(16);
        // Picking 已入住 sends status 2. isCash is sent as 1 with the deposit block hidden, and
        // roomId is absent.
        assertEquals("2,3,1,王先生,13800000000,false", o.get("orderStatus") + "," + o.get("durationTime") + "," + o.get("isCash") + ","
                + o.get("liveName").getAsString() + "," + o.get("liveMobile").getAsString() + "," + o.has("roomId"));
        // The millisecond gap is rounded to whole days, so a daylight-saving shift still gives 3,
        // e.g. 71 or 73 hours.
        assertEquals(3, Math.round((o.get("endTime").getAsLong() - o.get("startTime").getAsLong()) / 86400000.0));

        // Shop 3's goods give a form without the guest fields, and the sent order omits isCash,
        // roomId and liveName.
        a = addIn(3, "双人套餐券", day(0), day(1));
        assertEquals(View.GONE, a.findViewById(R.id.ruzhu_people_con).getVisibility());
        click(a.findViewById(R.id.order_state_tv));
        pick("待使用");
        submit(a);
        o = added(17);
        // Picking 待使用 sends status 1, and a one-day span sends durationTime 1.
        assertEquals(1, o.get("orderStatus").getAsInt());
        assertEquals(1, o.get("durationTime").getAsInt());
        assertFalse(o.has("isCash") || o.has("roomId") || o.has("liveName"));
    }
}
