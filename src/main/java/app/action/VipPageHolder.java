/*
 * Wraps a VIPAty reference in a final field for code that needs that activity.
 */
package app.action;

import com.q71.q71camera.q71_main.VIPAty;

public final class VipPageHolder {
    public final VIPAty activity;

    public VipPageHolder(VIPAty activity) {
        this.activity = activity;
    }
}
