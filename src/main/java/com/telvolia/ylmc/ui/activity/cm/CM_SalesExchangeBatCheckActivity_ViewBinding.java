/*
 * Connects the scan exchange screen's views to the activity's fields. Five views (back, scan,
 * cancel, submit and OK) route their clicks through debouncing listeners to the activity's one
 * onViewClicked handler, which switches on view id. The remaining views are only looked up and
 * assigned. Each clickable view is kept in its own field so unbind can detach its listener
 * afterwards.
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

public class CM_SalesExchangeBatCheckActivity_ViewBinding implements Unbinder {
  private CM_SalesExchangeBatCheckActivity target;

  private View navBackView;
  private View scanProductCodeView;
  private View btCancelView;
  private View btSubmitproductView;
  private View btOKView;

  /**
   * Runs on the UI thread. Any missing or wrongly typed view makes the lookup throw, and the
   * quoted description names the field in that error.
   */
  @UiThread
  public CM_SalesExchangeBatCheckActivity_ViewBinding(final CM_SalesExchangeBatCheckActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // Every listener passes the clicked view on unchanged, so the activity's switch on view id
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get field assignments only and no click listener.
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.productCode = Utils.findRequiredViewAsType(source, R.id.productCode, "field 'productCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scanProductCode, "field 'scanProductCode' and method 'onViewClicked'");
    target.scanProductCode = Utils.castView(view, R.id.scanProductCode, "field 'scanProductCode'", Button.class);
    scanProductCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listresults = Utils.findRequiredViewAsType(source, R.id.listresults, "field 'listresults'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_Cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_Cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submitproduct, "field 'btSubmitproduct' and method 'onViewClicked'");
    target.btSubmitproduct = Utils.castView(view, R.id.bt_submitproduct, "field 'btSubmitproduct'", Button.class);
    btSubmitproductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_OK, "field 'btOK' and method 'onViewClicked'");
    target.btOK = Utils.castView(view, R.id.bt_OK, "field 'btOK'", Button.class);
    btOKView = view;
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
    CM_SalesExchangeBatCheckActivity target = this.target;
    // A second call throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.navBack = null;
    target.funBtn = null;
    target.txtTitle = null;
    target.productCode = null;
    target.scanProductCode = null;
    target.listresults = null;
    target.btCancel = null;
    target.btSubmitproduct = null;
    target.btOK = null;

    // Each kept view loses its listener, which also held the activity.
    navBackView.setOnClickListener(null);
    navBackView = null;
    scanProductCodeView.setOnClickListener(null);
    scanProductCodeView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSubmitproductView.setOnClickListener(null);
    btSubmitproductView = null;
    btOKView.setOnClickListener(null);
    btOKView = null;
  }
}
