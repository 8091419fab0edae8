package com.lorrevel.business;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevel.business.bean.LoginResult;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.miss.common.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against a fresh stub server (the sample seed) on the address the
 * app is set to, 127.0.0.1:18080.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(18080, "stubs/server/seed.json");
    }

    @After
    public void stopServer() {
        // Runs what the last click posted (ButterKnife re-enables clicks, shared by all views, there).
        shadowOf(Looper.getMainLooper()).idle();
        // Screens left open would still hear EventBus posts and answers in the next test.
        for (ActivityController<?> c : opened) c.destroy();
        opened.clear();
        server.stop();
    }

    /** Runs the main looper until the condition holds; answers arrive from network threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts what the app would start for the intent, through create/start/resume. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
        opened.add(c);
        return c.get();
    }

    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        return open(cls, new Intent().putExtras(extras == null ? new Bundle() : extras));
    }

    /** Logs in as LoginActivity does, storing token, name and role. */
    public static LoginResult loginAs(String account) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("account", account);
        map.put("password", "123456");
        LoginResult result = UtilRetrofit.getInstance().create(Api.class).login(map).blockingFirst().getData();
        SPUtil.getInstance().put("token", result.getToken());
        SPUtil.getInstance().put("name", result.getUsername());
        SPUtil.getInstance().put("roleType", result.getRoleType());
        return result;
    }

    /** Every shown text of a view tree, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
