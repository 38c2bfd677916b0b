/*
 * Binds the reset-password activity's views for ButterKnife. The constructor finds each required
 * view in the source layout, casts it into the activity's field and gives the clickable ones a
 * debouncing listener that forwards to onViewClicked. It also copies the phoneNumber string
 * resource into the activity. unbind reverses this by clearing every field and removing each
 * listener it set, and it may be called only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Clickable views are kept separately so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View chrGetVerifyView;

  private View btNextView;

  private View btVoiceCodeView;

  private View etAccountView;

  private View navBackView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    // One variable is reused for each clickable view: the view is found first, cast into the
    // field, then given its listener.
    View view;
    // The description string names the field in the exception thrown when the id is missing from
    // the layout or the view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", AppCompatEditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.tl_Phone, "field 'tlPhone'", TextInputLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_VerifyCode, "field 'etVerifyCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.chr_getVerify, "field 'chrGetVerify' and method 'onViewClicked'");
    target.chrGetVerify = Utils.castView(view, R.id.chr_getVerify, "field 'chrGetVerify'", Chronometer.class);
    chrGetVerifyView = view;
    // The debouncing listener ignores further clicks on bound views until the main thread has
    // handled the current one, before the activity's own debounce runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tlVerifyCode = Utils.findRequiredViewAsType(source, R.id.tl_VerifyCode, "field 'tlVerifyCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_Next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_VoiceCode, "field 'btVoiceCode' and method 'onViewClicked'");
    target.btVoiceCode = Utils.castView(view, R.id.bt_VoiceCode, "field 'btVoiceCode'", Button.class);
    btVoiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'etPassWord'", AppCompatEditText.class);
    target.tlPassWord = Utils.findRequiredViewAsType(source, R.id.tl_PassWord, "field 'tlPassWord'", TextInputLayout.class);
    target.etReptPassWord = Utils.findRequiredViewAsType(source, R.id.et_ReptPassWord, "field 'etReptPassWord'", AppCompatEditText.class);
    target.tlReptPassWord = Utils.findRequiredViewAsType(source, R.id.tl_ReptPassWord, "field 'tlReptPassWord'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onViewClicked'");
    target.etAccount = Utils.castView(view, R.id.et_account, "field 'etAccount'", AppCompatEditText.class);
    etAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Resources come from the source view's context, so phoneNumber is set as part of binding
    // rather than by the activity.
    Resources res = source.getContext().getResources();
    target.phoneNumber = res.getString(R.string.phoneNumber);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tlPhone = null;
    target.etVerifyCode = null;
    target.chrGetVerify = null;
    target.tlVerifyCode = null;
    target.btNext = null;
    target.btVoiceCode = null;
    target.etPassWord = null;
    target.tlPassWord = null;
    target.etReptPassWord = null;
    target.tlReptPassWord = null;
    target.etAccount = null;

    // Removing the listeners means the views no longer forward clicks to the activity.
    chrGetVerifyView.setOnClickListener(null);
    chrGetVerifyView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    btVoiceCodeView.setOnClickListener(null);
    btVoiceCodeView = null;
    etAccountView.setOnClickListener(null);
    etAccountView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
