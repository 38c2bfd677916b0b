/*
 * Lists hospitals in a RecyclerView, with name, level, classification and address in each row. In
 * mode 1 a check button opens the hospital's detail screen. In mode 2 that button is hidden, and
 * tapping the whole row opens the doctor-choice screen with the hospital's approved doctors to
 * start a visit. Rows are added with addHospitals and removed with clear, each followed by a full
 * refresh.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.ui.activity.HospitalDetailActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanDoctorActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.MyViewHolder> {
    /**
     * Set from the parent when a holder is created, and used by the click listeners to start
     * activities.
     */
    private Context context;
    private int mode = 1;

    public HospitalAdapter() {
        hospitals = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return hospitals.size();
    }

    private ArrayList<Hospital> hospitals;

    /**
     * Appends to the rows already held; call clear first to replace them.
     */
    public void addHospitals(ArrayList<Hospital> hospitals) {
        this.hospitals.addAll(hospitals);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rc_hospital, parent, false);
        return new MyViewHolder(view);
    }

    public void clear() {
        this.hospitals.clear();
        this.notifyDataSetChanged();
    }

    public void setMode(int mode) {
        // Anything other than 2 maps to 1, so setMode(5) gives mode 1. The mode takes effect only
        // on rows bound afterwards.
        this.mode = mode == 2 ? 2 : 1;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvFullName.setText(hospitals.get(position).getFullName());
        holder.tvHPLevel.setText(hospitals.get(position).getHPLevelName());
        holder.tvHPClassify.setText(hospitals.get(position).getHPClassifyName());
        holder.tvAddress.setText(hospitals.get(position).getAddress());

        if (mode == 1) {
            holder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = HospitalDetailActivity.newIntent(context, hospitals.get(position), OperationType.UPDATE.getCode());
                    context.startActivity(intent);

                }
            });
        } else {
            holder.tvCheck.setVisibility(View.GONE);
            holder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选取当前医院下的医生，开始执行拜访
                    ArrayList<Doctor> doctors = new ArrayList<>();

                    //只添加审核通过的医生
                    for (Doctor doctor : hospitals.get(position).getDoctors()) {
                        // Only doctors with approve flag 1 are passed on; for flags 1, 0, 1 the
                        // next screen gets two doctors. getDoctors must not return null, because
                        // it is iterated directly.
                        if (doctor.getApproveFlag() == 1)
                            doctors.add(doctor);
                    }

                    // Passes the filtered list with the EXECUTE operation code, whereas the detail
                    // screen in mode 1 receives UPDATE.
                    Intent intent = VisitPlanDoctorActivity.start2(context, doctors, OperationType.EXECUTE.getCode());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through
     * HospitalAdapter$MyViewHolder_ViewBinding, so the row layout must contain every id it looks
     * up.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llLayout;
        TextView tvFullName;
        TextView tvHPLevel;
        TextView tvHPClassify;
        TextView tvAddress;
        TextView tvCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
