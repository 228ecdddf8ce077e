/*
 * Maps a JSON object whose "sites" key is a list of site entries; each SitesBean pairs an account
 * with project and room names and integer flags read from snake_case keys. Values pass through
 * unchanged, since the getters and setters only store and return them, so the meaning of each flag
 * is left to whoever reads the entry.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSiteBean implements Cloneable {

    /**
     * Stays null when the JSON has no "sites" key, so callers need a null check before iterating.
     */
    private List<SitesBean> sites;

    public List<SitesBean> getSites() {
        return sites;
    }

    public void setSites(List<SitesBean> sites) {
        this.sites = sites;
    }

    /**
     * Static nested, so it can be created without an enclosing GetSiteBean instance.
     */
    public static class SitesBean {

        private String account;

        /**
         * checkDev and checkSlave carry no initializer, so both read 0 when their key is missing,
         * while LoginConfBean starts its fields of the same names at 1.
         */
        @SerializedName(value = "check_dev")
        private int checkDev;

        @SerializedName(value = "check_slave")
        private int checkSlave;

        @SerializedName(value="is_expire")
        private int isExpire = 0;//是否过期，0===未过期，1===过期

        /**
         * Starts at 0, so an entry with no "is_active" key reads 0.
         */
        @SerializedName(value = "is_active")
        private int isActive = 0;

        @SerializedName(value = "project_name")
        private String projectName;

        @SerializedName(value = "room_name")
        private String roomName;

        @SerializedName(value = "room_title")
        private String roomTitle;

        public String getAccount() {
            return account;
        }

        public int getCheckDev() {
            return checkDev;
        }

        public int getCheckSlave() {
            return checkSlave;
        }

        public int getIsActive() {
            return isActive;
        }

        public int getIsExpire() {
            return isExpire;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCheckDev(int checkDev) {
            this.checkDev = checkDev;
        }

        public void setCheckSlave(int checkSlave) {
            this.checkSlave = checkSlave;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public void setIsExpire(int isExpire) {
            this.isExpire = isExpire;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }
    }
}
