package theme;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.filter.ImageFilterHelper;
import app.mode.ImageModeHelper;

import java.util.Random;

/**
 * The colour theme the user picked on the theme screen (saved as SP_CURRENT_THEME, a position in
 * the 32 theme values), applied to each screen before its views are inflated.
 */
public final class ThemeManager {
    /** Theme styles by theme ordinal, as on the theme screen; ordinal 0 is the default theme. */
    private static final int[] STYLES = {
            2131820899, 2131820897, 2131820903, 2131820904, 2131820906, 2131820880, 2131820877,
            2131820900, 2131820881, 2131820898, 2131820902, 2131820879, 2131820901, 2131820905,
            2131820907, 2131820878, 2131820903, 2131820882, 2131820883, 2131820884, 2131820885,
            2131820886, 2131820887, 2131820888, 2131820889, 2131820890, 2131820891, 2131820892,
            2131820893, 2131820894, 2131820895, 2131820896};
    /** Theme attribute holding the status bar colour. */
    private static final int ATTR_STATUS_BAR_COLOR = com.q71.q71camera.R.attr.q71_statusbar_color;
    /** The theme value that stands for "a random theme each time". */
    private static final int RANDOM_THEME = 17;

    private static ThemeManager instance;

    /** The saved theme value (1 to 32); 0 until load() has read it. */
    public int themeId;
    /** elementscolor_onzts as the theme screen first resolved it (cached on first use). */
    public TypedValue onztsValue;

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /** Reads the saved theme, once, or again when reread is set. */
    public void load(Context context, boolean reread) {
        if (themeId != 0 && !reread) {
            return;
        }
        int[] values = ImageModeHelper.values(32);
        int saved = ImageFilterHelper.getAppPreferences(context).getInt("SP_CURRENT_THEME", 0);
        if (saved < 0 || saved >= values.length) {
            saved = 0;
        }
        themeId = values[saved];
    }

    /** Sets the saved theme on the activity and colours its status bar from it. */
    public void applyTheme(Activity activity, boolean lightStatusBar) {
        load(activity, false);
        int theme = themeId;
        if (theme == RANDOM_THEME) {
            int[] values = ImageModeHelper.values(32);
            theme = values[new Random().nextInt(values.length)];
        }
        activity.setTheme(STYLES[ImageModeHelper.ordinal(theme)]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(
                    ContextCompat.getColor(activity, resolveStatusBarColor(activity).resourceId));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(lightStatusBar
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** The status bar colour of the activity's current theme. */
    public TypedValue resolveStatusBarColor(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(ATTR_STATUS_BAR_COLOR, value, true);
        return value;
    }
}
