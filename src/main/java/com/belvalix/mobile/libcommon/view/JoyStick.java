package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round joystick: the knob follows the finger inside the base circle and the listener is told
 * when a touch starts, each time the pointed direction changes (eight directions, one per 45
 * degrees; none while the knob stays near the centre) and when the touch ends.
 */
public class JoyStick extends View {

    public enum CallBackMode {
        /** The direction is reported only when it changes. */
        CALL_BACK_MODE_STATE_CHANGE
    }

    public enum DirectionMode {
        DIRECTION_8
    }

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        /** The knob is inside the dead zone at the centre. */
        DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    /** Counter-clockwise from the right, one per 45 degree sector. */
    private static final Direction[] SECTORS = {
            Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT, Direction.DIRECTION_UP,
            Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN_LEFT,
            Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT
    };
    /** Share of the base radius, around the centre, that points nowhere. */
    private static final float DEAD_ZONE = 0.2f;

    private final Paint mBasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mKnobX;
    private float mKnobY;
    private CallBackMode mCallBackMode = CallBackMode.CALL_BACK_MODE_STATE_CHANGE;
    private DirectionMode mDirectionMode = DirectionMode.DIRECTION_8;
    private OnShakeListener mListener;
    private Direction mLastDirection = Direction.DIRECTION_CENTER;

    public JoyStick(Context context) {
        this(context, null);
    }

    public JoyStick(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBasePaint.setColor(Color.parseColor("#66000000"));
        mKnobPaint.setColor(Color.parseColor("#FF39B5E9"));
    }

    public void setCallBackMode(CallBackMode mode) {
        mCallBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener listener) {
        mDirectionMode = directionMode;
        mListener = listener;
    }

    /**
     * The direction of a point at (dx, dy) from the centre, y growing downwards, for a base of the
     * given radius.
     */
    static Direction getDirection(float dx, float dy, float radius) {
        if (Math.hypot(dx, dy) <= radius * DEAD_ZONE) {
            return Direction.DIRECTION_CENTER;
        }
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        int sector = (int) ((angle + 22.5) / 45) % 8;
        return SECTORS[sector];
    }

    private float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mKnobX = w / 2f;
        mKnobY = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getRadius();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mBasePaint);
        canvas.drawCircle(mKnobX, mKnobY, radius / 3f, mKnobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = getRadius();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDirection = Direction.DIRECTION_CENTER;
                if (mListener != null) {
                    mListener.onStart();
                }
                // fall through: the knob goes where the finger is
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - cx;
                float dy = event.getY() - cy;
                double distance = Math.hypot(dx, dy);
                float knobRange = radius * 2f / 3f;
                if (distance > knobRange) {
                    dx = (float) (dx * knobRange / distance);
                    dy = (float) (dy * knobRange / distance);
                }
                mKnobX = cx + dx;
                mKnobY = cy + dy;
                invalidate();
                Direction direction = getDirection(event.getX() - cx, event.getY() - cy, radius);
                if (direction != mLastDirection) {
                    mLastDirection = direction;
                    if (mListener != null && direction != Direction.DIRECTION_CENTER) {
                        mListener.direction(direction);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mKnobX = cx;
                mKnobY = cy;
                invalidate();
                mLastDirection = Direction.DIRECTION_CENTER;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return true;
            default:
                return true;
        }
    }
}
