/*
 * Wires the views of the hospital detail layout into a HospitalDetailActivity and routes their
 * clicks to it. The constructor looks up each required view in the source view and stores the
 * typed reference in a field of the target. Each clickable view gets a debouncing listener that
 * forwards to the single onViewClicked method, which tells views apart by id. Every view that got
 * a listener is also kept in a field here, so unbind can later detach those listeners and null
 * both the target's fields and its own. unbind may run only once per binding.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

/**
 * Implements Unbinder so the owner can release the view references; the target field doubles as
 * the flag that says whether the binding is still live.
 */
public class HospitalDetailActivity_ViewBinding implements Unbinder {
    private HospitalDetailActivity target;
    /**
     * References to clickable views, held only so unbind can remove their listeners; input fields
     * such as etFullName get no listener and so need no copy here.
     */
    private View hpLevelView;
    private View hpClassifyView;
    private View cRetailerView;
    private View afView;
    private View okView;
    private View locationView;
    private View navBackView;
    private View funBtnView;
    private View subFunBtnView;

    /**
     * Must run on the main thread. Each findRequired lookup throws if the id is absent from
     * source, and the quoted description names the field or method in the message. A layout
     * missing any of these ids therefore fails here rather than later with a null field.
     */
    @UiThread
    public HospitalDetailActivity_ViewBinding(final HospitalDetailActivity target, View source) {
        this.target = target;

        target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_FullName, "field 'etFullName'", EditText.class);
        // Clickable views are fetched as a plain View first and then cast with castView, because
        // the same view both fills a typed field and receives a listener.
        View tvHPLevelView = Utils.findRequiredView(source, R.id.tv_HPLevel, "field 'tvHPLevel' and method 'onViewClicked'");
        target.tvHPLevel = Utils.castView(tvHPLevelView, R.id.tv_HPLevel, "field 'tvHPLevel'", TextView.class);
        hpLevelView = tvHPLevelView;
        // The debouncing listener drops further clicks, on this or any other debounced view, until
        // the main thread has run the re-enable it posts. A quick double tap therefore calls
        // onViewClicked once.
        tvHPLevelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tvHPClassifyView = Utils.findRequiredView(source, R.id.tv_HPClassify, "field 'tvHPClassify' and method 'onViewClicked'");
        target.tvHPClassify = Utils.castView(tvHPClassifyView, R.id.tv_HPClassify, "field 'tvHPClassify'", TextView.class);
        hpClassifyView = tvHPClassifyView;
        tvHPClassifyView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view){
                target.onViewClicked(view);
            }
        });
        View tvCRetailerView = Utils.findRequiredView(source, R.id.tv_CRetailer, "field 'tvCRetailer' and method 'onViewClicked'");
        target.tvCRetailer = Utils.castView(tvCRetailerView, R.id.tv_CRetailer, "field 'tvCRetailer'", TextView.class);
        cRetailerView = tvCRetailerView;
        tvCRetailerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tvAFView = Utils.findRequiredView(source, R.id.tv_AF, "field 'tvAF' and method 'onViewClicked'");
        target.tvAF = Utils.castView(tvAFView, R.id.tv_AF, "field 'tvAF'", TextView.class);
        afView = tvAFView;
        tvAFView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Plain input fields get no listener, so they are only bound here and later nulled.
        target.etPDNumbers = Utils.findRequiredViewAsType(source, R.id.et_PDNumbers, "field 'etPDNumbers'", EditText.class);
        target.etPNNumbers = Utils.findRequiredViewAsType(source, R.id.et_PNNumbers, "field 'etPNNumbers'", EditText.class);
        target.etPBNumbers = Utils.findRequiredViewAsType(source, R.id.et_PBNumbers, "field 'etPBNumbers'", EditText.class);
        target.etPORate = Utils.findRequiredViewAsType(source, R.id.et_PORate, "field 'etPORate'", EditText.class);
        target.etODNumbers = Utils.findRequiredViewAsType(source, R.id.et_ODNumbers, "field 'etODNumbers'", EditText.class);
        target.etONNumbers = Utils.findRequiredViewAsType(source, R.id.et_ONNumbers, "field 'etONNumbers'", EditText.class);
        target.etOBNumbers = Utils.findRequiredViewAsType(source, R.id.et_OBNumbers, "field 'etOBNumbers'", EditText.class);
        target.etOMBNumbers = Utils.findRequiredViewAsType(source, R.id.et_OMBNumbers, "field 'etOMBNumbers'", EditText.class);
        target.etOMBNumbers2 = Utils.findRequiredViewAsType(source, R.id.et_OMBNumbers2, "field 'etOMBNumbers2'", EditText.class);
        target.etGMPHCNumbers = Utils.findRequiredViewAsType(source, R.id.et_GMPHCNumbers, "field 'etGMPHCNumbers'", EditText.class);
        target.etNPMNBLHPNumbers = Utils.findRequiredViewAsType(source, R.id.et_NPMNBLHPNumbers, "field 'etNPMNBLHPNumbers'", EditText.class);
        View btnOKView = Utils.findRequiredView(source, R.id.btn_OK, "field 'btnOK' and method 'onViewClicked'");
        target.btnOK = Utils.castView(btnOKView, R.id.btn_OK, "field 'btnOK'", Button.class);
        okView = btnOKView;
        btnOKView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'etAddress'", EditText.class);
        // The id and the field keep the spelling loacation, so the layout and the activity must
        // use the same spelling or this lookup throws.
        View tvLocationView = Utils.findRequiredView(source, R.id.tv_loacation, "field 'tvloacation' and method 'onViewClicked'");
        target.tvloacation = Utils.castView(tvLocationView, R.id.tv_loacation, "field 'tvloacation'", TextView.class);
        locationView = tvLocationView;
        tvLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Both recycler views are bound as fields only, with no click routing.
        target.rcCOffice = Utils.findRequiredViewAsType(source, R.id.rcCOffice, "field 'rcCOffice'", RecyclerView.class);
        target.rcCItem = Utils.findRequiredViewAsType(source, R.id.rcCItem, "field 'rcCItem'", RecyclerView.class);
        // navBack, funBtn and subFunBtn have no field in the activity; they are bound only for
        // clicks, so the sole reference to each lives in this class.
        View navBackView = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        this.navBackView = navBackView;
        navBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View funBtnView = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
        this.funBtnView = funBtnView;
        funBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View subFunBtnView = Utils.findRequiredView(source, R.id.subFunBtn, "method 'onViewClicked'");
        this.subFunBtnView = subFunBtnView;
        subFunBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears target first, so a second call finds null and throws instead of running twice. The
     * anonymous listeners capture the activity through target, so removing them stops the views
     * from holding it.
     */
    @Override
    @CallSuper
    public void unbind() {
        HospitalDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulls every field the constructor set, so the activity no longer references the
            // bound views.
            target.etFullName = null;
            target.tvHPLevel = null;
            target.tvHPClassify = null;
            target.tvCRetailer = null;
            target.tvAF = null;
            target.etPDNumbers = null;
            target.etPNNumbers = null;
            target.etPBNumbers = null;
            target.etPORate = null;
            target.etODNumbers = null;
            target.etONNumbers = null;
            target.etOBNumbers = null;
            target.etOMBNumbers = null;
            target.etOMBNumbers2 = null;
            target.etGMPHCNumbers = null;
            target.etNPMNBLHPNumbers = null;
            target.btnOK = null;
            target.etAddress = null;
            target.tvloacation = null;
            target.rcCOffice = null;
            target.rcCItem = null;
            // Each listener is removed before the held reference is dropped; dropping the
            // reference first would leave the listener, and the activity it captured, attached to
            // the view.
            this.hpLevelView.setOnClickListener(null);
            this.hpLevelView = null;
            this.hpClassifyView.setOnClickListener(null);
            this.hpClassifyView = null;
            this.cRetailerView.setOnClickListener(null);
            this.cRetailerView = null;
            this.afView.setOnClickListener(null);
            this.afView = null;
            this.okView.setOnClickListener(null);
            this.okView = null;
            this.locationView.setOnClickListener(null);
            this.locationView = null;
            this.navBackView.setOnClickListener(null);
            this.navBackView = null;
            this.funBtnView.setOnClickListener(null);
            this.funBtnView = null;
            this.subFunBtnView.setOnClickListener(null);
            this.subFunBtnView = null;
        }
    }
}
