/*
 * Binds a CityDialog to its inflated layout. The constructor looks up six required views by
 * resource id, stores them in the dialog's fields, and routes the cancel and OK buttons to the
 * dialog's onClick through debouncing listeners. The two button views are kept here so unbind can
 * detach their listeners later. Unbind may run only once, because a second call finds the target
 * already cleared and throws.
 */
package com.telvolia.ylmc.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CityDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private CityDialog target;
  private View viewCancel;
  private View viewOk;

  @UiThread
  public CityDialog_ViewBinding(CityDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so a layout change surfaces here at bind time.
    target.provinceSpiner = Utils.findRequiredViewAsType(source, R.id.provinceSpiner, "field 'provinceSpiner'", Spinner.class);
    target.citySpiner = Utils.findRequiredViewAsType(source, R.id.citySpiner, "field 'citySpiner'", Spinner.class);
    target.areaSpiner = Utils.findRequiredViewAsType(source, R.id.areaSpiner, "field 'areaSpiner'", Spinner.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txtTips, "field 'txtTips'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        throw null;
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        throw null;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call is rejected
    // by the check above.
    this.target = null;

    target.provinceSpiner = null;
    target.citySpiner = null;
    target.areaSpiner = null;
    target.pbLoading = null;
    target.txtTips = null;
    target.llProgress = null;

    // The anonymous listeners capture the dialog, so removing them ends the views' references back
    // to it.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
