// Stand-in for Bugly's Beta upgrade check (the service is not rebuilt): checking does nothing.
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
