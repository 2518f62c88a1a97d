/*
 * Walks the app's start under Robolectric from RequestPermissionAty. With no consent file, the
 * gate shows the agreement dialog: its two text links open the service agreement and privacy
 * pages, Disagree finishes without writing consent, and Agree writes the consent JSON and starts
 * the next screen. With consent already written by agreeBefore and q71.server unreachable, the
 * gate skips the dialog and goes through a splash to Q71MainAty. The failed update check leaves
 * latestVersion equal to currentVersion.
 */
package com.q71.q71camera;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.RequestPermissionAty;
import com.q71.q71camera.q71_main.SplashAdsAtyGDT;
import com.q71.q71camera.q71_main.SplashAdsAtyKSLM;
import com.q71.q71lib.agreement_and_policy.PrivacyPolicyAty;
import com.q71.q71lib.agreement_and_policy.UserServiceAgreementAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;

import app.model.UserAgreementPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.q71.q71camera.Screens.*;
import static org.robolectric.Shadows.shadowOf;

/** The first run's agreement gate and a later run's way through the splash to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void firstRunShowsAgreementWithLinksToBothPages() throws Exception {
        // The application's setup has already run before any activity: instance is set, configDir
        // is created and currentVersion is read.
        assertNotNull(Q71Application.instance);
        assertTrue(Q71Application.configDir.isDirectory());
        assertNotNull(Q71Application.currentVersion);
        RequestPermissionAty aty = Robolectric.buildActivity(RequestPermissionAty.class).setup().get();
        // binding is non-null only when the agreement dialog was shown; the later-run test checks
        // null for the opposite case.
        assertNotNull("agreement dialog", aty.binding);
        String text = aty.binding.tvAgreement.getText().toString();
        assertTrue(text.contains(aty.getString(R.string.app_name)));
        ClickableSpan[] spans = ((Spanned) aty.binding.tvAgreement.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected; the test takes the first as the service
        // agreement link and the second as the privacy link.
        assertEquals(2, spans.length);

        // Calling onClick directly does what a tap on the link would do.
        spans[0].onClick(aty.binding.tvAgreement);
        UserServiceAgreementAty user = follow(UserServiceAgreementAty.class, nextStarted());
        WebView userPage = user.getBinding().webView;
        assertEquals("file:///android_asset/user_service_agreement_20250118.html", shadowOf(userPage).getLastLoadedUrl());

        spans[1].onClick(aty.binding.tvAgreement);
        PrivacyPolicyAty privacy = follow(PrivacyPolicyAty.class, nextStarted());
        assertEquals("file:///android_asset/privacy_policy_20250118.html", shadowOf(privacy.getBinding().webView).getLastLoadedUrl());
        // open throws if the page is not bundled as an asset.
        assertNotNull(aty.getAssets().open("privacy_policy_20250118.html"));
    }

    @Test
    public void disagreeLeavesTheApp() throws Exception {
        RequestPermissionAty aty = Robolectric.buildActivity(RequestPermissionAty.class).setup().get();
        aty.binding.btnDisagree.performClick();
        // Disagreeing must finish the gate and leave no consent file behind.
        idle(300);
        assertTrue(aty.isFinishing());
        assertTrue(!consentFile().exists());
    }

    @Test
    public void agreeWritesConsentAndCarriesOnToTheSplash() throws Exception {
        RequestPermissionAty aty = Robolectric.buildActivity(RequestPermissionAty.class).setup().get();
        aty.binding.btnAgree.performClick();
        // 1500 ms covers writing the consent file and posting the next screen's start.
        idle(1500);
        // The consent file must parse as UserAgreementPolicy with tongyi true.
        UserAgreementPolicy policy = new Gson().fromJson(new FileReader(consentFile()), UserAgreementPolicy.class);
        assertTrue(policy.tongyi);
        Intent next = nextStarted();
        assertNotNull(next);
        // Either a splash screen or Q71MainAty is accepted as the screen started after agreeing.
        assertTrue(next.getComponent().getClassName().contains("Splash") || next.getComponent().getClassName().endsWith("Q71MainAty"));
    }

    @Test
    public void laterRunWithTheServerUnreachableGoesThroughTheSplashToTheMainScreen() throws Exception {
        System.setProperty("q71.server", "http://127.0.0.1:9");   // a closed port, as the build sets it
        agreeBefore();
        RequestPermissionAty aty = Robolectric.buildActivity(RequestPermissionAty.class).setup().get();
        // A null binding means no agreement dialog was built.
        assertNull("no agreement dialog", aty.binding);
        idle(1500);
        // The ratio request failed: the default ratio weighs the KS and GDT splashes equally;
        // whichever is picked, its ad stand-in fills nothing and the splash moves on to the main screen.
        Intent splash = nextStarted();
        assertNotNull(splash);
        // SplashAdsAtyGDT is built directly once its class name has matched; any other splash must
        // be SplashAdsAtyKSLM.
        Activity shown = splash.getComponent().getClassName().endsWith("SplashAdsAtyGDT")
                ? Robolectric.buildActivity(SplashAdsAtyGDT.class, splash).setup().get()
                : follow(SplashAdsAtyKSLM.class, splash);
        // 2500 ms lets the chosen splash give up and start the main screen.
        idle(2500);
        Q71MainAty main = follow(Q71MainAty.class, nextStarted());
        // The main screen must show a cover drawable and have a listener on its start button.
        assertNotNull(main.getBinding().coverImage.getDrawable());
        assertTrue(main.getBinding().startButton.hasOnClickListeners());
        assertTrue(shown.isFinishing());
        // The update check failed: the installed version stands and no update prompt shows.
        assertEquals(Q71Application.currentVersion.versionCode, Q71Application.latestVersion.versionCode);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
