/*
 * Dialog asking for a whole-number quantity and, when the subtitle differs from the title, a
 * whole-number price, then passing both to a confirm listener. The constructor only stores the
 * texts and listeners. The views are found in onCreate, so setNumber and setPrice work only once
 * the dialog has been shown. OK parses both fields, Cancel and Close go to an optional cancel
 * listener, and every button dismisses the dialog first.
 */
package com.telvolia.ylmc.component;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.ylnmc.R;

import java.util.Timer;
import java.util.TimerTask;

public class NumberInputDialog extends AlertDialog implements View.OnClickListener
{
	public NumberInputDialog(Context context, String title, String subtitle, OnConfirmListener confirmListener)
	{
		super(context);
		this.context = context;
		this.title = title;
		this.subtitle = subtitle;
		this.confirmListener = confirmListener;
	}

	private Context context;
	private EditText numberEdit;
	private EditText priceEdit;
	private OnConfirmListener confirmListener;
	private OnCancelClickListener cancelListener;
	private String title;
	private String subtitle;
	private TextView titleView;
	private TextView subtitleView;

	public void setNumber(String number)
	{
		// A value of "0" leaves the field unchanged, so a zero quantity is not written into it.
		if (!number.equals("0"))
			numberEdit.setText(number);
	}

	@Override
	public void onClick(View v)
	{
		dismiss();
		switch (v.getId())
		{
			case R.id.btn_OK:
			{
				// Empty text, non-numeric text or a value outside int range leaves 0: "12" gives
				// 12, while "" and "1.5" give 0.
				int number = 0;
				int price = 0;
				try
				{
					number = Integer.parseInt(numberEdit.getText().toString());
				} catch (Exception e)
				{
				}
				try
				{
					price = Integer.parseInt(priceEdit.getText().toString());
				} catch (Exception e)
				{
				}
				if (confirmListener != null)
				{
					confirmListener.onConfirm(number, price);
				}
			}
				break;
			case R.id.btn_Cancel:
			case R.id.ibtn_Close:
				if (cancelListener != null)
					cancelListener.onClick(v);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Window features have to be requested before the content view is set, which happens
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cm_ordernuminput);
		titleView = (TextView) this.findViewById(R.id.tv_T);
		subtitleView = (TextView) this.findViewById(R.id.tv_p);
		numberEdit = (EditText)findViewById(R.id.et_T);
		priceEdit = (EditText) this.findViewById(R.id.et_p);
		titleView.setText(title);
		subtitleView.setText(subtitle);
		// Equal title and subtitle mean a single-value dialog. The price row is hidden but is
		// still parsed on OK.
		if (title.equals(subtitle))
		{
			subtitleView.setVisibility(View.GONE);
			priceEdit.setVisibility(View.GONE);
		}

		this.findViewById(R.id.btn_OK).setOnClickListener(this);
		this.findViewById(R.id.btn_Cancel).setOnClickListener(this);
		this.findViewById(R.id.ibtn_Close).setOnClickListener(this);

		// toggleSoftInput flips the keyboard's state. The 200 ms delay lets the dialog window
		// exist before the toggle.
		new Timer().schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 200);
	}

	public interface OnCancelClickListener
	{
		void onClick(View v);
	}

	public interface OnConfirmListener
	{
		void onConfirm(int number, int price);
	}

	public void setPrice(String price)
	{
		// Follows the same "0" rule as setNumber.
		if (!price.equals("0"))
			priceEdit.setText(price);
	}
}
