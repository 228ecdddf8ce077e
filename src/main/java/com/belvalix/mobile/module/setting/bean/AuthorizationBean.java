package com.belvalix.mobile.module.setting.bean;

public class AuthorizationBean {


    public boolean isSetSuccess; // 设置是否成功
    public int authorizationType; //  0 ：nfc   1： ble
    public boolean isBle; //   true ： 蓝牙    false : nfc
    public String nfcMsg;// nfc 传过来的数据
}
