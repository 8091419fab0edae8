/*
 * Walks a settlement applicant through BusinessIncomeActivity: text fields, the type dialog, five
 * picture slots filled through PicSelectActivity, and the agreement. Each validation toast is
 * checked, and finally the user record the stub server holds. Pictures are uploaded and ID sides
 * checked by OCR, with replies arriving asynchronously, so submitShows keeps tapping submit until
 * the expected toast shows. Two tests put EventBus subscribers in the path to reproduce races: a
 * tap on the back slot during the front side's OCR, and a session expiring between an upload and
 * its OCR request. Picture permissions are granted before each test so the picker can read files.
 */
package com.lorrevel.business;

import static com.lorrevel.business.PicSelectTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrevel.business.bean.EventBusBean;
import com.lorrevel.business.picselect.PicSelectActivity;
import com.lorrevel.business.ui.BusinessIncomeActivity;
import com.lorrevel.business.ui.IncomeExamineActivity;
import com.lorrevel.business.ui.LoginActivity;
import com.miss.common.util.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** J5: the settlement application with its photos, uploads and ID checks. */
public class BusinessIncomeTest extends AppTestBase {
    /**
     * The order of the slots follows the toasts that the next array expects after each pick.
     */
    private static final int[] SLOTS = {R.id.id_card1_img, R.id.id_card2_img, R.id.id_card3_img, R.id.zhizhao_img, R.id.xukezheng_img};

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PicSelectTest.PERMS);
    }

    /** Logs in through the login screen; the screen it opens. */
    private static Intent login(String account) {
        // With agree stored, no agreement dialog stands in front of the login button.
        SPUtil.getInstance().put("agree", true);
        LoginActivity l = open(LoginActivity.class, (Bundle) null);
        ((TextView) l.findViewById(R.id.mobile_edit)).setText(account);
        ((TextView) l.findViewById(R.id.pwd_edit)).setText("123456");
        click(l.findViewById(R.id.login_btn));
        return nextStarted();
    }

    /** Presses submit until the form answers with the toast (an OCR reply may still be on its way). */
    private static void submitShows(BusinessIncomeActivity a, String toast) {
        // A tap made before an OCR reply lands can still show an older toast, so submit is tapped
        // again on every round.
        waitFor(toast, () -> {
            click(a.findViewById(R.id.regist_btn));
            return toast.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    private static void set(BusinessIncomeActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void chooseType(BusinessIncomeActivity a) {
        click(a.findViewById(R.id.business_type_tv));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView types = d.findViewById(R.id.data_rv);
        // The type list is loaded asynchronously; the test waits for three rows and picks the
        // first, which must fill in 酒店.
        waitFor("the types", () -> types.getChildCount() == 3);
        click(types.getChildAt(0));
        assertEquals("酒店", ((TextView) a.findViewById(R.id.business_type_tv)).getText().toString());
    }

    /** Taps the slot, picks the file in the picker and hands its result back. */
    private static void choose(BusinessIncomeActivity a, int slot, File f) {
        click(a.findViewById(slot));
        Intent i = nextStarted();
        PicSelectActivity p = open(PicSelectActivity.class, i);
        PicSelectTest.tapPicture(p, f);
        click(p.findViewById(R.id.tv_check_number));
        // The picker's result is handed to the form by hand, using the same intent the form
        // started it with.
        shadowOf(a).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    private static void pick(BusinessIncomeActivity a, int slot, File f) {
        choose(a, slot, f);
        // The progress dialog closing marks the end of the upload.
        waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void applyFromLoginToReview() throws Exception {
        File f = PicSelectTest.pictures("id")[0];
        BusinessIncomeActivity a = open(BusinessIncomeActivity.class, login("applicant"));
        // Keeps a copy of the empty slot's drawable, so its intrinsic width can be compared once
        // pictures arrive.
        Drawable empty = ((ImageView) a.findViewById(SLOTS[0])).getDrawable().getConstantState().newDrawable();
        submitShows(a, "请输入商家名称");
        set(a, R.id.business_name_tv, "新店");
        submitShows(a, "请输入负责人姓名");
        set(a, R.id.business_user_name_tv, "张三");
        submitShows(a, "请输入手机号");
        set(a, R.id.business_mobile_tv, "13800000000");
        submitShows(a, "请选择商家类型");
        chooseType(a);
        submitShows(a, "请上传身份证正面图片");
        // These are the toasts expected after each of the first four picks; after the fifth pick
        // only the agreement is left.
        String[] next = {"身份证反面格式不正常", "请上传手持身份证图片", "请上传营业执照图片", "请上传许可证"};
        for (int i = 0; i < 5; i++) {
            pick(a, SLOTS[i], f);
            if (i < 4) submitShows(a, next[i]);
        }
        for (int slot : SLOTS) {
            ImageView v = a.findViewById(slot);
            waitFor("the picture in its slot", () -> v.getDrawable().getIntrinsicWidth() != empty.getIntrinsicWidth());
        }
        submitShows(a, "请先阅读并同意商家入驻协议");
        click(a.findViewById(R.id.checkbox_img));
        click(a.findViewById(R.id.regist_btn));
        Intent review = nextStarted();
        assertEquals(IncomeExamineActivity.class.getName(), review.getComponent().getClassName());
        // The review screen gets state 1, and the server record checked below must show
        // auditStatus 1 too.
        assertEquals(1, review.getIntExtra("state", 0));
        assertTrue(a.isFinishing());

        // Index 3 of the stub server's users holds the applicant's record.
        JsonObject u = server.state().getAsJsonArray("users").get(3).getAsJsonObject();
        assertEquals(1, u.get("auditStatus").getAsInt());
        assertEquals("新店 张三 13800000000 2", u.get("merName").getAsString() + " " + u.get("realname").getAsString()
                + " " + u.get("mobile").getAsString() + " " + u.get("merType").getAsInt());
        JsonObject card = u.getAsJsonObject("card");
        assertTrue(card.has("num") && card.has("issue"));
        Set<String> urls = new HashSet<>();
        for (String k : new String[]{"handCard", "busLicense", "busCert"}) urls.add(u.get(k).getAsString());
        urls.add(card.get("card1").getAsString());
        urls.add(card.get("card2").getAsString());
        // The same file was picked five times, so five distinct URLs show that each slot sent its
        // own upload.
        assertEquals(5, urls.size());

        // Logging in again now routes the applicant to the review screen.
        IncomeExamineActivity e = open(IncomeExamineActivity.class, login("applicant"));
        assertTrue(texts(e.getWindow().getDecorView()).contains("审核中"));
    }

    /**
     * The server ends the session as the next upload finishes, so the OCR request is refused. It is
     * told before the form is (priority 1).
     */
    @Subscribe(priority = 1)
    public void onUploaded(EventBusBean e) {
        // Swapping in an invalid token makes the OCR request that follows the upload fail.
        SPUtil.getInstance().put("token", "expired");
    }

    /** The applicant's form with all but its pictures and the agreement filled in. */
    private static BusinessIncomeActivity filledForm() {
        loginAs("applicant");
        BusinessIncomeActivity a = open(BusinessIncomeActivity.class, (Bundle) null);
        set(a, R.id.business_name_tv, "新店");
        set(a, R.id.business_user_name_tv, "张三");
        set(a, R.id.business_mobile_tv, "13800000000");
        chooseType(a);
        return a;
    }

    /** The user taps the back side's slot as the front side's upload finishes, before its OCR reply. */
    public static class TapsBackSlot {
        final BusinessIncomeActivity a;
        TapsBackSlot(BusinessIncomeActivity a) { this.a = a; }
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUploaded(EventBusBean e) {
            // Taps on the main thread inside the upload event, before the front side's OCR reply
            // is handled.
            a.findViewById(R.id.id_card2_img).performClick();
        }
    }

    @Test
    public void ocrReplyCountsForTheSideItWasSentFor() throws Exception {
        File f = PicSelectTest.pictures("id")[0];
        BusinessIncomeActivity a = filledForm();
        TapsBackSlot user = new TapsBackSlot(a);
        EventBus.getDefault().register(user);
        try {
            pick(a, R.id.id_card1_img, f);
        } finally {
            EventBus.getDefault().unregister(user);
        }
        // The front side's reply must still count for the front, so only the back side is
        // reported.
        submitShows(a, "身份证反面格式不正常");
    }

    @Test
    public void refusedUploadAndRefusedOcr() throws Exception {
        File[] f = PicSelectTest.pictures("id", "empty");
        BusinessIncomeActivity a = filledForm();

        // f[1] is the empty file; the server refuses to upload it, so the front slot stays unset.
        pick(a, R.id.id_card1_img, f[1]);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        submitShows(a, "请上传身份证正面图片");

        pick(a, R.id.id_card1_img, f[0]);
        submitShows(a, "身份证反面格式不正常");
        // Registering this test makes onUploaded expire the session, for this third pick only.
        EventBus.getDefault().register(this);
        try {
            pick(a, R.id.id_card1_img, f[0]);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        waitFor("the OCR refusal", () -> "身份证正面格式不正常".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts first ensures the next assertion sees a toast caused by the submit
        // tap itself, showing that the refused OCR leaves the front side invalid.
        ShadowToast.reset();
        click(a.findViewById(R.id.regist_btn));
        assertEquals("身份证正面格式不正常", ShadowToast.getTextOfLatestToast());
    }
}
