/*
 * Declares the callback that receives an OpenInitSDKResult when SDK initialization succeeds.
 */
package com.mobile.opensdk.manager;

import com.mobile.opensdk.po.OpenInitSDKResult;
import com.mobile.opensdk.sdk.OpenListener;

public class InnerListener {

	public interface InitSDKResultListener extends OpenListener.BaseListener {
		void onSuccess(OpenInitSDKResult result);
	}

}
