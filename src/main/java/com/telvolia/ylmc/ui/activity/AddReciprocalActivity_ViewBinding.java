/*
 * Wires AddReciprocalActivity to its layout. It looks up three views and stores them in the
 * activity's package-visible fields. Four views get a click listener that calls target.onClick,
 * through DebouncingOnClickListener so quick repeat taps are suppressed. unbind reverses every
 * step and clears the references.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class AddReciprocalActivity_ViewBinding implements Unbinder {
  /**
   * target is nulled in unbind, which marks the binding as cleared.
   */
  private AddReciprocalActivity target;

  private View navBackView;

  private View funBtnView;

  private View dateView;

  private View classifyView;

  @UiThread
  public AddReciprocalActivity_ViewBinding(final AddReciprocalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.preCompleteDate = Utils.findRequiredViewAsType(source, R.id.preCompleteDate, "field 'preCompleteDate'", TextView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.classify, "field 'tv_classify'", TextView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", EditText.class);
    // These views only get listeners and are not stored in the activity. The local fields keep
    // them so unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, which tells the views apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onClick'");
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classify, "method 'onClick'");
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReciprocalActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preCompleteDate = null;
    target.tv_classify = null;
    target.topic = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
  }
}
