/*
 * Lists Nominate records one row each, showing a client name with its state, a phone number and a
 * time. replaceNominates is the only way to change the list. It copies the given entries into the
 * adapter's own list and redraws every row.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvolia.ylmc.model.entity.Nominate;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class NominateAdapter extends RecyclerView.Adapter<NominateAdapter.MyViewHolder>  {
    private ArrayList<Nominate> nominates = new ArrayList<>();

    public void replaceNominates(ArrayList<Nominate> nominates) {
        this.nominates.clear();
        // addAll copies the references, so later changes to the caller's list do not reach the
        // rows until the next replace.
        this.nominates.addAll(nominates);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return nominates.size();
    }

    @NonNull
    @Override
    public NominateAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rc_nominate, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NominateAdapter.MyViewHolder holder, int position) {
        // Shows the name with the state name in brackets; for example, names A and B give "A(B)".
        holder.tvName.setText(nominates.get(position).getNewClientName() + "(" + nominates.get(position).getRecommendStateName() + ")");
        holder.tvTelenum.setText(nominates.get(position).getNewClientTelenum());
        // Keeps only the first ten characters, so a time string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        holder.tvTime.setText(nominates.get(position).getRecommendTime().substring(0,10));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        TextView tvTelenum;
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
