/*
 * Handles WeChat responses for this package. onCreate creates the api client with the pay app id
 * and hands the launch intent to handleIntent, which dispatches to onReq or onResp. onNewIntent
 * repeats this for a reused instance. onReq shows a plain toast and finishes. onResp shows a toast
 * chosen by the error code, and on success logs the share through RMIFServiceImpl with the fields
 * held in ShareDialog.
 */
package com.telvolia.ylnmc.wxapi;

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		// api is always assigned in onCreate before the try, so it is set by the time the activity
		// is destroyed.
		api.unregisterApp();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Without setIntent, a later getIntent would still return the intent that first launched
		// the activity.
		api.handleIntent(intent, this);
	}

	public void onReq(BaseReq req) {
		Toast.makeText(this, "onReq()", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		// Example: a user cancel gives ERR_USER_CANCEL, which selects errcode_cancel for the
		// toast, and the activity finishes below because the code is non-zero. Every case assigns
		// result, so the initial 0 is never shown.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				RMIFServiceImpl.getInstance().ShareRecord(1502, ShareDialog.title, ShareDialog.webpageUrl, ShareDialog.description, ShareDialog.sceneName, new IWebServiceCallback<String>() {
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
		// The zero code is finished from the ShareRecord callback instead, in either its success
		// or its failure branch.
		if (resp.errCode != 0) {
			finish();
		}
	}
}
