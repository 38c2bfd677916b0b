/*
 * Shows a grid of AppModule entries passed in the "AppModule" argument. A tap opens the module
 * either as a web page in LoadURLActivity or as a native activity named by the module. On each
 * resume the presenter is asked for message counts. onResult copies the counts onto the matching
 * modules and refreshes the grid.
 */
package com.telvolia.ylmc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.adapter.AppModuleAdapter;
import com.telvolia.ylmc.presenter.MessageCountPresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;
import com.telvolia.ylmc.ui.common.BaseFragment;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.List;

public class LoadModuleListFragment extends BaseFragment<MessageCountPresenter> implements CallbackView {
	/**
	 * Bound from R.id.gv_menu by LoadModuleListFragment_ViewBinding when the view is created.
	 */
	GridView gv_menu;
	private AppModuleAdapter moduleAdapter;
	private ArrayList<AppModule> modules;

	@Override
	protected void initEvents() {
		// initData has already run by now, so moduleAdapter exists.
		gv_menu.setAdapter(moduleAdapter);
		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Entries with a null or empty name do nothing when tapped.
				if(TextUtils.isEmpty(modules.get(position).getName()))
					return;
				// Only "Y" takes the web path; any other value tries a native activity.
				if(modules.get(position).getIsHttp().equals("Y")){
					Bundle b = new Bundle();
					b.putString("BackFlag", modules.get(position).getBackFlag());
					// The page title and id go unencoded into the query. With ws "W", name "Mail",
					// ID 7 and authKey "k" this gives
					// "W?titleinfo={'MiddleTitle':'Mail','RightTitle':'首页'}&PageID=7&AuthKey=k".
					b.putString("TOURL",prefs.getString("ws")+"?titleinfo={'MiddleTitle':'"+modules.get(position).getName()+"','RightTitle':'首页'}&PageID="+modules.get(position).getID()+"&AuthKey="+authKey);
					openActivity(LoadURLActivity.class, b);
				}
				else{
					try {
						// The host activity's own intent object is changed and started, so its
						// existing extras go along, and the new extras and class stay on it
						// afterwards.
						Intent activity = getActivity().getIntent();
						activity.putExtra("Params", modules.get(position).getParams());
						activity.putExtra("ModuleName", modules.get(position).getName());
						activity.setClassName(LoadModuleListFragment.this.getActivity(),
								"com.telvolia.ylmc.ui.activity."+modules.get(position).getActivityName());
						startActivity(activity);
					}
					catch (Exception e)
					{
						ToastUtil.showToast("此版本暂不支持该功能");
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.loadMessageCount();
	}

	@Override
	protected void initData() {
		// The adapter gets this same list, so counts set in onResult show up after
		// notifyDataSetChanged.
		modules = (ArrayList<AppModule>) getArguments().getSerializable("AppModule");
		moduleAdapter = new AppModuleAdapter(getActivity(), R.layout.fragment_loadmodule_item,
				modules);
	}

	@Override
	public void onResult(int what, Object data) {
		// Only what 21003 is handled, and its data must be a List<DicDataItem>.
		if (what == 21003) {
			List<DicDataItem> messages = (List<DicDataItem>) data;
			for (DicDataItem messag : messages){
				for (AppModule module : modules) {
					// Each item updates the first module with the same ID, using the item's name
					// as the count; items with no match are skipped.
					if (messag.getID() == module.getID()) {
						module.setMessageCount(messag.getName());
						break;
					}
				}
			}
			moduleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected MessageCountPresenter createPresenter() {
		return new MessageCountPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_loadmodule;
	}

	/**
	 * Left empty because the grid data comes from the arguments in initData.
	 */
	@Override
	protected void loadData() {

	}
}
