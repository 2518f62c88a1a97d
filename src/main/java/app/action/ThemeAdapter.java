/*
 * RecyclerView adapter for a list of theme choices, one item per entry of
 * ImageModeHelper.values(32). The constructor loads the saved theme position from app preferences
 * and turns it into a mode value. bindItem fills each row with a colour swatch or background
 * picture, shows or hides imageTwo according to ConfigLoader, then tints the selection mark and
 * shows it only on the current theme. Row taps go to a ClickHandler created per view holder, and a
 * payload bind carrying the check-changed flag refreshes only the selection mark.
 */
package app.action;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageButtonsBinding;
import app.mode.ImageModeHelper;
import app.filter.ImageFilterHelper;
import app.init.ConfigLoader;
import app.init.OptionCatalog;
import app.vip.ClickHandler;
import com.q71.q71camera.R;
import com.q71.q71camera.q71_main.ThemeAty;

import java.util.List;

public final class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the context for Glide, colour lookups and preferences.
     */
    public final ThemeAty activity;
    /**
     * Holds a mode value taken from ImageModeHelper.values(32), not a list position; bindItem
     * compares each row's value against it to place the selection mark.
     */
    public int currentTheme;
    public int mode;

    /**
     * Resolves the starting selection before any row is bound, so the first bindItem calls already
     * know which row to mark.
     */
    public ThemeAdapter(ThemeAty aty, int i) {
        this.activity = aty;
        // The array maps list positions to mode values; it is fetched again in each method rather
        // than kept in a field.
        int[] mArray = ImageModeHelper.values(32);
        // Reads the int under SP_CURRENT_THEME from the preferences
        // ImageFilterHelper.getAppPreferences returns, defaulting to 0 when the key is absent.
        int saved = ImageFilterHelper.getAppPreferences(aty).getInt("SP_CURRENT_THEME", 0);
        // The stored number is a position in the array; a negative value or one at or past the
        // array length falls back to the first entry, so the indexing below cannot go out of
        // range.
        if (saved < 0 || saved >= ImageModeHelper.values(32).length) saved = 0;
        // currentTheme keeps the mode value at that position, so a saved position of 3 gives
        // mArray[3].
        this.currentTheme = mArray[saved];
        this.mode = i;
    }

    /**
     * Full bind for one row: position i is mapped to its mode value, the ordinal of that value
     * picks the image for imageThree, and the same value then decides the tint and visibility of
     * imageOne, the selection mark. imageTwo is shown or hidden per case.
     */
    public final void bindItem(BindingViewHolder viewHolder, int i) {
        int mode = ImageModeHelper.values(32)[i];
        // The switch runs on the ordinal rather than the raw value: ordinals 1 to 15 select solid
        // theme colours, 16 to 31 select the bj drawables in order (16 is bj1, 31 is bj16), and
        // any other ordinal, including 0, takes the default branch.
        switch (ImageModeHelper.ordinal(mode)) {
            case 1:
                // Glide is given a ColorDrawable built from the resolved colour, so the swatch is
                // a flat fill at whatever size imageThree has.
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_a))).into(viewHolder.binding.imageThree);
                // Every non-default case applies the same rule to imageTwo: when ConfigLoader
                // reports the theme option should be skipped it becomes INVISIBLE (4) and keeps
                // its layout space, otherwise VISIBLE (0). The check repeats on each bind, so a
                // change in ConfigLoader shows up the next time a row is bound.
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 2:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_a1))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 3:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_a2))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 4:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_a3))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 5:
                // From here to case 15 the colours move from the theme_a series to the
                // single-letter resources theme_b through theme_l; the handling is otherwise the
                // same.
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_b))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 6:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_c))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 7:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_d))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 8:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_e))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 9:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_f))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 10:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_g))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 11:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_h))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 12:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_i))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 13:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_j))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 14:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_k))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 15:
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_l))).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 16:
                // Ordinals 16 onward pass a drawable resource id instead of a colour, letting
                // Glide decode and scale the picture for imageThree.
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj1).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 17:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj2).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 18:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj3).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 19:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj4).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 20:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj5).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 21:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj6).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 22:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj7).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 23:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj8).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 24:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj9).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 25:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj10).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 26:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj11).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 27:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj12).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 28:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj13).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 29:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj14).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 30:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj15).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            case 31:
                com.bumptech.glide.Glide.with(this.activity).load(R.drawable.bj16).into(viewHolder.binding.imageThree);
                if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
                    viewHolder.binding.imageTwo.setVisibility(4);
                    break;
                } else {
                    viewHolder.binding.imageTwo.setVisibility(0);
                    break;
                }
            default:
                // The default branch uses the app_sample colour and hides imageTwo without
                // consulting ConfigLoader.
                com.bumptech.glide.Glide.with(this.activity).load(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.app_sample))).into(viewHolder.binding.imageThree);
                viewHolder.binding.imageTwo.setVisibility(4);
                break;
        }
        // The tint is chosen by raw mode value, not ordinal: only the entry whose value equals 2
        // gets color_a, every other row gets color_u. Setting it on every bind keeps a recycled
        // holder from carrying the previous row's tint.
        if (ImageModeHelper.values(32)[i] == 2) {
            ViewCompat.setBackgroundTintList(viewHolder.binding.imageOne, ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.color_a)));
        } else {
            ViewCompat.setBackgroundTintList(viewHolder.binding.imageOne, ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.color_u)));
        }
        // Both visibility states are set explicitly for the same reason, so a recycled holder does
        // not keep a mark from an earlier position; only the row whose value equals currentTheme
        // shows it.
        if (ImageModeHelper.values(32)[i] == this.currentTheme) {
            viewHolder.binding.imageOne.setVisibility(0);
        } else {
            viewHolder.binding.imageOne.setVisibility(4);
        }
    }

    @Override
    public final int getItemCount() {
        // The count is the length of the same array bindItem indexes, so every position passed to
        // bindItem is in range.
        return ImageModeHelper.values(32).length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on every holder coming from onCreateViewHolder below, the one place this
        // adapter creates holders.
        bindItem((BindingViewHolder) viewHolder, i);
    }

    /**
     * Every row uses the same layout; the view type argument is not consulted.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against its parent but not attached (false), since RecyclerView
        // attaches it itself.
        ImageButtonsBinding inflate = (ImageButtonsBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.aty___theme_aty___rv_item, viewGroup, false);
        BindingViewHolder viewHolder = new BindingViewHolder(inflate);
        // The listener is attached once per holder, not per bind, and receives the holder itself,
        // so the same listener stays with a holder as it is recycled across positions.
        viewHolder.binding.buttonBar.setOnClickListener(new ClickHandler(6, this, viewHolder));
        return viewHolder;
    }

    /**
     * RecyclerView binds through this three-argument form, receiving the payloads passed to
     * notifyItemChanged; with no payloads it does the same full bind as the two-argument form.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        BindingViewHolder viewHolder1 = (BindingViewHolder) viewHolder;
        // An empty payload list means a full rebind, so the work goes to bindItem.
        if (list.isEmpty()) {
            bindItem(viewHolder1, i);
            return;
        }
        try {
            // Only the first payload is inspected, by its toString; a matching flag updates just
            // imageOne without reloading images through Glide, and any other payload leaves the
            // row as it was.
            if ("FLAG_NOTIFY_IV_CHECK_CHANGED".equals(list.get(0).toString())) {
                // Here the row is matched by comparing position i with
                // ImageModeHelper.ordinal(currentTheme).
                if (i == ImageModeHelper.ordinal(this.currentTheme)) {
                    viewHolder1.binding.imageOne.setVisibility(0);
                } else {
                    viewHolder1.binding.imageOne.setVisibility(4);
                }
            }
        } catch (Exception e) {
            // Any exception during the partial update is logged and swallowed, so the row keeps
            // its previous state.
            e.printStackTrace();
        }
    }
}
