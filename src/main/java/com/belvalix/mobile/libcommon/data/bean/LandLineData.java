/*
 * Holds a list of contact entries, each tying a sip to a main_sip with ignore and update flags and
 * a landline value of open type. Field names are in snake case while accessors use camel case, so
 * anything working from fields sees contact_data and main_sip.
 */
package com.belvalix.mobile.libcommon.data.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class LandLineData {
    private List<Contact> contact_data;

    public List<Contact> getContactData() {
        return contact_data;
    }

    public void setContactData(List<Contact> contact_data) {
        this.contact_data = contact_data;
    }

    public static class Contact {
        private boolean ignore;
        /**
         * Typed Object, so it can hold any structure put in, whether a string, number, map or
         * list; callers must check its type before use.
         */
        private Object landline;
        private String main_sip;
        private String sip;
        private boolean update;

        @NonNull
        @Override
        public String toString() {
            // landline prints through its own toString, so a nested map or list shows in full.
            return "Contact{" +
                    "main_sip='" + main_sip + '\'' +
                    ", sip='" + sip + '\'' +
                    ", ignore=" + ignore +
                    ", update=" + update +
                    ", landline=" + landline +
                    '}';
        }

        public Object getLandline() {
            return landline;
        }

        public String getMainSip() {
            return main_sip;
        }

        public String getSip() {
            return sip;
        }

        public boolean isIgnore() {
            return ignore;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setIgnore(boolean ignore) {
            this.ignore = ignore;
        }

        public void setLandline(Object landline) {
            this.landline = landline;
        }

        public void setMainSip(String main_sip) {
            this.main_sip = main_sip;
        }

        public void setSip(String sip) {
            this.sip = sip;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }
    }
}
