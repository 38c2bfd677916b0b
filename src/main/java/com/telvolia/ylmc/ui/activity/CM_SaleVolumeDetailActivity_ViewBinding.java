/*
 * Finds the detail screen's views in the inflated layout, stores them in the activity's fields and
 * wires each clickable view to the activity's onClick, then undoes all of this in unbind. Each
 * required lookup throws with the quoted field description when the id is absent or the view has
 * the wrong type. Every listener is a debouncing listener that forwards to one onClick method,
 * which dispatches all seven views by their id. Views with listeners are kept in private fields so
 * unbind can detach them, and clearing target first makes a second unbind throw.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_SaleVolumeDetailActivity_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind, which marks the binding as cleared.
	 */
	private CM_SaleVolumeDetailActivity target;

	/**
	 * Clicked views are kept so unbind can remove their listeners.
	 */
	private View viewSubmit;

	private View viewVerify;

	private View viewUpdate;

	private View viewDel;

	private View viewRest;

	private View viewNavBack;

	private View viewFunBtn;

	@UiThread
	public CM_SaleVolumeDetailActivity_ViewBinding(CM_SaleVolumeDetailActivity target, View source)
	{
		this.target = target;

		// One local is reused for each view that needs both a field and a listener.
		View view;
		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
		target.etPdtname = Utils.findRequiredViewAsType(source, R.id.et_pdtname, "field 'etPdtname'", EditText.class);
		target.rcl_productdetail = Utils.findRequiredViewAsType(source, R.id.rcl_productdetail, "field 'rcl_productdetail'",
				RecyclerView.class);
		target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
		target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
		// Found and cast in two steps because the same view also gets a click listener.
		view = Utils.findRequiredView(source, R.id.bt_Submit, "field 'btSubmit' and method 'onClick'");
		target.btSubmit = Utils.castView(view, R.id.bt_Submit, "field 'btSubmit'", Button.class);
		viewSubmit = view;
		// Drops rapid repeat clicks before forwarding to the activity, on top of the activity's
		// own debounce call.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_verify, "field 'btVerify' and method 'onClick'");
		target.btVerify = Utils.castView(view, R.id.bt_verify, "field 'btVerify'", Button.class);
		viewVerify = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onClick'");
		target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", Button.class);
		viewUpdate = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'onClick'");
		target.btDel = Utils.castView(view, R.id.bt_del, "field 'btDel'", Button.class);
		viewDel = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_rest, "field 'btRest' and method 'onClick'");
		target.btRest = Utils.castView(view, R.id.bt_rest, "field 'btRest'", Button.class);
		viewRest = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		// These views have no listener, so a single typed lookup is enough.
		target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
		target.rclSalesDetail = Utils.findRequiredViewAsType(source, R.id.rcl_SalesDetail, "field 'rclSalesDetail'", RecyclerView.class);
		target.vfViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_ViewFlipper, "field 'vfViewFlipper'", ViewFlipper.class);
		// navBack and funBtn have no fields on the activity; only their listeners are bound.
		view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
		viewNavBack = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.funBtn, "method 'onClick'");
		viewFunBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	@Override @CallSuper public void unbind()
	{
		CM_SaleVolumeDetailActivity target = this.target;
		// Guards against unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields leaves the activity holding no reference to the unbound views.
		target.txtTitle = null;
		target.etPdtname = null;
		target.rcl_productdetail = null;
		target.tl_tab = null;
		target.tvRule = null;
		target.btSubmit = null;
		target.btVerify = null;
		target.btUpdate = null;
		target.btDel = null;
		target.btRest = null;
		target.ll_bottom = null;
		target.rclSalesDetail = null;
		target.vfViewFlipper = null;

		// Removing listeners stops the views from calling back into the activity after unbind.
		viewSubmit.setOnClickListener(null);
		viewSubmit = null;
		viewVerify.setOnClickListener(null);
		viewVerify = null;
		viewUpdate.setOnClickListener(null);
		viewUpdate = null;
		viewDel.setOnClickListener(null);
		viewDel = null;
		viewRest.setOnClickListener(null);
		viewRest = null;
		viewNavBack.setOnClickListener(null);
		viewNavBack = null;
		viewFunBtn.setOnClickListener(null);
		viewFunBtn = null;
	}
}
