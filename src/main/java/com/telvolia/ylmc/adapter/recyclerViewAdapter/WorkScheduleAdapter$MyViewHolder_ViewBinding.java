/*
 * Binds the single CircleView with id cv into a WorkScheduleAdapter$MyViewHolder and releases it
 * again on unbind.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylnmc.R;

public class WorkScheduleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorkScheduleAdapter$MyViewHolder target;

  @UiThread
  public WorkScheduleAdapter$MyViewHolder_ViewBinding(WorkScheduleAdapter$MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with id cv or that view is not a CircleView.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkScheduleAdapter$MyViewHolder target = this.target;
    // unbind may run only once. The target is nulled right after this check, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
  }
}
