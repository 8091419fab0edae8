/*
 * Drives the agreement, login, registration, audit-status, logout and quick-login flows under
 * Robolectric against the stub server. Each test checks toasts, started intents, dialogs and what
 * SPUtil stores. Helpers fill text fields, tap views and idle the main looper. expect then asserts
 * on each intent that nextStarted returns, so started activities must be consumed in the order the
 * app starts them. Some tests reach a session through the Login screen and others through loginAs.
 * Registration also reads the stub server's state to confirm what the app sent.
 */
package com.lorrevel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.business.dialog.AgreeDialog;
import com.lorrevel.business.ui.BusinessDetailActivity;
import com.lorrevel.business.ui.BusinessHomeActivity;
import com.lorrevel.business.ui.BusinessIncomeActivity;
import com.lorrevel.business.ui.IncomeExamineActivity;
import com.lorrevel.business.ui.LoginActivity;
import com.lorrevel.business.ui.RegistActivity;
import com.lorrevel.business.ui.ShopDetailActivity;
import com.lorrevel.business.ui.ShopManagerHomeActivity;
import com.lorrevel.business.ui.WebViewActivity;
import com.miss.common.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs J2-J4, J7, J9, J24 against the stub server, and the rules they rest on. */
public class AccountTest extends AppTestBase {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view and runs the looper, which opens ButterKnife's one-tap-at-a-time guard again. */
    private static void tap(View v) {
        v.performClick();
        // The condition is already true, so waitFor only idles the main looper once, running
        // whatever the click posted.
        waitFor("the tap", () -> true);
    }

    private static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static Intent expect(Class<?> cls) {
        Intent next = nextStarted();
        // The started intent is matched by its component's class name.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void expectPage(String title, String url) {
        Intent page = expect(WebViewActivity.class);
        assertEquals(url, page.getStringExtra("resource"));
        // Opening the intent shows the page; its visible texts must begin with the back label and
        // then the title.
        assertTrue(shown(open(WebViewActivity.class, page)).startsWith("返回\n" + title + "\n"));
    }

    /** Types the account and password on Login and taps 登录. */
    private static LoginActivity login(String account, String password) {
        // Opens a new Login screen on every call; earlier ones stay open until AppTestBase
        // destroys them after the test.
        LoginActivity login = open(LoginActivity.class, (Bundle) null);
        set(login, R.id.mobile_edit, account);
        set(login, R.id.pwd_edit, password);
        click(login, R.id.login_btn);
        return login;
    }

    @Test
    public void j2AgreementDialog() {
        open(LoginActivity.class, (Bundle) null);
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree instanceof AgreeDialog && agree.isShowing());
        // Each agreement link starts the web screen; the agreement dialog itself is checked again
        // later.
        tap(agree.findViewById(R.id.zhuce_tv));
        expectPage("注册协议", "file:///android_asset/zhuce/zhuce.html");
        tap(agree.findViewById(R.id.yinsi_tv));
        expectPage("隐私政策", "file:///android_asset/yinsi.html");
        tap(agree.findViewById(R.id.dis_agree));
        // Declining hides the agreement dialog and shows a second dialog holding the warm-reminder
        // text.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(!agree.isShowing() && texts(hint.getWindow().getDecorView()).contains("温馨提示"));
        // Back must not dismiss the hint; only its confirm button brings the agreement back.
        hint.onBackPressed();
        assertTrue(hint.isShowing());
        tap(hint.findViewById(R.id.sure_tv));
        assertTrue(agree.isShowing() && !hint.isShowing());
        tap(agree.findViewById(R.id.ageee_btn));
        assertTrue(SPUtil.getInstance().getBoolean("agree") && !agree.isShowing());
        // With agree stored, reopening Login leaves the latest dialog hidden, so no new agreement
        // dialog was shown.
        open(LoginActivity.class, (Bundle) null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J3, with BaseObserver's success and server-error branches. */
    @Test
    public void j3LogIn() {
        // The empty account is checked before the password, so this toast names the account.
        LoginActivity login = login("", "123456");
        assertEquals("请输入登录账号", toast());
        set(login, R.id.mobile_edit, "merchant");
        set(login, R.id.pwd_edit, "");
        click(login, R.id.login_btn);
        assertEquals("请输入登录密码", toast());
        login("merchant", "654321");
        // A wrong password surfaces only as the server's toast; after it, the progress dialog must
        // be closed.
        waitFor("the server's refusal", () -> "账号或密码错误".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        login("merchant", "123456");
        expect(BusinessHomeActivity.class);
        assertEquals("merchant", SPUtil.getInstance().getString("name"));
        // The stored role for merchant must be 4, and a token must be stored while the password
        // never is.
        assertEquals(4, SPUtil.getInstance().getInt("roleType"));
        assertTrue(SPUtil.getInstance().getString("token").length() > 0);
        assertNull(SPUtil.getInstance().getString("password"));
    }

    /** Login's routing for the roles and audit states J3 and J7 leave out. */
    @Test
    public void loginRoutesByRoleAndAudit() {
        login("applicant", "123456");
        expect(BusinessIncomeActivity.class);
        login("manager", "123456");
        expect(ShopManagerHomeActivity.class);
        login("staff", "123456");
        expect(ShopManagerHomeActivity.class);
        // Manager and staff both land on the same home screen; the stored role type comes from the
        // last login, staff, and must be 7.
        assertEquals(7, SPUtil.getInstance().getInt("roleType"));
    }

    @Test
    public void j4Register() {
        click(open(LoginActivity.class, (Bundle) null), R.id.regist_tv);
        // The intent Login started is both checked and opened, so the registration screen runs
        // with what Login sent.
        RegistActivity regist = open(RegistActivity.class, expect(RegistActivity.class));
        click(regist, R.id.regist_btn);
        assertEquals("请输入登录账号", toast());
        set(regist, R.id.mobile_edit, "newshop");
        click(regist, R.id.regist_btn);
        assertEquals("请输入登录密码", toast());
        set(regist, R.id.pwd_edit, "abc123");
        click(regist, R.id.regist_btn);
        // Account, password and agreement are validated in that order, with one toast per tap.
        assertEquals("请先阅读并同意注册协议", toast());
        click(regist, R.id.agreement_tv);
        expectPage("注册协议", "file:///android_asset/zhuce/zhuce.html");
        click(regist, R.id.checkbox_img);
        click(regist, R.id.regist_btn);
        expect(BusinessIncomeActivity.class);
        // The new account is read from index 6 of the server's users. It must hold the typed
        // password, role type 4 and audit status 0.
        JsonObject user = server.state().getAsJsonArray("users").get(6).getAsJsonObject();
        assertEquals("newshop abc123 4 0", user.get("username").getAsString() + " " + user.get("password").getAsString()
                + " " + user.get("roleType") + " " + user.get("auditStatus"));
        assertTrue(SPUtil.getInstance().getString("token").length() > 0);
        assertNull(SPUtil.getInstance().getString("password"));
        // The new account can log in at once and lands on the application form.
        login("newshop", "abc123");
        expect(BusinessIncomeActivity.class);
    }

    @Test
    public void j7AuditStatus() {
        login("pending", "123456");
        // The pending account's review screen must open with the under-review title.
        IncomeExamineActivity pending = open(IncomeExamineActivity.class, expect(IncomeExamineActivity.class));
        assertTrue(shown(pending).startsWith("返回\n审核中\n"));
        login("rejected", "123456");
        IncomeExamineActivity rejected = open(IncomeExamineActivity.class, expect(IncomeExamineActivity.class));
        // A rejected account shows the title, the status and the server's reason, in that order;
        // resubmitting returns to the form.
        assertTrue(shown(rejected).startsWith("返回\n审核失败\n审核失败\n营业执照照片不清晰\n"));
        click(rejected, R.id.rest_btn);
        expect(BusinessIncomeActivity.class);
    }

    private static void logOut(Activity a) {
        click(a, R.id.yinsi_tv);
        expectPage("隐私政策", "file:///android_asset/yinsi.html");
        click(a, R.id.login_out_btn);
        Intent next = expect(LoginActivity.class);
        // Logout must start Login in a new task that clears the old one. Afterwards token and
        // roleType must read as not stored, null and -1.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(SPUtil.getInstance().getString("token"));
        assertEquals(-1, SPUtil.getInstance().getInt("roleType"));
    }

    @Test
    public void j9LogOut() {
        loginAs("merchant");
        BusinessDetailActivity detail = open(BusinessDetailActivity.class, (Bundle) null);
        // The detail loads from the server, so the test waits for the phone number before checking
        // the other fields.
        waitFor("the merchant's detail", () -> shown(detail).contains("13800000001"));
        assertTrue(shown(detail).contains("悦居商家") && shown(detail).contains("李商"));
        logOut(detail);
        Bundle shop = new Bundle();
        // The shop detail is opened with the manager's hotel id as its id extra.
        shop.putInt("id", loginAs("manager").getHotelId());
        logOut(open(ShopDetailActivity.class, shop));
    }

    @Test
    public void j24QuickLoginProbe() {
        click(open(MainActivity.class, (Bundle) null), R.id.dangdang);
        // The quick-login button sends a login that the server refuses, which shows only as the
        // toast.
        waitFor("the server's answer", () -> "账号或密码错误".equals(toast()));
    }
}
