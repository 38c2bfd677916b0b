/*
 * Shows the device's position on a map and its address: initData hands the MapView's map to
 * GpsPresenter.locate, whose results come back through onLocated, onLocateFailed and onAddress.
 * The MapView needs the activity lifecycle forwarded, so each lifecycle override calls the
 * matching map method. Callers pass an origin code under "isFrom" through createIntent; only the
 * HISTORY code makes the location button return result 100 and close.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.presenter.GpsPresenter;
import com.telvolia.ylmc.view.AddressView;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

public class ClientGPSActivity extends BaseActivity<GpsPresenter> implements AddressView
{

	MapView map;
	Button btLocation;
	TextView tvAddress;

	/**
	 * Origin code from the intent, 0 when the extra is absent.
	 */
	private int fromSource;

	public static Intent createIntent(Context context, int type)
	{
		Intent intent = new Intent(context, ClientGPSActivity.class);
		intent.putExtra("isFrom", type);
		return intent;
	}

	@Override protected void initView()
	{
		((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.client_gps_title));
	}

	/**
	 * The location button is enabled only after onLocated and disabled again by onLocateFailed.
	 */
	@Override public void onLocated(String message)
	{
		btLocation.setEnabled(true);
		btLocation.setSelected(true);
		showToast(message);
	}

	@Override public void onLocateFailed(String message)
	{
		btLocation.setEnabled(false);
		btLocation.setSelected(false);
		showToast(message);
	}

	@Override public void onAddress(String address)
	{
		tvAddress.setText("当前地址：" + address);
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// map is used right after super.onCreate, so it must be bound by then.
		map.onCreate(savedInstanceState);
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();

		// Checked for null because onDestroy can run after the binding has cleared the field.
		if (map != null) map.onDestroy();
	}

	@Override protected void onPause()
	{
		super.onPause();
		map.onPause();
	}

	@Override protected void onResume()
	{
		super.onResume();
		map.onResume();
	}

	@Override protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		map.onSaveInstanceState(outState);
	}

	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.navBack:
				finish();
				break;
			case R.id.bt_location:
				// For any other origin the button does nothing here.
				if (fromSource == OperationType.HISTORY.getCode())
				{
					setResult(100);
					close();

				}
				break;
		}
	}

	@Override protected void initData()
	{
		presenter.locate(map.getMap());
		// Read after locate starts; onViewClicked uses it only once the button is clicked.
		fromSource = getIntent().getIntExtra("isFrom", 0);
	}

	@Override protected GpsPresenter createPresenter()
	{
		return new GpsPresenter(this, this);
	}

	@Override protected int getLayoutId()
	{
		return R.layout.activity_client_gps;
	}
}
