/*
 * Menu screen for organization management. initView sets the titles and labels the right button.
 * initEvents asks the HospitalSyncPresenter to load dictionary data. onViewClicked either runs
 * three presenter refresh calls or opens hospital and doctor list or detail screens. onPicked
 * ignores its arguments.
 */
package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvolia.ylmc.d.visitwork.HospitalSyncPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.PickerView;
import com.telvolia.ylnmc.R;

public class OrganizationManageActivity extends BaseActivity<HospitalSyncPresenter> implements PickerView
{
    @Override
    protected void initView() {
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.visit);

        Button btn = findViewById(R.id.funBtn);
        btn.setText("刷新");
        TextView subTitle = findViewById(R.id.subTitle);
        subTitle.setText(R.string.visit_orgManage);
    }


    @Override
    protected void initEvents() {
        // The base class's initEvents runs first; the load is then started with an empty string
        // argument.
        super.initEvents();

        presenter.loadDicData("");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected HospitalSyncPresenter createPresenter() {
        return new HospitalSyncPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_manage;
    }

    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.navBack:
                onBackPressed();
                break;
            // The refresh issues the three presenter calls in this order on every tap of the right
            // button.
            case R.id.funBtn:
                presenter.syncHospitals();
                presenter.loadVisitWorkClassify();
                presenter.loadDicTables();
                break;
            case R.id.Org_Org:
                openActivity(HospitalActivity.class);
                break;
            case R.id.Org_DC:
                openActivity(DoctorActivity.class);
                break;
            case R.id.Org_OrgSubmit:
                openActivity(HospitalDetailActivity.class);
                break;
            case R.id.Org_DCSubmit:
                openActivity(DoctorDetailActivity.class);
                break;
        }
    }

    /**
     * Empty: picker results are not used on this screen.
     */
    @Override
    public void onPicked(int related, Object params) {

    }
}
