/*
 * Lists VisitPlan entries as timeline rows. Each row has a month-day date, a year header shown
 * only where the year changes, up to two item titles and a round status icon. replacePlans copies
 * a new list in and redraws every row. onCreateViewHolder saves the parent context, and tapping a
 * row hands that row's plan to VisitPlanActivity.showDetail, so the list must sit inside that
 * activity.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.ui.activity.VisitPlanActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class VisitPlanAdapter extends RecyclerView.Adapter<VisitPlanAdapter.MyViewHolder> {
    private ArrayList<VisitPlan> plans;
    /**
     * Starts as "-", which never equals a four-character year, so comparing against it always
     * shows the header.
     */
    private String lastYear = "-";
    private Context context;
    /**
     * Computed once when the adapter is built and compared with each row's date text to pick the
     * icon.
     */
    private String today;


    public VisitPlanAdapter() {
        super();
        plans = new ArrayList<>();
        // same "MM-dd" form as the date shown in tvDate
        today = DateUtils.getCurrentMonth() + "-" + DateUtils.getCurrentDay();
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public void replacePlans(ArrayList<VisitPlan> plans) {
        this.plans.clear();
        this.plans.addAll(plans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rc_visit_plan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final VisitPlan plan = plans.get(position);
        // the year header is shown only when the year differs from the previous plan in the list
        lastYear = position > 0 ? plans.get(position - 1).getPlanVisitDate().substring(0, 4) : "-";
        if (lastYear.equals(plan.getPlanVisitDate().substring(0, 4))) {
            holder.tvYear.setVisibility(View.GONE);
        } else {
            holder.tvYear.setVisibility(View.VISIBLE);
            holder.tvYear.setText(plan.getPlanVisitDate().substring(0, 4));
        }
        // Takes characters 5 to 9, which is the MM-dd part when the date starts yyyy-MM-dd.
        holder.tvDate.setText(plan.getPlanVisitDate().substring(5, 10));
        // One item fills tvTitle0. Two or more fill tvTitle1 and tvTitle2 with only the first two
        // items. All three are emptied first: a reused row keeps no title of another plan.
        holder.tvTitle0.setText("");
        holder.tvTitle1.setText("");
        holder.tvTitle2.setText("");
        if (plan.getItems().size() == 1) {
            holder.tvTitle0.setText(plan.getItems().get(0).getClientName() + "-" + plan.getItems().get(0).getLinkManName() + "-" + plan.getItems().get(0).getWorkingClassifyName());
        } else if (plan.getItems().size() > 1) {
            holder.tvTitle1.setText(plan.getItems().get(0).getClientName() + "-" + plan.getItems().get(0).getLinkManName() + "-" + plan.getItems().get(0).getWorkingClassifyName());
            holder.tvTitle2.setText(plan.getItems().get(1).getClientName() + "-" + plan.getItems().get(1).getLinkManName() + "-" + plan.getItems().get(1).getWorkingClassifyName());
        }

        // the plan counts as visited unless some item still has flag 2 or 9
        boolean flag = true;
        // An empty item list leaves flag true, so such a plan gets the visited icon.
        for (int i = 0; i < plan.getItems().size(); i++) {
            if (plan.getItems().get(i).getVisitedFlag() == 2 || plan.getItems().get(i).getVisitedFlag() == 9) {
                flag = false;
                break;
            }
        }
        if (flag) {
            holder.ivRound.setImageResource(R.mipmap.visit_visited);
        } else if (today.equals(holder.tvDate.getText())) {
            holder.ivRound.setImageResource(R.mipmap.visit_ing);
        } else {
            holder.ivRound.setImageResource(R.mipmap.visit_future);
        }

        // The listener reads plans.get(position) at tap time, so it gets whatever plan sits at
        // that index then. The context must be a VisitPlanActivity, or the cast throws.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((VisitPlanActivity)context).showDetail(plans.get(position));
            }
        });

        lastYear = plan.getPlanVisitDate().substring(0, 4);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvYear;
        ImageView ivLine;
        ImageView ivRound;
        TextView tvTitle0;
        TextView tvTitle1;
        TextView tvTitle2;
        RelativeLayout rlItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
