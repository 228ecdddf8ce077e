/*
 * Contract for third-party SDK setup and WeChat image sharing.
 */
package com.belvalix.mobile.libcommon.model.channel;

import android.content.Context;

public interface IThirdProvider {
    void init(Context context);

    void shareImgToWechat(Context context, String base64Img);
}
