/*
 * A group of fee-page items, each a drawable resource id with a title; the constructor keeps a
 * reference to the list it is given.
 */
package com.weltevex.meishan.bean;

import java.util.List;

/**
 * 缴费首页的一组条目
 */
public class FeeGroup {
    public List<FeeItem> itemDatas;

    public FeeGroup(List<FeeItem> itemDatas) {
        this.itemDatas = itemDatas;
    }

    public List<FeeItem> getItemDatas() {
        return itemDatas;
    }

    /**
     * 一个条目：图标和标题
     */
    public static class FeeItem {
        /**
         * A drawable resource id, not a Drawable.
         */
        public int drawable;
        public String title;

        public FeeItem(int drawable, String title) {
            this.drawable = drawable;
            this.title = title;
        }

        public int getDrawable() {
            return drawable;
        }

        public String getTitle() {
            return title;
        }
    }
}
