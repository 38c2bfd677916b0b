/*
 * Displays a list of Doctor objects handed over in the launching Intent. start2 packs the list and
 * an isFrom int into the Intent; initData reads the list back under the same key and gives it to a
 * DoctorAdapter on the RecyclerView, which the binding class assigns to rc. More doctors can be
 * appended later when onItemAction receives action 1421. Back and home clicks arrive through
 * onViewClicked.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.recyclerViewAdapter.DoctorAdapter;
import com.telvolia.ylmc.d.visitwork.DoctorListPresenter;
import com.telvolia.ylmc.view.ItemActionView;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class VisitPlanDoctorActivity extends BaseActivity<DoctorListPresenter> implements ItemActionView {

    /**
     * Intent key used by both start2 and initData; the two must use the same key for the list to
     * make the round trip.
     */
    private static String DOCTORS_EXTRA = "Doctors";
    RecyclerView rc;
    private DoctorAdapter doctorAdapter;

    /**
     * Builds the launching Intent without starting it; the list travels as a Serializable extra,
     * so every Doctor in it must be serializable.
     */
    public static Intent start2(Context context, ArrayList<Doctor> data, int isFrom) {
        Intent intent = new Intent(context, VisitPlanDoctorActivity.class);
        intent.putExtra(DOCTORS_EXTRA, data);
        intent.putExtra("isFrom", isFrom);
        return intent;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String subtitle = getString(R.string.visit_orgManage) + "/拜访医生";
        // Hides two sections of the layout that this screen leaves unused.
        findViewById(R.id.ll_approve).setVisibility(View.GONE);
        findViewById(R.id.ll_layout).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.subTitle)).setText(subtitle);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
        }
    }

    @Override
    protected void initData() {
        doctorAdapter = new DoctorAdapter();
        doctorAdapter.setMode(2);
        doctorAdapter.onItemSelected(2);
        rc.setAdapter(doctorAdapter);
        rc.setLayoutManager(new LinearLayoutManager(this));

        // A missing extra gives null, which is replaced by an empty list so addDoctors always
        // receives a list.
        ArrayList<Doctor> doctors = (ArrayList<Doctor>) getIntent().getSerializableExtra(DOCTORS_EXTRA);
        if (null == doctors)
            doctors = new ArrayList<Doctor>();
        doctorAdapter.addDoctors(doctors);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor;
    }

    @Override
    protected DoctorListPresenter createPresenter() {
        return new DoctorListPresenter(this);
    }

    @Override
    public void onItemAction(int action, Object item) {
        // Only action 1421 is handled; the item is cast to a doctor list and appended to what is
        // already shown, not swapped in for it.
        if (action == 1421) {
            ArrayList<Doctor> visitPlans = (ArrayList<Doctor>) item;
            doctorAdapter.addDoctors(visitPlans);
        }
    }
}
