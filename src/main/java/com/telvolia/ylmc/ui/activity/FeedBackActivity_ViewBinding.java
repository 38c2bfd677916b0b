/*
 * Binds the feedback screen's two choice buttons, tip label and content field to the activity, and
 * wires four views to its onViewClicked with debounced listeners. unbind clears the fields and the
 * listeners once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a repeat call.
   */
  private FeedBackActivity target;

  /**
   * The clickable views are stored so their listeners can be removed; navBack and commit have no
   * activity field.
   */
  private View btRemarkView;
  private View btDirView;
  private View navBackView;
  private View commitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves both as the btRemark field and as a click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.bt_remark, "field 'btRemark' and method 'onViewClicked'");
    target.btRemark = Utils.castView(view, R.id.bt_remark, "field 'btRemark'", Button.class);
    btRemarkView = view;
    // The debounced listener forwards to onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dir, "field 'btDir' and method 'onViewClicked'");
    target.btDir = Utils.castView(view, R.id.bt_dir, "field 'btDir'", Button.class);
    btDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button forwards to onViewClicked, which checks for content and a chosen
    // direction.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
    commitView = view;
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
    FeedBackActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btRemark = null;
    target.btDir = null;
    target.tvTip = null;
    target.etContent = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    btRemarkView.setOnClickListener(null);
    btRemarkView = null;
    btDirView.setOnClickListener(null);
    btDirView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
