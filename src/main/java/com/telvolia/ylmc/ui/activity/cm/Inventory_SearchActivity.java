/*
 * Shows a stock list. initView sets the title, hides the extra button and asks the
 * InventoryPresenter to load data, and the presenter hands results back through showInventory from
 * the InventoryView interface. Each call to showInventory replaces the stored list and builds a
 * fresh InventoryAdapter, which renders one row per Inventory with product name, lot number and
 * quantity. The view fields are filled by Inventory_SearchActivity_ViewBinding.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.model.entity.Inventory;
import com.telvolia.ylmc.presenter.InventoryPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.InventoryView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class Inventory_SearchActivity extends BaseActivity<InventoryPresenter> implements InventoryView {

    ImageButton navBack;
    TextView txtTitle;
    Button funBtn;
    ListView lvList;

    private ArrayList<Inventory> inventories;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory__search;
    }

    @Override
    protected InventoryPresenter createPresenter() {
        return new InventoryPresenter(this);
    }

    @Override
    protected void initView() {
        txtTitle.setText("库存查询");
        funBtn.setVisibility(View.GONE);
        loadInventory();
    }

    private void loadInventory() {
        presenter.loadInventory();
    }

    @Override
    protected void initData() {
    }

    /**
     * Bound to the back button by the view binding, with no View argument; it closes the screen.
     */
    public void onViewClicked() {
        close();
    }

    @Override
    public void showInventory(ArrayList<Inventory> inventories) {
        // The list is stored before the adapter is built because the adapter's constructor reads
        // this field; setItems then passes the same list a second time.
        this.inventories = inventories;
        BaseListAdapter<Inventory> adapter = new InventoryAdapter(this);
        lvList.setAdapter(adapter);
        adapter.setItems(this.inventories);
    }

    private class InventoryAdapter extends BaseListAdapter<Inventory> {

        Context context;

        /**
         * Reads the outer inventories field, so an adapter created before showInventory has run
         * would start with whatever that field held, possibly null.
         */
        public InventoryAdapter(Context context) {
            this.context = context;
            setItems(inventories);
        }

        @Override
        protected void loadMore() {
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row inflates the item layout once and caches its three TextViews in the view's
            // tag. A recycled convertView reuses the cached holder, so findViewById is not
            // repeated on every scroll.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.cm_inventory_item, parent, false);
                viewHolder.tvProduct = (TextView) convertView.findViewById(R.id.tv_Product);
                viewHolder.tvLotnum = (TextView) convertView.findViewById(R.id.tv_lotnum);
                viewHolder.tvQuantity = (TextView) convertView.findViewById(R.id.tv_quantity);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // position indexes the adapter's own item list, which setItems filled from the stored
            // inventories; lot number and quantity get a text label in front.
            viewHolder.tvProduct.setText(getItems().get(position).getProductName());
            viewHolder.tvLotnum.setText("批号：" + getItems().get(position).getLotNumber());
            viewHolder.tvQuantity.setText("数量：" + getItems().get(position).getQuantityStr());
            return convertView;
        }

    }

    /**
     * Static, so it keeps no reference to the activity; getItemView is the only code that reads
     * its fields.
     */
    static class ViewHolder {
        private TextView tvProduct;
        private TextView tvLotnum;
        private TextView tvQuantity;
    }
}
