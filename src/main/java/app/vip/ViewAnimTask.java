/*
 * Switches between the main panel and the coupon panel of the payment dialog binding. Kind 0
 * delegates to AppHelper.crossFadeViews with the coupon panel passed first. Every other kind runs
 * a 300 ms animation here that fades the main panel out while sliding it left by half its width,
 * and fades the coupon panel in.
 */
package app.vip;

import android.view.View;

import app.click.ActionBase;
import app.databinding.AdDghyYhqBindingBase;
import app.ui.ViewActionRunnable;
import app.util.AppHelper;

public final class ViewAnimTask extends ActionBase {
    public final int kind;
    public final AdDghyYhqBindingBase panel;

    public ViewAnimTask(AdDghyYhqBindingBase adDghyYhqBindingBase, int i) {
        super();
        this.kind = i;
        this.panel = adDghyYhqBindingBase;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                AdDghyYhqBindingBase adDghyYhqBindingBase = this.panel;
                AppHelper.crossFadeViews(adDghyYhqBindingBase.couponPanel, adDghyYhqBindingBase.mainPanel);
                return;
            default:
                AdDghyYhqBindingBase adDghyYhqBindingBase2 = this.panel;
                View view = adDghyYhqBindingBase2.mainPanel;
                View view2 = adDghyYhqBindingBase2.couponPanel;
                int width = view.getWidth();
                // The coupon panel starts fully transparent but visible, so its fade-in runs from
                // zero. The slide target is half the width to the left; for example, a 1080 px
                // panel ends at -540. When that animation ends, ViewActionRunnable kind 1 runs on
                // the main panel.
                view2.setAlpha(0.0f);
                view2.setVisibility(0);
                view.animate().alpha(0.0f).translationX((-width) / 2.0f).setDuration(300L).withEndAction(new ViewActionRunnable(view, 1));
                view2.animate().alpha(1.0f).setDuration(300L);
                return;
        }
    }
}
