/*
 * Attaches LoginActivity to its inflated layout. The constructor stores seven views in the
 * activity's fields, then attaches debouncing click listeners to six more views. All six forward
 * to LoginActivity.onClick, which branches on the view id. References to the clickable views are
 * kept here so unbind() can detach the listeners. unbind() may run once, and a second call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.gesturelockview.CustomLockView;
import com.telvolia.ylnmc.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind(); null means the bindings are already gone.
     */
    private LoginActivity target;

    /**
     * Views bound only as click targets. The activity has no field for them, so these are the only
     * handles unbind() has to remove their listeners; bt holds bt_OffLine.
     */
    private View viewForgetPassword;
    private View viewLogin;
    private View viewRegister;
    private View bt;
    private View viewGesture;
    private View viewChangeLogin;

    /**
     * Must run on the UI thread. Each lookup is required: a missing id, or a view of another type
     * for the first seven, makes ButterKnife throw an exception that includes the quoted
     * description.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // LoginActivity uses these fields without null checks, so they must be bound before its
        // view setup, click handling or lock callbacks run.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_UserName, "field 'etUserName'", AppCompatEditText.class);
        target.tlUserName = Utils.findRequiredViewAsType(source, R.id.tl_UserName, "field 'tlUserName'", TextInputLayout.class);
        target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'etPassWord'", AppCompatEditText.class);
        target.tlPassWord = Utils.findRequiredViewAsType(source, R.id.tl_PassWord, "field 'tlPassWord'", TextInputLayout.class);
        target.vfViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_ViewFlipper, "field 'vfViewFlipper'", ViewFlipper.class);
        target.lvLock = Utils.findRequiredViewAsType(source, R.id.lv_lock, "field 'lvLock'", CustomLockView.class);

        view = Utils.findRequiredView(source, R.id.bt_ForgetPassword, "method 'onClick'");
        viewForgetPassword = view;
        // The listener captures target, so the view keeps the activity reachable until unbind()
        // removes it. Repeat clicks that arrive before the first is handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_OffLine, "method 'onClick'");
        bt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_gesture, "method 'onClick'");
        viewGesture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_changeLogin, "method 'onClick'");
        viewChangeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Marks the binding cleared before anything else, then nulls the activity's view fields and
     * removes each listener. After this, LoginActivity.onClick can no longer be reached from these
     * views.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;
        target.etUserName = null;
        target.tlUserName = null;
        target.etPassWord = null;
        target.tlPassWord = null;
        target.vfViewFlipper = null;
        target.lvLock = null;

        // Each listener is detached first, then the reference is dropped; the order among the six
        // views does not matter.
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;

        viewLogin.setOnClickListener(null);
        viewLogin = null;

        viewRegister.setOnClickListener(null);
        viewRegister = null;

        bt.setOnClickListener(null);
        bt = null;

        viewGesture.setOnClickListener(null);
        viewGesture = null;

        viewChangeLogin.setOnClickListener(null);
        viewChangeLogin = null;
    }
}
