/*
 * Binds the gesture-lock activity's views for ButterKnife. The constructor finds each required
 * view in the source layout, stores the ones the activity has fields for and gives the five
 * clickable views a debouncing listener that forwards to onClick. unbind clears every field,
 * removes each listener and throws if called a second time.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.gesturelockview.CustomLockView;
import com.telvolia.ylnmc.R;

public class GestureLockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GestureLockActivity target;

  /**
   * Kept so unbind can detach click listeners independently of the activity's fields.
   */
  private View funBtnView;

  private View btToggleView;

  private View navBackView;

  private View btCancelView;

  private View btLoginView;

  @UiThread
  public GestureLockActivity_ViewBinding(final GestureLockActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported with
    // both.
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onClick'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userPwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'userPwd'", EditText.class);
    target.cbShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_showPwd, "field 'cbShowPwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_toggle, "field 'btToggle' and method 'onClick'");
    target.btToggle = Utils.castView(view, R.id.bt_toggle, "field 'btToggle'", Button.class);
    btToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lock view is cast to CustomLockView, so the layout element with this id must be that
    // type or binding fails.
    target.lvLock = Utils.findRequiredViewAsType(source, R.id.lv_lock, "field 'lvLock'", CustomLockView.class);
    target.vfViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_ViewFlipper, "field 'vfViewFlipper'", ViewFlipper.class);
    // navBack, bt_Cancel and bt_login have no fields in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Cancel, "method 'onClick'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    btLoginView = view;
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
    GestureLockActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the stored view references still reach the
    // views afterwards.
    target.funBtn = null;
    target.tvHint = null;
    target.userName = null;
    target.userPwd = null;
    target.cbShowPwd = null;
    target.btToggle = null;
    target.lvLock = null;
    target.vfViewFlipper = null;

    // Each listener is removed and its reference dropped, so the views stop calling onClick on the
    // activity.
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    btToggleView.setOnClickListener(null);
    btToggleView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
