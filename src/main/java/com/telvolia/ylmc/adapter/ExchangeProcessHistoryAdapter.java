/*
 * Binds each exchange process history entry to a row, showing its process time and description.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.ylmc.model.entity.ExchangeProcessHistory;
import com.telvolia.ylnmc.R;

import java.util.List;

public class ExchangeProcessHistoryAdapter extends ViewHolderAdapter<ExchangeProcessHistory> {

    public ExchangeProcessHistoryAdapter(Context context, int layoutId, List<ExchangeProcessHistory> datas) {
        super(context,layoutId,datas);
    }

    @Override
    protected void convert(ViewHolder vh, ExchangeProcessHistory item, int position) {
        // Both values are set as given, with no formatting.
        vh.setText(R.id.processTimeTV,item.getProcessTime());
        vh.setText(R.id.descriptionTV,item.getDescription());
    }

}
