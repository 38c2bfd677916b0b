/*
 * Connects RegisterActivity to its layout. The constructor finds each required view in source,
 * casts it and stores it in the activity's package-private fields, and hooks five clickable views
 * to the activity's single onClick. The clickable views are also kept here so that unbind can
 * detach their listeners later. unbind works only once: it clears the target first, nulls every
 * field it assigned and removes the listeners, and a second call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private RegisterActivity target;

  /**
   * Kept only so that unbind can remove the listener from this same view.
   */
  private View chrGetVerifyView;

  private View voiceCodeView;

  private View verifyView;

  private View navBackView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the described field and method
    // when the id is absent from source. castView fails if the view is not a Chronometer.
    view = Utils.findRequiredView(source, R.id.chr_getVerify, "field 'chr_getVerify' and method 'onClick'");
    target.chr_getVerify = Utils.castView(view, R.id.chr_getVerify, "field 'chr_getVerify'", Chronometer.class);
    chrGetVerifyView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs a
    // re-enable that it posts, and all its listeners share that state. A burst of taps on any of
    // these views therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_VoiceCode, "field 'bt_VoiceCode' and method 'onClick'");
    target.bt_VoiceCode = Utils.castView(view, R.id.bt_VoiceCode, "field 'bt_VoiceCode'", Button.class);
    voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read need no listener, so findRequiredViewAsType does the lookup and the
    // cast in one call.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_UserName, "field 'etUserName'", AppCompatEditText.class);
    target.tlUserName = Utils.findRequiredViewAsType(source, R.id.tl_UserName, "field 'tlUserName'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", AppCompatEditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.tl_Phone, "field 'tlPhone'", TextInputLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_VerifyCode, "field 'etVerifyCode'", AppCompatEditText.class);
    target.tlVerifyCode = Utils.findRequiredViewAsType(source, R.id.tl_VerifyCode, "field 'tlVerifyCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_Verify, "field 'btVerify' and method 'onClick'");
    target.btVerify = Utils.castView(view, R.id.bt_Verify, "field 'btVerify'", Button.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_LoginName, "field 'etLoginName'", AppCompatEditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'etPassWord'", AppCompatEditText.class);
    target.tlPassWord = Utils.findRequiredViewAsType(source, R.id.tl_PassWord, "field 'tlPassWord'", TextInputLayout.class);
    target.etReptPassWord = Utils.findRequiredViewAsType(source, R.id.et_ReptPassWord, "field 'etReptPassWord'", AppCompatEditText.class);
    target.tlReptPassWord = Utils.findRequiredViewAsType(source, R.id.tl_ReptPassWord, "field 'tlReptPassWord'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'etEmail'", AppCompatEditText.class);
    target.vf_ViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_ViewFlipper, "field 'vf_ViewFlipper'", ViewFlipper.class);
    // navBack and bt_Register get a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Register, "method 'onClick'");
    registerView = view;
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
    // Copying to a local and nulling this.target first makes a second unbind throw instead of
    // clearing twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chr_getVerify = null;
    target.bt_VoiceCode = null;
    target.etUserName = null;
    target.tlUserName = null;
    target.etPhone = null;
    target.tlPhone = null;
    target.etVerifyCode = null;
    target.tlVerifyCode = null;
    target.btVerify = null;
    target.etLoginName = null;
    target.etPassWord = null;
    target.tlPassWord = null;
    target.etReptPassWord = null;
    target.tlReptPassWord = null;
    target.etEmail = null;
    target.vf_ViewFlipper = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    chrGetVerifyView.setOnClickListener(null);
    chrGetVerifyView = null;
    voiceCodeView.setOnClickListener(null);
    voiceCodeView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
