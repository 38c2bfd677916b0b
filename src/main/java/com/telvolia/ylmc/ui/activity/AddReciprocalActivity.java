/*
 * A form for adding a scheduled follow-up for the customer cached under "CU". initData loads the
 * customer and a Calendar that initView then reads. initView fills the header and asks the
 * presenter for the classification list, which comes back through showDicItems. The user picks a
 * classification and a date, and the confirm button sends them with the topic text to addCallBack.
 * When the presenter calls onDone, the screen returns RESULT_OK, stores true under "Re" in
 * PreferenceCache and closes. The view fields are filled by AddReciprocalActivity_ViewBinding.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.presenter.CallBackPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.DicDataView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Calendar;

public class AddReciprocalActivity extends BaseActivity<CallBackPresenter> implements DicDataView
{
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_add_reciprocal;
    }

    @Override
    protected CallBackPresenter createPresenter()
    {
       return new CallBackPresenter(this);
    }

    @Override
    protected void initView()
    {
        // Without a cached customer the screen closes at once. The return keeps the lines below
        // from reading customer.
        if(customer == null)
        {
            onBackPressed();
            return;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText("新增预约回访");
        ((Button)findViewById(R.id.funBtn)).setText("确定");
        ((TextView)findViewById(R.id.memberName)).setText(customer.getRealName());
        String mobile = customer.getMobile();
        // Masks the middle digits when there are at least 11 characters; "12345678901" becomes
        // "123****8901". A shorter or missing number is shown as is.
        if(mobile != null && mobile.length() >= 11)
            mobile = mobile.substring(0,3)+"****"+mobile.substring(7,11);
        ((TextView)findViewById(R.id.memberMobil)).setText(mobile);

        // Until the list arrives in showDicItems, dicItems stays null and tapping the
        // classification row does nothing.
        presenter.loadServiceClassify();
    }

    @Override
    protected void initData()
    {
        // RESULT_CANCELED is the default, so leaving with back reports no change. Only onDone
        // switches it to RESULT_OK.
        setResult(RESULT_CANCELED);
        // The caller must have put the customer under "CU" before opening this screen. Otherwise
        // initView closes it.
        customer = (Customer) PreferenceCache.getInstance().getObject("CU");
        calendar = Calendar.getInstance();
    }

    private Customer customer;
    TextView preCompleteDate;
    TextView tv_classify;
    EditText topic;
    /**
     * Stays 0 when no classification is picked, and 0 is then what addCallBack receives.
     */
    private int classifyId;
    private ArrayList<DicDataItem> dicItems;
    private Calendar calendar;

    @Override
    public void showDicItems(ArrayList<DicDataItem> dicItems)
    {
        // The list is only stored here. It is shown when the user opens the selector.
        this.dicItems  = dicItems;
    }

    @Override
    public void onDone()
    {
        showToast("新增预约成功!");
        setResult(RESULT_OK);
        // Besides RESULT_OK, a true flag is left under "Re" in PreferenceCache.
        PreferenceCache.getInstance().put("Re",true);
        finish();
    }

    public void onClick(View view)
    {
        debounce(view);
        switch (view.getId())
        {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.ll_classify:
                if(dicItems!=null)
                    new SelectorDialog<>(this,R.color.blue,"请选择回访主题","Name",dicItems,new SelectorDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // index refers into dicItems, so the shown name and the stored ID come
                            // from the same item.
                            tv_classify.setText(dicItems.get(index).getName());
                            classifyId = dicItems.get(index).getID();
                        }
                    }).show();
                break;
            case R.id.ll_date:
                // The picker opens at the calendar's current date, today at first. Because the
                // pick is written into the same calendar, the next opening starts from the last
                // chosen date.
                new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        calendar.set(Calendar.YEAR, year);
                        // The picker's month is zero-based like Calendar.MONTH, so it passes
                        // straight through; March arrives as 2.
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        preCompleteDate.setText(DateUtils.formatDate(calendar,DateUtils.DATE_FORMAT));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.funBtn:
                // The date sent is the text shown in preCompleteDate, not the calendar. With
                // nothing picked, classifyId is still 0.
                presenter.addCallBack(customer.getID(),preCompleteDate.getText().toString(),classifyId,topic.getText().toString());
                break;
        }
    }
}
