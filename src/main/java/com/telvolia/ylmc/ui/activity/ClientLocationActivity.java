/*
 * Shows a map with one marker placed at the coordinates of the login user read from the preference
 * cache. initData loads that user. onCreate forwards its state to the MapView, hands the AMap to
 * the presenter and adds a marker whose icon is a bitmap made from an inflated layout. The other
 * lifecycle methods forward pause, resume, save and destroy to the MapView. onCreate uses mapView
 * and loginUser right after super.onCreate, so both must already be set by then.
 */
package com.telvolia.ylmc.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.ylmc.presenter.MapPresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

/**
 * 门店位置页面
 */

public class ClientLocationActivity extends BaseActivity<MapPresenter> implements CallbackView  {
	MapView mapView;

	private LoginUser loginUser;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_client_location;
	}

	@Override
	protected void initData() {
		// Cast from the object cached under the key "ui"; onCreate reads its latitude and
		// longitude, so it must be set before the marker is built.
		loginUser = (LoginUser) PreferenceCache.getInstance().getObject("ui");
		Gson gson = new Gson();
		String str = gson.toJson(loginUser);
	}

	@Override
	protected void initView() {

		((TextView) findViewById(R.id.txtTitle)).setText("门店位置");
		mapView = (MapView) findViewById(R.id.mv_map);
	}

	@Override
	protected MapPresenter createPresenter() {
		return new MapPresenter(this,this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.navBack) {
			onBackPressed();
		}
	}//返回

	@Override
	public void onResult(int taskId, Object e) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The MapView receives the saved state before getMap is called, as the AMap SDK requires.
		mapView.onCreate(savedInstanceState);
		AMap aMap = mapView.getMap();
		presenter.bindMap(aMap);

		//正常Marker
		View container = android.view.View.inflate(this, R.layout.view_marker, null);
		TextView tvName = (TextView) container.findViewById(R.id.tv_name);
		tvName.setText("云商内\n门店地址");

		Bitmap supermarketbitmap = CommonUtils.captureView(container);
		LatLng pos = new LatLng(loginUser.getLatitude(), loginUser.getLongitude());
		// Anchor 0.5, 0.5 centres the icon on the position instead of hanging it from its bottom
		// edge.
		MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
				.position(pos)
				.title("")
				.draggable(true)
				.snippet("")
				.zIndex(1)
				.icon(BitmapDescriptorFactory.fromBitmap(supermarketbitmap))
				.visible(true);
		aMap.addMarker(markerOptions);

	}

	@Override
	protected void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
