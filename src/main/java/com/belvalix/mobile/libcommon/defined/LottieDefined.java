/*
 * Asset paths for Lottie animations, built by prefixing the folder at compile time.
 * ANIMATION_SEARCH_BSI is "lottie_json/scan_bsi.json" and the image folder is
 * "lottie_json/images".
 */
package com.belvalix.mobile.libcommon.defined;

public class LottieDefined {
    public static final String LOTTIE_FOLDER = "lottie_json/";
    public static final String ANIMATION_SEARCH_BSI = LOTTIE_FOLDER + "scan_bsi.json";
    public static final String IMAGE_ASSETS_FOLDER = LOTTIE_FOLDER + "images";
}
