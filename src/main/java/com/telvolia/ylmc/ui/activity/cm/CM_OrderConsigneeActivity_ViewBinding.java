/*
 * Connects the consignee screen's views to the fields of a CM_OrderConsigneeActivity. The
 * constructor looks up each required view by id in source, casts it and stores it in the target.
 * It also makes funBtn call target.onViewClicked() through a debouncing listener. unbind() clears
 * those fields and the listener and may run only once. The fields are usable only between
 * construction and unbind().
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_OrderConsigneeActivity_ViewBinding implements Unbinder {
    private CM_OrderConsigneeActivity target;

    /**
     * The funBtn view is also held here so that unbind() can still remove its listener after the
     * target's fields have been cleared.
     */
    private View funBtnView;

    @UiThread
    public CM_OrderConsigneeActivity_ViewBinding(final CM_OrderConsigneeActivity target, View source) {
        this.target = target;

        target.navBack = Utils.findRequiredViewAsType(source, R.id.navBack, "field 'navBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // Butterknife's findRequiredView throws when the id is not in source. The description
        // string names both the field and the click method because this one view serves as both.
        funBtnView = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
        target.funBtn = Utils.castView(funBtnView, R.id.funBtn, "field 'funBtn'", Button.class);
        funBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();

            }
        });
        target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_Consignee, "field 'etConsignee'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'etAddress'", EditText.class);
        target.etTeleNum = Utils.findRequiredViewAsType(source, R.id.et_TeleNum, "field 'etTeleNum'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CM_OrderConsigneeActivity target = this.target;
        // A second unbind() fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navBack = null;
        target.txtTitle = null;
        target.funBtn = null;
        target.etConsignee = null;
        target.etAddress = null;
        target.etTeleNum = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps it reachable.
        funBtnView.setOnClickListener(null);
        funBtnView = null;
    }
}
