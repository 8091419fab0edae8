package com.lorrevel.business;

import static org.junit.Assert.assertEquals;

import com.lorrevel.business.ui.LoginActivity;
import com.lorrevel.business.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher routes by the stored token. */
public class LaunchTest extends AppTestBase {

    private void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
    }

    @Test
    public void withoutTokenOpensLogin() {
        grantStartPermissions();
        open(SplashActivity.class, (android.os.Bundle) null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
