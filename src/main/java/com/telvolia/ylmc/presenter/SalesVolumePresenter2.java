/*
 * Drives the sales-volume screens: a list screen that loads records by supplier and month, and a
 * form screen that adds, updates, deletes and submits a record. The base class is used without a
 * view type, so handleSuccess casts the view to SalesVolumeView or SalesVolumeListView according
 * to the task. Each task must therefore only be run from the screen it belongs to. Loading the
 * submit rules chains into loading the last submission when a rule matches today.
 */
package com.telvolia.ylmc.presenter;

import com.google.gson.Gson;
import com.telvolia.ylmc.db.ProductDao;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.model.impl.SalesVolumeService;
import com.telvolia.ylmc.ui.activity.CM_SaleVolumeActivity;
import com.telvolia.ylmc.view.SalesVolumeListView;
import com.telvolia.ylmc.view.SalesVolumeView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Calendar;

public class SalesVolumePresenter2 extends BasePresenter {

    /**
     * Created only by the form-screen constructor; the list-screen constructor leaves it null.
     */
    private ProductDao dataHelper;

    public SalesVolumePresenter2(SalesVolumeView view) {
        attachView(view);
        dataHelper = new ProductDao();
    }

    public SalesVolumePresenter2(SalesVolumeListView view) {
        attachView(view);
    }

    public void loadSalesVolumeBySupplier(int productSupplierID, int orderMonth) {
        showMessage(R.string.loading);
        SalesVolumeService.getInstance().GetSalesVolumeBySupplier(991, productSupplierID, orderMonth, this);
    }

    public void loadLastSubmit() {
        showMessage(R.string.loading);
        SalesVolumeService.getInstance().GetLastSubmitSalesVolume3(1090, this);
    }

    public void loadSubmitRules() {
        showMessage(R.string.loading);
        SalesVolumeService.getInstance().GetSalesVolume3SubmitRuleList(1083, this);
    }

    public void deleteSalesVolume(int record) {
        showMessage(R.string.loading);
        SalesVolumeService.getInstance().DeleteSalesVolume(1085, record, this);
    }

    public void addSalesVolume(SalesVolume salesVolume) {
        showMessage(R.string.loading, false);
        // The record is sent as its Gson JSON form rather than as separate fields.
        SalesVolumeService.getInstance().AddSalesVolume(1084, new Gson().toJson(salesVolume), this);
    }

    public void updateSalesVolume(SalesVolume salesVolume) {
        showMessage(R.string.loading, false);
        SalesVolumeService.getInstance().UpdateSalesVolume(1086, new Gson().toJson(salesVolume), this);
    }

    public void submitSalesVolume(int id) {
        showMessage(R.string.loading);
        SalesVolumeService.getInstance().SubmitSalesVolume(1503, id, this);
    }


    @Override
    public void handleSuccess(int taskId, final Object result, String resultDesc, final int extra) {
        hideLoading();
        switch (taskId) {
            case 1503:
                // A negative extra leaves the form as it is.
                if (extra >= 0)
                    ((SalesVolumeView) getView()).onSubmitted();
                break;
            case 1090:
                ((SalesVolumeView) getView()).showSalesVolume((SalesVolume) result);
                break;
            case 991:
                if (result == null)
                    break;
                ((SalesVolumeListView) getView()).showSalesVolumeList((ArrayList<SalesVolume>) result);
                break;
            case 1086:
                ((SalesVolumeView) getView()).showToast("修改成功");
                break;
            case 1083:
                ArrayList<SalesVolumeSubmitRule> submitRules = (ArrayList<SalesVolumeSubmitRule>) result;
                SalesVolumeSubmitRule ruleForToday = null;
                // Takes the first rule whose submit day equals today's day of the month: on the
                // 15th, rules for days 10 and 15 pick the one for day 15.
                for (SalesVolumeSubmitRule rule : submitRules) {
                    if (rule.getSubmitDay() == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                        ruleForToday = rule;
                        break;
                    }
                }
                // With no rule for today, the form is not filled and the view opens the
                // sales-volume activity instead.
                if (ruleForToday == null) {
                    getView().openActivity(CM_SaleVolumeActivity.class);
                    break;
                }
                ((SalesVolumeView) getView()).showSubmitRule(ruleForToday);
                // The last submitted record is fetched only after a matching rule is shown; it
                // arrives as task 1090.
                loadLastSubmit();
                break;
            case 1084:
                ((SalesVolumeView) getView()).onAdded();
                break;
            case 1085:
                ((SalesVolumeView) getView()).onDeleted();
                break;
        }
    }

    @Override
    public void detachView() {
        // The null check covers a presenter built for the list screen, which never opens the DAO.
        if (dataHelper != null)
            dataHelper.close();
        super.detachView();
    }
}
