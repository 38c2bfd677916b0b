/*
 * Binds an UpdateDialog to its inflated layout. The constructor stores eight required views in the
 * dialog's fields and binds the skip button both as a field and to onClick. It routes three more
 * buttons (two close buttons and the update button) to onClick only, each through a debouncing
 * listener. The four clicked views are kept here so unbind can remove their listeners. Unbind
 * clears all nine fields and may run only once, since it throws when the target is already gone.
 */
package com.telvolia.ylmc.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as used up.
   */
  private UpdateDialog target;
  private View viewNoUpdate;
  private View viewClose;
  private View viewUpdate;
  private View viewClose1;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    View view;
    // The dialog's tvTitle field takes its view from the tv_title id; a missing or wrongly typed
    // view fails here with the quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pbUpdate = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'pbUpdate'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.vfViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_ViewFlipper, "field 'vfViewFlipper'", ViewFlipper.class);
    target.tv_Cversion = Utils.findRequiredViewAsType(source, R.id.tv_Cversion, "field 'tv_Cversion'", TextView.class);
    target.tv_Sversion = Utils.findRequiredViewAsType(source, R.id.tv_Sversion, "field 'tv_Sversion'", TextView.class);
    target.txt_about = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txt_about'", TextView.class);
    target.tv_upMessage = Utils.findRequiredViewAsType(source, R.id.tv_upMessage, "field 'tv_upMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_noupdate, "field 'bt_noupdate' and method 'onClick'");
    // The same view is cast to Button for the field and given the click listener, so the field and
    // the listener refer to one view.
    target.bt_noupdate = Utils.castView(view, R.id.bt_noupdate, "field 'bt_noupdate'", Button.class);
    viewNoUpdate = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap on update starts one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_Close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update, "method 'onClick'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_Close1, "method 'onClick'");
    viewClose1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call hits the check
    // above.
    this.target = null;

    target.tvTitle = null;
    target.pbUpdate = null;
    target.tvPercent = null;
    target.vfViewFlipper = null;
    target.tv_Cversion = null;
    target.tv_Sversion = null;
    target.txt_about = null;
    target.tv_upMessage = null;
    target.bt_noupdate = null;

    // Removing the listeners ends the views' references to the dialog, which the anonymous
    // listeners capture.
    viewNoUpdate.setOnClickListener(null);
    viewNoUpdate = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewClose1.setOnClickListener(null);
    viewClose1 = null;
  }
}
