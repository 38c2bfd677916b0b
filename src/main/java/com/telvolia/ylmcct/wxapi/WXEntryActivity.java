/*
 * Receives the responses WeChat sends back to the app. onCreate builds the api client and passes
 * the launch intent to handleIntent, which calls back onReq or onResp. onNewIntent does the same
 * when the running activity is reused. onResp shows a toast for the response code and, on success,
 * reports the share through RMIFServiceImpl using the static fields of ShareDialog. The activity
 * finishes itself on every path.
 */
package com.telvolia.ylmcct.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.dialog.ShareDialog;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylnmc.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// api is set before the try, so onDestroy and onNewIntent find it assigned; an exception
		// from handleIntent is only printed.
		api = WXAPIFactory.createWXAPI(this, DeviceInfo.getWxPayAppId(), false);
		try {
			Intent intent = getIntent();
			api.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		api.unregisterApp();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the one that first
		// launched the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	public void onReq(BaseReq req) {
		Toast.makeText(this, "onReq()", Toast.LENGTH_SHORT).show();
		finish();
	}	
	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			RMIFServiceImpl.getInstance().ShareRecord(1502,ShareDialog.title,ShareDialog.webpageUrl,ShareDialog.description,ShareDialog.sceneName, new IWebServiceCallback<String>() {
				@Override
				public void onSucceed(int action, String data, String aa, int bb) {
					finish();
				}
				@Override
				public void onFailure(int customTag, int code, String message) {
					finish();
				} 
			});
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			result = R.string.errcode_unsupported;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		Toast.makeText(this, getString(result), Toast.LENGTH_SHORT).show();
		// Non-zero codes finish at once. ERR_OK is zero, so the success path stays open until
		// ShareRecord calls back, and both callback branches finish.
		if(resp.errCode!=0)
		{
		   finish();
		}
	}
}
