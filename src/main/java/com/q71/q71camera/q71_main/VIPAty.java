/*
 * Builds the VIP page on top of PriceSummary, which supplies getBinding and the list and adapter
 * fields. onCreate records itself in the static activityRef, sets result 1002 and queues a
 * user-info refresh. It then fills the page from OptionCatalog.allOptions and the ConfigLoader
 * singleton, and config.enabled decides whether the redeem, user-info and account controls appear.
 * Clicks go to VipActionTask, CouponDialogTask and ActionClickListener objects that hold this
 * activity or the MultiTypeHandler. onStart, onRestart and onResume point activityRef at this
 * instance again each time it becomes active.
 */
package com.q71.q71camera.q71_main;

import app.vip.list.NormalAdapter;
import app.vip.list.VipAdapter;

import app.vip.NonScrollingGridLayoutManager;
import app.vip.VipActionTask;
import app.vip.ActionClickListener;
import app.vip.CouponDialogTask;
import app.vip.PriceSummary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import auth.MultiTypeHandler;

import app.action.UserInfoRefresher;
import app.action.VipPageHolder;

import app.init.ConfigLoader;
import app.init.OptionCatalog;

import app.filter.ImageFilterHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import touch.TouchListeners;

public class VIPAty extends PriceSummary {
    /**
     * A weak reference lets other code reach the live page without keeping a destroyed activity
     * from being collected.
     */
    public static WeakReference<VIPAty> activityRef;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        // Set first, so the caller gets 1002 whenever this page finishes, unless a later setResult
        // replaces it.
        setResult(1002);

        Handler refreshHandler = new Handler(Looper.getMainLooper());
        // post queues the refresher, so it runs only after onCreate returns and the views below
        // are set up.
        refreshHandler.post(new UserInfoRefresher(VIPAty.this, 0));

        ArrayList options = new ArrayList();
        ArrayList allOptions = OptionCatalog.allOptions;
        ConfigLoader config = ConfigLoader.getInstance();
        // The handler is built before the null check below, so it can receive a null catalog or
        // config.
        MultiTypeHandler helper = new MultiTypeHandler(options, allOptions, config, new VipPageHolder(VIPAty.this));

        // With a missing catalog or config, the method stops before the progress view is hidden
        // and the content is shown.
        if (allOptions == null || config == null) return;

        getBinding().userPanel.ivIcon.setImageDrawable(ContextCompat.getDrawable(VIPAty.this, 2131165304));
        getBinding().progressView.setVisibility(View.GONE);
        getBinding().contentLayout.setVisibility(View.VISIBLE);
        getBinding().btnCoupon.setOnClickListener(new CouponDialogTask(helper, 0));

        getBinding().normalSection.recyclerView.setFocusable(false);
        getBinding().vipList.setFocusable(false);

        if(config.enabled) {
            getBinding().btnRedeem.setVisibility(View.VISIBLE);
            getBinding().btnRedeem.setOnClickListener(new CouponDialogTask(helper, 1));
        } else {
            getBinding().btnRedeem.setVisibility(View.INVISIBLE);
        }
        getBinding().userPanel.btnAction.setVisibility(View.GONE);

        if(config.enabled) {
            getBinding().userPanel.extraView.setVisibility(View.VISIBLE);
            getBinding().userInfoLayout.setVisibility(View.VISIBLE);

            getBinding().userPanel.btnAction.setOnTouchListener(TouchListeners.pressListener);
            getBinding().userPanel.btnAction.setOnClickListener(new VipActionTask(VIPAty.this, 3));

            getBinding().accountSection.button.setOnTouchListener(TouchListeners.pressListener);
            getBinding().accountSection.button.setOnClickListener(new VipActionTask(VIPAty.this, 4));

        } else {
            getBinding().userPanel.extraView.setVisibility(View.GONE);
            getBinding().userInfoLayout.setVisibility(View.GONE);
        }

        // options starts empty and is only passed to MultiTypeHandler. The normal section
        // therefore shows only if that list has gained entries by this point.
        if (!options.isEmpty()) {
            getBinding().normalSection.getRoot().setVisibility(View.VISIBLE);
            listLayoutManager = new NonScrollingGridLayoutManager(VIPAty.this, 0);
            listLayoutManager.setOrientation(android.widget.LinearLayout.VERTICAL);
            normalAdapter = new NormalAdapter(VIPAty.this, options, config);
            getBinding().normalSection.recyclerView.setLayoutManager(listLayoutManager);
            getBinding().normalSection.recyclerView.setAdapter(normalAdapter);
        } else {
            getBinding().normalSection.getRoot().setVisibility(View.GONE);
        }

        getBinding().userPanel.btnBack.setOnTouchListener(TouchListeners.pressListener);
        getBinding().userPanel.btnBack.setOnClickListener(new VipActionTask(VIPAty.this, 0));

        // 动态设置 GridLayoutManager 的 Orientation
        gridLayoutManager = new NonScrollingGridLayoutManager(VIPAty.this, 1);
        gridLayoutManager.setOrientation(android.widget.LinearLayout.VERTICAL);
        vipAdapter = new VipAdapter(VIPAty.this, allOptions, config);
        getBinding().vipList.setLayoutManager(gridLayoutManager);
        getBinding().vipList.setAdapter(vipAdapter);

        getBinding().paySection.secondButton.setOnClickListener(new VipActionTask(VIPAty.this, 1));
        getBinding().paySection.button.setOnClickListener(new VipActionTask(VIPAty.this, 2));

        ActionClickListener actionClickListener = new ActionClickListener(0, VIPAty.this);
        getBinding().couponPanel.button.setOnTouchListener(TouchListeners.pressListener);
        getBinding().couponPanel.button.setOnClickListener(actionClickListener);

        // Resetting to the top before the fade makes the page appear from its first row.
        getBinding().scrollView.scrollTo(0, 0); // 直接设置滚动位置为顶部
        ImageFilterHelper.fadeIn(getBinding().scrollView, 200);
    }

    @Override
    public final void onStart() {
        super.onStart();
        activityRef = new WeakReference<>(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        activityRef = new WeakReference<>(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        activityRef = new WeakReference<>(this);
    }
}
