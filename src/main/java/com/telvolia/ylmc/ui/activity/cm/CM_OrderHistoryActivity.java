/*
 * Lists the user's past orders and opens a detail screen for the one tapped.
 * presenter.loadOrders() delivers its results to showOrders. showOrders swaps in the new list,
 * adds up each order's Amount and sets a fresh adapter over it. A tap stores the chosen order in
 * prefs under "od" and starts CM_OrderDetailActivity with request code 1207. A RESULT_OK from that
 * screen triggers another load.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.presenter.OrderListPresenter;
import com.telvolia.ylmc.view.OrderListView;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class CM_OrderHistoryActivity extends BaseActivity<OrderListPresenter> implements OrderListView {
    ImageButton navBack;
    TextView txtTitle;
    Button funBtn;
    ListView lvList;
    /**
     * The adapter's constructor reads this field, so it must already hold the new list when the
     * adapter is created.
     */
    private ArrayList<Order> orders = new ArrayList<>();

    /**
     * Amount is added to rather than reset, so each total starts from the value the Order arrived
     * with.
     */
    private void fillAmountsAndShowList() {
        for (Order order : orders) {
            for (Order.OrderDetail orderDetail : order.getItems()) {
                // 累加订单合计：积分支付按积分计，其余按单价计
                order.Amount += order.getPayMode() == 8 ? (orderDetail.getBookQuantity() * orderDetail.getPoints()) : (orderDetail.getBookQuantity() * orderDetail.getPrice());
            }
        }
        // A new adapter is built on every load, since it captures the list current at
        // construction.
        OrderAdapter adapter = new OrderAdapter(this);
        lvList.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        txtTitle.setText("历史订单");
        funBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        presenter.loadOrders();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This hands the order over to CM_OrderDetailActivity, whose initData reads the
                // same "od" key.
                prefs.putObject("od", (Object) orders.get(position));
                Intent intent = new Intent();
                intent.setClass(CM_OrderHistoryActivity.this, CM_OrderDetailActivity.class);
                // 1207 is the code onActivityResult checks before reloading.
                startActivityForResult(intent, 1207);
            }
        });
    }

    @Override
    public void showOrders(ArrayList<Order> orders) {
        // Replaces the list instead of mutating it, so fillAmountsAndShowList builds a new adapter over the new
        // list.
        this.orders = orders;
        fillAmountsAndShowList();
    }

    /**
     * Called by the view binding when navBack is tapped.
     */
    public void onViewClicked() {
        close();
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_history;
    }

    /**
     * Caches one row's four text views in its tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        TextView sheetCodeView;
        TextView stateView;
        TextView amountView;
        TextView dateTimeView;
    }

    private class OrderAdapter extends BaseListAdapter<Order> {
        Context context;

        public OrderAdapter(Context context) {
            this.context = context;
            setItems(orders);
        }


        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its holder in its tag, so only a new row is inflated
            // and looked up.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = (LayoutInflater.from(context).inflate(R.layout.cm_order_history_item, parent, false));
                holder.sheetCodeView = (TextView) convertView.findViewById(R.id.tv_SheetCode);
                holder.stateView = (TextView) convertView.findViewById(R.id.tv_State);
                holder.amountView = (TextView) convertView.findViewById(R.id.tv_Amount);
                holder.dateTimeView = (TextView) convertView.findViewById(R.id.tv_DateTime);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.sheetCodeView.setText(getItems().get(position).getSheetCode());
            holder.stateView.setText(getItems().get(position).getStateName());
            holder.stateView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            // When the first item has a positive payPrice, the row shows only that item's payPrice
            // × quantity. Otherwise it shows the summed Amount rounded to two decimals, e.g.
            // 11.456 → 1145.6 → 1146 → 11.46.
            if (getItems().get(position).getItems().size() > 0 && getItems().get(position).getItems().get(0).getPayPrice() > 0) {
                holder.amountView.setText("￥" + Math.round(getItems().get(position).getItems().get(0).getPayPrice() * getItems().get(position).getItems().get(0).getBookQuantity() * 100.0) / 100.0);
            } else {
                switch (getItems().get(position).getPayMode()) {
                    case 4:
                        holder.amountView.setText(1.0 * Math.round(getItems().get(position).Amount * 100) / 100 + "返利");
                        break;
                    case 8:
                        holder.amountView.setText(1.0 * Math.round(getItems().get(position).Amount * 100) / 100 + "分");
                        break;
                    default:
                        holder.amountView.setText("￥" + 1.0 * Math.round(getItems().get(position).Amount * 100) / 100);
                        break;
                }
            }
            // The state picks both the colour and which timestamp appears: insert time for 1,
            // submit time for 2, confirm time otherwise.
            switch (getItems().get(position).getState()) {
                case 1:
                    holder.stateView.setTextColor(context.getResources().getColor(R.color.light_blue));
                    holder.dateTimeView.setText("创建时间：" + getItems().get(position).getInsertTime());
                    break;
                case 2:
                    holder.stateView.setTextColor(context.getResources().getColor(R.color.light_red));
                    holder.dateTimeView.setText("提交时间：" + getItems().get(position).getSubmitTime());
                    break;
                default:
                    holder.stateView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    holder.dateTimeView.setText("确认时间：" + getItems().get(position).getConfirmTime());
                    break;
            }
            return convertView;
        }

        @Override
        protected void loadMore() {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful cancellation in the detail screen triggers a reload. Backing out
        // leaves the list as it was.
        if (requestCode == 1207 && resultCode == Activity.RESULT_OK) {
            this.presenter.loadOrders();
        }
    }
}
