/*
 * Edit text with a clear icon at its right edge. The icon shows only while the field is focused
 * and not empty, and tapping it empties the text. Focus changes and text changes both call
 * setClearIconVisible, which swaps the right compound drawable and keeps the other three.
 */
package com.telvolia.ylmc.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvolia.ylnmc.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher
{
	private Drawable clearDrawable;
	private boolean focused;

	public ClearEditText(Context context)
	{
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView()
	{
		// Index 2 is the right drawable. One set in XML is kept; otherwise the default delete icon
		// is used.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null)
			clearDrawable = getResources().getDrawable(R.mipmap.icon_delete);
		// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
		// intrinsic size here.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		focused = hasFocus;
		if (hasFocus)
			setClearIconVisible(getText().toString().length() > 0);
		else
			setClearIconVisible(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Text set while unfocused does not show the icon, which keeps it hidden outside of focus.
		if (focused)
			setClearIconVisible(s.toString().length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Checking the right drawable means a tap clears the text only while the icon is shown.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null)
		{
			// The tap must fall in the icon column, between the total right padding and the plain
			// right padding. For example, width 300, paddingRight 10 and totalPaddingRight 50 give
			// the range 250 to 290.
			boolean isClear = (event.getX() > getWidth() - getTotalPaddingRight())
					&& (event.getX() < (getWidth() - getPaddingRight()));
			if (isClear)
			{
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	protected void setClearIconVisible(boolean visible)
	{
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}
}
