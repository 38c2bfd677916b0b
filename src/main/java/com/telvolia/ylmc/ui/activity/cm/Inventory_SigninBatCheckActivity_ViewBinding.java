/*
 * Wires the views of an Inventory_SigninBatCheckActivity layout into that activity's fields and
 * sends clicks on three of them to its onViewClicked method. The constructor does every lookup at
 * once against one root view. unbind later reverses each step, so the two must be called in that
 * order and unbind only once.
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

public class Inventory_SigninBatCheckActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. unbind sets it to null, which is how a second unbind is detected.
     */
    private Inventory_SigninBatCheckActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View navBackView;

    private View scanProductCodeView;

    private View btSubmitproductView;

    /**
     * Each required lookup throws an exception naming the quoted field if the id is missing from
     * source or the view has another type, so the layout and the activity must agree. Must run on
     * the UI thread.
     */
    @UiThread
    public Inventory_SigninBatCheckActivity_ViewBinding(final Inventory_SigninBatCheckActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, because the same reference needs both a cast into the
        // field and a click listener.
        view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
        navBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks. The clicked view itself is passed
        // on, so onViewClicked can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.productCode = Utils.findRequiredViewAsType(source, R.id.productCode, "field 'productCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.scanProductCode, "field 'scanProductCode' and method 'onViewClicked'");
        target.scanProductCode = Utils.castView(view, R.id.scanProductCode, "field 'scanProductCode'", Button.class);
        scanProductCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.listresults = Utils.findRequiredViewAsType(source, R.id.listresults, "field 'listresults'", ListView.class);
        view = Utils.findRequiredView(source, R.id.bt_submitproduct, "field 'btSubmitproduct' and method 'onViewClicked'");
        target.btSubmitproduct = Utils.castView(view, R.id.bt_submitproduct, "field 'btSubmitproduct'", Button.class);
        btSubmitproductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Subclasses that override this must call it. The target reference is cleared before any field
     * is touched, so a second call throws instead of nulling everything again.
     */
    @CallSuper
    @Override
    public void unbind() {
        Inventory_SigninBatCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navBack = null;
        target.funBtn = null;
        target.txtTitle = null;
        target.tvTopic = null;
        target.tvDescribe = null;
        target.productCode = null;
        target.scanProductCode = null;
        target.listresults = null;
        target.btSubmitproduct = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity, which they
        // capture as target.
        navBackView.setOnClickListener(null);
        navBackView = null;
        scanProductCodeView.setOnClickListener(null);
        scanProductCodeView = null;
        btSubmitproductView.setOnClickListener(null);
        btSubmitproductView = null;
    }
}
