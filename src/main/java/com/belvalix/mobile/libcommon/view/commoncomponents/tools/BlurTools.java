/*
 * Returns a blurred, downscaled copy of a bitmap using the RenderScript intrinsic Gaussian blur.
 * The two-argument blur only forwards the class defaults to the four-argument one, which does all
 * the work and frees its RenderScript objects before returning.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurTools {

    //default scale and radius, use the parameter version to change them.
    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 15f;


    public static Bitmap blur(Context context, Bitmap bmp){

        return blur(context,bmp,BITMAP_SCALE,BLUR_RADIUS);
    }

    /**
     * use RenderScript to do Gaussian blur on a scaled copy of the bitmap, radius is capped at 25
     */
    public static Bitmap blur(Context context, Bitmap bmp, float scale, float radius) {

        // The intrinsic accepts radii only up to 25, so larger values are clamped: 40 becomes 25.
        radius = radius>25?25f:radius;

        // For a 1000x600 input at scale 0.4 this gives 400x240, so the result is smaller than the
        // input.
        int width = Math.round(bmp.getWidth() * scale);
        int height = Math.round(bmp.getHeight() * scale);

        Bitmap inBitmap = Bitmap.createScaledBitmap(bmp, width, height, false);
        // A copy of the scaled input, so that the output allocation has the same size and config.
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap);

        final RenderScript rs = RenderScript.create(context);
        // U8_4 means four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation tmpIn = Allocation.createFromBitmap(rs, inBitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);

        theIntrinsic.setRadius(radius);

        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);

        tmpOut.copyTo(outBitmap);

        // A new RenderScript context is created and destroyed on each call.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outBitmap;

    }

}
