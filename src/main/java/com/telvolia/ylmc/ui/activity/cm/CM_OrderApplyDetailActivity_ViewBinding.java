/*
 * Connects CM_OrderApplyDetailActivity to its layout: the constructor finds each view by id in
 * source, casts it to the field's type and assigns it to the activity. Five of the views also get
 * click handlers that pass the clicked view to onViewClicked, which tells them apart by view id.
 * unbind clears every field and listener so the activity no longer holds the views, and a second
 * call throws IllegalStateException.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

/**
 * Keeps the five clickable views in its own fields, so unbind can still detach their listeners
 * after the target fields are cleared.
 */
public class CM_OrderApplyDetailActivity_ViewBinding implements Unbinder {
  private CM_OrderApplyDetailActivity target;

  private View navBackClickView;
  private View funBtnClickView;
  private View reqArrivalDateClickView;
  private View btnOKClickView;
  private View btnSubmitClickView;

  /**
   * findRequiredView throws when an id is absent from source, and the quoted field and method
   * names go into that error message; castView throws when the view is not of the stated class.
   */
  @UiThread
  public CM_OrderApplyDetailActivity_ViewBinding(final CM_OrderApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackClickView = view;
    // After a click the debouncing listener ignores further clicks on any debounced view until the
    // main thread runs a re-enable it posts, so a quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    funBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSheetCode = Utils.findRequiredViewAsType(source, R.id.tv_SheetCode, "field 'tvSheetCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_SupplierName, "field 'tvSupplierName'", TextView.class);
    target.tvAccountMonth = Utils.findRequiredViewAsType(source, R.id.tv_AccountMonth, "field 'tvAccountMonth'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_Classify, "field 'tvClassify'", TextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_Consignee, "field 'etConsignee'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'etAddress'", EditText.class);
    target.etTeleNum = Utils.findRequiredViewAsType(source, R.id.et_TeleNum, "field 'etTeleNum'", EditText.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_PayMode, "field 'tvPayMode'", TextView.class);
    target.tvInsertTime = Utils.findRequiredViewAsType(source, R.id.tv_InsertTime, "field 'tvInsertTime'", TextView.class);
    target.llInsertTime = Utils.findRequiredViewAsType(source, R.id.ll_InsertTime, "field 'llInsertTime'", LinearLayout.class);
    // The arrival date text is both a field and a click target; a click on it opens the date
    // picker in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_ReqArrivalDate, "field 'tvReqArrivalDate' and method 'onViewClicked'");
    target.tvReqArrivalDate = Utils.castView(view, R.id.tv_ReqArrivalDate, "field 'tvReqArrivalDate'", TextView.class);
    reqArrivalDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'etRemark'", EditText.class);
    target.etReqOtherInfo = Utils.findRequiredViewAsType(source, R.id.et_ReqOtherInfo, "field 'etReqOtherInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_OK, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btn_OK, "field 'btnOK'", Button.class);
    btnOKClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Save and Submit both route to the same onViewClicked, which branches on R.id.btn_OK and
    // R.id.btn_Submit.
    view = Utils.findRequiredView(source, R.id.btn_Submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_Submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Works on a local copy of target so the field can be nulled first; that null is what makes a
   * repeated unbind throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    CM_OrderApplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.tvSheetCode = null;
    target.llCode = null;
    target.tvClientName = null;
    target.tvSupplierName = null;
    target.tvAccountMonth = null;
    target.tvClassify = null;
    target.etConsignee = null;
    target.etAddress = null;
    target.etTeleNum = null;
    target.tvPayMode = null;
    target.tvInsertTime = null;
    target.llInsertTime = null;
    target.tvReqArrivalDate = null;
    target.etRemark = null;
    target.etReqOtherInfo = null;
    target.btnOK = null;
    target.btnSubmit = null;

    // Listeners are removed through the stored views, because the target fields are already null
    // at this point.
    navBackClickView.setOnClickListener(null);
    navBackClickView = null;
    funBtnClickView.setOnClickListener(null);
    funBtnClickView = null;
    reqArrivalDateClickView.setOnClickListener(null);
    reqArrivalDateClickView = null;
    btnOKClickView.setOnClickListener(null);
    btnOKClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
