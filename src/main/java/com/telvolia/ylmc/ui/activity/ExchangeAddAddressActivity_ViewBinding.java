/*
 * Connects ExchangeAddAddressActivity to its inflated layout. The constructor looks up each
 * required view under the root, casts and stores ten of them in the activity's fields, and hands
 * clicks on six views to the activity's onClick through debouncing listeners; the click views are
 * also kept here so unbind can detach their listeners. unbind clears the activity fields and
 * listeners once and throws if called again.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ExchangeAddAddressActivity_ViewBinding implements Unbinder {
    private ExchangeAddAddressActivity target;
    private View viewGetVoiceCode;
    private View viewCommitExchange;
    private View viewFunBtn;
    private View viewNavBack;
    private View viewProvinceSpiner;
    private View viewVerifyCodeBtn;

    /**
     * Must run on the UI thread; findRequiredView throws with the given description when an id is
     * missing from source, so every listed view must exist in the layout.
     */
    @UiThread
    public ExchangeAddAddressActivity_ViewBinding(final ExchangeAddAddressActivity target, View source) {
        this.target = target;
        // Views that are both a field and a click target are found once, cast for the field and
        // kept for later listener removal.
        View view = Utils.findRequiredView(source, R.id.provinceSpiner, "field 'provinceSpiner' and method 'onClick'");
        target.provinceSpiner = Utils.castView(view, R.id.provinceSpiner, "field 'provinceSpiner'", Button.class);
        this.viewProvinceSpiner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Field-only views are found and type-checked in one call and get no listener.
        target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", EditText.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
        target.deliveryPerson = Utils.findRequiredViewAsType(source, R.id.deliveryPerson, "field 'deliveryPerson'", EditText.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        target.registerMobile = Utils.findRequiredViewAsType(source, R.id.registerMobile, "field 'registerMobile'", TextView.class);
        target.checkCodeET = Utils.findRequiredViewAsType(source, R.id.checkCodeET, "field 'checkCodeET'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.verifyCodeBtn, "field 'verifyCodeBtn' and method 'onClick'");
        target.verifyCodeBtn = Utils.castView(view2, R.id.verifyCodeBtn, "field 'verifyCodeBtn'", Chronometer.class);
        this.viewVerifyCodeBtn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_getvoicecode, "field 'btnGetvoicecode' and method 'onClick'");
        target.btnGetvoicecode = Utils.castView(view3, R.id.btn_getvoicecode, "field 'btnGetvoicecode'", Button.class);
        this.viewGetVoiceCode = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.commitExchangeBtn, "field 'commitExchangeBtn' and method 'onClick'");
        target.commitExchangeBtn = Utils.castView(view4, R.id.commitExchangeBtn, "field 'commitExchangeBtn'", Button.class);
        this.viewCommitExchange = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // navBack and funBtn have only click handlers and no activity field; funBtn reaches
        // onClick's default branch, which does nothing.
        View view5 = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        this.viewNavBack = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.funBtn, "method 'onClick'");
        this.viewFunBtn = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeAddAddressActivity target = this.target;
        // A null target means unbind already ran; the exception stops a double release.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, then each activity field bound in the constructor
        // is nulled.
        this.target = null;
        target.provinceSpiner = null;
        target.detailAddress = null;
        target.phoneNum = null;
        target.deliveryPerson = null;
        target.remark = null;
        target.registerMobile = null;
        target.checkCodeET = null;
        target.verifyCodeBtn = null;
        target.btnGetvoicecode = null;
        target.commitExchangeBtn = null;
        // Listeners are removed from the kept views so they no longer hold the activity through
        // the anonymous classes that capture it.
        this.viewProvinceSpiner.setOnClickListener(null);
        this.viewProvinceSpiner = null;
        this.viewVerifyCodeBtn.setOnClickListener(null);
        this.viewVerifyCodeBtn = null;
        this.viewGetVoiceCode.setOnClickListener(null);
        this.viewGetVoiceCode = null;
        this.viewCommitExchange.setOnClickListener(null);
        this.viewCommitExchange = null;
        this.viewNavBack.setOnClickListener(null);
        this.viewNavBack = null;
        this.viewFunBtn.setOnClickListener(null);
        this.viewFunBtn = null;
    }
}
