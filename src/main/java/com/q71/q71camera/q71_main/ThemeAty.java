/*
 * Lets the user pick a theme from a three-column grid. onCreate calls ThemeManager.applyTheme
 * before the layout is inflated, loads the theme id if it is still 0 and hands that id to
 * ThemeAdapter. getBinding inflates the binding lazily. applyTheme maps a theme value to a style
 * and recolors the status bar from it, while applyThemeColors repaints the page views from the
 * current theme's attributes. A result of 1001 for request 9070 restarts the activity so onCreate
 * runs again.
 */
package com.q71.q71camera.q71_main;

import theme.ThemeManager;

import app.binding.CardBindingBase;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.q71.q71lib.R;

import app.mode.ImageModeHelper;

import app.action.ThemeAdapter;
import app.action.ThemeExitTask;

import app.util2.DialogUtil;

import callback.TaskCallback;

import touch.TouchListeners;

import app.network2.NetworkCallbackHolder;

public class ThemeAty extends AppCompatActivity {

    public ThemeAdapter themeAdapter;

    public CardBindingBase binding;
    /**
     * The first call inflates the layout and makes it the content view. Later calls return the
     * same binding, so callers need not care which call came first.
     */
    public final CardBindingBase getBinding() {
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, 2131427387);
        }
        return binding;
    }

    public GridLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.getInstance().applyTheme(this, false);
        // 其他初始化逻辑
        getBinding();
        layoutManager = new GridLayoutManager(this, 3);
        ThemeManager themeManager = ThemeManager.getInstance();
        // A theme id of 0 is treated as not yet loaded, which triggers a load before the adapter
        // reads the id.
        if(themeManager.themeId == 0) themeManager.load(this, true);
        int currentTheme = themeManager.themeId;
        themeAdapter = new ThemeAdapter(this, currentTheme);

        getBinding().listTheme.setLayoutManager(layoutManager);
        getBinding().listTheme.setAdapter(themeAdapter);

        ImageFilterView imageFilterView = getBinding().ivIcon;
        ThemeManager themeCache = ThemeManager.getInstance();
        // 首次使用时解析并缓存属性值
        if (themeCache.onztsValue == null) {
            themeCache.onztsValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.elementscolor_onzts, themeCache.onztsValue, true);
        }
        ViewCompat.setBackgroundTintList(
                imageFilterView,
                ContextCompat.getColorStateList(this, themeCache.onztsValue.resourceId)
        );

        getBinding().btnBack.setOnClickListener(new ThemeExitTask(ThemeAty.this, 0));

        getBinding().cardView.setOnTouchListener(TouchListeners.pressListener);
        getBinding().cardView.setOnClickListener(new ThemeExitTask(ThemeAty.this, 1));

        try {
            // A failure while showing the dialog is only logged, so the screen still opens.
            DialogUtil.show(this, new TaskCallback(12, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs each time the screen stops being visible, passing the progress bar's footer view to
        // the shared sync holder.
        NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(getBinding().progressBar.footerLayout);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9070 && resultCode == 1001) {
            // 重新启动当前Activity
            Intent intent = getIntent();
            finish();
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    public final void applyTheme(int theme) {
        // ImageModeHelper.ordinal turns the value into a case number. For example, ordinal 3
        // selects style 2131820904, and any number outside 1 to 31 falls to the default style.
        // Cases 2 and 16 select the same style.
        switch (ImageModeHelper.ordinal(theme)) {
            case 1:
                setTheme(2131820897);
                break;
            case 2:
                setTheme(2131820903);
                break;
            case 3:
                setTheme(2131820904);
                break;
            case 4:
                setTheme(2131820906);
                break;
            case 5:
                setTheme(2131820880);
                break;
            case 6:
                setTheme(2131820877);
                break;
            case 7:
                setTheme(2131820900);
                break;
            case 8:
                setTheme(2131820881);
                break;
            case 9:
                setTheme(2131820898);
                break;
            case 10:
                setTheme(2131820902);
                break;
            case 11:
                setTheme(2131820879);
                break;
            case 12:
                setTheme(2131820901);
                break;
            case 13:
                setTheme(2131820905);
                break;
            case 14:
                setTheme(2131820907);
                break;
            case 15:
                setTheme(2131820878);
                break;
            case 16:
                setTheme(2131820903);
                break;
            case 17:
                setTheme(2131820882);
                break;
            case 18:
                setTheme(2131820883);
                break;
            case 19:
                setTheme(2131820884);
                break;
            case 20:
                setTheme(2131820885);
                break;
            case 21:
                setTheme(2131820886);
                break;
            case 22:
                setTheme(2131820887);
                break;
            case 23:
                setTheme(2131820888);
                break;
            case 24:
                setTheme(2131820889);
                break;
            case 25:
                setTheme(2131820890);
                break;
            case 26:
                setTheme(2131820891);
                break;
            case 27:
                setTheme(2131820892);
                break;
            case 28:
                setTheme(2131820893);
                break;
            case 29:
                setTheme(2131820894);
                break;
            case 30:
                setTheme(2131820895);
                break;
            case 31:
                setTheme(2131820896);
                break;
            default:
                setTheme(2131820899);
                break;
        }

        // The attribute is resolved only after setTheme, so the status bar color comes from the
        // newly selected style.
        TypedValue typedValue = new TypedValue();
        Resources.Theme themRes = getTheme();
        themRes.resolveAttribute(R.attr.q71_statusbar_color, typedValue, true);
        // Setting the status bar color needs API 21 or newer, so older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, typedValue.resourceId));
        }
    }

    /**
     * Reads the binding field directly, so it must run after getBinding has inflated the layout,
     * or it throws a NullPointerException.
     */
    public final void applyThemeColors() {
        // 通过Theme对象获取相应的 Resource Id
        TypedValue typedValue = new TypedValue();

        // Each attribute gets its own TypedValue, because all four resource ids are still needed
        // after resolving.
        getTheme().resolveAttribute(R.attr.q71_page_background, typedValue, true);
        TypedValue tempValue1 = new TypedValue();
        getTheme().resolveAttribute(R.attr.q71_title_color, tempValue1, true);
        TypedValue tempValue2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.q71_card_color, tempValue2, true);
        TypedValue tempValue3 = new TypedValue();
        getTheme().resolveAttribute(R.attr.q71_subtitle_color, tempValue3, true);

        // 通过binding获取到要设置的控件，并用ContextCompat兼容新老版本
        binding.backgroundLayout.setBackground(ContextCompat.getDrawable(this, typedValue.resourceId));
        binding.tvTitle.setTextColor(ContextCompat.getColor(this, tempValue1.resourceId));
        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(this, tempValue2.resourceId));
        binding.tvSubtitle.setTextColor(ContextCompat.getColor(this, tempValue3.resourceId));
        // The icon is tinted with the title color rather than a separate attribute.
        ViewCompat.setBackgroundTintList(getBinding().ivIcon, ContextCompat.getColorStateList(this, tempValue1.resourceId));
    }
}
