/*
 * Wires the navBack view of WorkScheduleConfigActivity to its onViewClicked through a debounced
 * listener, and unbind removes that listener. A second unbind throws IllegalStateException.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class WorkScheduleConfigActivity_ViewBinding implements Unbinder {
  private WorkScheduleConfigActivity target;

  private View navBackView;

  @UiThread
  public WorkScheduleConfigActivity_ViewBinding(final WorkScheduleConfigActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks navBack. No field is set here; only the click is routed.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkScheduleConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail.
    this.target = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
