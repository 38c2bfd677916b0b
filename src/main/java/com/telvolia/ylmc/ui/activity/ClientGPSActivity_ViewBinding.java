/*
 * Binds the map, the location button and the address text, and routes clicks on the location
 * button and navBack to ClientGPSActivity.onViewClicked through debouncing listeners. unbind
 * clears the three fields and both listeners, and a second call throws because target is already
 * null.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.telvolia.ylnmc.R;

public class ClientGPSActivity_ViewBinding implements Unbinder
{
	private ClientGPSActivity target;

	/**
	 * Kept so unbind can detach the listener.
	 */
	private View viewLocation;

	private View viewNavBack;

	@UiThread
	public ClientGPSActivity_ViewBinding(ClientGPSActivity target, View source)
	{
		this.target = target;

		View view;
		target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
		// Found and cast in two steps because this view is both a field and a click source.
		view = Utils.findRequiredView(source, R.id.bt_location, "field 'btLocation' and method 'onViewClicked'");
		target.btLocation = Utils.castView(view, R.id.bt_location, "field 'btLocation'", Button.class);
		viewLocation = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		// navBack has no field; only its listener is bound and later removed.
		view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
		viewNavBack = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}

	@Override @CallSuper public void unbind()
	{
		ClientGPSActivity target = this.target;
		// Guards against unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.map = null;
		target.btLocation = null;
		target.tvAddress = null;

		// Removing listeners stops clicks reaching the activity after unbind.
		viewLocation.setOnClickListener(null);
		viewLocation = null;
		viewNavBack.setOnClickListener(null);
		viewNavBack = null;
	}
}
