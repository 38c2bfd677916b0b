/*
 * Receives WeChat pay responses and drives the order presenter from them. initEvents creates the
 * api client and passes the launch intent to handleIntent; onNewIntent does the same for later
 * intents. onResp stores the response in resp and, for pay responses only, calls queryWeixinOrder
 * on error code 0 or cancelOrder otherwise. onResult then posts the stored response, wrapped in a
 * BaseRespHolder, on the default EventBus and closes the activity.
 */
package com.telvolia.ylnmc.wxapi;

import android.content.Intent;

import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.holder.BaseRespHolder;
import com.telvolia.ylmc.presenter.OrderStatusPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity<OrderStatusPresenter> implements IWXAPIEventHandler, CallbackView {

	private IWXAPI api;
	private BaseResp resp;

	@Override
	public void onResult(int customTag, Object data) {
		BaseRespHolder holder = new BaseRespHolder(resp);
		EventBus.getDefault().post(holder);
		close();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// This relies on initEvents having set api first; otherwise there is no client to dispatch
		// the new intent.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		this.resp = resp;
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == 0) {
				// Both presenter calls here take DeviceInfo.getAppName() as their first argument
				// and false as their second.
				presenter.queryWeixinOrder(DeviceInfo.getAppName(), false);
			} else {
				presenter.cancelOrder(DeviceInfo.getAppName(), false);
			}
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvents() {
		api = WXAPIFactory.createWXAPI(this, DeviceInfo.getWxAppId());
		try {
			Intent intent = getIntent();
			api.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.pay_result;
	}

	@Override
	protected OrderStatusPresenter createPresenter() {
		return new OrderStatusPresenter(this);
	}
}
