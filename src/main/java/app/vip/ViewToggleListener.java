/*
 * Radio-style choice of payment type: kind 0 shows the first pay-type mark and hides the second,
 * and any other kind does the reverse. Hiding uses 4 (INVISIBLE), not GONE, so each mark keeps its
 * layout space. NetworkCheckTask kind 0 later reads which mark is VISIBLE to choose the pay type.
 */
package app.vip;

import android.view.View;

import app.databinding.AdDghyYhqBindingBase;

public final class ViewToggleListener implements View.OnClickListener {
    public final int kind;
    public final AdDghyYhqBindingBase panel;

    public ViewToggleListener(AdDghyYhqBindingBase adDghyYhqBindingBase, int i) {
        this.kind = i;
        this.panel = adDghyYhqBindingBase;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdDghyYhqBindingBase adDghyYhqBindingBase = this.panel;
                adDghyYhqBindingBase.payTypeOneMark.setVisibility(0);
                adDghyYhqBindingBase.payTypeTwoMark.setVisibility(4);
                return;
            default:
                AdDghyYhqBindingBase adDghyYhqBindingBase2 = this.panel;
                adDghyYhqBindingBase2.payTypeTwoMark.setVisibility(0);
                adDghyYhqBindingBase2.payTypeOneMark.setVisibility(4);
                return;
        }
    }
}
