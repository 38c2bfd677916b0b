/*
 * Binds the views of the apply-order screen to fields of CM_ApplyOrderActivity and sends their
 * clicks to its onViewClicked method, following Butter Knife's Unbinder contract. The constructor
 * looks up each view by id under the given root and casts it into the activity's field. It also
 * keeps a private reference to every clickable view and attaches a debouncing listener to it.
 * unbind reverses this: it nulls the activity's fields, detaches every listener and drops the
 * stored references. The layout holding these ids must already be inflated when the constructor
 * runs, and unbind may run only once.
 */
package com.telvolia.ylmc.ui.activity.cm;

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

public class CM_ApplyOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private CM_ApplyOrderActivity target;

  /**
   * The ten private view references exist only so unbind can detach listeners, including navBack,
   * funBtn and btn_OK, which have no field on the activity.
   */
  private View viewActText;

  private View viewSupplierName;

  private View viewClassify;

  private View viewNavBack;

  private View viewReqWarehouseName;

  private View viewPublish;

  private View viewPayMode;

  private View viewAccountMonth;

  private View viewFunBtn;

  private View viewOk;

  /**
   * findRequiredView throws when the id is missing under source, quoting the description string,
   * so a layout lacking any of these ids fails at bind time rather than on first use.
   */
  @UiThread
  public CM_ApplyOrderActivity_ViewBinding(CM_ApplyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a field only, with no click listener, which is why it is absent from the listener
    // teardown in unbind.
    target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_ClientName, "field 'etClientName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_SupplierName, "field 'tvSupplierName' and method 'onViewClicked'");
    target.tvSupplierName = Utils.castView(view, R.id.tv_SupplierName, "field 'tvSupplierName'", TextView.class);
    viewSupplierName = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled on the main thread, so a quick double tap reaches onViewClicked once. Every
    // listener here forwards to that same method, which must tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_AccountMonth, "field 'tvAccountMonth' and method 'onViewClicked'");
    target.tvAccountMonth = Utils.castView(view, R.id.tv_AccountMonth, "field 'tvAccountMonth'", TextView.class);
    viewAccountMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Classify, "field 'tvClassify' and method 'onViewClicked'");
    target.tvClassify = Utils.castView(view, R.id.tv_Classify, "field 'tvClassify'", TextView.class);
    viewClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_PayMode, "field 'tvPayMode' and method 'onViewClicked'");
    target.tvPayMode = Utils.castView(view, R.id.tv_PayMode, "field 'tvPayMode'", TextView.class);
    viewPayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_Publish, "field 'tvPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ReqWarehouseName, "field 'tvReqWarehouseName' and method 'onViewClicked'");
    target.tvReqWarehouseName = Utils.castView(view, R.id.tv_ReqWarehouseName, "field 'tvReqWarehouseName'", TextView.class);
    viewReqWarehouseName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ActText, "field 'btnActText' and method 'onViewClicked'");
    target.btnActText = Utils.castView(view, R.id.btn_ActText, "field 'btnActText'", Button.class);
    viewActText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // navBack, funBtn and btn_OK are bound only for their clicks; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
    viewOk = view;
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
    // Copies the target and clears the field before any other work, so a repeated call throws
    // instead of nulling fields twice.
    CM_ApplyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not read these view fields, since they are null until a
    // new binding is made.
    target.etClientName = null;
    target.tvSupplierName = null;
    target.tvAccountMonth = null;
    target.tvClassify = null;
    target.tvPayMode = null;
    target.tvPublish = null;
    target.tvReqWarehouseName = null;
    target.btnActText = null;

    // Each anonymous listener captured target, so detaching them keeps the views from holding the
    // activity after unbind.
    viewSupplierName.setOnClickListener(null);
    viewSupplierName = null;
    viewAccountMonth.setOnClickListener(null);
    viewAccountMonth = null;
    viewClassify.setOnClickListener(null);
    viewClassify = null;
    viewPayMode.setOnClickListener(null);
    viewPayMode = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewReqWarehouseName.setOnClickListener(null);
    viewReqWarehouseName = null;
    viewActText.setOnClickListener(null);
    viewActText = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
