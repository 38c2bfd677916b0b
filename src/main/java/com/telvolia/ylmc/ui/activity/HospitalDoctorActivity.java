/*
 * Lists the doctors of one hospital, passed in as a Serializable list extra, and lets the user
 * narrow the list by approval state through three tabs. initData reads the full list into doctors,
 * and initEvents hands it to a DoctorAdapter on the recycler view. Each tab click rebuilds
 * filteredDoctors from the full list and swaps it into the adapter. The rc and tvs fields are
 * filled by the generated view binding, which also routes tab and toolbar clicks here.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.recyclerViewAdapter.DoctorAdapter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class HospitalDoctorActivity extends BaseActivity {
    private static String doctorsExtra = "Doctors";
    private DoctorAdapter adapter;
    private ArrayList<Doctor> doctors;
    private ArrayList<Doctor> filteredDoctors;
    RecyclerView rc;
    /**
     * Approval flag shown by the current tab. It is 0 until a tab is picked and stays unchanged
     * when onTVClicked gets an id it does not know.
     */
    private int approveFilter = 0;
    TextView[] tvs;

    public static Intent newIntent(Context context, ArrayList<Doctor> doctors, int isFrom) {
        Intent intent = new Intent(context, HospitalDoctorActivity.class);
        intent.putExtra(doctorsExtra, doctors);
        intent.putExtra("isFrom", isFrom);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_doctor;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_layout).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String subTitle = getString(R.string.visit_orgManage);
        subTitle += "/" + getString(R.string.visit_orgDC);
        ((TextView) findViewById(R.id.subTitle)).setText(subTitle);
    }

    @Override
    protected void initData() {
        filteredDoctors = new ArrayList<>();
        // A missing extra yields null, which is replaced by an empty list so the loops and the
        // adapter see no doctors. The empty case also shows a notice dialog.
        doctors = (ArrayList<Doctor>) getIntent().getSerializableExtra(doctorsExtra);
        if (doctors == null) doctors = new ArrayList<>();
        if (doctors.size() == 0) {
            ConfirmDialog dialog = new ConfirmDialog(this, "提示", "该医院下暂无医生");
            dialog.show();
        }
    }

    @Override
    protected void initEvents() {
        adapter = new DoctorAdapter();
        rc.setAdapter(adapter);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setHasFixedSize(true);
        adapter.addDoctors(doctors);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen works only on the list it was given.
        return null;
    }

    // Shows only the doctors whose approval flag matches the selected tab
    public void onTVClicked(TextView view) {
        // Example: tapping tv_approved sets the filter to 1, so only doctors whose
        // getApproveFlag() is 1 stay. tv_approveback maps to 9 and tv_approving to 2.
        switch (view.getId()) {
            case R.id.tv_approveback:
                approveFilter = 9;
                break;
            case R.id.tv_approved:
                approveFilter = 1;
                break;
            case R.id.tv_approving:
                approveFilter = 2;
                break;
            default:
                break;
        }
        // The filtered list is rebuilt from the full list each time, so switching tabs never
        // narrows an already narrowed list.
        filteredDoctors.clear();
        for (Doctor doctor : doctors) {
            if (doctor.getApproveFlag() == approveFilter) filteredDoctors.add(doctor);
        }
        adapter.clear();
        adapter.addDoctors(filteredDoctors);
        // All tabs are cleared before the clicked one is selected, so only the clicked tab stays
        // selected.
        TextView[] tabs = tvs;
        for (TextView tv : tabs) {
            tv.setSelected(false);
        }
        view.setSelected(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.funBtn:
                gotoMainTab();
                break;
            case R.id.navBack:
                onBackPressed();
                break;
        }
    }
}
