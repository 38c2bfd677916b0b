/*
 * Lists one staff member's visit records for a chosen day. On start, the local VisitWork and
 * VisitWorkItem tables are emptied, today's date is shown, and the presenter is asked for that
 * day. Each reply (code 1408) replaces the list and is written to both tables, with each item
 * linked to its work by GUID. Tapping the date opens a picker that refuses future days.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.VisitHistoryAdapter;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.db.VisitWorkItemDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.d.visitwork.VisitWorkPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Calendar;

public class VisitHistoryActivity extends BaseActivity<VisitWorkPresenter> implements CallbackView {

    TextView tvDate;
    RecyclerView rc;

    private Calendar calendar;
    private VisitHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vst__history;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        String str = getString(R.string.visit) + "/" + "拜访记录";
        ((TextView) findViewById(R.id.subTitle)).setText(str);

        rc.setHasFixedSize(true);
        rc.setLayoutManager(new LinearLayoutManager(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;

            case R.id.tv_Date:
                // The picker opens on the calendar's day, which is the last day picked, even one
                // refused as being in the future.
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker pickerDate, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar months are zero-based like the picker's monthOfYear, so no
                        // shift is needed.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String date = DateUtils.format(calendar, DateUtils.DATE_FORMAT);

                        // A positive compareDate(date, today) counts as a future date. It shows a
                        // notice and keeps the current date and list.
                        if (DateUtils.compareDate(date, DateUtils.today(DateUtils.DATE_FORMAT), DateUtils.DATE_FORMAT) > 0) {
                            new ConfirmDialog(VisitHistoryActivity.this, "提示", "还未到" + date).show();
                            return;
                        }

                        tvDate.setText(date);
                        presenter.loadVisitWorkByStaff(date);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    @Override
    protected void initData() {
        // Both tables are emptied before any query, so rows from earlier sessions are gone before
        // records fetched here are stored.
        VisitWorkDao.getInstance().deleteAll();
        VisitWorkItemDao.getInstance().deleteAll();
    }

    @Override
    protected VisitWorkPresenter createPresenter() {
        return new VisitWorkPresenter(this);
    }

    @Override
    protected void initEvents() {
        // calendar has to be set here before the date picker can be opened.
        calendar = Calendar.getInstance();
        adapter = new VisitHistoryAdapter();
        rc.setAdapter(adapter);

        tvDate.setText(DateUtils.today(DateUtils.DATE_FORMAT));

        presenter.loadVisitWorkByStaff(tvDate.getText().toString());
    }

    @Override
    public void onResult(int resultCode, Object result) {
        switch (resultCode) {
            case 1408:
                ArrayList<VisitWork> works = (ArrayList<VisitWork>) result;

                // A null or empty reply clears the list and shows a toast, and nothing is stored.
                if (works == null || works.size() == 0) {
                    adapter.clearVisitWorks();
                    showToast("该日无记录");
                    return;
                }

                adapter.replaceVisitWorks(works);
                // Works go into the local table first, then their items one by one.
                VisitWorkDao.getInstance().insertAll(works);

                for (VisitWork w : works) {
                    for (VisitWorkItem item : w.getItems()) {
                        // Each item gets its parent's GUID before insert, so it can be looked up
                        // by visit.
                        item.setVisitGUID(w.getGUID());

                        VisitWorkItemDao.getInstance().insert(item);
                    }
                }

                break;
        }

    }
}
