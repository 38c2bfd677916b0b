/*
 * Binds ModifyPwdActivity's phone, code and password inputs, its two panels and its action button
 * to views in the source. Clicks on the action and back buttons are routed to
 * target.onViewClicked. unbind nulls every bound field and detaches both listeners; a second call
 * throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    private View viewFunBtn;
    private View viewNavBack;

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        // funBtn is both a field and a click target, so the view is looked up once, cast into the
        // field, and given the listener.
        View view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
        target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
        viewFunBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout ids differ from the field names; for example, etTel is bound to modify_tel
        // and etPwd to modify_pwd.
        target.etTel = Utils.findRequiredViewAsType(source, R.id.modify_tel, "field 'etTel'", EditText.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.modify_verifycode, "field 'etVerifycode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'etPwd'", EditText.class);
        target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.modify_again_pwd, "field 'etAgainPwd'", EditText.class);
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        viewNavBack = view;
        // Back clicks use the same handler as the action button, which switches on the view id.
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
        ModifyPwdActivity target = this.target;
        // After the first unbind, target is null, so this check makes a repeated call throw
        // instead of releasing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.funBtn = null;
        target.etTel = null;
        target.llPhone = null;
        target.etVerifycode = null;
        target.etPwd = null;
        target.etAgainPwd = null;
        target.llPwd = null;

        // The listeners are detached so the views no longer call into the activity after
        // unbinding.
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
    }
}
