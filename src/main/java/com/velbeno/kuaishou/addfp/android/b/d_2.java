/*
 * Five static lookups. Each fetches one raw identifier string from the shared instance returned by
 * b_2.Mn(), wraps it in c, and returns c.a(flag) with flag passed through unchanged. Mn() is
 * called again on every lookup rather than stored.
 */
package com.velbeno.kuaishou.addfp.android.b;

public class d_2 {
    public static String a(boolean flag) {
        com.kwad.sdk.e.b_2 source = com.kwad.sdk.e.b_2.Mn();
        String rawId = source.Mc();
        c deviceId = new c(rawId);
        return deviceId.a(flag);
    }

    public static String b(boolean flag) {
        com.kwad.sdk.e.b_2 source = com.kwad.sdk.e.b_2.Mn();
        String rawId = source.Mb();
        c deviceId = new c(rawId);
        return deviceId.a(flag);
    }

    public static String c(boolean flag) {
        com.kwad.sdk.e.b_2 source = com.kwad.sdk.e.b_2.Mn();
        String rawId = source.Md();
        c deviceId = new c(rawId);
        return deviceId.a(flag);
    }

    public static String d(boolean flag) {
        com.kwad.sdk.e.b_2 source = com.kwad.sdk.e.b_2.Mn();
        // Same wrapping as the other lookups, with only the source getter changed. No null check
        // is made, so whatever getOaid returns reaches c's constructor as is.
        String rawId = source.getOaid();
        c deviceId = new c(rawId);
        return deviceId.a(flag);
    }

    public static String e(boolean flag) {
        com.kwad.sdk.e.b_2 source = com.kwad.sdk.e.b_2.Mn();
        String rawId = source.getIccId();
        c deviceId = new c(rawId);
        return deviceId.a(flag);
    }
}
