/*
 * Holds the data for one row in a settings list: start and end icon ids, an int title, text
 * content, a redId value, a selected text and index, an optional type key and a delimiter flag.
 * Three constructors fill different subsets of these fields, and every field also has a setter.
 * Callers pick the constructor that matches the row they build and adjust the rest afterwards;
 * nothing is validated.
 */
package com.belvalix.mobile.libcommon.modularization.bean;

public class SettingsItem {
    private String settingType;
    private String selectContent;
    /**
     * No constructor sets this; it stays 0 until setSelectItem is called.
     */
    private int selectItem;
    private int startIconId;
    private int title;
    private String content;
    private int redId;
    private int endIconId;
    private boolean delimiter;

    /**
     * Leaves settingType null and delimiter false, so rows built here carry no type key.
     */
    public SettingsItem(int startIconId, int title,String content,int redId,int endIconId,String selectContent) {
        this.startIconId = startIconId;
        this.title = title;
        this.content = content;
        this.redId= redId;
        this.endIconId = endIconId;
        this.selectContent = selectContent;
    }

    /**
     * Same as the six-argument constructor but also sets delimiter.
     */
    public SettingsItem(int startIconId, int title,String content,int redId,int endIconId,String selectContent,boolean delimiter) {
        this.startIconId = startIconId;
        this.title = title;
        this.content = content;
        this.redId= redId;
        this.endIconId = endIconId;
        this.selectContent = selectContent;
        this.delimiter = delimiter;
    }
    /**
     * Sets only the type key, icons and title; content and selectContent stay null and redId stays
     * 0.
     */
    public SettingsItem(String settingType, int startIconId, int title, int endIconId) {
        this.settingType = settingType;
        this.startIconId = startIconId;
        this.title = title;
        this.endIconId = endIconId;
    }

    @Override
    public String toString() {
        // Leaves out settingType and selectItem, so two rows differing only in those print the
        // same.
        return "SettingsItem{" +
                "startIconId=" + startIconId +
                ", title=" + title +
                ", content='" + content + '\'' +
                ", redId=" + redId +
                ", endIconId=" + endIconId +
                ", selectContent='" + selectContent + '\'' +
                ", delimiter=" + delimiter +
                '}';
    }

    public String getContent() {
        return content;
    }

    public int getEndIconId() {
        return endIconId;
    }

    public int getRedId() {
        return redId;
    }
    public String getSelectContent() {
        return selectContent;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public String getSettingType() {
        return settingType;
    }

    public int getStartIconId() {
        return startIconId;
    }

    public int getTitle() {
        return title;
    }

    public boolean isDelimiter() {
        return delimiter;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDelimiter(boolean delimiter) {
        this.delimiter = delimiter;
    }

    public void setEndIconId(int endIconId) {
        this.endIconId = endIconId;
    }

    public void setRedId(int redId) {
        this.redId = redId;
    }

    public void setSelectContent(String selectContent) {
        this.selectContent = selectContent;
    }
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }
    public void setStartIconId(int startIconId) {
        this.startIconId = startIconId;
    }
    public void setTitle(int title) {
        this.title = title;
    }
}
