/*
 * Builds focusable popup windows from two layouts and shows a popup above or below an anchor view.
 * Both create methods turn dp sizes into pixels with the display density, so 260 dp at density 2
 * becomes 520 px. showAnchored reads the anchor's screen position, centers the popup on it, and
 * places it h pixels above the anchor or directly under it.
 */
package com.q71.q71camera.q71_lib_pkg.q71popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.q71.q71camera.R;

public class Q71PopupWindow {

    public PopupWindow createWidePopup(Context context) {
        View popup = LayoutInflater.from(context).inflate(R.layout.q71_popup_window, null);
        return new PopupWindow(popup, (int)(260 * context.getResources().getDisplayMetrics().density),
                (int)(70 * context.getResources().getDisplayMetrics().density), true);
    }

    public PopupWindow createCompactPopup(Context context) {
        View popup = LayoutInflater.from(context).inflate(R.layout.q71_popup_window_compact, null);
        return new PopupWindow(popup, (int)(180 * context.getResources().getDisplayMetrics().density),
                (int)(50 * context.getResources().getDisplayMetrics().density), true);
    }

    public void showAnchored(PopupWindow popupWindow, View anchor, GRAVITY gravity, int w, int h) {
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);

        int popupX, popupY;

        switch (gravity) {
            case TOP_CENTER:
                // With the anchor at x=100 and 200 wide, a 520 px popup and w=0, x is 100+100-260
                // = -60. A positive w shifts the popup left by w/2.
                popupX = (int)(anchorLoc[0] + anchor.getWidth() / 2f - popupWindow.getWidth() / 2f - w / 2f);
                // Subtracting the popup height and h leaves h pixels between the popup's bottom
                // and the anchor's top.
                popupY = anchorLoc[1] - popupWindow.getHeight() - h;
                break;
            case BOTTOM_CENTER:
            default:
                popupX = (int)(anchorLoc[0] + anchor.getWidth() / 2f - popupWindow.getWidth() / 2f - w / 2f);
                // h is not used here, so the popup's top touches the anchor's bottom edge.
                popupY = anchorLoc[1] + anchor.getHeight();
                break;
        }

        popupWindow.setAnimationStyle(R.style.Q71PopupAnimation);
        // TOP|START makes popupX and popupY screen offsets from the top-left corner, matching
        // getLocationOnScreen.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, popupX, popupY);
    }

    public enum GRAVITY { TOP_CENTER, BOTTOM_CENTER }

}
