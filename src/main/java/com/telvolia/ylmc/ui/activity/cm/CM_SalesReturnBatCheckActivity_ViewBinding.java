/*
 * Binds the return-check screen's views to the activity's fields. Clicks from navBack,
 * scanProductCode, bt_Cancel, bt_submitproduct and bt_OK are forwarded to the activity's
 * onViewClicked through debouncing listeners that drop near-simultaneous repeat clicks. Each
 * clickable view is also kept in a field so unbind can detach its listener. Every lookup is
 * required, so the source view must contain all these ids, and unbind releases everything exactly
 * once.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_SalesReturnBatCheckActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which marks the binding
   * as cleared.
   */
  private CM_SalesReturnBatCheckActivity target;

  /**
   * Held only so unbind can remove its click listener; the other view fields follow the same
   * pattern.
   */
  private View viewNavBack;

  private View viewScanProductCode;

  private View viewBtCancel;

  private View viewBtSubmitproduct;

  private View viewBtOK;

  @UiThread
  public CM_SalesReturnBatCheckActivity_ViewBinding(final CM_SalesReturnBatCheckActivity target,
      View source) {
    // Required lookups fail with the given description when an id is missing from source. castView
    // checks the class, so a view of the wrong type also fails here.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    viewNavBack = view;
    // Every listener calls the single onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.productCode = Utils.findRequiredViewAsType(source, R.id.productCode, "field 'productCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scanProductCode, "field 'scanProductCode' and method 'onViewClicked'");
    target.scanProductCode = Utils.castView(view, R.id.scanProductCode, "field 'scanProductCode'", Button.class);
    viewScanProductCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listresults = Utils.findRequiredViewAsType(source, R.id.listresults, "field 'listresults'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_Cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_Cancel, "field 'btCancel'", Button.class);
    viewBtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submitproduct, "field 'btSubmitproduct' and method 'onViewClicked'");
    target.btSubmitproduct = Utils.castView(view, R.id.bt_submitproduct, "field 'btSubmitproduct'", Button.class);
    viewBtSubmitproduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_OK, "field 'btOK' and method 'onViewClicked'");
    target.btOK = Utils.castView(view, R.id.bt_OK, "field 'btOK'", Button.class);
    viewBtOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches every listener so neither side holds the other.
   * A second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CM_SalesReturnBatCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.funBtn = null;
    target.txtTitle = null;
    target.productCode = null;
    target.scanProductCode = null;
    target.listresults = null;
    target.btCancel = null;
    target.btSubmitproduct = null;
    target.btOK = null;

    // Listeners are removed through the held views because the activity's own fields were nulled
    // above.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewScanProductCode.setOnClickListener(null);
    viewScanProductCode = null;
    viewBtCancel.setOnClickListener(null);
    viewBtCancel = null;
    viewBtSubmitproduct.setOnClickListener(null);
    viewBtSubmitproduct = null;
    viewBtOK.setOnClickListener(null);
    viewBtOK = null;
  }
}
