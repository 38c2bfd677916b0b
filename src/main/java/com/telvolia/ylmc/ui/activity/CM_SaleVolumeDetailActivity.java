/*
 * Lets a store enter per-product sales quantities, save them as a sales volume, then submit,
 * update or delete that volume, with a second tab listing the store's products. Two presenters
 * split the work: presenter loads and filters products and details and answers through
 * showProducts and showVolumeDetails, while volumePresenter persists volumes and answers through
 * onAdded, onSubmitted, onDeleted and showSubmitRule. initView depends on the adapters made in
 * initData, so initData must run first. initView's fetchAllProducts leads to showProducts, which
 * loads rules, loads the last submission or shows the volume from the intent. The four lists are
 * shared with adapters by reference, so they are cleared and refilled in place.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.mcsappframework.pulltorefresh.view.decoration.GroupItemDecoration;
import com.telvolia.mcsappframework.pulltorefresh.view.decoration.GroupItemDecorationBuilder;
import com.telvolia.ylmc.adapter.ProductCheckAdapter;
import com.telvolia.ylmc.adapter.SalesVolumeDetailAdapter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.presenter.SalesVolumePresenter;
import com.telvolia.ylmc.presenter.SalesVolumePresenter2;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.SalesVolumeView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Two-tab screen. Tab 0 edits the sales volume details for submission and tab 1 lists the store's
 * products. presenter handles lists and filtering; volumePresenter adds, updates, submits and
 * deletes volumes and loads rules.
 */
public class CM_SaleVolumeDetailActivity extends BaseActivity<SalesVolumePresenter> implements SalesVolumeView
{
	TextView txtTitle;
	EditText etPdtname;
	RecyclerView rcl_productdetail;
	TabLayout tl_tab;
	Button btSubmit;
	LinearLayout ll_bottom;
	RecyclerView rclSalesDetail;
	TextView tvRule;
	ViewFlipper vfViewFlipper;
	Button btVerify;
	Button btUpdate;
	Button btDel;
	Button btRest;

	/**
	 * Read by backToList to choose between returning to the caller and opening the list screen.
	 */
	private boolean hasSubmitRule;
	/**
	 * While null, tab 0 refuses to open, no action buttons are shown and showProducts asks
	 * volumePresenter for rules.
	 */
	private SalesVolumeSubmitRule submitRule;
	/**
	 * The list shown by productAdapter, replaced in place with each result, filtered or not.
	 */
	private ArrayList<Product> productList = new ArrayList<>();
	/**
	 * Filled once, from the first product result on tab 1, and used as the source when filtering
	 * products.
	 */
	private ArrayList<Product> storeProductList = new ArrayList<>();
	private ProductCheckAdapter productAdapter;
	private SalesVolumeDetailAdapter salesDetailAdapter;
	private SalesVolumePresenter2 volumePresenter;
	private GroupItemDecoration itemDecoration;
	/**
	 * Null until it comes from the intent or from showSalesVolume; a volume ID of zero or below
	 * means it was never saved.
	 */
	private SalesVolume salesVolume;
	/**
	 * The full detail set, used as the filter source and zeroed by the reset button;
	 * salesDetailList below holds the shown subset.
	 */
	private ArrayList<SalesVolume.SalesVolumeDetail> allSalesDetails = new ArrayList<>();
	private ArrayList<SalesVolume.SalesVolumeDetail> salesDetailList = new ArrayList<>();
	private LoginUser loginUser;

	public void onClick(View view)
	{
		debounce(view);
		switch (view.getId())
		{
			case R.id.navBack:
				onBackPressed();
				break;
			case R.id.funBtn:
				backToList();
				break;
			case R.id.bt_Submit:
				this.salesVolume = new SalesVolume();
				this.salesVolume.setSupplier(loginUser.getClientID());
				// a new volume goes on through the shared save path below
			case R.id.bt_update:
				// Product lines are rebuilt from the adapter on each save, keeping only positive
				// quantities; rows of 3, 0 and 5 leave two lines.
				salesVolume.getProducts().clear();
				for (SalesVolume.SalesVolumeDetail sd : salesDetailAdapter.getDatas())
					if (sd.getQuantity() > 0) salesVolume.getProducts().add(sd);
				if (salesVolume.getProducts().size() == 0)
				{
					showToast("请录入填报数量");
					return;
				}
				// An ID of zero or below is added; otherwise the changed flag is cleared before
				// the update, so a later verify is not blocked by edits that were just saved.
				if (this.salesVolume.getVolumeID() <= 0)
					volumePresenter.addSalesVolume(salesVolume);
				else
				{
					this.salesDetailAdapter.setChanged(false);
					volumePresenter.updateSalesVolume(salesVolume);
				}
				break;
			case R.id.bt_verify:
				// Submit sends only the stored volume ID, not the edited quantities, so unsaved
				// edits must be saved first.
				if (salesDetailAdapter.isChanged())
				{
					new ConfirmDialog(this, "提示", "销量有变更，保存修改后再提交！").show();
					return;
				}
				volumePresenter.submitSalesVolume(salesVolume.getVolumeID());
				break;
			case R.id.bt_del:
				ToastUtil.showConfirmDialog(this, "确认删除吗？", new DialogInterface.OnClickListener()
				{
					@Override public void onClick(DialogInterface dialogInterface, int i)
					{
						// The volume ID is read when the dialog's listener runs, not when the
						// button was pressed.
						volumePresenter.deleteSalesVolume(salesVolume.getVolumeID());
					}
				});
				break;
			case R.id.bt_rest:
				// Every detail in allSalesDetails is zeroed, including rows hidden by the current
				// filter.
				for (SalesVolume.SalesVolumeDetail sd : allSalesDetails)
					sd.setQuantity( 0,0);
				salesDetailAdapter.notifyDataSetChanged();
				break;
		}
	}

	@Override protected void onDestroy()
	{
		// Only volumePresenter is detached here; it is created alongside presenter in
		// createPresenter.
		volumePresenter.detachView();
		super.onDestroy();
	}

	private void backToList()
	{
		// A rule passed in by the caller means this screen was opened from the list, so going back
		// is enough; otherwise the list screen is opened with any rule loaded since, and this
		// screen closes.
		if (hasSubmitRule)
			onBackPressed();
		else
		{
			Bundle b = new Bundle();
			if (submitRule != null) b.putSerializable("Rule", submitRule);
			openActivity(CM_SaleVolumeActivity.class, b);
			this.close();
		}
	}

	@Override protected int getLayoutId()
	{
		return R.layout.activity_cm_manage_product;
	}

	/**
	 * The result stays RESULT_CANCELED unless onDeleted, onAdded or onSubmitted set
	 * RESULT_OK. hasSubmitRule records only whether the rule came with the intent; showSubmitRule
	 * later fills submitRule but never changes this flag.
	 */
	@Override protected void initData()
	{
		setResult(Activity.RESULT_CANCELED);
		productAdapter = new ProductCheckAdapter(this, R.layout.activity_cm_manage_product_item, productList,
				this.presenter);
		salesDetailAdapter = new SalesVolumeDetailAdapter(this, R.layout.activity_cm_salesvolume_detail_item,
				salesDetailList);
		this.submitRule = (SalesVolumeSubmitRule) getIntent().getSerializableExtra("Rule");
		hasSubmitRule = this.submitRule != null;
		this.salesVolume = (SalesVolume) getIntent().getSerializableExtra("SalesVolume");
		// Supplies the client ID used as supplier for a new volume on submit.
		loginUser = (LoginUser) prefs.getObject("ui");

	}

	private void initFilterAndTabListeners()
	{
		etPdtname.addTextChangedListener(new TextWatcher()
		{
			@Override public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
			{
			}

			@Override public void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
			{
			}

			@Override public void afterTextChanged(Editable editable)
			{
				// The filter source follows the selected tab, and the result returns through
				// showVolumeDetails or showProducts.
				if (tl_tab.getSelectedTabPosition() == 0)
					presenter.filterDetails(allSalesDetails, editable.toString());
				else
					presenter.filterProducts(storeProductList, editable.toString());
			}
		});

		tl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override public void onTabSelected(TabLayout.Tab tab)
			{
				switch (tl_tab.getSelectedTabPosition())
				{
					case 0:
						// Returning here skips the page switch below, so the displayed page does
						// not change.
						if (submitRule == null)
						{
							showToast("对不起，今天不允许销量提报！");
							return;
						}
						// Nothing loaded yet fetches details; changed product checks rebuild
						// details from the checked products; otherwise the current list is
						// regrouped and redrawn.
						if (salesDetailList.size() == 0)
							presenter.showSalesVolumeDetails();
						else if (productAdapter.isChanged())
							presenter.showCheckedProducts(allSalesDetails, true);
						else
						{
							itemDecoration.setGroups(presenter.mapBrandsOfDetails(salesDetailList));
							salesDetailAdapter.notifyDataSetChanged();
						}
						break;
					case 1:
						// Products are fetched only the first time tab 1 opens; afterwards the
						// cached list is regrouped.
						if (productList.size() == 0)
							presenter.fetchAllProducts();
						else
						{
							itemDecoration.setGroups(presenter.mapBrands(productList));
							productAdapter.notifyDataSetChanged();
						}
						break;
				}
				// Title, page, rule text and bottom bar all follow the selected position; rule and
				// bottom bar show only on tab 0.
				txtTitle.setText(tl_tab.getSelectedTabPosition() == 0 ? "销量提报" : "本店经营产品");
				vfViewFlipper.setDisplayedChild(tl_tab.getSelectedTabPosition());
				tvRule.setVisibility(tl_tab.getSelectedTabPosition() == 0 ? View.VISIBLE : View.GONE);
				ll_bottom.setVisibility(tl_tab.getSelectedTabPosition() != 0 ? View.GONE : View.VISIBLE);
			}

			@Override public void onTabUnselected(TabLayout.Tab tab)
			{
			}

			@Override public void onTabReselected(TabLayout.Tab tab)
			{

			}
		});
	}

	@Override public void showProducts(ArrayList<Product> productList, Map<Integer, String> brandMaps,
			boolean isChecked )
	{
		// The first tab added is selected by TabLayout, so the initial fetch from initView takes
		// the else branch.
		if (tl_tab.getSelectedTabPosition() == 1)
		{
			if (storeProductList.size() == 0) storeProductList.addAll(productList);
			// Clearing the shown details makes the next visit to tab 0 reload them.
			if (isChecked) salesDetailList.clear();
			itemDecoration.setGroups(brandMaps);
			this.productList.clear();
			this.productList.addAll(productList);
			productAdapter.notifyDataSetChanged();
		}
		else
		{
			// Without a rule the rules are loaded first; with a rule but no volume the last
			// submission is loaded; a volume already held is shown directly.
			if (submitRule == null)
				volumePresenter.loadSubmitRules();
			else if (this.salesVolume == null)
				volumePresenter.loadLastSubmit();

			if (this.salesVolume != null)showSalesVolume(this.salesVolume);

			// && binds tighter than ||, so the label becomes save when there is no volume or its
			// approve flag is 0.
			if (this.salesVolume == null || this.salesVolume != null
					&& this.salesVolume.getApproveflag() == 0)
				btSubmit.setText("保存");
		}
	}

	@Override public void onDeleted()
	{
		// RESULT_OK is set before backToList so it is in place when this screen finishes.
		setResult(Activity.RESULT_OK);
		backToList();
	}

	//保存提交
	@Override public void onAdded()
	{
		setResult(Activity.RESULT_OK);
		backToList();
		showToast("保存成功，请提报");
	}

	@Override public void onSubmitted()
	{
		setResult(Activity.RESULT_OK);
		backToList();
		showToast("提交成功");
	}

	@Override protected SalesVolumePresenter createPresenter()
	{
		// The only place volumePresenter is assigned, so it exists whenever presenter does.
		volumePresenter = new SalesVolumePresenter2(this);
		return new SalesVolumePresenter(this);
	}

	@Override public void showVolumeDetails(ArrayList<SalesVolume.SalesVolumeDetail> salesDetailList,
			Map<Integer, String> brandMaps)
	{
		// The full set is replaced only when empty or after product checks changed, so a filtered
		// result never overwrites it; the shown list always takes the incoming one.
		if (allSalesDetails.size() == 0 || productAdapter.isChanged())
		{
			allSalesDetails.clear();
			allSalesDetails.addAll(salesDetailList);
			productAdapter.clearChanged();
		}
		this.salesDetailList.clear();
		this.salesDetailList.addAll(salesDetailList);
		itemDecoration.setGroups(brandMaps);
		salesDetailAdapter.notifyDataSetChanged();
		if (submitRule == null) return;
		// the buttons shown depend on the approval state of a saved volume
		if (salesVolume == null || salesVolume != null && salesVolume.getVolumeID() <= 0)
		{
			btSubmit.setVisibility(View.VISIBLE);
			btRest.setVisibility(View.VISIBLE);
		}
		else
			switch (salesVolume.getApproveflag())
			{
				case 0:
				case 5:
					btVerify.setVisibility(View.VISIBLE);
					btUpdate.setVisibility(View.VISIBLE);
					btDel.setVisibility(View.VISIBLE);
					break;
				case 3:
					btUpdate.setVisibility(View.VISIBLE);
					break;
				case 2:
					btDel.setVisibility(View.VISIBLE);
					break;
			}
	}

	@Override
	public void showSubmitRule(SalesVolumeSubmitRule submitRule)
	{
		this.submitRule = submitRule;
		showSalesDateRange();
	}

	private void showSalesDateRange()
	{
		// The begin and end dates are shown in grey via HTML; with no rule the text is left as it
		// is.
		if (this.submitRule != null)
		{
			tvRule.setText(Html.fromHtml(
					"销量日期范围：<font  color=\"#999999\">" + this.submitRule.getBeginDate() + "</font> 至 <font  color"
							+ "=\"#999999\">" + this.submitRule.getEndDate() + "</font> "));
		}
	}

	@Override protected void initView()
	{
		this.txtTitle.setText("销量提报");
		((Button)findViewById(R.id.funBtn)).setText("提报列表");
		// The tag values match the tab positions that the listener switches on.
		tl_tab.addTab(tl_tab.newTab().setText("销量提报").setTag(0));
		tl_tab.addTab(tl_tab.newTab().setText("本店经营产品").setTag(1));
		presenter.fetchAllProducts();
		GroupItemDecorationBuilder builder = new GroupItemDecorationBuilder(this);
		builder.setGroupBackgroundColor(getResources().getColor(R.color.default_bg));
		builder.setDividerColor(getResources().getColor(R.color.default_bg));
		builder.setTextColor(Color.BLACK);
		builder.setDividerHeight(1f);
		builder.setStrokeWidth(1f);
		// Groups start empty and are replaced by setGroups whenever either list changes.
		builder.setGroups(new HashMap<Integer, String>());
		builder.setTextSize(18);
		builder.setGroupHeight(35);
		itemDecoration = builder.build();

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// One itemDecoration is shared by both lists, so its groups always describe whichever list
		// was loaded last.
		rcl_productdetail.addItemDecoration(itemDecoration);
		rcl_productdetail.setAdapter(productAdapter);
		rcl_productdetail.setLayoutManager(linearLayoutManager);
		rcl_productdetail.setHasFixedSize(true);

		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
		linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
		rclSalesDetail.addItemDecoration(itemDecoration);
		rclSalesDetail.setLayoutManager(linearLayoutManager2);
		rclSalesDetail.setHasFixedSize(true);
		rclSalesDetail.setAdapter(salesDetailAdapter);
		// Shows the rule from the intent, if one came with it.
		showSalesDateRange();
		initFilterAndTabListeners();
	}

	//提报的  或者可用提报销量
	@Override public void showSalesVolume(SalesVolume volume)
	{
		// A volume hides the tabs and has presenter build details from it and the rule; without
		// one, an empty product count jumps to tab 1 (selecting it also fires the tab listener),
		// otherwise details are loaded.
		this.salesVolume = volume;
		if (salesVolume != null)
		{
			tl_tab.setVisibility(View.GONE);
			presenter.submitVolume(salesVolume, submitRule);
		}
		else if (presenter.getProductCount() == 0)
		{
			tl_tab.getTabAt(1).select();
			vfViewFlipper.setDisplayedChild(1);
		}
		else
		{
			presenter.showSalesVolumeDetails();
			tvRule.setVisibility(View.VISIBLE);
		}
	}
}
