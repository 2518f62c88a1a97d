package com.google.android.material.sidesheet;

/**
 * Settle step of a bottom sheet (AuthTimeoutTask 16): the sheet's behaviour, the state it settles
 * to, and whether the step is posted.
 */
public final class j_2 {
    public final Object e;
    public int b;
    public boolean c;

    public j_2(Object behavior) {
        this.e = behavior;
    }
}
