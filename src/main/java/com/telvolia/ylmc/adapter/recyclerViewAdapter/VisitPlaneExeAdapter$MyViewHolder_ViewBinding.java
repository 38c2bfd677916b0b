/*
 * Wires the eleven TextViews of a visit-plan execution row into the holder's fields and later
 * clears them. The constructor looks up each view under source by its resource id and casts it to
 * TextView, so a missing id or a wrong widget type fails at bind time. unbind sets the fields back
 * to null and can run only once.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class VisitPlaneExeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VisitPlaneExeAdapter.MyViewHolder target;

  /**
   * Runs on the UI thread. Every id listed must exist in the row layout, or
   * Utils.findRequiredViewAsType throws with the quoted field description in its message.
   */
  @UiThread
  public VisitPlaneExeAdapter$MyViewHolder_ViewBinding(VisitPlaneExeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
    target.tvVisitWorkClassify = Utils.findRequiredViewAsType(source, R.id.tv_VisitWorkClassify, "field 'tvVisitWorkClassify'", TextView.class);
    target.tvVisitedTime = Utils.findRequiredViewAsType(source, R.id.tv_VisitedTime, "field 'tvVisitedTime'", TextView.class);
    target.tvWorkingClassify = Utils.findRequiredViewAsType(source, R.id.tv_WorkingClassify, "field 'tvWorkingClassify'", TextView.class);
    target.tvLinkManName = Utils.findRequiredViewAsType(source, R.id.tv_LinkManName, "field 'tvLinkManName'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_Section, "field 'tvSection'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_Mobile, "field 'tvMobile'", TextView.class);
    target.tvVisitedFlag = Utils.findRequiredViewAsType(source, R.id.tv_VisitedFlag, "field 'tvVisitedFlag'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_Cancel, "field 'tvCancel'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitPlaneExeAdapter.MyViewHolder target = this.target;
    // A second unbind call ends up here, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first lets the holder and its views be collected even if this
    // binder is kept.
    this.target = null;

    target.tvClientName = null;
    target.tvVisitWorkClassify = null;
    target.tvVisitedTime = null;
    target.tvWorkingClassify = null;
    target.tvLinkManName = null;
    target.tvSection = null;
    target.tvMobile = null;
    target.tvVisitedFlag = null;
    target.tvCheck = null;
    target.tvCancel = null;
    target.tvModify = null;
  }
}
