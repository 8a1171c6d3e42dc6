package com.renlevia.steambang;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Base64Util;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Security;
import java.util.Properties;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the Android platform gives the app and the JVM lacks, set up once per JVM for the tests
 * and the start: BouncyCastle (RsaUtils asks for RSA/None/PKCS1Padding) and the stand-in server
 * on a free loopback port, which the setting steambang.base_url points the app at.
 */
public final class HostSetup {

    private static final String SERVER_KEY = "steambang.standin.server";

    private HostSetup() {
    }

    /**
     * Starts the server once per JVM; the test classes' loaders share it through the system
     * properties.
     */
    public static synchronized void init() {
        Security.addProvider(new BouncyCastleProvider());
        Properties properties = System.getProperties();
        if (properties.get(SERVER_KEY) == null) {
            standin.server.StandInServer server = standin.server.StandInServer.start(0);
            properties.put(SERVER_KEY, server);
            System.setProperty("steambang.base_url", server.baseUrl());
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
        ApiRequests.loginWithPassword(mobile, Base64Util.encode(password.getBytes()), handler, 1);
        waitFor(() -> reply[0] != null);
        BaseBean bean = JSON.parseObject(reply[0], BaseBean.class);
        BaseApplication.getInstance().setUser(JSON.parseObject(bean.getInfo().toString(), UserBean_v2.class));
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
