/*
 * Bottom popup holding a non-cyclic wheel of the given items and a confirm button. Pressing the
 * button dismisses the popup and reports the wheel's selected index to the listener. The
 * constructor builds the content view and sets the starting index, then configures size, focus and
 * animation. Showing it with a null or empty list displays a toast and closes it again at once.
 */
package com.telvolia.ylmc.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.telvolia.mcsappframework.utils.DisplayUtil;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.mcsappframework.wheel.WheelView;
import com.telvolia.mcsappframework.wheel.adapters.AbstractWheelAdapter;
import com.telvolia.mcsappframework.wheel.adapters.ArrayWheelAdapter;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class ChoicePopupWindow<T> extends PopupWindow implements View.OnClickListener
{
	private Context context;
	private OnChoiceSelectedListener listener;
	private WheelView wheelView;
	private boolean cyclic = false;
	private ArrayList<T> items;
	private String label;

	public ChoicePopupWindow(Context context, ArrayList<T> items,String label, OnChoiceSelectedListener listener)
	{
		// Starts at the middle item: 7 items give index 3, 6 items give 3, and a null list gives
		// 0.
		this(context, items, label,items == null ? 0 : items.size() / 2, listener);

	}

	public ChoicePopupWindow(Context context, ArrayList<T> items,String label,int currentIndex, OnChoiceSelectedListener listener)
	{
		super();
		this.context = context;
		this.listener = listener;
		this.items = items;
		this.label = label;
		initView(context);
		wheelView.setCurrentItem(currentIndex);
		// The popup is full screen width and 240 dp high. A background drawable together with
		// outside-touchable lets a tap outside the popup dismiss it.
		setWidth(DisplayUtil.getScreenWidth());
		setHeight(DisplayUtil.dpToPx(240));
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setAnimationStyle(R.style.AnimBottom);
	}

	private void initView(Context context)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.layout_choice_popview, null);
		setContentView(view);
		view.findViewById(R.id.bt_ok).setOnClickListener(this);
		wheelView = (WheelView) view.findViewById(R.id.wv_choice);
		wheelView.setVisibleItems(5);
		wheelView.setCyclic(cyclic);
		setupWheel();
	}

	private void setupWheel()
	{
		// With no items, no adapter is attached and the wheel stays empty.
		if(items ==null) return;
		AbstractWheelAdapter adapter = new ArrayWheelAdapter<T>(context, items,label);
		adapter.setTextSize(16);
		wheelView.setViewAdapter(adapter);
	}

	@Override
	public void onClick(View v)
	{
		// The popup is dismissed before the switch, so any handled click closes it; only the OK
		// button reports a choice.
		dismiss();
		switch (v.getId())
		{
			case R.id.bt_ok:
				listener.onChoiceSelected(wheelView.getCurrentItem());
				break;
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y)
	{
		super.showAtLocation(parent, gravity, x, y);
		if(items ==null || items.size() == 0)
		{
			ToastUtil.show("没有数据！");
			dismiss();
		}
	}

	public interface OnChoiceSelectedListener
	{
		void onChoiceSelected(int chosenIndex);
	}
}
