package com.renlevia.steambang;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.base.ActivityStack;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Base64Util;

import androidx.test.platform.app.InstrumentationRegistry;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.security.Security;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Stack;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the Android platform gives the app and the JVM lacks, set up once per JVM for the tests
 * and the start: BouncyCastle (RsaUtils asks for RSA/None/PKCS1Padding) and the stand-in server
 * on the default base address's loopback port (a free one when that is taken), which the setting
 * steambang.base_url points the app at.
 */
public final class HostSetup {

    private static final String SERVER_KEY = "steambang.standin.server";
    /** The port of ApiUrls' default base address, which the Steam page links also name. */
    private static final int DEFAULT_PORT = 8080;

    private HostSetup() {
    }

    /**
     * Starts the server once per JVM; the test classes' loaders share it through the system
     * properties.
     */
    public static synchronized void init() {
        enableClicks();
        Security.addProvider(new BouncyCastleProvider());
        Properties properties = System.getProperties();
        if (properties.get(SERVER_KEY) == null) {
            standin.server.StandInServer server;
            try {
                server = standin.server.StandInServer.start(DEFAULT_PORT);
            } catch (IllegalStateException taken) {
                server = standin.server.StandInServer.start(0);
            }
            properties.put(SERVER_KEY, server);
            System.setProperty("steambang.base_url", server.baseUrl());
        }
    }

    /**
     * ButterKnife's click listeners ignore clicks until a task they post on the main looper has
     * run; a test that ends right after a click leaves them off for the next one.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stops the activities a test left open, as leaving them would: their list banners stop
     * turning, so no page turn posted from a timer thread reaches the next test.
     */
    @SuppressWarnings("unchecked")
    public static void closeActivities() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        try {
            Field field = ActivityStack.class.getDeclaredField("activities");
            field.setAccessible(true);
            Stack<Activity> activities = (Stack<Activity>) field.get(ActivityStack.getInstance());
            for (Activity activity : new ArrayList<Activity>(activities)) {
                try {
                    instrumentation.callActivityOnPause(activity);
                    instrumentation.callActivityOnStop(activity);
                } catch (RuntimeException e) {
                    // Already stopped.
                }
            }
            activities.clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The verification code the server issued last to the number.
     */
    public static String issuedCode(String mobile) throws Exception {
        Object server = System.getProperties().get(SERVER_KEY);
        return (String) server.getClass().getMethod("issuedCode", String.class).invoke(server, mobile);
    }

    /**
     * Logs in through the app's own sign-in request and stores the user as LoginActivity does.
     */
    public static void logIn(String mobile, String password) throws Exception {
        final String[] reply = new String[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = String.valueOf(msg.obj);
            }
        };
        // NetUtils' POSTs use the client its last GET built; the app's splash always GETs first.
        ApiRequests.loadAnnouncements(handler, 2);
        waitFor(() -> reply[0] != null);
        reply[0] = null;
        ApiRequests.loginWithPassword(mobile, Base64Util.encode(password.getBytes()), handler, 1);
        waitFor(() -> reply[0] != null);
        BaseBean bean = JSON.parseObject(reply[0], BaseBean.class);
        BaseApplication.getInstance().setUser(JSON.parseObject(bean.getInfo().toString(), UserBean_v2.class));
    }

    /** A pull on the layout: it ends in the layout's refresh listener. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on the network threads),
     * for ten seconds at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
