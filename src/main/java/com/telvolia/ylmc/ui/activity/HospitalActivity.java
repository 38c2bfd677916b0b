/*
 * Lists hospitals in pages of 20, filtered by a search text and an approval status chosen from
 * three tabs. When no search text is given, hospitals stored locally under that status are shown
 * with their doctors attached. Otherwise, or when the lookup returns null, the presenter loads
 * from its source. Every result, local or loaded, goes through onConfirm with id 1420. That method
 * saves each hospital's doctors and appends the hospitals to the adapter. A scroll listener asks
 * for the next page when the last row is visible. The isLoading flag, cleared only after a full
 * page of 20 arrives, stops requests overlapping or going past the end.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.recyclerViewAdapter.HospitalAdapter;
import com.telvolia.ylmc.db.DoctorDao;
import com.telvolia.ylmc.db.HospitalDao;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.d.visitwork.HospitalListPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.ConfirmView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class HospitalActivity extends BaseActivity<HospitalListPresenter> implements ConfirmView {

    /**
     * These views are assigned by HospitalActivity_ViewBinding.
     */
    EditText etCondition;
    RecyclerView rc;
    /**
     * Holds the approved, approving and returned tabs, in that order. onTVClicked clears the
     * selection on all three.
     */
    TextView[] tvs;
    private HospitalAdapter adapter;
    private String condition;
    /**
     * It starts as true so scrolling cannot trigger a load before the first page has arrived.
     */
    private boolean isLoading = true;
    /**
     * 1, 2 and 9 match the tv_approved, tv_approving and tv_approveback tabs.
     */
    private int status = 1;
    private int pageSize = 20;
    private int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital;
    }

    @Override
    protected void initData() {
        // rc comes from the binding, so the binding must already have run when initData is called.
        rc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HospitalAdapter();
        rc.setAdapter(adapter);
        rc.addOnScrollListener(scrollListener);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // The next page is requested only when no load is pending and the last adapter row
                // is on screen.
                if (!isLoading && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    isLoading = true;
                    // The offset passed is the row count minus one. For example, with 20 rows
                    // loaded the request uses offset 19.
                    presenter.loadHospitals(condition, status, pageSize, adapter.getItemCount() - 1);
                    showToast(HospitalActivity.this.getString(R.string.loading));
                }
            }
        }
    };

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);

        String title = getString(R.string.visit_orgManage) + "/" + getString(R.string.visit_myOrg);
        ((TextView) findViewById(R.id.subTitle)).setText(title);
        ((TextView) findViewById(R.id.subFunBtn)).setText(R.string.add);
    }

    @Override
    protected void initEvents() {

        // Selecting the approved tab here matches the initial status of 1.
        findViewById(R.id.tv_approved).setSelected(true);
        // use the locally stored hospitals when there are any
        ArrayList<Hospital> list = HospitalDao.getInstance().findListBy(HospitalDao.getApproveFlagColumn(), 1 + "");

        // A non-null but empty list still goes to onConfirm, which then shows the no-data toast
        // instead of querying the presenter.
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {

                // Doctors are matched to each hospital through the client column, using the
                // hospital ID.
                ArrayList<Doctor> doctors = DoctorDao.getInstance().findBy(DoctorDao.getClientColumn(), list.get(i).getID() + "");

                if (doctors != null){
                    list.get(i).setDoctors(doctors);
                }


            }

            // 1420 is the only id onConfirm handles, so this treats the local list exactly like a
            // loaded page.
            onConfirm(1420, list);
        } else {
            presenter.loadHospitals(condition, status, pageSize, offset);
        }
    }

    @Override
    protected HospitalListPresenter createPresenter() {
        return new HospitalListPresenter(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.tv_check:
                // A new search starts from offset 0 on an empty adapter, so old rows do not mix
                // with the new results.
                condition = etCondition.getText().toString();
                String s = etCondition.getText().toString();
                offset = 0;
                adapter.clear();
                presenter.loadHospitals(condition, status, pageSize, offset);
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
            case R.id.subFunBtn:

                openActivity(HospitalDetailActivity.class);
                break;
        }
    }

    /**
     * Switches the status tab. It resets paging, clears the list and refills it, using the current
     * search text as well.
     */
    public void onTVClicked(TextView view) {
        condition = etCondition.getText().toString();
        String s = etCondition.getText().toString();
        switch (view.getId()) {
            case R.id.tv_approved:
                status = 1;
                offset = 0;
                break;
            case R.id.tv_approving:
                status = 2;
                offset = 0;
                break;
            case R.id.tv_approveback:
                status = 9;
                offset = 0;
                break;
        }
        // Only the clicked tab stays selected.
        for (TextView tv : tvs) {
            tv.setSelected(false);
        }
        view.setSelected(true);
        adapter.clear();

        // Local storage is consulted only when the search text is blank. Any text sends the
        // request to the presenter, which applies the condition.
        if (condition.trim().equals("")) {

            ArrayList<Hospital> list = HospitalDao.getInstance().findListBy(HospitalDao.getApproveFlagColumn(), status + "");

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {

                    ArrayList<Doctor> doctors = DoctorDao.getInstance().findBy(DoctorDao.getClientColumn(), list.get(i).getID() + "");

                    if (doctors != null){
                        list.get(i).setDoctors(doctors);
                    }


                }

                onConfirm(1420, list);
                // Returning here skips the presenter call, so a non-null local list replaces a
                // remote load for this tab.
                return;
            }
        }

        presenter.loadHospitals(condition, status, pageSize, offset);
    }

    @Override
    public void onConfirm(int id, Object object) {
        // Any other id is ignored.
        if (id == 1420) {
            // The cast is unchecked, so callers must pass an ArrayList of Hospital for id 1420.
            ArrayList<Hospital> hospitals = (ArrayList<Hospital>) object;
            if (hospitals.size() == 0) {
                showToast(getString(R.string.noData));
                // An empty page leaves isLoading set, which stops further scroll-triggered loads
                // until a search or tab change.
                isLoading = true;
            } else {
                for (Hospital h : hospitals) {
                    // Doctors of every received hospital are written locally. This is what later
                    // lets the local path in initEvents and onTVClicked attach them.
                    DoctorDao.getInstance().saveAll(h.getDoctors());
                }
                adapter.addHospitals(hospitals);
                // Paging is re-enabled only when exactly 20 arrive, the page size. A shorter page
                // is treated as the end of the data, so isLoading stays true.
                if (hospitals.size() == 20) isLoading = false;
            }
        }
    }
}
