// Stand-in for the Tencent QQ connect SDK: the OEM sign-in settings a login records; nothing reads them.
package app.qq.config;

public final class OemInfo {
    public static boolean oemLogin;
    public static String channelId;
    public static String installChannel;
    public static String oemId;

    private OemInfo() {
    }
}
