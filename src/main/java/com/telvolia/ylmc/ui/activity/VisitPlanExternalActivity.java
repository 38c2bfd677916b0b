/*
 * Lists approved hospitals for an unplanned visit and lets the user search hospitals by name.
 * initEvents first tries the local database: it loads hospitals whose approve flag is "1",
 * attaches to each the doctors whose client column matches the hospital ID, and passes the list to
 * onResult as action 1420. If the local query returns null, the presenter is asked instead.
 * onResult appends any hospital list it receives with action 1420 to the adapter. The search
 * button clears the adapter before querying again.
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
import com.telvolia.ylmc.d.visitwork.VisitPlanListPresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class VisitPlanExternalActivity extends BaseActivity<VisitPlanListPresenter> implements CallbackView {

    EditText etCondition;
    RecyclerView rc;
    /**
     * Empty search text, used for the first remote load.
     */
    private String condition = "";
    private HospitalAdapter hospitalAdapter;

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String subtitle = getString(R.string.visit) + "/计划外拜访";
        ((TextView) findViewById(R.id.subTitle)).setText(subtitle);
    }

    @Override
    public void onResult(int action, Object data) {
        // Results are appended, so a caller that wants a fresh list clears the adapter first, as
        // the search button does.
        if (action == 1420) {
            ArrayList<Hospital> hospitals = (ArrayList<Hospital>) data;
            hospitalAdapter.addHospitals(hospitals);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
            // The home button also goes back here, not to the main tab.
            case R.id.funBtn:
                onBackPressed();
                break;
            case R.id.tv_check:
                hospitalAdapter.clear();
                // Searches with the typed text; the other arguments are fixed and match the first
                // load.
                presenter.loadHospitalsByName(etCondition.getText().toString(), 1, 0, 0);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        rc.setLayoutManager(new LinearLayoutManager(this));
        hospitalAdapter = new HospitalAdapter();
        hospitalAdapter.setMode(2);
        rc.setAdapter(hospitalAdapter);
        //做本地的判断，如果本地有，直接取本地
        ArrayList<Hospital> hospitals = HospitalDao.getInstance().findListBy(HospitalDao.getApproveFlagColumn(), "1");
        // A non-null but empty list still takes this branch, so no remote load happens and the
        // list stays empty.
        if (null != hospitals) {
            for (int h = 0; h < hospitals.size(); h++) {
                // Doctors are matched on the hospital ID turned into a string; a null result
                // leaves that hospital without doctors set.
                ArrayList<Doctor> doctors = DoctorDao.getInstance().findBy(DoctorDao.getClientColumn(), hospitals.get(h).getID() + "");
                if (null != doctors) {
                    hospitals.get(h).setDoctors(doctors);
                }
            }
            // Goes through the result path so local and remote data reach the adapter in the same
            // way.
            onResult(1420, hospitals);
        } else {
            presenter.loadHospitalsByName(condition, 1, 0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan_external;
    }

    @Override
    protected VisitPlanListPresenter createPresenter() {
        return new VisitPlanListPresenter(this, this);
    }
}
