/*
 * Wraps a BaseResp response in a public, reassignable field for sharing.
 */
package com.telvolia.ylmc.holder;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class BaseRespHolder
{
	public BaseResp response;

	public BaseRespHolder(BaseResp response)
	{
		this.response = response;
	}
}
