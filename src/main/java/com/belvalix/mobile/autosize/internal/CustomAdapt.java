package com.belvalix.mobile.autosize.internal;

/**
 * 自定义适配
 */
public interface CustomAdapt {

    /**
     * 参考的设计图尺寸，配合 isBaseOnWidth 和 sizeInDp
     * 将会改变它的 dp 值
     */
    float getSizeInDp();

    /**
     * 是否按照宽度进行等比例适配 {@code true} 为按照宽度进行等比例适配 ,
     * {@code false} 为按照高度进行等比例适配
     */
    boolean isBaseOnWidth();
}
