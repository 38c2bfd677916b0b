/*
 * Connects a HospitalAdapter.MyViewHolder to its row layout through ButterKnife. The constructor
 * looks up the row LinearLayout and five TextViews by id and stores them in the holder, and unbind
 * releases them. Construction must come first, and unbind may be called once only.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class HospitalAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HospitalAdapter.MyViewHolder target;

    @UiThread
    public HospitalAdapter$MyViewHolder_ViewBinding(HospitalAdapter.MyViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type.
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_FullName, "field 'tvFullName'", TextView.class);
        target.tvHPLevel = Utils.findRequiredViewAsType(source, R.id.tv_HPLevel, "field 'tvHPLevel'", TextView.class);
        target.tvHPClassify = Utils.findRequiredViewAsType(source, R.id.tv_HPClassify, "field 'tvHPClassify'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tvAddress'", TextView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HospitalAdapter.MyViewHolder target = this.target;
        // Because target is cleared first, any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.llLayout = null;
        target.tvFullName = null;
        target.tvHPLevel = null;
        target.tvHPClassify = null;
        target.tvAddress = null;
        target.tvCheck = null;
    }
}
