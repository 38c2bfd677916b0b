/*
 * Binds a SalesNumPickDialog to its inflated layout. Five text views and input fields are looked
 * up by id and written into the dialog. The OK button is both stored as a field and wired to
 * onClick, while the close button is only wired to onClick; both listeners are debounced. Unbind
 * clears every field it set, detaches both listeners, and throws if called a second time.
 */
package com.telvolia.ylmc.dialog;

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

public class SalesNumPickDialog_ViewBinding implements Unbinder {
  private SalesNumPickDialog target;
  private View viewOk;
  private View viewClose;

  @UiThread
  public SalesNumPickDialog_ViewBinding(SalesNumPickDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_T = Utils.findRequiredViewAsType(source, R.id.et_T, "field 'et_T'", EditText.class);
    target.tv_T = Utils.findRequiredViewAsType(source, R.id.tv_T, "field 'tv_T'", TextView.class);
    // The et_p resource id fills the et_P field; the two names differ only in letter case.
    target.et_P = Utils.findRequiredViewAsType(source, R.id.et_p, "field 'et_P'", EditText.class);
    target.tv_p = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tv_p'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_OK, "field 'btn_OK' and method 'onClick'");
    // castView checks that the looked-up view is a Button. It reuses the same view that then
    // receives the click listener.
    target.btn_OK = Utils.castView(view, R.id.btn_OK, "field 'btn_OK'", Button.class);
    viewOk = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesNumPickDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_T = null;
    target.tv_T = null;
    target.et_P = null;
    target.tv_p = null;
    target.btn_OK = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
