/*
 * Binds CaseProductInfoBaseActivity to its layout by finding each required view in the source
 * root, checking its type and storing it in the activity's fields. The back, scan and search views
 * also get debouncing click listeners that forward to the activity's onViewClicked. unbind undoes
 * this by clearing the fields and listeners, and it can run only once.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CaseProductInfoBaseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as cleared.
     */
    private CaseProductInfoBaseActivity target;

    /**
     * The three clickable views are kept here so that unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View navBackView;
    private View scanProductCodeView;
    private View btnSearchView;

    @UiThread
    public CaseProductInfoBaseActivity_ViewBinding(CaseProductInfoBaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and its message names the
        // field and the method that needed it.
        view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageButton before it is stored in the
        // activity.
        target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
        navBackView = view;
        // The debouncing listener filters rapid repeated clicks, then passes the clicked view to
        // onViewClicked so the id switch there can pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and type-checked in a single call.
        target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.evSearchCaseCode = Utils.findRequiredViewAsType(source, R.id.ev_searchCaseCode, "field 'evSearchCaseCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.scanProductCode, "field 'scanProductCode' and method 'onViewClicked'");
        target.scanProductCode = Utils.castView(view, R.id.scanProductCode, "field 'scanProductCode'", Button.class);
        scanProductCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_Search, "field 'btnSearch'", Button.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCaseProductinfo = Utils.findRequiredViewAsType(source, R.id.ll_CaseProductinfo, "field 'llCaseProductinfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseProductInfoBaseActivity target = this.target;
        // A second unbind fails here, because target was set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means the state counts as unbound even if a later step throws.
        this.target = null;

        target.navBack = null;
        target.funBtn = null;
        target.txtTitle = null;
        target.evSearchCaseCode = null;
        target.scanProductCode = null;
        target.btnSearch = null;
        target.llCaseProductinfo = null;

        // Removing the listeners drops the anonymous classes, which still hold the activity
        // through the captured constructor parameter.
        navBackView.setOnClickListener(null);
        navBackView = null;
        scanProductCodeView.setOnClickListener(null);
        scanProductCodeView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
