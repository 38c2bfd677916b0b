/*
 * Shows dictionary items, loaded by category through DicDataItemDao, as rows of check boxes. It
 * keeps the checked items in a selection list that callers read back with getSelectedItems.
 * loadItems must run before the list is measured, since items is null until then, and it does not
 * notify the view itself. Each bind sets a box from the selection with its listener detached, then
 * attaches a listener that toggles that item in the selection.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.telvolia.ylmc.db.DicDataItemDao;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class HospitalCooperateAdapter extends RecyclerView.Adapter<HospitalCooperateAdapter.MyViewHolde> {
    private ArrayList<DicDataItem> items;
    /**
     * Membership is tested through DicDataItem's equals by contains and remove. getSelectedItems
     * hands out this same list.
     */
    private ArrayList<DicDataItem> selectedItems;


    public HospitalCooperateAdapter() {
        selectedItems = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<DicDataItem> getSelectedItems() {
        return selectedItems;
    }

    @NonNull
    @Override
    public MyViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rc_hospital_cooperate, parent, false);
        return new MyViewHolde(view);
    }

    public void addSelectedItem(DicDataItem dicDataItem){
        selectedItems.add(dicDataItem);
        // Redraws every row so that the new item's box shows as checked.
        notifyDataSetChanged();
    }

    public void loadItems(String category) {
        items = DicDataItemDao.getInstance().findByTableName(category);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolde holder, final int position) {
        holder.cb.setText(items.get(position).getName());
        // Detached first so that setChecked below does not fire the listener left by a previous
        // bind and toggle the selection.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(selectedItems.contains(items.get(position)));
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // toggle the item's membership in the selection
                if(selectedItems.contains(items.get(position)))
                    selectedItems.remove(items.get(position));
                else
                    selectedItems.add(items.get(position));
            }
        });
    }

    public class MyViewHolde extends RecyclerView.ViewHolder {
        CheckBox cb;

        public MyViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
