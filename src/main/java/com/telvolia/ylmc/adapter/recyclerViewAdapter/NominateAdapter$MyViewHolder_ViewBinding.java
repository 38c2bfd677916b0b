/*
 * Looks up three TextViews by id in a row view and stores them in the holder's fields when
 * ButterKnife.bind runs on the holder. unbind clears the holder reference first, so a second call
 * throws, then nulls the fields.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class NominateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NominateAdapter.MyViewHolder target;

  @UiThread
  public NominateAdapter$MyViewHolder_ViewBinding(NominateAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTelenum = Utils.findRequiredViewAsType(source, R.id.tv_Telenum, "field 'tvTelenum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NominateAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind stops at the null check above.
    this.target = null;

    target.tvName = null;
    target.tvTelenum = null;
    target.tvTime = null;
  }
}
