/*
 * Fills the holder's eight TextView fields by id when ButterKnife.bind runs on the holder, and
 * empties them on unbind. Each lookup throws when the view is absent or of another type, so the
 * row layout must hold all eight ids. The field and id spellings must match the holder and the
 * layout exactly as written.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class VisitHistoryAdapter$MyViewHold_ViewBinding implements Unbinder {
  private VisitHistoryAdapter.MyViewHold target;

  @UiThread
  public VisitHistoryAdapter$MyViewHold_ViewBinding(VisitHistoryAdapter.MyViewHold target,
      View source) {
    this.target = target;

    // The quoted field name is what appears in the exception if this lookup fails.
    target.tvBeginTiem = Utils.findRequiredViewAsType(source, R.id.tv_beginTiem, "field 'tvBeginTiem'", TextView.class);
    target.tvEndTiem = Utils.findRequiredViewAsType(source, R.id.tv_endTiem, "field 'tvEndTiem'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvLinkManName = Utils.findRequiredViewAsType(source, R.id.tv_LinkManName, "field 'tvLinkManName'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_Section, "field 'tvSection'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_Mobile, "field 'tvMobile'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitHistoryAdapter.MyViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw from the check above instead of
    // clearing the fields again.
    this.target = null;

    target.tvBeginTiem = null;
    target.tvEndTiem = null;
    target.tvProperty = null;
    target.tvHospital = null;
    target.tvLinkManName = null;
    target.tvSection = null;
    target.tvMobile = null;
    target.tvCheck = null;
  }
}
