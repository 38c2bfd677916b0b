/*
 * Connects 17 views of the order detail screen to the fields of a CM_OrderDetailActivity. navBack,
 * funBtn, tv_modifyorder and tv_modifyproduct also get debouncing click listeners. Each one
 * forwards the clicked view to target.onViewClicked(View), which dispatches on the view's id.
 * unbind() nulls every field, then detaches the four listeners, and may run only once.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_OrderDetailActivity_ViewBinding implements Unbinder {
    private CM_OrderDetailActivity target;

    /**
     * These four views are kept separately from the target's fields because only they carry
     * listeners that unbind() must remove.
     */
    private View navBackView;
    private View funBtnView;
    private View tvModifyorderView;
    private View tvModifyproductView;

    @UiThread
    public CM_OrderDetailActivity_ViewBinding(final CM_OrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredView fails with this description if the layout lacks the id. castView then
        // checks that the view really is an ImageButton.
        navBackView = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        target.navBack = Utils.castView(navBackView, R.id.navBack, "field 'navBack'", ImageButton.class);
        // Butterknife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled. A quick double tap on funBtn therefore sends a single cancel request.
        navBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed through so the activity's single handler can tell which of
                // the four views was tapped.
                target.onViewClicked(v);

            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        funBtnView = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
        target.funBtn = Utils.castView(funBtnView, R.id.funBtn, "field 'funBtn'", Button.class);
        funBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        // Views without a click handler are looked up and cast in one step.
        target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_StateName, "field 'tvStateName'", TextView.class);
        tvModifyorderView = Utils.findRequiredView(source, R.id.tv_modifyorder, "field 'tvModifyorder' and method 'onViewClicked'");
        target.tvModifyorder = Utils.castView(tvModifyorderView, R.id.tv_modifyorder, "field 'tvModifyorder'", TextView.class);
        tvModifyorderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.tvSheetcode = Utils.findRequiredViewAsType(source, R.id.tv_sheetcode, "field 'tvSheetcode'", TextView.class);
        target.tvAccountMonth = Utils.findRequiredViewAsType(source, R.id.tv_AccountMonth, "field 'tvAccountMonth'", TextView.class);
        target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_SupplierName, "field 'tvSupplierName'", TextView.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_Consignee, "field 'tvConsignee'", TextView.class);
        target.tvTelenum = Utils.findRequiredViewAsType(source, R.id.tv_Telenum, "field 'tvTelenum'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tvAddress'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_All, "field 'tvAll'", TextView.class);
        target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_SubmitTime, "field 'tvSubmitTime'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_UpdateTime, "field 'tvUpdateTime'", TextView.class);
        target.llUpdateTime = Utils.findRequiredViewAsType(source, R.id.ll_UpdateTime, "field 'llUpdateTime'", LinearLayout.class);
        tvModifyproductView = Utils.findRequiredView(source, R.id.tv_modifyproduct, "field 'tvModifyproduct' and method 'onViewClicked'");
        target.tvModifyproduct = Utils.castView(tvModifyproductView, R.id.tv_modifyproduct, "field 'tvModifyproduct'", TextView.class);
        tvModifyproductView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CM_OrderDetailActivity target = this.target;
        // A second unbind() fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared on the local copy because this.target is already null.
        target.navBack = null;
        target.txtTitle = null;
        target.funBtn = null;
        target.tvStateName = null;
        target.tvModifyorder = null;
        target.tvSheetcode = null;
        target.tvAccountMonth = null;
        target.tvSupplierName = null;
        target.tvConsignee = null;
        target.tvTelenum = null;
        target.tvAddress = null;
        target.tvAll = null;
        target.tvSubmitTime = null;
        target.tvUpdateTime = null;
        target.llUpdateTime = null;
        target.tvModifyproduct = null;
        target.llProduct = null;

        // Removing each listener drops its reference to the activity, and nulling the holder
        // fields releases the views.
        navBackView.setOnClickListener(null);
        navBackView = null;
        funBtnView.setOnClickListener(null);
        funBtnView = null;
        tvModifyorderView.setOnClickListener(null);
        tvModifyorderView = null;
        tvModifyproductView.setOnClickListener(null);
        tvModifyproductView = null;
    }
}
