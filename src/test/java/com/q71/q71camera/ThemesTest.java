/*
 * Tests ThemeAty against the theme index stored as SP_CURRENT_THEME in the app's preferences,
 * which @Before sets to 9 for a user who is not a member. Tapping a row's buttonBar changes the
 * screen's colours at once; only the cardView confirm writes the preference, sets result 1001 and
 * finishes. A member-only row instead starts VIPAty for a result, and back finishes without
 * writing. Rows are reached by laying the list out at 1080x20000 px, so the asked-for positions
 * have view holders.
 */
package com.q71.q71camera;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2Help;
import com.q71.q71camera.q71_main.ThemeAty;
import com.q71.q71camera.q71_main.VIPAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.action.BindingViewHolder;
import app.filter.ImageFilterHelper;
import app.init.ConfigLoader;
import app.init.OptionCatalog;
import theme.ThemeManager;

import static com.q71.q71camera.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The theme screen, picking a theme, keeping it, the member gate and leaving. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /**
     * Reads the same preferences file the app uses for the saved theme.
     */
    private SharedPreferences prefs() {
        return ImageFilterHelper.getAppPreferences(RuntimeEnvironment.getApplication());
    }

    /** A user who is not a member, with the theme saved at the given row (as an earlier choice left it). */
    @Before
    public void savedTheme() {
        // commit writes synchronously, so the value is stored before any screen is built.
        prefs().edit().putInt("SP_CURRENT_THEME", 9).commit();
        // ThemeManager is a singleton, so its themeId is set back to 0 before each test.
        ThemeManager.getInstance().themeId = 0;
        // The themes option must not be skipped in this configuration, or the screens under test
        // would not apply.
        assertFalse(ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption));
        while (nextStarted() != null) ;
    }

    /** Nothing in the program starts the screen (see the report): it is started by its Intent, as declared. */
    private ThemeAty open() {
        return Robolectric.buildActivity(ThemeAty.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeAty.class)).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the list is
     * measured and laid out at a fixed 1080x20000 px before the lookup.
     */
    private static BindingViewHolder row(ThemeAty aty, int position) {
        RecyclerView list = aty.getBinding().listTheme;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return (BindingViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Resolves a colour resource to the ARGB int that getStatusBarColor returns.
     */
    private static int color(Activity aty, int res) {
        return ContextCompat.getColor(aty, res);
    }

    @Test
    public void opensUnderTheSavedThemeWith32RowsAndMemberBadges() {
        ThemeAty aty = open();
        assertEquals(32, aty.getBinding().listTheme.getAdapter().getItemCount());
        // With 9 saved, the status bar takes theme_f.
        assertEquals(color(aty, R.color.theme_f), aty.getWindow().getStatusBarColor());
        // Row 0 carries no member badge; rows 1 to 31 do, and the check mark shows only on the
        // saved row 9.
        assertEquals(View.INVISIBLE, row(aty, 0).binding.imageTwo.getVisibility());
        for (int i = 1; i < 32; i++) {
            assertEquals("badge of row " + i, View.VISIBLE, row(aty, i).binding.imageTwo.getVisibility());
            assertEquals("check of row " + i, i == 9 ? View.VISIBLE : View.INVISIBLE, row(aty, i).binding.imageOne.getVisibility());
        }
    }

    @Test
    public void pickingARowRecoloursTheScreenAndMovesTheCheck() {
        ThemeAty aty = open();
        // Tapping row 3 recolours the status bar and background to theme_a2 at once, before any
        // confirm, and moves the check from row 9 to row 3.
        row(aty, 3).binding.buttonBar.performClick();
        assertEquals(color(aty, R.color.theme_a2), aty.getWindow().getStatusBarColor());
        assertEquals(color(aty, R.color.theme_a2), ((ColorDrawable) aty.getBinding().backgroundLayout.getBackground()).getColor());
        assertEquals(View.VISIBLE, row(aty, 3).binding.imageOne.getVisibility());
        assertEquals(View.INVISIBLE, row(aty, 9).binding.imageOne.getVisibility());

        // The random row keeps 17 as the choice and applies a theme drawn from the 32.
        row(aty, 16).binding.buttonBar.performClick();
        assertEquals(17, aty.themeAdapter.currentTheme);
        // mode is the applied theme, within 1 to 32 inclusive.
        assertTrue(aty.themeAdapter.mode >= 1 && aty.themeAdapter.mode <= 32);
        assertEquals(View.VISIBLE, row(aty, 16).binding.imageOne.getVisibility());
    }

    @Test
    public void confirmingTheDefaultKeepsItAndScreensOpenUnderIt() throws Exception {
        // ControlPanelAtyJiuge2Help is built before and after the confirm, to show that other
        // screens read the saved theme when they open: theme_f with 9 saved, colorPrimary once 0
        // is saved.
        ControlPanelAtyJiuge2Help before = Robolectric.buildActivity(ControlPanelAtyJiuge2Help.class).setup().get();
        assertEquals(color(before, R.color.theme_f), before.getWindow().getStatusBarColor());

        ThemeAty aty = open();
        row(aty, 0).binding.buttonBar.performClick();
        // cardView is the confirm: it stores 0, sets result code 1001 and finishes.
        aty.getBinding().cardView.performClick();
        idle(300);
        assertEquals(0, prefs().getInt("SP_CURRENT_THEME", -1));
        assertEquals(1001, shadowOf(aty).getResultCode());
        assertTrue(aty.isFinishing());

        ControlPanelAtyJiuge2Help after = Robolectric.buildActivity(ControlPanelAtyJiuge2Help.class).setup().get();
        assertEquals(color(after, R.color.colorPrimary), after.getWindow().getStatusBarColor());
        // A newly opened theme screen puts the check on row 0.
        assertEquals(View.VISIBLE, row(open(), 0).binding.imageOne.getVisibility());
    }

    @Test
    public void aMemberThemeOpensTheVipScreenForANonMemberAndIsNotKept() throws Exception {
        ThemeAty aty = open();
        // Row 5 is member-only: confirming leaves the preference at 9, keeps the screen open and
        // starts VIPAty with request code 9070.
        row(aty, 5).binding.buttonBar.performClick();
        aty.getBinding().cardView.performClick();
        idle(300);
        assertEquals(9, prefs().getInt("SP_CURRENT_THEME", -1));
        assertFalse(aty.isFinishing());
        ShadowActivity.IntentForResult vip = shadowOf(aty).getNextStartedActivityForResult();
        assertEquals(VIPAty.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(9070, vip.requestCode);
        while (nextStarted() != null) ;

        // The VIP screen's own result (1002) changes nothing; 1001 rebuilds the theme screen.
        shadowOf(aty).receiveResult(vip.intent, 1002, null);
        // A result of 1002 leaves the theme screen open; 1001 finishes it and starts a new
        // ThemeAty.
        assertFalse(aty.isFinishing());
        shadowOf(aty).receiveResult(vip.intent, 1001, null);
        assertTrue(aty.isFinishing());
        follow(ThemeAty.class, nextStarted());
    }

    @Test
    public void backLeavesWithoutKeepingThePick() {
        // The controller is kept so that, after back, the test can pause, stop and destroy the
        // screen and check that teardown does not save the pick either.
        ActivityController<ThemeAty> screen = Robolectric.buildActivity(ThemeAty.class).setup();
        ThemeAty aty = screen.get();
        row(aty, 0).binding.buttonBar.performClick();
        aty.getBinding().btnBack.performClick();
        assertTrue(aty.isFinishing());
        screen.pause().stop().destroy();
        // The preference still holds 9 even after the screen is destroyed.
        assertEquals(9, prefs().getInt("SP_CURRENT_THEME", -1));
    }
}
