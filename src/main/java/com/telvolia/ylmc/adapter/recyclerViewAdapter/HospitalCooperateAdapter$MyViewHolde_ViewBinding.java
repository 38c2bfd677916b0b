/*
 * Looks up the CheckBox with id cb in a row view and stores it in the holder's cb field. The
 * holder's ButterKnife.bind call finds this class by the holder's class name plus "_ViewBinding".
 * unbind clears the field, and a second call throws.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class HospitalCooperateAdapter$MyViewHolde_ViewBinding implements Unbinder {
  private HospitalCooperateAdapter.MyViewHolde target;

  @UiThread
  public HospitalCooperateAdapter$MyViewHolde_ViewBinding(HospitalCooperateAdapter.MyViewHolde target,
      View source) {
    this.target = target;

    // Throws when the row has no cb view or that view is not a CheckBox. The quoted text names the
    // field in that error.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalCooperateAdapter.MyViewHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
  }
}
