/*
 * Lets the user recommend a contact under one plan and review the recommendations made within a
 * date range. start3 puts the plan id into the Intent, and initData reads it back, using 0 when it
 * is absent. loadRecommendations asks the presenter for the plan's recommendations between the two
 * date fields, and a 1441 result replaces the adapter's list. The nominate button checks the name,
 * phone and optional email and then submits. A 1440 result clears the form and reloads only when
 * today lies in the chosen range.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.utils.RegexUtils;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.NominateAdapter;
import com.telvolia.ylmc.d.visitwork.RecommendPresenter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class VisitPlanNominateActivity extends BaseActivity<RecommendPresenter> implements CallbackView {
    /**
     * Intent key written by start3 and read in initData.
     */
    private static String EXTRA_ID = "id";
    TextView tvBeginDate;
    TextView tvEndDate;
    RecyclerView rc;
    EditText etName;
    EditText etTeleNum;
    EditText etEmail;
    private int planId;
    private NominateAdapter nominateAdapter;
    /**
     * Cached date dialog. It is cleared after a date is set and on dismiss, so each opening builds
     * a dialog tied to the field that was tapped.
     */
    private DatePickerDialog datePickerDialog = null;

    private void loadRecommendations() {

        // Sends the text of both date fields as the range, together with the planId read from the
        // Intent.
        presenter.addRecommendInfoList(planId, tvBeginDate.getText().toString(), tvEndDate.getText().toString());

    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        ((TextView) findViewById(R.id.subTitle)).setText("机构管理/会员服务");
        // The default range runs from seven days before today up to today.
        tvBeginDate.setText(DateUtils.addDays(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN), -7, DateUtils.DATE_PATTERN));
        tvEndDate.setText(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN));
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setHasFixedSize(true);
        rc.setAdapter(nominateAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
            case R.id.tv_beginDate:
            // Both date fields use one picker, which writes the chosen date into whichever field
            // was tapped.
            case R.id.tv_endDate:
                showDatePicker((TextView) view);
                break;
            case R.id.tv_check:
                loadRecommendations();
                break;
            case R.id.btn_nominate:
                // Each failed check shows a dialog and returns, so nothing is sent until every
                // check passes.
                if (etName.getText().length() == 0) {
                    new ConfirmDialog(this, "提示", "好友姓名不能为空").show();
                    return;
                }
                // The phone number is trimmed before the mobile-number check.
                if (!RegexUtils.isMobile(etTeleNum.getText().toString().trim())) {
                    new ConfirmDialog(this, "提示", getString(R.string.register_error_invalid_phone)).show();
                    return;
                }
                // Email is optional: an empty field skips the format check and is sent as an empty
                // string.
                if (etEmail.getText().toString().trim().length() > 0) {
                    if (!RegexUtils.isEmail(etEmail.getText().toString().trim())) {
                        new ConfirmDialog(this, "提示", "输入正确的邮箱").show();
                        return;
                    }
                }
                // Values are trimmed again so that the submitted text matches the text that was
                // checked.
                presenter.addRecommendInfo(planId, etName.getText().toString().trim(), etTeleNum.getText().toString().trim(), etEmail.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void initData() {
        // Without the extra, planId stays 0, and that value is still sent to the presenter.
        planId = getIntent().getIntExtra(EXTRA_ID, 0);
        nominateAdapter = new NominateAdapter();
    }

    @Override
    protected void initEvents() {
        // Loads the default range once when the screen starts.
        loadRecommendations();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan_nominate;
    }

    /**
     * Builds the launching Intent without starting it.
     */
    public static Intent start3(Context context, int planId) {
        Intent intent = new Intent(context, VisitPlanNominateActivity.class);
        intent.putExtra(EXTRA_ID, planId);
        return intent;
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }

    private void showDatePicker(final TextView tvDate) {
        // Returns early while a dialog is open, so a second tap cannot open another one.
        if (datePickerDialog != null && datePickerDialog.isShowing())
            return;
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                // Makes sure only the first date-set callback for this dialog updates the field.
                boolean first = true;

                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    if (first) {
                        first = false;
                        // The picker counts months from zero, so one is added. A single-digit
                        // month or day gets a leading zero, so month index 8 and day 7 give "09"
                        // and "07".
                        i1 += 1;
                        String month = i1 + "";
                        if (i1 < 10)
                            month = "0" + month;
                        String day = i2 + "";
                        if (i2 < 10)
                            day = "0" + day;
                        tvDate.setText(i + "-" + month + "-" + day);
                    }
                    datePickerDialog = null;
                }
            }, DateUtils.getYear(), DateUtils.getMonth() - 1, DateUtils.getDay());
            // Closing the dialog without choosing a date also drops the reference, so the next tap
            // builds a fresh dialog for the newly tapped field instead of reusing one bound to the
            // old field.
            datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Compares by identity so that the dismissal of an older dialog does not clear
                    // a newer one.
                    if (datePickerDialog == dialog)
                        datePickerDialog = null;
                }
            });
        }
        if (null != datePickerDialog && !datePickerDialog.isShowing())
            datePickerDialog.show();
    }

    @Override
    public void onResult(int action, Object item) {
        switch (action) {
            case 1440:
                showToast("推荐成功");
                // After a successful recommendation the form is emptied, ready for the next
                // contact.
                etName.setText("");
                etTeleNum.setText("");
                etEmail.setText("");
                // refresh only when today lies within the selected date range
                if (DateUtils.daysBetween(tvBeginDate.getText().toString(), DateUtils.getCurrentDate(DateUtils.DATE_PATTERN), DateUtils.DATE_PATTERN) >= 0 &&
                        DateUtils.daysBetween(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN), tvEndDate.getText().toString(), DateUtils.DATE_PATTERN) >= 0) {
                    loadRecommendations();
                }
                break;
            case 1441:
                // The new list replaces the adapter's contents instead of being appended, so each
                // load shows only its own range.
                ArrayList nominates = (ArrayList) item;
                nominateAdapter.replaceNominates(nominates);
                break;
        }
    }

}
