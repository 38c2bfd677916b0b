/*
 * Shows the items of one visit plan as RecyclerView rows and lets the user start, cancel or modify
 * a visit, depending on the operation type fixed at construction. setPlan and resetPlan replace
 * the plan and refresh the whole list. onBindViewHolder reads the row's item by position, plus the
 * plan-wide visit date. In execute mode, check opens the visit template screen and cancel reports
 * the plan and item ids to an OnCancelListener. In update mode, modify opens the plan detail
 * screen. The context used by the click handlers is captured in onCreateViewHolder.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.ui.activity.VST_TemplateActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanDetailActivity;
import com.telvolia.ylnmc.R;

public class VisitPlaneExeAdapter extends RecyclerView.Adapter<VisitPlaneExeAdapter.MyViewHolder> {

    /**
     * Starts as an empty plan so getItemCount can run before setPlan. getItems() must be non-null
     * for this default and for every plan passed to setPlan, or getItemCount throws.
     */
    private VisitPlan plan = new VisitPlan();
    private Context context;
    /**
     * Compared against OperationType codes in onBindViewHolder. Other values leave the check,
     * cancel and modify buttons untouched and without click listeners.
     */
    private int operateType;
    private OnCancelListener cancelListener;

    public VisitPlaneExeAdapter(int operateType) {
        this.operateType = operateType;
    }

    @Override
    public int getItemCount() {
        return plan.getItems().size();
    }

    public void setPlan(VisitPlan plan) {
        this.plan = plan;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the dialogs and startActivity calls in the click handlers, which therefore use
        // the context of the last parent that created a holder.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rc_visit_plan_execute, parent, false);
        return new MyViewHolder(view);
    }

    public void resetPlan() {
        plan = new VisitPlan();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tvClientName.setText(plan.getItems().get(position).getClientName());
        holder.tvVisitWorkClassify.setText(plan.getItems().get(position).getWorkingClassifyName());
        // Every row shows the same date: the first ten characters of the plan's visit date. That
        // string must be at least ten characters long, or substring throws.
        holder.tvVisitedTime.setText(plan.getPlanVisitDate().substring(0, 10));
        holder.tvWorkingClassify.setText(plan.getItems().get(position).getWorkingClassifyName());
        holder.tvLinkManName.setText(plan.getItems().get(position).getLinkManName());
        holder.tvSection.setText(plan.getItems().get(position).getSectionName());
        holder.tvMobile.setText(plan.getItems().get(position).getMobile());
        holder.tvVisitedFlag.setText(plan.getItems().get(position).getVisitedFlagName());

        // Listeners are attached again on every bind and capture this holder and position,
        // replacing the ones set for the holder's previous row.
        if (operateType == OperationType.EXECUTE.getCode()) {
            holder.tvCheck.setVisibility(View.VISIBLE);
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Visiting is allowed only on the plan day. Today, formatted with DATE_FORMAT,
                    // must equal the plan date's first ten characters as a plain string
                    // comparison, so both must share the same layout.
                    if (!DateUtils.formatNow(DateUtils.DATE_FORMAT)
                            .equals(plan.getPlanVisitDate().substring(0, 10))) {
                        new ConfirmDialog(context, "提示", "未到拜访时间或时间已过，不能拜访").show();
                        return;
                    }

                    // The visited state is read back from the row's label text, not from the item,
                    // so it depends on getVisitedFlagName's wording containing this phrase.
                    if (holder.tvVisitedFlag.getText().toString().contains("已拜访")) {
                        new ConfirmDialog(context, "提示", "已拜访，不能重复拜访").show();
                        return;
                    }
                    Hospital hospital = new Hospital();
                    hospital.setID(plan.getItems().get(position).getClient());
                    // substring(2) drops the first two characters of the client name. A
                    // six-character name keeps its last four, and a name shorter than two
                    // characters throws.
                    hospital.setFullName(plan.getItems().get(position).getClientName().substring(2));
                    // The template screen receives the whole plan, the tapped item, an empty
                    // string and the EXECUTE code.
                    Intent intent =
                            VST_TemplateActivity.createIntent(context, plan, plan.getItems().get(position), "", OperationType.EXECUTE
                                    .getCode());
                    context.startActivity(intent);
                }
            });

            // Cancel is refused, in this order, when the label shows visited, when it shows the
            // could-not-visit (already cancelled) state, or when isNotAfter(today, plan date) is
            // false. Otherwise the plan id and item id go to cancelListener. The list itself is
            // not changed here.
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断当前时间，当天之前的不能取消，从口同一天的，那就可以取消。
                    if (holder.tvVisitedFlag.getText().toString().contains("已拜访")) {
                        new ConfirmDialog(context, "提示", "已拜访，无法取消").show();
                        return;
                    } else if (holder.tvVisitedFlag.getText().toString().contains("未能拜访")) {
                        new ConfirmDialog(context, "提示", "已取消，不可重复取消").show();
                        return;
                    } else if (!DateUtils.isNotAfter(DateUtils.formatNow(DateUtils.DATE_FORMAT), plan.getPlanVisitDate().substring(0, 10))) {
                        new ConfirmDialog(context, "提示", "今日之前的计划不能取消").show();
                        return;
                    }
                    // With no registered listener, a cancel tap that passes every check does
                    // nothing.
                    if (cancelListener != null)
                        cancelListener.onCancelVisit(plan.getID(), plan.getItems().get(position).getID());
                }
            });
        } else if (operateType == OperationType.UPDATE.getCode()) {
            holder.tvModify.setVisibility(View.VISIBLE);
            holder.tvModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.tvVisitedFlag.getText().toString().contains("已拜访")) {
                        new ConfirmDialog(context, "提示", "已拜访，不可修改").show();
                        return;
                    }
                    // Unlike check, this passes the row position rather than the item, and no date
                    // check is made before modifying.
                    Intent intent = VisitPlanDetailActivity.newIntent(context, plan, position, OperationType.UPDATE.getCode());
                    context.startActivity(intent);
                }
            });
        }
    }

    public void setCancelListener(OnCancelListener l) {
        cancelListener = l;
    }

    /**
     * Implemented by the owner of the list to carry out the cancel. It receives the plan's id and
     * the tapped item's id.
     */
    public interface OnCancelListener {
        void onCancelVisit(int planId, int detailId);
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. Its fields are package-private
     * so the binding class in this package can assign them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvClientName;
        TextView tvVisitWorkClassify;
        TextView tvVisitedTime;
        TextView tvWorkingClassify;
        TextView tvLinkManName;
        TextView tvSection;
        TextView tvMobile;
        TextView tvVisitedFlag;
        TextView tvCheck;
        TextView tvCancel;
        TextView tvModify;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the binding class named after this holder and fills all eleven
            // fields. The returned Unbinder is discarded.
            ButterKnife.bind(this, itemView);
        }
    }
}
