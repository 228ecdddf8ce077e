/*
 * Draws the overlay above a barcode camera preview, taking its framing rectangle from the shared
 * CameraManager on every onDraw. While no result bitmap is set, each draw darkens the area outside
 * the frame, paints green corner markers and a moving scan line, and plots the candidate points
 * passed in through addPossibleResultPoint. Each such draw then schedules another redraw of the
 * frame area, so the animation runs as a self-repeating invalidate loop. drawResultBitmap replaces
 * the live display with a still image and ends the loop, and drawViewfinder clears that image and
 * starts the loop again. Candidate points move between two sets on each frame, so a point is drawn
 * large once and then small once before it disappears.
 */
package com.belvalix.mobile.libcommon.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.zxing.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

// This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
// transparency outside it, as well as the laser scanner animation and result points.

public final class ViewfinderView extends View {

    private static final String TAG = "log";
    /**
     * Corner thickness, scan line height, padding and step are raw pixels, while TEXT_SIZE and
     * TEXT_PADDING_TOP are multiplied by density when used. OPAQUE is the full alpha value.
     */
    private static final int CORNER_WIDTH = 10,
            MIDDLE_LINE_WIDTH = 6,
            MIDDLE_LINE_PADDING = 5,
            SPEEN_DISTANCE = 6,
            TEXT_SIZE = 16,
            TEXT_PADDING_TOP = 30,
            OPAQUE = 0xFF;
    /**
     * Static, so the most recently constructed instance sets it for every instance.
     */
    private static float density;
    /**
     * Set on the first draw that has a framing rectangle, so the scan line's starting position is
     * taken from that rectangle only once.
     */
    boolean isFirst;
    /**
     * Delay in milliseconds before the next partial redraw; the scan line moves SPEEN_DISTANCE
     * pixels per redraw.
     */
    private static final long ANIMATION_DELAY = 10L;
    private final int maskColor;
    private final int resultColor;
    private final int resultPointColor;
    private int slideTop;
    private int slideBottom;

    private Bitmap resultBitmap;
    /**
     * Points added since the last draw; replaced with a new set each time a non-empty set is
     * drawn.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Points drawn at full size on the previous frame, shown again smaller and half transparent;
     * null after a frame with no new points.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;
    private Paint paint;

    /**
     * Length of each corner marker arm, 20 dp converted to pixels, for example 40 px at density 2.
     */
    private int ScreenRate;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        ScreenRate = (int) (20 * density);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.zxing_viewfinder_mask);
        resultColor = resources.getColor(R.color.zxing_result_view);
        resultPointColor = resources.getColor(R.color.zxing_possible_result_points);
        possibleResultPoints = new HashSet<>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        // A missing camera manager or framing rect returns before postInvalidateDelayed, so the
        // animation loop pauses until something else invalidates the view.
        if(cameraManager == null) {
            Log.e("cameraManager is null");
            return;
        }
        Rect frame = cameraManager.getFramingRect();


        if (frame == null) {
            return;
        }
        if(!isFirst) {
            isFirst = true;
            slideTop = frame.top;
            slideBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // These four rectangles tile everything around the frame: a full-width band above it, a
        // strip to its left, a strip to its right, and a full-width band below it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left+1, frame.bottom+1, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom+1, paint);
        canvas.drawRect(0, frame.bottom+1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            // The bitmap is drawn at the frame's top-left corner at its own size and is not scaled
            // to the frame.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            // Draw the green corner markers of the framing rect
            paint.setColor(Color.GREEN);
            // Eight bars form four L-shaped corners inside the frame, each with one arm along a
            // horizontal edge and one along a vertical edge, ScreenRate long and CORNER_WIDTH
            // thick.
            canvas.drawRect(frame.left, frame.top, //up
                            frame.left + ScreenRate,
                            frame.top + CORNER_WIDTH,
                            paint);
            canvas.drawRect(frame.left, frame.top, //left
                            frame.left + CORNER_WIDTH,
                            frame.top + ScreenRate,
                            paint);

            canvas.drawRect(frame.right - ScreenRate, frame.top, //up
                            frame.right,
                            frame.top + CORNER_WIDTH,
                            paint);
            canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, //right
                            frame.right,
                            frame.top + ScreenRate,
                            paint);

            canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, //bottom
                            frame.left + ScreenRate,
                            frame.bottom,
                            paint);
            canvas.drawRect(frame.left, frame.bottom - ScreenRate, //left
                            frame.left + CORNER_WIDTH,
                            frame.bottom,
                            paint);

            canvas.drawRect(frame.right - ScreenRate, frame.bottom - CORNER_WIDTH, //bottom
                            frame.right,
                            frame.bottom,
                            paint);
            canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - ScreenRate, //right
                            frame.right,
                            frame.bottom,
                            paint);

            // Draw the sliding "laser scanner" line to show decoding is active
            slideTop += SPEEN_DISTANCE;
            // With a frame from top 100 to bottom 400, slideTop goes 106, 112 and so on up to 400
            // after 50 redraws, then resets to 100, so the line sweeps the frame about every 50
            // redraws.
            if(slideTop >= frame.bottom) {
                slideTop = frame.top;
            }
            // The line keeps the green set for the corners, is MIDDLE_LINE_WIDTH tall centred on
            // slideTop, and is inset MIDDLE_LINE_PADDING pixels from each side.
            canvas.drawRect(frame.left + MIDDLE_LINE_PADDING, slideTop - MIDDLE_LINE_WIDTH/2,
                            frame.right - MIDDLE_LINE_PADDING, slideTop + MIDDLE_LINE_WIDTH/2,
                            paint);

            paint.setColor(Color.WHITE);
            paint.setTextSize(TEXT_SIZE * density);
            paint.setAlpha(0x40);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));
            canvas.drawText("", frame.left, frame.bottom + (float) TEXT_PADDING_TOP *density, paint);

            // Both sets are copied to locals because the fields are swapped below and the old
            // references are still needed for drawing.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;


            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // Start a new set for incoming points before handing this one on; the fresh points
                // drawn below come from the same reference.
                possibleResultPoints = new HashSet<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(resultPointColor);
                // Point coordinates are offsets from the frame's top-left corner, so a point at
                // (10, 20) with the frame at (100, 200) is drawn at (110, 220).
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            // Points from the previous frame are drawn with radius 3 at alpha 127 so they read as
            // fading.
            if (currentLast != null) {
                paint.setColor(resultPointColor);
                paint.setAlpha(OPAQUE/2);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }

            // Request another update at the animation interval, but only repaint the framing rect,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
                                  frame.right, frame.bottom);
        }
    }

    /**
     * Clears any result bitmap; the redraw this triggers takes the animated branch, which starts
     * the delayed redraw loop again.
     */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Draw a result bitmap instead of the live scanning display.
     *
     * @param barcode An image of the decoded barcode.
     */
    public void drawResultBitmap(Bitmap barcode) {
        // A non-null bitmap also switches the exterior to resultColor and stops the scheduled
        // redraws, because onDraw reposts only when no bitmap is set.
        resultBitmap = barcode;
        invalidate();
    }

    /**
     * Points collect in a HashSet until the next draw, which hands the set on and starts a new
     * one, so each point is drawn at full size for one frame.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

}
