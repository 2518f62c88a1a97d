/*
 * Declares six bitmap mode constants, the last being ERASER.
 */
package com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71givadv;

public enum Q71GivAdvView$GivAdvBitmapMode {
    WEIXIAO,
    XIAO,
    ZHONG,
    DA,
    MOSHA,
    ERASER
}
