/*
 * Connects the RequisitionProductActivity layout to the activity's view fields. It sends clicks on
 * five buttons (back, confirm store, scan, add code and submit) to onViewClicked, whose switch on
 * the view id decides what each one does. The constructor binds everything at once, and unbind
 * undoes it once by clearing the fields and detaching the listeners.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class RequisitionProductActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets it to null so a second call can be detected.
     */
    private RequisitionProductActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View navBackView;

    private View addClientView;

    private View scanProductCodeView;

    private View addCodeView;

    private View addProductCodeView;

    /**
     * Each required lookup throws with the quoted description if the id is missing from source or
     * the view has a different type. The layout ids must therefore match the ones the activity's
     * switch tests. Runs on the UI thread.
     */
    @UiThread
    public RequisitionProductActivity_ViewBinding(final RequisitionProductActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched untyped first so the same reference can be cast into the
        // field and also given a listener.
        view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
        navBackView = view;
        // Debouncing stops a fast double tap from, for example, sending a submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // The store code field is only read by the activity, so it gets no listener.
        target.etClientCode = Utils.findRequiredViewAsType(source, R.id.et_clientCode, "field 'etClientCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_addClient, "field 'btnAddClient' and method 'onViewClicked'");
        target.btnAddClient = Utils.castView(view, R.id.btn_addClient, "field 'btnAddClient'", Button.class);
        addClientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
        target.etProductCode = Utils.findRequiredViewAsType(source, R.id.et_productCode, "field 'etProductCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_scanProductCode, "field 'btnScanProductCode' and method 'onViewClicked'");
        target.btnScanProductCode = Utils.castView(view, R.id.btn_scanProductCode, "field 'btnScanProductCode'", Button.class);
        scanProductCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_addCode, "field 'btnAddCode' and method 'onViewClicked'");
        target.btnAddCode = Utils.castView(view, R.id.btn_addCode, "field 'btnAddCode'", Button.class);
        addCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.lvProductdetail = Utils.findRequiredViewAsType(source, R.id.lv_productdetail, "field 'lvProductdetail'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_addProductCode, "field 'btnAddProductCode' and method 'onViewClicked'");
        target.btnAddProductCode = Utils.castView(view, R.id.btn_addProductCode, "field 'btnAddProductCode'", Button.class);
        addProductCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this. The target is cleared first, so a repeated
     * call throws instead of acting on a released activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        RequisitionProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references after unbinding.
        target.navBack = null;
        target.funBtn = null;
        target.txtTitle = null;
        target.etClientCode = null;
        target.btnAddClient = null;
        target.tvClientName = null;
        target.etProductCode = null;
        target.btnScanProductCode = null;
        target.btnAddCode = null;
        target.lvProductdetail = null;
        target.btnAddProductCode = null;

        // Removing the listeners releases the anonymous listener classes, which hold the activity
        // as target.
        navBackView.setOnClickListener(null);
        navBackView = null;
        addClientView.setOnClickListener(null);
        addClientView = null;
        scanProductCodeView.setOnClickListener(null);
        scanProductCodeView = null;
        addCodeView.setOnClickListener(null);
        addCodeView = null;
        addProductCodeView.setOnClickListener(null);
        addProductCodeView = null;
    }
}
