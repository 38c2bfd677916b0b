/*
 * Map view that feeds device positions from the AMap location client into the map as its location
 * source, keeps caller-keyed markers and can show a tip banner at the bottom. setUpMap runs first:
 * it creates the map, installs this view as location source and enables the my-location layer,
 * after which the map calls activate to start updates every 5 seconds and deactivate to stop them.
 * Each successful fix either moves the built-in location dot or, with realtime display off,
 * redraws one static marker, and the registered callback is notified once a fix is accurate
 * enough. release destroys the map and any location client.
 */
package com.telvolia.ylmc.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.telvolia.mcsappframework.utils.DisplayUtil;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.ylnmc.R;

public class LocationView extends MapView implements LocationSource, AMapLocationListener
{

	private AMap aMap;
	private ListCallback locationCallback;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	/**
	 * Holds the markers added by addMarker, keyed by the caller's key. It is created on the first
	 * addMarker.
	 */
	private SparseArray<Marker> markers;
	private OnLocationChangedListener locationChangedListener;
	private TextView tipView;
	// 是否实时更新定位
	private boolean realtimeShowLocation = true;
	// 非实时显示时的当前位置标记
	private Marker locationMarker;
	// 定位次数
	private int locationCount = 0;

	/**
	 * 激活次数, 再次激活时恢复实时显示
	 */
	private int activateCount = 0;

	public LocationView(Context context)
	{
		super(context);
	}

	public LocationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LocationView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 创建提示语控件
	 */
	private void createTipView(Context context)
	{
		// The wrapper fills the map view and pins the tip to the bottom centre. It is built only
		// once, on the first setTipText.
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		//设置水平居中、底部对齐
		relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);

		tipView = new TextView(context);
		tipView.setTextColor(0xffff0000);
		// The alpha of 150 out of 255 set below makes the yellow background partly transparent.
		tipView.setBackgroundResource(R.color.yellow);
		//设置透明度
		tipView.getBackground().setAlpha(150);
		//设置内容居中
		tipView.setGravity(Gravity.CENTER_HORIZONTAL);
		int padding = DisplayUtil.dpToPx(5);
		tipView.setPadding(padding,padding,padding,padding);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A bottom margin of 20 pixels keeps the tip off the map's bottom edge.
		layoutParams.setMargins(0, 0, 0, 20);
		relativeLayout.addView(tipView,layoutParams);
		this.addView(relativeLayout);
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener)
	{
		// Each activation restarts the fix count, so the zoom and callback rules in
		// onLocationChanged apply afresh. From the second activation on, realtime display is
		// switched back on even if it had been turned off.
		locationCount = 0;
		activateCount ++;
		if(activateCount > 1)
			realtimeShowLocation = true;
		locationChangedListener = onLocationChangedListener;
		// The client is created only when absent, so a repeated activate without deactivate keeps
		// the running client and only swaps the listener.
		if (locationClient == null)
		{
			locationClient = new AMapLocationClient(this.getContext());
			locationOption = new AMapLocationClientOption();
			locationClient.setLocationListener(this);
			// 设置定位模式为高精度模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationOption.setNeedAddress(true);
			// 设置是否只定位一次
			locationOption.setOnceLocation(false);
			if (locationOption.isOnceLocationLatest())
			{
				locationOption.setOnceLocationLatest(true);
			}
			// 是否开启WIFI扫描
			locationOption.setWifiActiveScan(true);
			// 是否允许模拟位置
			locationOption.setMockEnable(false);
			// Updates are continuous every 5000 ms, with high accuracy, address lookup and Wi-Fi
			// scanning, and mock locations are rejected.
			locationOption.setInterval(5000);
			// 给定位客户端对象设置定位参数
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate()
	{
		// Clearing the listener makes onLocationChanged ignore any fix that still arrives. The
		// client is then stopped, destroyed and dropped, so the next activate builds a new one.
		locationChangedListener = null;
		if (locationClient != null)
		{
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation)
	{
		if (locationChangedListener != null && aLocation != null)
		{
			// An error code of 0 marks a successful fix; failed fixes are skipped without being
			// counted.
			if (aLocation != null && aLocation.getErrorCode() == 0)
			{
				// The count drives two rules below. The camera is zoomed to level 15 only after
				// the first fix, and from the second fix on the callback fires whatever the
				// accuracy.
				locationCount++;
				// 位置变更
				if (realtimeShowLocation)
				{
					// In realtime mode, any static marker from an earlier non-realtime fix is
					// removed and the map's own location dot is moved instead.
					if(locationMarker != null)
						locationMarker.destroy();
					locationChangedListener.onLocationChanged(aLocation);
				}else
				{
					// Otherwise one static marker exists at a time: the old one is destroyed
					// before a new one is placed at the fix. This path uses aMap, which setUpMap
					// or addMarker assigns.
					if(locationMarker != null)
						locationMarker.destroy();
					MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
							.position(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()))
							.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
					locationMarker = aMap.addMarker(markerOptions);
				}

				// 定位精度小于100m或定位次数达到2次时回调
				if (locationCallback != null && (aLocation.getAccuracy() < 100 || locationCount >= 2))
				{
					// Reached when accuracy is under 100 m or at least two fixes have arrived. A
					// first fix at 150 m is skipped, a first fix at 40 m is reported, and a second
					// fix is reported at any accuracy.
					locationCallback.call(aLocation);
				}
				// 未定位两次 始终显示15级
				if(locationCount <2)
					aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The map measures itself first, then the size is overridden: EXACTLY and AT_MOST take the
		// spec size, and UNSPECIFIED gives 0. Children such as the tip overlay are measured with
		// the same specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		measureChildren(widthMeasureSpec,heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	public void setMarkerClickListener(AMap.OnMarkerClickListener listener)
	{
		// aMap is null until setUpMap or addMarker has run, so this call must come after one of
		// them.
		aMap.setOnMarkerClickListener(listener);
	}

	public void setOnLocationChangedListener(ListCallback<Void, AMapLocation> locationCallback)
	{
		this.locationCallback = locationCallback;
	}

	/**
	 * 设置是否实时显示当前位置
	 */
	public void setRealtimeShowlocation(boolean realtimeShow)
	{
		// When false, fixes are drawn as a static marker instead of moving the location dot. The
		// next activate after the first turns this back on.
		this.realtimeShowLocation = realtimeShow;
	}

	public void setUpMap(Bundle savedInstanceState)
	{
		// Forwards the lifecycle onCreate to the map before getMap is used. The setup block runs
		// only once per view.
		this.onCreate(savedInstanceState);
		if (aMap == null)
		{
			aMap = getMap();

			MyLocationStyle locationStyle = new MyLocationStyle();
			locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
			locationStyle.strokeColor(Color.TRANSPARENT);
			locationStyle.radiusFillColor(Color.TRANSPARENT);
			locationStyle.strokeWidth(1);
			aMap.setMyLocationStyle(locationStyle);
			// 设置定位监听
			aMap.setLocationSource(this);
			aMap.getUiSettings().setMyLocationButtonEnabled(true);
			// 显示定位蓝点并进行定位
			aMap.setMyLocationEnabled(true);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
		}
	}

	/**
	 * 在位置显示提示语
	 */
	public void setTipText(Context context, String text)
	{
		if (tipView == null)
			createTipView(context);
		tipView.setText(text);
	}

	/**
	 * 添加marker
	 */
	public void addMarker(double latitude, double longitude, float color, int key)
	{
		// This lets markers be added before setUpMap has run.
		if (this.aMap == null)
			this.aMap = getMap();
		if (markers == null)
			markers = new SparseArray<>();
		Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(new LatLng(latitude, longitude))
				.zIndex(1).draggable(true).icon(BitmapDescriptorFactory.defaultMarker(color != 0 ? color : 0)));
		// The marker is stored under the caller's key, and the camera then centres on it at zoom
		// 15.
		markers.append(key, marker);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
	}

	private int measureHeight(int measureSpec)
	{
		int mode = MeasureSpec.getMode(measureSpec);
		int width = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST)
		{
			return width;
		} else if (mode == MeasureSpec.UNSPECIFIED)
		{
			return 0;
		}
		return 0;
	}

	private int measureWidth(int measureSpec)
	{
		int mode = MeasureSpec.getMode(measureSpec);
		int width = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST)
		{
			return width;
		} else if (mode == MeasureSpec.UNSPECIFIED)
		{
			return 0;
		}
		return 0;

	}

	public void release()
	{
		// Destroys the map first, then any location client still held.
		this.onDestroy();
		if (locationClient != null)
			locationClient.onDestroy();

	}
}
