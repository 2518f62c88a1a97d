// Stand-in for the Tencent QQ connect SDK: the secure library's loaded flag (the app reads and sets it).
package com.tencent.open.web.security;

public class JniInterface {
    public static boolean a;
}
