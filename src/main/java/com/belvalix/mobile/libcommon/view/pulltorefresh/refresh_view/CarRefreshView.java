/*
 * A pull-to-refresh drawable that draws a scaled town image and, while refreshing, a car sliding
 * left to right across the width. The constructor posts to the parent so sizes are read after
 * layout, and initiateDimens then computes offsets and decodes the bitmaps. During a drag the
 * parent calls setPercent and offsetTopAndBottom; draw does nothing until a width is known. start
 * attaches an endless 2-second linear Animation to the parent whose applyTransformation feeds 0..1
 * into setRotate, which sets the car's x position; stop clears it and resets percent and rotate to
 * zero.
 */
package com.belvalix.mobile.libcommon.view.pulltorefresh.refresh_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.view.pulltorefresh.PullToRefreshView;
import com.belvalix.mobile.libcommon.view.pulltorefresh.util.Utils;

public class CarRefreshView extends BaseRefreshView implements Animatable {

    /**
     * One shared linear interpolator keeps the car moving at a constant speed over each pass.
     */
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    private static final float SKY_INITIAL_SCALE = 1.05f;
    private static final float TOWN_INITIAL_SCALE = 1.2f;
    private static final float TOWN_FINAL_SCALE = 1.3f;
    private static final float SUN_INITIAL_ROTATE_GROWTH = 1.2f;
    private static final float SUN_FINAL_ROTATE_GROWTH = 1.5f;
    private static final float SUN_FINAL_SCALE = 0.75f;
    /**
     * Drag fraction where the scaling phase starts; below it only position changes, above it
     * scalePercent runs 0..1 over the remaining half.
     */
    private static final float SCALE_START_PERCENT = 0.5f;

    /**
     * Sky and town heights are fractions of the screen width, e.g. width 1080 gives sky 702 and
     * town 237 px.
     */
    private static final float SKY_RATIO = 0.65f;
    private static final float TOWN_RATIO = 0.22f;

    /**
     * Milliseconds for one car pass from x=0 to the right edge.
     */
    private static final int ANIMATION_DURATION = 2000;

    private int mScreenWidth;
    private int mScreenHeight;
    private int mSkyHeight;
    private int mTownHeight;
    private float mSkyTopOffset;
    private float mSkyMoveOffset;
    private float mTownInitialTopOffset;
    private float mTownFinalTopOffset;
    private float mTownMoveOffset;
    private float mSunTopOffset;
    private float mSunLeftOffset;

    /**
     * Raw pixel sizes passed straight to createScaledBitmap, so they are not adjusted for screen
     * density; mCarSize is the car's height and mCarWidth its width.
     */
    private int mSunSize = 100;
    private int mCarSize = 52;
    private int mCarWidth = 92;
    /**
     * Vertical canvas offset; it starts at minus the total drag distance and offsetTopAndBottom
     * adds the pull distance to it.
     */
    private int mTop;

    private Bitmap mSky;
    private Bitmap mTown;
    private Bitmap mSun;
    private Bitmap mCar;

    private Matrix mMatrix;
    private float mPercent = 0.0f;
    /**
     * Car travel fraction, 0 at the left edge and 1 at the right.
     */
    private float mRotate = 0.0f;

    private boolean isRefreshing = false; // 是否 刷新
    private PullToRefreshView mParent;
    private Animation mAnimation;

    public CarRefreshView(Context context, final PullToRefreshView parent) {
        super(context, parent);
        mParent = parent;

        mMatrix = new Matrix();

        setupAnimations();

        // Posting defers the size read until the parent has been laid out; before that getWidth
        // and getHeight report zero.
        parent.post(new Runnable() {
            @Override
            public void run() {
                initiateDimens(parent.getWidth());
                mScreenHeight = parent.getHeight(); // 确定刷新高度
            }
        });
    }

    // 计算各个图片 高度宽度
    public void initiateDimens(int screenWidth) {
        // Skips zero widths and repeats of the current width, so bitmaps are rebuilt only when the
        // width actually changes.
        if (screenWidth > 0 && screenWidth != mScreenWidth) {
            mScreenWidth = screenWidth;

            mSkyHeight = (int) (mScreenWidth * SKY_RATIO);
            mSkyTopOffset = mSkyHeight * 0.38f;
            mSkyMoveOffset = Utils.convertDpToPixel(getContext(), 15);

            mTownHeight = (int) (mScreenWidth * TOWN_RATIO);
            // With a drag distance of 300 and town height 237, the initial top is 300 - 284.4 =
            // 15.6 and the final top is 300 - 308.1 = -8.1.
            mTownInitialTopOffset = mParent.getTotalDragDistance() - (mTownHeight * TOWN_INITIAL_SCALE);
            mTownFinalTopOffset = mParent.getTotalDragDistance() - (mTownHeight * TOWN_FINAL_SCALE);
            mTownMoveOffset = Utils.convertDpToPixel(getContext(), 10);

            mSunLeftOffset = mScreenWidth * 0.3f;
            mSunTopOffset = mParent.getTotalDragDistance() * 0.1f;

            // Places the drawing one full drag distance above the view until pulling shifts it
            // down.
            mTop = -mParent.getTotalDragDistance();

            createBitmaps();
        }
    }

    private void createBitmaps() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 has no alpha channel and uses two bytes per pixel instead of four.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Resources resources = getContext().getResources();
        mSky = BitmapFactory.decodeResource(resources, R.drawable.sky, options);
        // Each decoded image is replaced by a copy scaled to its target size.
        mSky = Bitmap.createScaledBitmap(mSky, mScreenWidth, mSkyHeight, true);
        mTown = BitmapFactory.decodeResource(resources, R.drawable.buildings, options);
        mTown = Bitmap.createScaledBitmap(mTown, mScreenWidth, (int) (mScreenWidth * TOWN_RATIO), true);
        mSun = BitmapFactory.decodeResource(resources, R.drawable.sun, options);
        mSun = Bitmap.createScaledBitmap(mSun, mSunSize, mSunSize, true);
        mCar = BitmapFactory.decodeResource(resources, R.drawable.car, options);
        mCar = Bitmap.createScaledBitmap(mCar, mCarWidth, mCarSize, true);
    }

    // 外部函数 接口控制
    @Override
    public void setPercent(float percent, final boolean invalidate) {
        setPercent(percent);
        // Only when invalidate is true does the drag fraction also become the car position, and
        // only setRotate calls invalidateSelf; the one-argument setPercent stores the value
        // without redrawing.
        if (invalidate) {
            setRotate(percent);
        }
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        mTop += offset;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas c) {
        // Before the posted runnable has run there are no bitmaps or sizes to draw with.
        if (mScreenWidth <= 0) {
            return;
        }
        final int saveCount = c.save();
        c.translate(0, mTop);
        // The clip is in translated coordinates: with drag distance 300 and mTop -180 it spans
        // 180..300 locally, which is device rows 0..120, so only the pulled-open strip is visible.
        c.clipRect(0, -mTop, mScreenWidth, mParent.getTotalDragDistance());

        // The town is drawn first so the car lands on top of it.
        drawTown(c);
        drawCar(c);

        c.restoreToCount(saveCount);
    }

    private void drawSky(Canvas c) {
        Matrix matrix = mMatrix;
        matrix.reset();

        final float percent = Math.min(1f, Math.abs(mPercent));
        float scale = SKY_INITIAL_SCALE;
        if (percent - SCALE_START_PERCENT > 0) {
            float scalePercent = (percent - SCALE_START_PERCENT) / (1 - SCALE_START_PERCENT);
            scale -= (scalePercent * (SKY_INITIAL_SCALE - 1));
        }
        int width = mScreenWidth;
        int height = mSkyHeight;
        float topOffset = -mSkyTopOffset + (mParent.getTotalDragDistance() * (1 - percent));
        float topOffset2 = (topOffset - (height * (scale - 1)) / 2 + mSkyMoveOffset * percent);
        matrix.postScale(scale, scale);
        matrix.postTranslate(-(width * scale - width) / 2, topOffset2);
        c.drawBitmap(mSky, matrix, null);
    }

    private void drawTown(Canvas c) {
        Matrix matrix = mMatrix;
        matrix.reset();

        // Abs and the clamp keep the fraction in 0..1 whatever sign or overshoot the parent
        // passes.
        final float percent = Math.min(1f, Math.abs(mPercent));
        float scale = TOWN_INITIAL_SCALE;
        float topOffset = mTownInitialTopOffset;
        // The extra downward shift grows to the full mTownMoveOffset at percent 0.5 and then
        // shrinks back to zero at 1.
        float moveYOffset = mTownMoveOffset * (percent / SCALE_START_PERCENT);
        if (percent - SCALE_START_PERCENT > 0) {
            float scalePercent = (percent - SCALE_START_PERCENT) / (1 - SCALE_START_PERCENT);
            scale += (scalePercent * (TOWN_FINAL_SCALE - TOWN_INITIAL_SCALE));
            // In the scaling phase the top moves by the gap between the final and initial offsets,
            // scaled by scalePercent.
            topOffset -= ((mTownFinalTopOffset - mTownInitialTopOffset) * scalePercent);
            moveYOffset = mTownMoveOffset * (1 - scalePercent);
        }
        int width = mScreenWidth;
        int height = mTownHeight;
        // Adds the part of the drag distance not yet pulled, so at percent 0 the town sits a full
        // drag distance lower.
        topOffset = topOffset + (mParent.getTotalDragDistance() * (1 - percent));
        // Subtracting half the extra height from scaling grows the image about its vertical
        // center.
        topOffset = topOffset - (height * (scale - 1)) / 2 + moveYOffset;
        matrix.postScale(scale, scale);
        // Shifts left by half the extra width, e.g. width 1080 at scale 1.2 shifts by -108,
        // keeping the image horizontally centered.
        matrix.postTranslate(-(width * scale - width) / 2, topOffset);
        c.drawBitmap(mTown, matrix, null);
    }

    private void drawCar(Canvas c) {
        if (mCar != null&&mParent!=null) {
            Matrix matrix = mMatrix;
            matrix.reset();
            // Width 1080 at mRotate 0.5 puts the car's left edge at x=540.
            float translateX = mScreenWidth * mRotate;
            // The car's bottom sits 6 px above the bottom of the drag area.
            float translateY = mParent.getTotalDragDistance() - mCar.getHeight()-6;
            // The car appears only while refreshing and while the inherited mEndOfRefreshing flag
            // is false.
            if (isRefreshing && !mEndOfRefreshing) {
                matrix.postTranslate(translateX, translateY);//控制汽车坐标
                c.drawBitmap(mCar, matrix, null);
            }
        }
    }

    private void drawSun(Canvas c) {
        Matrix matrix = mMatrix;
        matrix.reset();
        float percent = mPercent;
        if (percent > 1) {
            percent = (percent + 9) / 10f;
        }

        final float initialXOffset = mSunSize / 2f;
        final float initialYOffset = mSunSize / 2f;
        float translateX = mSunLeftOffset;
        float translateY = mSunTopOffset + (mParent.getTotalDragDistance() / 2) * (1 - percent) - mTop;

        float scale = 1;
        float pivotX = translateX + initialXOffset;
        float growth = SUN_INITIAL_ROTATE_GROWTH;
        float pivotY = translateY + initialYOffset;

        if (percent - SCALE_START_PERCENT > 0) {
            float scalePercent = (percent - SCALE_START_PERCENT) / (1 - SCALE_START_PERCENT);
            scale -= scalePercent * (1 - SUN_FINAL_SCALE);
            growth += scalePercent * (SUN_FINAL_ROTATE_GROWTH - SUN_INITIAL_ROTATE_GROWTH);
            translateY = translateY * (2 - scale);

            matrix.preTranslate((initialXOffset - scale * initialXOffset) + translateX, translateY);
            matrix.preScale(scale, scale);
            pivotX = translateX + initialXOffset;
            pivotY = translateY + (scale * initialYOffset);
        } else {
            matrix.postTranslate(translateX, translateY);
        }

        float degrees = (isRefreshing ? -360 : 360) * mRotate * (isRefreshing ? 1 : growth);
        matrix.postRotate(degrees, pivotX, pivotY);
        c.drawBitmap(mSun, matrix, null);
    }

    public void setPercent(float percent) {
        mPercent = percent;
    }

    public void setRotate(float rotate) {
        mRotate = rotate;
        // Triggers a redraw so each animation step or drag update shows the new car position.
        invalidateSelf();
    }

    public void resetOriginals() {
        setPercent(0);
        setRotate(0);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The height is forced to mSkyHeight, which is zero until initiateDimens has run, and the
        // given bottom is ignored.
        super.setBounds(left, top, right, top + mSkyHeight);
    }

    @Override
    public void start() {
        // Resetting makes the animation start again from time zero instead of resuming mid-pass.
        mAnimation.reset();
        isRefreshing = true;
        // The animation runs on the parent view, so the parent's drawing drives
        // applyTransformation.
        mParent.startAnimation(mAnimation);
    }

    @Override
    public void stop() {
        // Clearing first stops further applyTransformation calls from overwriting the rotate value
        // that resetOriginals sets to zero.
        mParent.clearAnimation();
        isRefreshing = false;
        resetOriginals();
    }

    private void setupAnimations() {
        mAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                setRotate(interpolatedTime);
            }
        };
        // Restarting each cycle makes the car jump back to x=0 after reaching the right edge.
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        mAnimation.setDuration(ANIMATION_DURATION);
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
