// Stand-in for the Tencent MTA statistics SDK: settings; the setter only records its value.
package com.tencent.stat;

public final class StatConfig {
    private static boolean debugEnable;

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }
}
