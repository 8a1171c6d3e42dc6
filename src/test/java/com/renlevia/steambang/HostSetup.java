package com.renlevia.steambang;

import android.os.Looper;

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
