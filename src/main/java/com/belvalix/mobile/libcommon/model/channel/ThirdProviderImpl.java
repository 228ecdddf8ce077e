/*
 * Puts the three third-party libraries behind IThirdProvider: crash reporting, WeChat and
 * PRDownloader. init sets up crash reporting and WeChat registration first, and these use the
 * application context from ContextUtils. PRDownloader is set up last, and only when a context is
 * given.
 */
package com.belvalix.mobile.libcommon.model.channel;

import android.content.Context;
import android.text.TextUtils;

import com.downloader.PRDownloader;

public class ThirdProviderImpl implements IThirdProvider {

    @Override
    public void init(Context context) {
        ThirdPartyTools.initBugly();
        ThirdPartyTools.regToWx();
        if (null != context) {
            PRDownloader.initialize(context);
        }
    }

    @Override
    public void shareImgToWechat(Context context, String base64Img) {
        // Repeats the argument check from ChannelModel, so calling this class directly gets the
        // same guard.
        if (null == context || TextUtils.isEmpty(base64Img)) {
            return;
        }

        ThirdPartyTools.shareImgToWechat(context, base64Img);
    }
}
