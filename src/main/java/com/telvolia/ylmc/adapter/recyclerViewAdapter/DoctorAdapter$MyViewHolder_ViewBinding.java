/*
 * Connects a DoctorAdapter.MyViewHolder to its row layout through ButterKnife. The constructor
 * looks up nine TextViews by id in the given row view and stores them in the holder's fields, and
 * unbind releases them. Construction must come first; unbind may then be called once.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class DoctorAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DoctorAdapter.MyViewHolder target;

    @UiThread
    public DoctorAdapter$MyViewHolder_ViewBinding(DoctorAdapter.MyViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view is not a TextView.
        target.orgName = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'orgName'", TextView.class);
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_Doctor, "field 'tvDoctor'", TextView.class);
        target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_Client, "field 'tvClient'", TextView.class);
        target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_Section, "field 'tvSection'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_Mobile, "field 'tvMobile'", TextView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.tvNominate = Utils.findRequiredViewAsType(source, R.id.tv_nominate, "field 'tvNominate'", TextView.class);
        target.tvQRCode = Utils.findRequiredViewAsType(source, R.id.tv_QR_code, "field 'tvQRCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorAdapter.MyViewHolder target = this.target;
        // A second unbind throws here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.orgName = null;
        target.tvDoctor = null;
        target.tvClient = null;
        target.tvSection = null;
        target.tvJob = null;
        target.tvMobile = null;
        target.tvCheck = null;
        target.tvNominate = null;
        target.tvQRCode = null;
    }
}
