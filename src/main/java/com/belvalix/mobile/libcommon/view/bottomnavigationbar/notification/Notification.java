package com.belvalix.mobile.libcommon.view.bottomnavigationbar.notification;

/**
 * The badge of one bottom bar tab: its text and colours. Empty text shows no badge; a colour of
 * 0 means the bar's default (see NotificationHelper).
 */
public class Notification {
    private String text = "";
    private int textColor;
    private int backgroundColor;

    public Notification() {
    }

    public Notification(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
