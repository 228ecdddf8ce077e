/*
 * Pairs a deal code with an array of UserManagementParam entries. The array is stored and returned
 * by reference and is never copied.
 */
package com.mobile.basesdk.bean;

public class ConfigUserManagement {
    public int deal;
    public UserManagementParam[] userManagementParamArray;

    public ConfigUserManagement() {
        // The no-argument form starts deal at -1 instead of the int default 0. The array stays
        // null until it is set.
        this.deal = -1;
    }

    public ConfigUserManagement(int deal, UserManagementParam[] userManagementParamArray) {
        this.deal = deal;
        this.userManagementParamArray = userManagementParamArray;
    }

    public int getDeal() {
        return this.deal;
    }

    public UserManagementParam[] getUserManagementParamArray() {
        return this.userManagementParamArray;
    }

    public void setDeal(int deal) {
        this.deal = deal;
    }

    public void setUserManagementParamArray(UserManagementParam[] userManagementParamArray) {
        this.userManagementParamArray = userManagementParamArray;
    }
}
