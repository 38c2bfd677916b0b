/*
 * Wires Vst_InspectTemplateActivity to its layout. Seven views are looked up and stored in the
 * activity's fields. The save button and the back control both send clicks to onViewClicked(View),
 * which tells them apart by view id. unbind nulls those fields, detaches both listeners and throws
 * if it is called again.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class Vst_InspectTemplateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private Vst_InspectTemplateActivity target;

    /**
     * Kept only so that unbind can remove the listeners from these two views.
     */
    private View saveView;
    private View navBackView;

    @UiThread
    public Vst_InspectTemplateActivity_ViewBinding(final Vst_InspectTemplateActivity target, View view) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.lvOverview = Utils.findRequiredViewAsType(view, R.id.lv_overview, "field 'lvOverview'", ListView.class);
        target.rc = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rc'", RecyclerView.class);
        target.tvGroup = Utils.findRequiredViewAsType(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
        // vGroup is looked up as a plain View, so no cast is applied to it.
        target.vGroup = Utils.findRequiredView(view, R.id.v_group, "field 'vGroup'");
        target.tvQuestion = Utils.findRequiredViewAsType(view, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.llQuestion = Utils.findRequiredViewAsType(view, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);

        // The save button is stored as a field, because the activity shows it only for editable
        // visits, and it is also a click target.
        View view1 = Utils.findRequiredView(view, R.id.bt_Save, "field 'btSave' and method 'onViewClicked'");
        target.btSave = Utils.castView(view1, R.id.bt_Save, "field 'btSave'", Button.class);
        saveView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }

        });

        view1 = Utils.findRequiredView(view, R.id.navBack, "method 'onViewClicked'");
        navBackView = view1;
        // The back control is a click target only; the activity handles it by calling
        // onBackPressed.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the target first makes a second unbind throw at the check below.
        Vst_InspectTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.lvOverview = null;
        target.rc = null;
        target.tvGroup = null;
        target.vGroup = null;
        target.tvQuestion = null;
        target.llQuestion = null;
        target.btSave = null;

        // Detaching the listeners drops their hold on the activity, so it can be collected after
        // unbinding.
        saveView.setOnClickListener(null);
        saveView = null;
        navBackView.setOnClickListener(null);
        navBackView = null;
    }
}
