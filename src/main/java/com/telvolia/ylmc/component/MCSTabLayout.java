/*
 * Adds no behaviour of its own: each constructor only passes its arguments to TabLayout.
 */
package com.telvolia.ylmc.component;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class MCSTabLayout extends TabLayout
{

	public MCSTabLayout(Context context)
	{
		super(context);
	}

	public MCSTabLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MCSTabLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
}
