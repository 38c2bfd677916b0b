/*
 * Connects the four TextViews of a weekly schedule row (week, date, type and time) to a
 * WorkScheduleDetailAdapter.MyViewHolder and clears them again. The constructor must run on the UI
 * thread with a source view whose layout contains all four ids. unbind drops the holder reference
 * before clearing the fields, and calling it twice throws.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class WorkScheduleDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorkScheduleDetailAdapter.MyViewHolder target;

  @UiThread
  public WorkScheduleDetailAdapter$MyViewHolder_ViewBinding(
      WorkScheduleDetailAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The adapter also sets a background and a click listener on tvType, so this view must be a
    // TextView.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkScheduleDetailAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvTime = null;
  }
}
