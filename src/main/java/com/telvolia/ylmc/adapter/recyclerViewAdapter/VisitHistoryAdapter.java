/*
 * Lists VisitWork records as rows with start and end time, client, contact, section, mobile and a
 * planned or unplanned label. The list starts empty and changes only through replaceVisitWorks and
 * clearVisitWorks, each of which redraws every row. onCreateViewHolder saves the parent's context.
 * The check listener later uses it to open VST_TemplateActivity for the tapped record in history
 * mode.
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

import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.ui.activity.VST_TemplateActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class VisitHistoryAdapter extends RecyclerView.Adapter<VisitHistoryAdapter.MyViewHold> {

    private ArrayList<VisitWork> visitWorks;
    /**
     * Set by onCreateViewHolder. A row can only be tapped after its holder exists, so this is set
     * before any click handler reads it.
     */
    private Context context;

    public VisitHistoryAdapter() {
        super();
        visitWorks = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return visitWorks.size();
    }

    public void clearVisitWorks(){
        visitWorks.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rc_visit_history, parent, false);
        return new MyViewHold(view);
    }

    public void replaceVisitWorks(ArrayList<VisitWork> visitWorks) {
        this.visitWorks.clear();
        this.visitWorks.addAll(visitWorks);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHold holder, int position) {
        final VisitWork work = visitWorks.get(position);
        // Takes characters 11 to 15, which is the HH:mm part for a time laid out as yyyy-MM-dd
        // HH:mm:ss. Shorter strings throw.
        holder.tvBeginTiem.setText(work.getBeginTime().substring(11,16));
        holder.tvEndTiem.setText(work.getEndTime().substring(11,16));
        holder.tvHospital.setText(work.getClientName());
        holder.tvLinkManName.setText(work.getLinkManName());
        holder.tvSection.setText(work.getSectionName());
        holder.tvMobile.setText(work.getMobile());
        // ID 0 gets the unplanned-visit label and a positive ID the planned-visit label. A
        // negative ID sets neither, so the view keeps its earlier text.
        if(work.getPlanID() == 0){
            holder.tvProperty.setText("(计划外拜访)");
        }else if(work.getPlanID() > 0){
            holder.tvProperty.setText("(计划内拜访)");
        }

        holder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the contact, client and mobile are copied into the detail, and the plan
                // itself is passed empty. The record's GUID and the HISTORY code go along to the
                // activity.
                VisitPlan visitPlan = new VisitPlan();
                VisitPlan.VisitPlanDetail visitPlanDetail = new VisitPlan.VisitPlanDetail();
                visitPlanDetail.setLinkMan(work.getLinkMan());
                visitPlanDetail.setLinkManName(work.getLinkManName());
                visitPlanDetail.setClient(work.getClient());
                visitPlanDetail.setClientName(work.getClientName());
                visitPlanDetail.setMobile(work.getMobile());
                Intent intent = VST_TemplateActivity.createIntent(context, visitPlan, visitPlanDetail,work.getGUID(), OperationType.HISTORY.getCode());
                context.startActivity(intent);
            }
        });

    }

    public class MyViewHold extends RecyclerView.ViewHolder {
        TextView tvBeginTiem;
        TextView tvEndTiem;
        TextView tvProperty;
        TextView tvHospital;
        TextView tvLinkManName;
        TextView tvSection;
        TextView tvMobile;
        TextView tvCheck;


        public MyViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
