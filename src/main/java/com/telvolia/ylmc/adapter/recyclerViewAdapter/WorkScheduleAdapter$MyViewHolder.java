/*
 * Holds one CircleView in field cv, which WorkScheduleAdapter$MyViewHolder_ViewBinding assigns and
 * clears.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.v7.widget.RecyclerView;

import com.telvolia.mcsappframework.widget.CircleView;

public class WorkScheduleAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    CircleView cv;

    protected WorkScheduleAdapter$MyViewHolder() {
      super(null);
    }


  }
