package app.common;

import android.content.Context;
import android.content.ContextWrapper;

/** The context an identifier query reads the content providers through. */
public class ContextHolder extends ContextWrapper {

    public ContextHolder(Context base) {
        super(base);
    }
}
