/*
 * Checks where SplashActivity sends the user, based on the token stored in SPUtil and what the
 * server answers for it. Each case either grants the start permissions before opening the splash
 * or answers its permission request by hand. The next started intent then shows the destination.
 * The cases cover no token, a merchant, an applicant, an account pending review, a shop manager,
 * an unknown token and a stopped server.
 */
package com.lorrevel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorrevel.business.ui.BusinessHomeActivity;
import com.lorrevel.business.ui.LoginActivity;
import com.lorrevel.business.ui.ShopManagerHomeActivity;
import com.lorrevel.business.ui.SplashActivity;
import com.miss.common.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher routes by the stored token. */
public class LaunchTest extends AppTestBase {

    private void grantStartPermissions() {
        // Grants the storage and camera permissions that these tests otherwise answer through the
        // permission callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
    }

    @Test
    public void withoutTokenOpensLogin() {
        grantStartPermissions();
        // With no stored token, the splash goes to the login screen.
        open(SplashActivity.class, (android.os.Bundle) null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The splash with the given stored token, permissions held: where it goes. */
    private Intent launchWith(String token) {
        grantStartPermissions();
        // The token is stored before the splash opens, so the splash reads it.
        SPUtil.getInstance().put("token", token);
        open(SplashActivity.class, (android.os.Bundle) null);
        return nextStarted();
    }

    private static void assertOpens(Class<?> cls, Intent next) {
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withTokenAfterPermissionAnswerOpensRoleScreen() {
        loginAs("merchant");
        SplashActivity splash = open(SplashActivity.class, (android.os.Bundle) null);
        // The test reads the permissions the splash asked for, then clears earlier started intents
        // so nextStarted shows only what the answer starts. The answer grants all three.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        grantStartPermissions();
        splash.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertOpens(BusinessHomeActivity.class, nextStarted());
        // A merchant goes to the business home, and merType 1 is stored.
        assertEquals(1, SPUtil.getInstance().getInt("merType"));
    }

    @Test
    public void routesByRoleAndAudit() {
        // An applicant is sent back to login.
        assertOpens(LoginActivity.class, launchWith(loginAs("applicant").getToken()));
        Intent pending = launchWith(loginAs("pending").getToken());
        assertOpens(LoginActivity.class, pending);
        // An account pending review also goes to login, with state 1 in the intent.
        assertEquals(1, pending.getIntExtra("state", 0));
        assertOpens(ShopManagerHomeActivity.class, launchWith(loginAs("manager").getToken()));
        // A manager goes to the shop home, and roleType 5 is stored.
        assertEquals(5, SPUtil.getInstance().getInt("roleType"));
    }

    @Test
    public void unknownTokenOpensLogin() {
        assertOpens(LoginActivity.class, launchWith("no-such-token"));
        // An unknown token leads to login with the toast 登录已失效.
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
    }

    /** BaseObserver's network-error branch: a toast, the loading dialog gone, error(null) -> Login. */
    @Test
    public void serverDownOpensLogin() {
        String token = loginAs("merchant").getToken();
        // With the server stopped, the token check fails. It shows 网络连接失败, dismisses the loading
        // dialog and goes to login.
        server.stop();
        assertOpens(LoginActivity.class, launchWith(token));
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
