/*
 * Connects DoctorDetailActivity's view fields to the views in its layout and routes every tap to
 * its onViewClicked. The constructor looks up each required id in the source view and casts it
 * into the activity's same-named package-private field. For clickable ids it also keeps the view
 * and attaches a debouncing click listener. unbind reverses all of this by clearing the fields and
 * listeners, and may be called only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private DoctorDetailActivity target;
    /**
     * Clickable views are kept so that unbind can remove their listeners. navBack, funBtn and
     * tv_reset are kept only for that, since they have no field in the activity.
     */
    private View viewBtnOK;
    private View viewReset;
    private View viewSection;
    private View viewDCClass;
    private View viewClient;
    private View viewTakePhoto;
    private View viewJob;
    private View viewCState;
    private View viewNavBack;
    private View viewFunBtn;

    /**
     * Must run on the UI thread. A required id that is absent, or a view of the wrong type, makes
     * the lookup throw, with the quoted field and method names in the message.
     */
    @UiThread
    public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_OK, "field 'btnOK' and method 'onViewClicked'");
        target.btnOK = Utils.castView(view, R.id.btn_OK, "field 'btnOK'", Button.class);
        viewBtnOK = view;
        // The debouncing listener drops taps that follow right after another, so a quick double
        // tap on OK does not start two saves. Every listener forwards to the same onViewClicked,
        // which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Client, "field 'tvClient' and method 'onViewClicked'");
        target.tvClient = Utils.castView(view, R.id.tv_Client, "field 'tvClient'", TextView.class);
        viewClient = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain input views get only a field, with no listener.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_DCClass, "field 'tvDCClass' and method 'onViewClicked'");
        target.tvDCClass = Utils.castView(view, R.id.tv_DCClass, "field 'tvDCClass'", TextView.class);
        viewDCClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Section, "field 'tvSection' and method 'onViewClicked'");
        target.tvSection = Utils.castView(view, R.id.tv_Section, "field 'tvSection'", TextView.class);
        viewSection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_job, "field 'tvJob' and method 'onViewClicked'");
        target.tvJob = Utils.castView(view, R.id.tv_job, "field 'tvJob'", TextView.class);
        viewJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_Mobile, "field 'etMobile'", EditText.class);
        target.etOfficeTeleNum = Utils.findRequiredViewAsType(source, R.id.et_OfficeTeleNum, "field 'etOfficeTeleNum'", EditText.class);
        target.etPCRate = Utils.findRequiredViewAsType(source, R.id.et_PCRate, "field 'etPCRate'", EditText.class);
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ibt_takephoto, "field 'ibtTakephoto' and method 'onViewClicked'");
        target.ibtTakephoto = Utils.castView(view, R.id.ibt_takephoto, "field 'ibtTakephoto'", ImageButton.class);
        viewTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_CState, "field 'tvCState' and method 'onViewClicked'");
        target.tvCState = Utils.castView(view, R.id.tv_CState, "field 'tvCState'", TextView.class);
        viewCState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three ids get only a listener, and onViewClicked matches them by id.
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
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every field and listener so the released views no longer reach the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        DoctorDetailActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before anything else is what makes a repeat call fail at the check
        // above.
        this.target = null;

        target.btnOK = null;
        target.tvClient = null;
        target.etName = null;
        target.tvDCClass = null;
        target.tvSection = null;
        target.tvJob = null;
        target.etMobile = null;
        target.etOfficeTeleNum = null;
        target.etPCRate = null;
        target.rc = null;
        target.ibtTakephoto = null;
        target.tvCState = null;

        // Removing each listener before dropping its reference stops the view from calling back
        // into the activity.
        viewBtnOK.setOnClickListener(null);
        viewBtnOK = null;
        viewClient.setOnClickListener(null);
        viewClient = null;
        viewDCClass.setOnClickListener(null);
        viewDCClass = null;
        viewSection.setOnClickListener(null);
        viewSection = null;
        viewJob.setOnClickListener(null);
        viewJob = null;
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
        viewCState.setOnClickListener(null);
        viewCState = null;
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
    }
}
