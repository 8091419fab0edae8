/*
 * Launches the app's launcher activity, answers any permission request it makes with grants as a
 * user would, then opens the activity started next and prints its class name and on-screen texts.
 * If a dialog is still showing, its texts are printed too. The launch intent gets an explicit
 * class so activityClass can load it. The splash activity's started activities are cleared before
 * the grant, so the grant's result decides which activity comes next.
 */
package com.lorrevel.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The start example (README: mvn -B test -Dtest=StartApp): launches the manifest's launcher
 * activity against the stub server, grants what it asks for as a user would, waits past the splash
 * and prints the screen it lands on with its texts.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Puts the resolved activity's name on the intent, so its component class can be loaded
        // with Class.forName.
        launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Activity splash = open(activityClass(launch), launch);
        // Null when the splash asked for no permissions; the grant step is then skipped.
        String[] asked = shadowOf(splash).getLastRequestedPermission() == null ? null
                : shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        if (asked != null) {
            // Clears activities queued before the grant, so nextStarted picks up the one started
            // in answer to the result.
            shadowOf(app).clearNextStartedActivities();
            shadowOf(app).grantPermissions(asked);
            int[] granted = new int[asked.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Answers with the request's own code and PERMISSION_GRANTED for each permission
            // asked, as the system would after the user accepts.
            splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
        }
        Intent next = nextStarted();
        Activity landed = open(activityClass(next), next);
        waitFor("the screen's requests", () -> true);
        System.out.println("Landed on: " + landed.getClass().getSimpleName());
        System.out.println(texts(landed.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it is printed only while showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            System.out.println(texts(dialog.getWindow().getDecorView()));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded stops the test.
            throw new IllegalStateException(e);
        }
    }
}
