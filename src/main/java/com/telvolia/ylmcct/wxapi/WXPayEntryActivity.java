/*
 * Receives WeChat payment responses and turns them into an order check. initEvents builds the api
 * client and feeds the launch intent to handleIntent, and onNewIntent repeats this for a reused
 * activity. onResp keeps the response in resp and, for pay responses, asks the presenter to query
 * the order on error code 0 or cancel it otherwise. onResult then wraps that saved response in a
 * BaseRespHolder, posts it on the default EventBus and closes; the presenter gets this activity as
 * its CallbackView in createPresenter.
 */
package com.telvolia.ylmcct.wxapi;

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

public class WXPayEntryActivity extends BaseActivity<OrderStatusPresenter> implements IWXAPIEventHandler,CallbackView{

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
        // This uses the api set in initEvents, so initEvents must have run before a new intent
        // arrives.
        api.handleIntent(intent, this);
    }
 
	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		this.resp = resp;
		 // A response of any other type is stored in resp but starts no presenter call.
		 if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			 if (resp.errCode == 0) {
				presenter.queryWeixinOrder(DeviceInfo.getOrderNumber(), false);
			} else {
				presenter.cancelOrder(DeviceInfo.getOrderNumber(), false);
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
