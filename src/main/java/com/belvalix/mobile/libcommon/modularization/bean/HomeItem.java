/*
 * Models one section of a home screen list: an int title plus a list of nested Item entries. Each
 * Item carries a string type, an int title, an icon, a page id, and two counters, content and
 * unRead, that start at zero and change only through setters. Both classes are plain mutable
 * holders with no validation, so null lists and any int value are accepted as given.
 */
package com.belvalix.mobile.libcommon.modularization.bean;

import java.util.List;

public class HomeItem {
    private int title;
    /**
     * May be null until setItem is called; toString then prints null.
     */
    private List<Item> item;

    @Override
    public String toString() {
        return "HomeItem{" +
                "title=" + title +
                ", item=" + item +
                '}';
    }

    public List<Item> getItem() {
        return item;
    }

    public int getTitle() {
        return title;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    /**
     * The constructor sets only type, title, icon and pageId; content and unRead keep their zero
     * defaults until a setter changes them.
     */
    public static class Item{
        /**
         * home item type.
         */
        private String itemType;
        private int title;
        private int icon;
        private int content = 0;
        /**
         * unread item
         */
        private int unRead = 0;
        private int pageId;

        public Item(String itemType, int title,int icon, int pageId) {
            this.itemType = itemType;
            this.title = title;
            this.icon = icon;
            this.pageId = pageId;
        }
        @Override
        public String toString() {
            // Prints content under the label num and leaves out icon and pageId.
            return "Item{" +
                    "itemType='" + itemType + '\'' +
                    ", title=" + title +
                    ", num=" + content +
                    ", unRead=" + unRead +
                    '}';
        }

        public int getContent() {
            return content;
        }

        public int getIcon() {
            return icon;
        }

        public String getItemType() {
            return itemType;
        }

        public int getPageId() {
            return pageId;
        }

        public int getTitle() {
            return title;
        }

        public int getUnRead() {
            return unRead;
        }

        public void setContent(int content) {
            this.content = content;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public void setTitle(int title) {
            this.title = title;
        }

        public void setUnRead(int unRead) {
            this.unRead = unRead;
        }
    }
}
