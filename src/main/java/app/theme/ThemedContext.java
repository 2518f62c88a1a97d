/*
 * Picks a theme for a view from its attributes and returns a context that applies it, or the given
 * context when no wrapping is needed.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemedContext {

    /**
     * Read together, so index 0 is android:theme and index 1 the second theme attribute.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, 2130904373};

    /**
     * One attribute, read at index 0, naming the theme to wrap with.
     */
    public static final int[] styleAttrs = {2130903975};

    /**
     * Returns context unchanged when the attribute gives no theme (0), or when context is already
     * a ContextThemeWrapper on that same theme, so no second wrapper is stacked. Otherwise it
     * wraps and then applies android:theme if set, else the second attribute, with force true so
     * its values override the wrapper's theme.
     */
    public static Context wrapContext(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, styleAttrs, defStyle, defStyleRes);
        int themeResId = array.getResourceId(0, 0);
        array.recycle();

        if (themeResId == 0 || (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeResId))
            return context;

        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResId);
        // The theme attributes are read from the original context, not from the wrapper.
        array = context.obtainStyledAttributes(attrs, themeAttrs);
        int android = array.getResourceId(0, 0);
        int app = array.getResourceId(1, 0);
        array.recycle();

        themeResId = (android != 0) ? android : app;
        if (themeResId != 0) {
            wrapper.getTheme().applyStyle(themeResId, true);
        }

        return wrapper;
    }

}
