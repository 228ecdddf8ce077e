/*
 * Groups small independent holder types: a SIP account and name, a sign-out flag, page settings,
 * screen mode, a face entry, download details, share text and a list of buttons. The outer class
 * only namespaces them; each nested class keeps plain fields with no validation. H5Data is the one
 * built through constructors, and its two-argument form fills the title from the app-name string
 * resource. ShowIcon nests a list of Button entries, each carrying type, position and callback
 * strings.
 */
package com.belvalix.mobile.libcommon.data.bean;

import androidx.annotation.NonNull;

import com.belvalix.mobile.atalk.R;

import java.io.Serializable;
import java.util.ArrayList;

public class H5DataBean  implements Serializable {

    /**
     * Two independent strings, each null until set.
     */
    public static class CallData {
        private String sipAccount;
        private String sipName;

        public String getSipAccount() {
            return sipAccount;
        }

        public String getSipName() {
            return sipName;
        }

        public void setSipAccount(String sipAccount) {
            this.sipAccount = sipAccount;
        }

        public void setSipName(String sipName) {
            this.sipName = sipName;
        }
    }

    public static class SignOut {
        /**
         * Primitive boolean, so it reads false rather than null until set.
         */
        private boolean clearLocalStorage;

        public boolean isClearLocalStorage() {
            return clearLocalStorage;
        }

        public void setClearLocalStorage(boolean clearLocalStorage) {
            this.clearLocalStorage = clearLocalStorage;
        }
    }

    /**
     * Public mutable fields with no accessors; readers use url, title and isShowNavigator
     * directly.
     */
    public static class H5Data {
        public String url;
        /**
         * An int holding a string resource id rather than text; the two-argument constructor
         * stores R.string.app_name here.
         */
        public int title;
        public boolean isShowNavigator;

        public H5Data(String url,int title,boolean isShowNavigator) {
            this.url = url;
            this.title = title;
            this.isShowNavigator = isShowNavigator;
        }

        /**
         * Same as the three-argument form with title fixed to R.string.app_name, so new
         * H5Data(url, true) shows the navigator and holds the app name's resource id as its title.
         */
        public H5Data(String url,boolean isShowNavigator) {
            this.title = R.string.app_name;
            this.url = url;
            this.isShowNavigator = isShowNavigator;
        }
    }

    public static class Screen {
        /**
         * Both are ints that read 0 until set.
         */
        private int enable;
        private int landscape;

        /**
         * For landscape 1 and enable 0 this yields Screen{landscape='1'enable='0'}.
         */
        @NonNull
        @Override
        public String toString() {
            return "Screen{" +
                    "landscape='" + landscape + '\'' +
                    "enable='" + enable + '\'' +
                    '}';
        }

        public int getEnable() {
            return enable;
        }

        public int getLandscape() {
            return landscape;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setLandscape(int landscape) {
            this.landscape = landscape;
        }
    }

    public static class Face {
        private String sip;

        @NonNull
        @Override
        public String toString() {
            return "Face{" +
                    "sip='" + sip + '\'' +
                    '}';
        }

        public String getSip() {
            return sip;
        }

        public void setSip(String sip) {
            this.sip = sip;
        }
    }

    /**
     * Three independent strings, fileName, fileType and url, each null until set.
     */
    public static class DownloadApp {
        private String fileName;
        private String fileType;
        private String url;

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getUrl() {
            return url;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ShareApp {
        private String shareText;

        @NonNull
        @Override
        public String toString() {
            return "shareApp{" +
                    "shareText='" + shareText + '\'' +
                    '}';
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }
    }

    public static class ShowIcon {
        /**
         * Holds the list by reference: setShowList stores the caller's ArrayList and getShowList
         * returns that same object, so changes made through either side are seen by the other.
         */
        private ArrayList<Button> showList;

        @NonNull
        @Override
        public String toString() {
            // Concatenation calls ArrayList.toString, which prints each Button through its own
            // toString, giving ShowIcon{showList=[Button{type='...', ...}]}; a null list prints as
            // null.
            return "ShowIcon{" +
                    "showList=" + showList +
                    '}';
        }
        public ArrayList<Button> getShowList() {
            return showList;
        }
        public void setShowList(ArrayList<Button> showList) {
            this.showList = showList;
        }

        /**
         * Five string fields read back exactly as set; toString lists them starting with type and
         * position rather than in declaration order.
         */
        public static class Button {
            private String callback;
            private String funcCode;
            private String jsCallback;
            private String position;
            private String type;

            @NonNull
            @Override
            public String toString() {
                return "Button{" +
                        "type='" + type + '\'' +
                        ", position='" + position + '\'' +
                        ", callback='" + callback + '\'' +
                        ", funcCode='" + funcCode + '\'' +
                        ", jsCallback='" + jsCallback + '\'' +
                        '}';
            }

            public String getCallback() {
                return callback;
            }

            public String getFuncCode() {
                return funcCode;
            }

            public String getJsCallback() {
                return jsCallback;
            }

            public String getPosition() {
                return position;
            }

            public String getType() {
                return type;
            }

            public void setCallback(String callback) {
                this.callback = callback;
            }

            public void setFuncCode(String funcCode) {
                this.funcCode = funcCode;
            }

            public void setJsCallback(String jsCallback) {
                this.jsCallback = jsCallback;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
