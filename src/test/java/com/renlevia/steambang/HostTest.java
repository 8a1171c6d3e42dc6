package com.renlevia.steambang;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tests' base: the host is set up once per JVM (HostSetup), and the activities a test opens
 * are stopped when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    @BeforeClass
    public static void host() {
        HostSetup.init();
    }

    @After
    public void closeActivities() {
        HostSetup.closeActivities();
    }
}
