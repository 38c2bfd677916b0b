/*
 * Lists doctors filtered by approval state, which three tabs set to 1, 2 or 9, and by an optional
 * keyword. Each refresh clears the adapter. It then uses the doctors stored in DoctorDao for that
 * state when the keyword is blank and some are stored, and otherwise asks the presenter. Both
 * paths end in onItemAction with id 1421, which appends the list. The loading flag gates paging:
 * scrolling to the last item requests more only after a batch of exactly 20.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.recyclerViewAdapter.DoctorAdapter;
import com.telvolia.ylmc.db.DoctorDao;
import com.telvolia.ylmc.d.visitwork.DoctorListPresenter;
import com.telvolia.ylmc.view.ItemActionView;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class DoctorActivity extends BaseActivity<DoctorListPresenter> implements ItemActionView {

	EditText etCondition;
	RecyclerView rc;
	TextView[] tvs;

	private DoctorAdapter adapter;

	/**
	 * Starts true, so scrolling loads nothing until a full page has arrived.
	 */
	private boolean loading = true;
	private int approveState = 1;
	/**
	 * onItemAction compares the batch size against the literal 20, so this must stay equal to it.
	 */
	private int pageSize = 20;
	private int pageOffset = 0;
	private String keyword = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_doctor;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
		((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
		String result = getString(R.string.visit_orgManage) + "/" + getString(R.string.visit_myDC);
		((TextView) findViewById(R.id.subFunBtn)).setText(R.string.add);
		((TextView) findViewById(R.id.subTitle)).setText(result);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Locally stored doctors for the current state are shown first. The presenter is asked
		// only when none are stored or a keyword is in effect.
		ArrayList<Doctor> doctors = DoctorDao.getInstance().findBy(DoctorDao.getApproveFlagColumn(), String.valueOf(approveState));
		// Cleared first because onItemAction appends rather than replaces.
		adapter.clear();
		if (keyword.trim().equals("") && doctors != null && doctors.size() > 0) {
			onItemAction(1421, doctors);
		} else {
			presenter.loadDoctors(keyword, approveState, pageSize, pageOffset);
		}
	}

	public void onTVClicked(TextView view) {
		// The keyword is read from the search box on every tab click, not only on tv_check.
		keyword = etCondition.getText().toString();
		switch (view.getId()) {
			case R.id.tv_approved: //已通过
				approveState = 1;
				pageOffset = 0;
				break;
			case R.id.tv_approving: //待审核
				approveState = 2;
				pageOffset = 0;
				break;
			case R.id.tv_approveback: //已退回
				approveState = 9;
				pageOffset = 0;
				break;
		}
		adapter.clear();
		for (TextView tv : tvs) {
			tv.setSelected(false);
		}
		view.setSelected(true);
		if (keyword.trim().equals("")) {
			ArrayList<Doctor> doctors = DoctorDao.getInstance().findBy(DoctorDao.getApproveFlagColumn(), approveState + "");
			if (doctors != null && doctors.size() > 0) {
				onItemAction(1421, doctors);
				return;
			}
		}
		presenter.loadDoctors(keyword, approveState, pageSize, pageOffset);
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.navBack:
				onBackPressed();
				break;
			case R.id.funBtn:
				gotoMainTab();
				break;
			case R.id.subFunBtn:
				openActivity(DoctorDetailActivity.class);
				break;
			case R.id.tv_check:
				keyword = etCondition.getText().toString();
				pageOffset = 0;
				adapter.clear();
				presenter.loadDoctors(keyword, approveState, pageSize, pageOffset);
				break;
		}
	}

	@Override
	protected void initEvents() {
		// The adapter is created here and onResume clears it, so this must run before the first
		// onResume.
		adapter = new DoctorAdapter();
		rc.setAdapter(adapter);
		rc.setLayoutManager(new LinearLayoutManager(this));
		rc.addOnScrollListener(scrollListener);
		rc.setHasFixedSize(true);
		// Marks the first tab selected to match the default approveState of 1.
		tvs[0].setSelected(true);
	}


	@Override
	protected DoctorListPresenter createPresenter() {
		return new DoctorListPresenter(this);
	}

	@Override
	public void onItemAction(int actionId, Object o) {
		if (actionId == 1421) {
			@SuppressWarnings("unchecked")
			ArrayList<Doctor> netData = (ArrayList<Doctor>) o;
			// An empty batch sets loading to true, which stops further scroll loads.
			if (netData.size() == 0) {
				showToast(getString(R.string.noData));
				loading = true;
			} else {
				adapter.addDoctors(netData);
				// For example, a batch of 20 clears the flag so the next scroll to the end fetches
				// more; a batch of 13 leaves it as the previous request set it.
				if (netData.size() == 20) {
					loading = false;
				}
			}
		}
	}

	RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
			if (mLayoutManager instanceof LinearLayoutManager && !loading) {
				if (((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition() == (adapter
						.getItemCount() - 1)) {
					//loading more datas
					loading = true;
					// The flag was set just above, so scroll events that arrive before this batch
					// returns send no second request. The offset passed is the adapter's item
					// count minus one, not pageOffset.
					presenter.loadDoctors(keyword, approveState, pageSize, adapter.getItemCount() - 1);
					showToast(getString(R.string.loading));
				}
			}
		}
	};

}
