package com.telvolia.ylmc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.adapter.VisitTemplateAdapter;
import com.telvolia.ylmc.db.PictureDao;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.db.VisitWorkItemDao;
import com.telvolia.ylmc.d.visitwork.InspectPresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitTemplate;
import com.telvolia.ylmc.model.entity.VisitTemplateDetail;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Runs one customer visit through the steps of a visit template. Templates arrive from
 * InspectPresenter as result key 1407, and only the first one is used. That handler resumes or
 * discards an unfinished visit stored locally, or starts a new GUID, then lists the template
 * items. Tapping an item launches that step's activity, resolved by class name, and the step's
 * result marks the item executed or not. Completing requires all required items, then submits
 * through the presenter, whose later results 1401 and 1402 upload pictures and finish.
 */
public class VST_TemplateActivity extends BaseActivity<InspectPresenter> implements CallbackView {
    ListView lv;
    private VisitTemplateAdapter templateAdapter;
    private VisitTemplate visitTemplate;
    /**
     * Index of the last tapped item; onActivityResult updates this item, whatever request code
     * came back.
     */
    private int currentItemIndex;
    /**
     * The activity's own launch intent, reused for every step launch, so each step gets the
     * original extras plus the per-step ones.
     */
    private Intent launchIntent;
    private static String PLAN_EXTRA_KEY = "VisitPlan";
    private static String PLAN_DETAIL_EXTRA_KEY = "VisitPlanDetail";
    private static String GUID_EXTRA_KEY = "VisitGUID";
    /**
     * Read from the "isFrom" extra; when it equals the HISTORY code the screen is read-only: no
     * complete button, and a plain back.
     */
    private int fromSource = 0;
    /**
     * Empty means a new visit; onResult then fills it from a stored visit or a random UUID.
     */
    private String visitGuid = "";
    private VisitPlan.VisitPlanDetail visitPlanDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_template;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("执行拜访");
        ((TextView) findViewById(R.id.tv_name)).setText(visitPlanDetail.getClientName());
        ((TextView) findViewById(R.id.tv_code)).setText(visitPlanDetail.getLinkManName());
        ((TextView) findViewById(R.id.tv_address)).setText(visitPlanDetail.getMobile());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK marks the item executed, RESULT_FIRST_USER marks it not executed, and any
        // other code (such as RESULT_CANCELED) leaves it unchanged.
        if(visitTemplate.getItems()==null){return;}

        if (resultCode == Activity.RESULT_OK) {
            visitTemplate.getItems().get(currentItemIndex).setExec(true);
        } else if (resultCode == Activity.RESULT_FIRST_USER) {
            visitTemplate.getItems().get(currentItemIndex).setExec(false);
        }
        templateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (fromSource == OperationType.HISTORY.getCode()) {
            super.onBackPressed();
        } else {
            confirmClearOrComplete(true);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.ziv_RTImage:
                break;
            // Save only shows a success toast and closes; no presenter or DAO call happens here.
            case R.id.bt_save:
                showToast(getString(R.string.success));
                close();
                break;
            case R.id.bt_complete:
                // Completing needs every required (not skippable) item executed. Then the user
                // confirms the submit.
                for (int i = 0; i < visitTemplate.getItems().size(); i++) {
                    if (!visitTemplate.getItems().get(i).isExec() && !visitTemplate.getItems().get(i).isCanSkip()) {
                        showToast("请完成所有必填项");
                        return;
                    }
                }
                confirmClearOrComplete(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        launchIntent = getIntent();
        // The flag is set on the reused intent, so every step launched from it carries
        // FLAG_ACTIVITY_CLEAR_TOP.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        VisitPlan visitPlan = (VisitPlan) getIntent().getSerializableExtra(PLAN_EXTRA_KEY);
        visitPlanDetail = (VisitPlan.VisitPlanDetail) getIntent().getSerializableExtra(PLAN_DETAIL_EXTRA_KEY);
        visitGuid = getIntent().getStringExtra(GUID_EXTRA_KEY);
        // A missing "isFrom" extra defaults to 0.
        fromSource = getIntent().getIntExtra("isFrom", 0);
        if (fromSource == OperationType.HISTORY.getCode()) {
            findViewById(R.id.bt_complete).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        // The template list comes back asynchronously through onResult with key 1407.
        presenter.loadVisitTemplates();
    }

    @Override
    protected InspectPresenter createPresenter() {
        return new InspectPresenter(this, this);
    }


    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static Intent createIntent(Context context, VisitPlan visitPlan, VisitPlan.VisitPlanDetail visitPlanDetail, String visitGUID, int isFrom) {
        Intent intent = new Intent(context, VST_TemplateActivity.class);
        intent.putExtra(PLAN_EXTRA_KEY, visitPlan);
        intent.putExtra(PLAN_DETAIL_EXTRA_KEY, visitPlanDetail);
        intent.putExtra(GUID_EXTRA_KEY, visitGUID);
        intent.putExtra("isFrom", isFrom);
        return intent;
    }

    @Override
    public void onResult(int key, Object obj) {
        if (key == 1407) {
            if (obj == null) {
                return;
            }
            ArrayList<VisitTemplate> visitTemplates = (ArrayList<VisitTemplate>) obj;
            if (visitTemplates.size() > 0) {
                visitTemplate = visitTemplates.get(0);
                // Only a new visit, one without a GUID, checks for an unfinished local visit,
                // whose row is stored with id "0".
                if (TextUtils.isEmpty(visitGuid)) {
                    VisitWork visitWork = VisitWorkDao.getInstance().queryByField(VisitWorkDao.getIdColumn(), "0");
                    if (visitWork != null) {
                        visitGuid = visitWork.getGUID();
                        // Same client and same contact: resume the visit. Each stored item marks
                        // as executed the first template item whose process code matches.
                        if (visitWork.getClient() == visitPlanDetail.getClient() && visitWork.getLinkMan() == visitPlanDetail.getLinkMan()) {
                            ArrayList<VisitWorkItem> visitWorkItems = VisitWorkItemDao.getInstance().queryByVisitGuid(visitWork.getGUID());
                            for (int i = 0; i < visitWorkItems.size(); i++) {
                                for (int j = 0; j < visitTemplate.getItems().size(); j++) {
                                    if (visitWorkItems.get(i).getProcessCode().equals(visitTemplate.getItems().get(j).getProcess().getCode())) {
                                        visitTemplate.getItems().get(j).setExec(true);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A different visit is pending. Confirming deletes the stored work and
                            // item rows with id "0" and the pictures under the old GUID (visitGuid
                            // was just set to it), then starts a new GUID. Cancelling closes the
                            // screen.
                            ToastUtil.showConfirmDialog(this, visitWork.getClientName() + "(" + visitWork.getLinkManName() + ")" + "的拜访还未完成，是否清除记录？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VisitWorkDao.getInstance().deleteByField(VisitWorkDao.getIdColumn(), "0");
                                    VisitWorkItemDao.getInstance().deleteByField(VisitWorkItemDao.getWorkItemIdColumn(), "0");
                                    PictureDao.getInstance().deleteBy("VisitGuid", visitGuid);
                                    visitGuid = UUID.randomUUID().toString();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VST_TemplateActivity.this.close();
                                }
                            });
                        }
                    } else {
                        visitGuid = UUID.randomUUID().toString();
                    }
                } else {
                    // A GUID was passed in, so this is an existing visit and every item is shown
                    // as done.
                    for (VisitTemplateDetail item : visitTemplate.getItems()) {
                        item.setExec(true);
                    }
                }
                // The adapter displays the template's own item list, so setExec changes elsewhere
                // appear after notifyDataSetChanged.
                templateAdapter = new VisitTemplateAdapter(this, R.layout.item_vst_template, visitTemplate.getItems());
                lv.setAdapter(templateAdapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Set before startProcess, which reads currentItemIndex rather than its
                        // pos argument to pick the item.
                        currentItemIndex = position;
                        startProcess(position);
                    }
                });
            }
        } else if (key == 1401) {// 准备上传图片
            showTip(R.string.load_upload, false);
            // For key 1401, obj must be an Integer because it is unboxed for uploadPictures; key
            // 1402 ends the visit.
            presenter.uploadPictures((Integer) obj);
        } else if (key == 1402) {
            hideLoading();
            showToast("完成拜访");
            gotoMainTab();
        }
    }

    private void confirmClearOrComplete(final boolean isclear) {
        // With no stored visit, or one whose template is 0, both clear and complete just go back,
        // with no dialog.
        if (VisitWorkDao.getInstance().queryFirst() == null || VisitWorkDao.getInstance().queryFirst().getVisitTemplate() == 0) {
            super.onBackPressed();
            return;
        }
        ToastUtil.showConfirmDialog(this, isclear ? "是否清除此次拜访?" : "是否完成拜访?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isclear) {
                    // Clearing deletes every row in all three tables, not only this visit's rows.
                    VisitWorkDao.getInstance().deleteAll();
                    VisitWorkItemDao.getInstance().deleteAll();
                    PictureDao.getInstance().deleteAll();
                    VST_TemplateActivity.this.finish();
                } else {
                    // A positive planID ties the submitted work to the plan; otherwise 0 is sent.
                    if (visitPlanDetail != null && visitPlanDetail.getPlanID() > 0) {
                        presenter.submitWork(visitGuid, visitPlanDetail.getPlanID(), visitPlanDetail.getLinkMan());
                    } else {
                        presenter.submitWork(visitGuid, 0, visitPlanDetail.getLinkMan());
                    }
                }
            }
        });
    }

    private void startProcess(int pos) {
        VisitTemplateDetail.ProcessBean processBean = visitTemplate.getItems().get(currentItemIndex).getProcess();
        // The step's activity is found by reflection in this package; an unknown class name shows
        // a toast and nothing is launched.
        if (!TextUtils.isEmpty(processBean.getActivityName())) {
            try {
                launchIntent.setClass(this, Class.forName("com.telvolia.ylmc.ui.activity." + visitTemplate.getItems().get(currentItemIndex).getProcess().getActivityName()));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                showToast("当前版本暂不支持此模块！");
                return;
            }
        } else {
            // A step with no activity name becomes skippable, so it cannot block completion or
            // sequence checks, and EmptyActivity shows the message.
            visitTemplate.getItems().get(currentItemIndex).setCanSkip(true);
            templateAdapter.notifyDataSetChanged();
            launchIntent.putExtra("message", "当前版本暂不支持此模块！");
            launchIntent.setClass(this, EmptyActivity.class);
        }
        launchIntent.putExtra("VISITGUID", visitGuid);
        launchIntent.putExtra("Code", processBean.getCode());
        launchIntent.putExtra(PLAN_DETAIL_EXTRA_KEY, visitPlanDetail);
        launchIntent.putExtra("Name", processBean.getName());
        launchIntent.putExtra("Template", visitTemplate.getID());
        launchIntent.putExtra("Process", processBean.getID());
        // Extras are removed when absent so a previous step's values do not leak through the
        // reused intent.
        if (!TextUtils.isEmpty(processBean.getActivityParams())) {
            launchIntent.putExtra("Params", processBean.getActivityParams());
        } else {
            launchIntent.removeExtra("Params");
        }
        if (processBean.getInspectTemplate() != null) {
            launchIntent.putExtra("InspectTemplate", processBean.getInspectTemplate());
        } else {
            launchIntent.removeExtra("InspectTemplate");
        }

        // A "JD" step launches at once with request code 0 and skips the sequence and first-item
        // checks below; an "LD" step also gets the template, then goes on to those checks.
        switch (processBean.getCode()) {
            case "JD":
                launchIntent.putExtra("VisitTemplate", visitTemplate);
                startActivityForResult(launchIntent, 0);
                return;
            case "LD":
                launchIntent.putExtra("VisitTemplate", visitTemplate);
                break;
        }
        if (visitTemplate.getIsMustSequenceCall()) {
            // For templates that must run in order, all earlier steps must be done or skippable
            // first.
            if (!checkPreviousItemsDone(visitTemplate.getItems().get(pos).getSortID())) {
                return;
            }
        }
        // Every other step also waits until item 0 is executed or skippable; tapping item 0 itself
        // while it is unexecuted shows this toast, unless its code is "JD".
        if (!visitTemplate.getItems().get(0).isExec() && !visitTemplate.getItems().get(0).isCanSkip()) {
            showToast("请先执行【" + visitTemplate.getItems().get(0).getProcess().getName() + "】环节，开始拜访");
        } else {
            startActivityForResult(launchIntent, 1001);
        }
    }

    /**
     * Blocks on the first item with a smaller SortID that is neither skippable nor executed.
     * Example: for a step with SortID 3, an unexecuted required step with SortID 1 blocks it; a
     * step with an equal SortID never blocks.
     */
    private boolean checkPreviousItemsDone(int sortId) {
        for (VisitTemplateDetail item : visitTemplate.getItems()) {
            if (item.getSortID() < sortId && !item.isCanSkip() && !item.isExec()) {
                showToast("【" + item.getProcess().getName() + "】不可跳过");
                return false;
            }
        }
        return true;
    }
}
