/*
 * Declares progress, server address and dialog calls for an advance option view.
 */
package com.belvalix.mobile.module.main.view;

public interface IAdvanceOptionView {

    int showProgress();

    int hideProgress();

    int showServerIpPort(String ip, String port);
    int showActivityDialog(int type, String msg);
}
