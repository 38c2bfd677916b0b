/*
 * Lets the user change the type of one scheduled day. The detail arrives as a serializable extra
 * from newIntent, and initView shows its old date, time and type. Picking a type from the
 * selector, which is built on first use, rewrites the detail's type and times in memory. OK sends
 * the detail through updateScheduleItem; a 1463 reply equal to ReturnInfo sets result code 200 and
 * finishes, which tells WorkScheduleActivity to reload its month.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.db.WorkScheduleTypeDao;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.presenter.attendance.WorkingSchedulePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class WorkScheduleAdjustmentActivity extends BaseActivity<WorkingSchedulePresenter> implements CallbackView {
    /**
     * This key is shared by newIntent, which writes the extra, and initData, which reads it.
     */
    private static String detailKey = "WorkingScheduleDetail";
    TextView tvCurType;
    TextView tvcurTime;
    private WorkingScheduleDetail detail;
    private SelectorDialog typeSelector;

    private void showTypeSelector() {
        // The selector is built only on first use, and the type list is read once, when it is
        // built.
        if (typeSelector == null) {
            final ArrayList<WorkScheduleTpye> types = WorkScheduleTypeDao.getInstance().queryAll();
            typeSelector = new SelectorDialog<>(this, R.color.colorAccent, getString(R.string.selector), "Type", types, new SelectorDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int slectedIndex) {
                   WorkScheduleTpye t = types.get(slectedIndex);
                    tvCurType.setText(t.getType());
                    //更新本地实体里的数据
                    detail.setClassify(t.getTypeId());
                    detail.setClassifyName(t.getType());
                    // Keeps the first ten characters as the date and rebuilds the time. For
                    // example, with an on-duty time of 08:30 the begin time becomes
                    // "<date>T08:30:00".
                    detail.setBeginTime(detail.getBeginTime().substring(0,10) + "T" + t.getOnDutyTime() + ":00");
                    detail.setEndTime(detail.getEndTime().substring(0,10) + "T" + t.getOffDutyTime() + ":00");
                    tvcurTime.setText(t.getOnDutyTime() + "~" + t.getOffDutyTime());
                    typeSelector.dismiss();
                }
            });
        }
        typeSelector.show();
    }

    @Override
    protected WorkingSchedulePresenter createPresenter() {
        return new WorkingSchedulePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_schedule_adjustment;
    }

    @Override
    protected void initData() {
        // If the extra is missing, an empty detail is used instead.
        detail = (WorkingScheduleDetail) getIntent().getSerializableExtra(detailKey);
        if (detail == null)
            detail = new WorkingScheduleDetail();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("调整排班");
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        ((TextView) findViewById(R.id.tv_oldDate)).setText(detail.getBeginTime().substring(0, 10));
        ((TextView) findViewById(R.id.tv_oldTime)).setText(detail.getBeginTime().substring(11, 16) + "~" + detail.getEndTime().substring(11, 16));
        ((TextView) findViewById(R.id.tv_curDate)).setText(detail.getBeginTime().substring(0, 10));
        ((TextView) findViewById(R.id.tv_oldType)).setText(detail.getClassifyName());
        // tvCurType starts at the old type and changes only when a new type is picked.
        tvCurType.setText(detail.getClassifyName());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
            case R.id.tv_curType:
                // A change is allowed only when daysBetween from today to the detail's date is
                // positive, so today and earlier days are refused with a toast.
                if (DateUtils.daysBetween(DateUtils.today(DateUtils.DAY_FORMAT), detail.getBeginTime().substring(0, 10), DateUtils.DAY_FORMAT) <= 0) {
                    showToast("只能调整今天以后的排班");
                    return;
                }
                showTypeSelector();
                break;
            case R.id.btn_OK:
                // Sends the detail as edited, or unchanged if no type was picked.
                presenter.updateScheduleItem(detail);
                break;
        }
    }

    @Override
    public void onResult(int cmd, Object data) {
        // Other cmd values, and replies that differ from ReturnInfo, leave the screen open without
        // a result.
        if (cmd == 1463) {
            if (data.equals(getString(R.string.ReturnInfo))) {
                showToast(getString(R.string.success));
                setResult(200);
                finish();
            }
        }
    }

    /**
     * The caller supplies the detail and an operation code; the code is stored under "isFrom".
     */
    public static Intent newIntent(Context context, WorkingScheduleDetail obj, int type) {
        Intent intent = new Intent(context, WorkScheduleAdjustmentActivity.class);
        intent.putExtra(detailKey, obj);
        intent.putExtra("isFrom", type);
        return intent;
    }
}
