/*
 * Wires WorkScheduleDetailActivity to its layout: the constructor assigns the RecyclerView and
 * attaches debounced click listeners to the back and OK views, both forwarding to onViewClicked,
 * and unbind reverses this.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class WorkScheduleDetailActivity_ViewBinding implements Unbinder {
  private WorkScheduleDetailActivity target;

  private View navBackView;

  private View btnOkView;

  @UiThread
  public WorkScheduleDetailActivity_ViewBinding(final WorkScheduleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is absent from the source view, with the message
    // naming the field or method that needed it.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkScheduleDetailActivity target = this.target;
    // A second unbind throws because target is cleared on the first; detaching the listeners stops
    // the views from holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
