/*
 * Draws a horizontal, scrollable and pinch-zoomable 24-hour time ruler centred on a current time,
 * with recording periods shaded behind the ticks. The centre time lives in one shared Calendar
 * plus cached hour, minute and second fields. Touch drags convert a pixel delta into milliseconds
 * and move that Calendar, while pinches change scaleUnit, the pixels per hour. Every onDraw shades
 * records, writes the cached fields back into the Calendar, notifies the delegate, then lays out
 * tick marks and labels outward from the centre. Outside code feeds files and playback time
 * through refreshTimeShaft and updatePlayTime, which are ignored while a drag is in progress.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.Log;
import com.mobile.opensdk.bean.OpenPlaybackFile;
import com.mobile.opensdk.config.Enum.RecordType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CWTimeShaft extends View {

    private static final String TAG = "TimeShaft";
    /**
     * Upper zoom limit in pixels per hour; 15 is the lower limit, enforced both in drawScaleLine
     * and during pinches.
     */
    private static final float MAX_SCALE_UNIT = 8640.f;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    public static final int MOD_TYPE_HALF = 2;
    public static final int MOD_TYPE_ONE = 10;

    private int hour;
    private int minute;
    private int second;
    private Calendar calendar;
    /**
     * Pixels per hour of timeline; every time-to-x conversion in this class divides or multiplies
     * by it.
     */
    private float scaleUnit;
    /**
     * Scale captured when a pinch starts; the pinch multiplies this base by the finger-span ratio,
     * so the zoom does not compound on each move event.
     */
    private float hourUtil = 120.f;
    /**
     * Current finger span divided by the span at pointer down.
     */
    private float indexFloat = 1.f;
    private float fScale;
    private float fEndScale;
    private float mLastX;
    private float fMove = 0;
    /**
     * Hour shown at the centre; tick labels are computed as offsets from it.
     */
    private int mValue = 12;
    private int mLineDivider = 60;
    private Calendar leftCalendar;
    private Calendar rightCalendar;
    /**
     * Cleared during drawScaleLine once the marks reach past that edge; the loop ends only when
     * both are false.
     */
    private  boolean isNeedDrawableLeft;
    private  boolean isNeedDrawableRight;

    public int mode = 0;
    private float textWidth = 0;

    private TimeShaftViewDelegate mListener;

    /**
     * True between ACTION_DOWN and ACTION_UP so that updatePlayTime cannot move the timeline under
     * the user's finger.
     */
    private boolean isChangeFromInSide;
    /**
     * When true, onTouchEvent consumes every event and does nothing else.
     */
    private boolean isMove;

    /**
     * Pixel distance from the centre back to the preceding full hour mark; recomputed on every
     * draw.
     */
    private float mMove;

    private float mWidth;
    private float mHeight;
    private float lineTop;
    private float lineBottom;

    int gap = 12;
    int indexWidth = 4;
    int indexTitleWidth = 24;
    int indexTitleHight = 10;
    int shadow = 6;
    private static final int ITEM_MAX_HEIGHT = 10;
    private static int MIDDLE_LINE_COLOR = Color.RED;
    private final int COLOR_BG = Color.parseColor("#85aae8");
    private onTouchDownDelegate onDownDelegate;

    private static int TIME_LINE_COLOR = Color.parseColor("#8F8F8F");
    private Paint linePaint;
    private TextPaint textPaint;
    private TextPaint dateAndTimePaint;
    private Paint middlePaint;
    String dateStr;
    String timeStr;

    private boolean drawMiddleLine = true;
    private static final int TEXT_SIZE = 11;
    private static final int ITEM_HALF_DIVIDER = 60;
    private Context context;
    private float density;
    private boolean enableScale = true;

    private Paint bgColorPaint;
    private List<OpenPlaybackFile> data;

    public CWTimeShaft(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            return;
        }
        this.context = context;

        Resources r = context.getResources();
        if (r != null) {
            DisplayMetrics dm = r.getDisplayMetrics();
            if (dm != null) {
                density = dm.density;
            }
        }
        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setColor(TIME_LINE_COLOR);
        bgColorPaint = new Paint();
        bgColorPaint.setStrokeWidth(2);
        bgColorPaint.setColor(COLOR_BG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TEXT_SIZE * density);
        textPaint.setColor(TIME_LINE_COLOR);
        dateAndTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        dateAndTimePaint.setTextSize(18 * density);
        dateAndTimePaint.setColor(MIDDLE_LINE_COLOR);

        middlePaint = new Paint();
        // Initial scale is 60 dp per hour, e.g. 180 px per hour at density 3.
        scaleUnit = mLineDivider * density;
        calendar = Calendar.getInstance();
        // Starts centred on the current time.
        initDateAndTime(calendar);
        leftCalendar = Calendar.getInstance();
        rightCalendar = Calendar.getInstance();
    }

    public interface onTouchDownDelegate {
        void onTouchDown();
        void onTouchUp();
        void onTouchCancel();
    }

    public interface TimeShaftViewDelegate {
        void onMoveTimeShaftChange(Calendar calendar);
        void onMoveTimeShaftChangeUp(Calendar calendar);
    }

    public void setTextPaintColor(int color) {
        textPaint.setColor(color);
    }

    public void setLinePaintColor(int color) {
        linePaint.setColor(color);
    }

    /**
     * A null argument falls back to now. The Calendar is kept by reference, not copied, so later
     * drags change the caller's object too.
     */
    private void initDateAndTime(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        this.calendar = calendar;
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        mValue = hour;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cached here because the drawing code uses these sizes instead of calling getWidth on
        // every step.
        mWidth = (float) getWidth();
        mHeight = (float) getHeight();
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks are drawn before the centre marker, so the marker stays on top.
        drawScaleLine(canvas);

        if (drawMiddleLine) {
            drawMiddleLine(canvas);
        }
    }

    /**
     * Converts a screen x to epoch millis. The centre x maps to the current time and each pixel is
     * 3600000 / scaleUnit ms. Example: scaleUnit 120, width 1080, x 600 gives dMs = -60 / (120 /
     * 3600000) = -1800000, so the result is the centre time plus 30 minutes.
     */
    public long getTimeByX(float x) {
        if (calendar == null) {
            return System.currentTimeMillis();
        }

        float ms = scaleUnit / 3600 / 1000;
        int dMs = (int)((getWidth()/2.f - x)/ms);

        return calendar.getTimeInMillis() - dMs;
    }

    /**
     * Inverse of getTimeByX: a time 30 minutes after the centre at scaleUnit 120 lands 60 px right
     * of the middle. The pixel offset is truncated to int before it is subtracted.
     */
    public int getXByTime(long time) {
        if (calendar == null) {
            return 0;
        }

        float ms = scaleUnit / 3600 / 1000;
        int dMs = (int)((calendar.getTimeInMillis() - time) * ms);
        float x = getWidth()/2.f - dMs;

        return (int)x;
    }

    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        isNeedDrawableLeft = true;
        isNeedDrawableRight = true;
        lineBottom = mHeight;
        // Tick baseline sits near the bottom; long ticks rise 25 px and short ticks 10 px above
        // lineTop.
        lineTop = lineBottom - ITEM_MAX_HEIGHT * density + 20;

        // Record shading is painted first so that ticks and labels are drawn over it.
        if (data != null && data.size() > 0){
            calulateDrawPosition(canvas);
        }

        // Re-syncs the Calendar with the cached fields. The delegate is told on every redraw, not
        // only after drags, so it also fires after refreshTimeShaft and updatePlayTime.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        if (mListener != null) {
            mListener.onMoveTimeShaftChange(calendar);
        }
        int i = 0;
        // Walks hour offsets i = 0, 1, 2... and draws hour mValue+i to the right and mValue-i to
        // the left of the centre. The loop exits only inside the branch for an hour that gets a
        // mark, once both sides have run off screen.
        while (true) {
            // step: hours between drawn hour marks; divisions: sub-ticks per step
            int step;
            int divisions;
            // Scale bands: 15 to 80 marks every 12 hours with 2-hour ticks; 80 to 200, 10-minute
            // ticks; 200 to 1024, 5-minute ticks with a :30 label; above 1024, minute ticks
            // labelled every 5 minutes. Out-of-range values are clamped here.
            if (scaleUnit < 80 && scaleUnit > 15) {
                step = 12;
                divisions = 6;
            } else if (scaleUnit >= MAX_SCALE_UNIT) {
                scaleUnit = MAX_SCALE_UNIT;
                step = 1;
                divisions = ITEM_HALF_DIVIDER;
            } else if (scaleUnit <= 15) {
                scaleUnit = 15;
                step = 12;
                divisions = 6;
            } else if (scaleUnit > 200 && scaleUnit <= 1024) {
                step = 1;
                divisions = 12;
            } else if (scaleUnit > 1024 && scaleUnit <= MAX_SCALE_UNIT) {
                step = 1;
                divisions = ITEM_HALF_DIVIDER;
            } else {
                step = 1;
                divisions = 6;
            }
            mValue = hour;
            float m = calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
            // Seconds past the hour turned into pixels. Example: 10:30:00 at scaleUnit 120 gives
            // 1800 * 120 / 3600 = 60 px, so the 10:00 mark is drawn 60 px left of centre.
            mMove = (m * scaleUnit / 3600);
            // With step 12, only hours divisible by 12 get marks and sub-ticks; other values of i
            // just advance the loop.
            if ((mValue + i) % step == 0) {
                float dis = mWidth / 2 - mMove + i * scaleUnit;
                for (int j = 1; j < divisions; j++) {
                    // Sub-tick j lies j/divisions of one step after the hour mark; with 60
                    // divisions, j is the minute.
                    float f = dis + (float) j / divisions * scaleUnit * step;
                    if (scaleUnit > 1024 && scaleUnit <= MAX_SCALE_UNIT && j % 5 == 0) {
                        canvas.drawLine(f, lineTop - 25, f, lineBottom, linePaint);
                        textWidth = Layout.getDesiredWidth(int2Str(mValue + i, j), textPaint);
                        canvas.drawText(int2Str(mValue + i, j), f - textWidth / 2, lineTop - 30, textPaint);
                    } else if( scaleUnit > 200 && scaleUnit <= 1024 && j == 6){
                        canvas.drawLine(f, lineTop - 25, f, lineBottom, linePaint);
                        textWidth = Layout.getDesiredWidth(int2Str(mValue + i, 30), textPaint);
                        canvas.drawText(int2Str(mValue + i, 30), f - textWidth / 2, lineTop - 30, textPaint);
                    }else {
                        canvas.drawLine(f, lineTop - 10, f, lineBottom, linePaint);
                        // At 4096 px per hour and above, each unlabelled minute tick also gets a
                        // small two-digit minute label.
                        if (scaleUnit >= 4096) {
                            textWidth = Layout.getDesiredWidth(int2Str(null, j), textPaint);
                            canvas.drawText(int2Str(null, j), f - textWidth / 2, lineTop - 20, textPaint);
                        }
                    }
                }

                // Once one hour mark passes the right edge (minus padding), the flag stays false
                // for the rest of this draw.
                if((!isNeedDrawableRight) || dis + getPaddingRight() >= mWidth){
                    isNeedDrawableRight = false;
                }else {
                    canvas.drawLine(dis, lineTop - 25, dis, lineBottom, linePaint);
                    textWidth = Layout.getDesiredWidth(int2Str(mValue + i, 0), textPaint);
                    canvas.drawText(int2Str(mValue + i, 0), dis - textWidth / 2, lineTop - 30, textPaint);
                }

                if (i > 0) {
                    dis = mWidth / 2 - mMove - i * scaleUnit;
                    int h30Value = 0;
                    // In the 12-hour band, the left mark is shifted forward by (2i mod 12) hours
                    // so that it falls on a multiple of 12. Example: hour 10, i = 14: the right
                    // mark is 24 (00:00), and the left goes from hour -4 forward 4 hours to 0,
                    // labelled 00:00.
                    if (scaleUnit < 80) {
                        h30Value = i * 2 % 12;
                        dis = dis + h30Value * scaleUnit;
                    }
                    for (int j = 1; j < divisions; j++) {
                        float f = dis + (float) j / divisions * scaleUnit * step;
                        if (scaleUnit > 1024 && scaleUnit <= MAX_SCALE_UNIT && j % 5 == 0) {
                            canvas.drawLine(f, lineTop - 25, f, lineBottom, linePaint);
                            textWidth = Layout.getDesiredWidth(int2Str(mValue - i, j), textPaint);
                            canvas.drawText(int2Str(mValue - i, j), f - textWidth / 2, lineTop - 30, textPaint);
                        } else if(scaleUnit > 200 && scaleUnit <= 1024 && j == 6){
                            canvas.drawLine(f, lineTop - 25, f, lineBottom, linePaint);
                            textWidth = Layout.getDesiredWidth(int2Str(mValue - i, 30), textPaint);
                            canvas.drawText(int2Str(mValue - i, 30), f - textWidth / 2, lineTop - 30, textPaint);
                        } else {
                            canvas.drawLine(f, lineTop - 10, f, lineBottom, linePaint);
                            if (scaleUnit >= 4096) {
                                textWidth = Layout.getDesiredWidth(int2Str(null, j), textPaint);
                                canvas.drawText(int2Str(null, j), f - textWidth / 2, lineTop - 20, textPaint);
                            }
                        }
                    }

                    // The left side is allowed up to four hour widths past the left padding before
                    // drawing stops, so marks sliding in from the left are not cut off early.
                    if( isNeedDrawableLeft && dis > getPaddingLeft() - scaleUnit * 4){
                        canvas.drawLine(dis, lineTop - 25, dis, lineBottom, linePaint);
                        textWidth = Layout.getDesiredWidth(int2Str(mValue - i + h30Value, 0), textPaint);
                        canvas.drawText(int2Str(mValue - i + h30Value, 0), dis - textWidth / 2, lineTop - 30, textPaint);
                    }else {
                        isNeedDrawableLeft = false;
                    }
                }
                if (!isNeedDrawableLeft && !isNeedDrawableRight) {
                    break;
                }
            }
            i = i + 1;
        }
        canvas.restore();
    }

    /**
     * Applies a drag delta: fMove pixels / scaleUnit gives hours, then milliseconds. Example: 60
     * px at scaleUnit 120 adds 30 minutes. A zero scale is skipped to avoid division by zero.
     */
    private void changeMoveAndValue() {
        if (0.0f != this.scaleUnit) {
            long timeInMillis = this.calendar.getTimeInMillis() + ((long) (((this.fMove / this.scaleUnit) * 3600.0f) * 1000.0f));
            this.calendar.setTimeInMillis(timeInMillis);
            this.hour = this.calendar.get(Calendar.HOUR_OF_DAY);
            this.minute = this.calendar.get(Calendar.MINUTE);
            this.second = this.calendar.get(Calendar.SECOND);
            postInvalidate();
        }
    }

    private  void calulateDrawPosition(Canvas canvas){
        if (0.0f != this.scaleUnit) {
            // Half the width converted to milliseconds gives the times at the left and right edges
            // of the view.
            long dt = (long) (((this.mWidth / 2.0f) / this.scaleUnit) * 3600.0f * 1000.0f);
            this.leftCalendar.setTimeInMillis(this.calendar.getTimeInMillis() - dt) ;
            this.rightCalendar.setTimeInMillis(this.calendar.getTimeInMillis() + dt) ;
        }

        if(data == null || data.size() == 0){
            Log.e("DranonixLog","data == nul");
            return;
        }

        Calendar startCalendar;
        Calendar stopCalendar;
        // Three passes shade scheduled, then manual, then all other record types. Later passes
        // paint over earlier ones, so the third kind wins where periods overlap.
        for (int i = 0; i < this.data.size(); i++) {
            OpenPlaybackFile playBackFileInfo = this.data.get(i);
            startCalendar = calendarFromString(playBackFileInfo.getStrStartTime());
            stopCalendar = calendarFromString(playBackFileInfo.getStrStopTime());
            if (playBackFileInfo.getRecordType() == RecordType.RecordTime) {
                bgColorPaint.setColor(this.getResources().getColor(R.color.time_shift_recordTime));
                // A file is shaded if it starts inside the visible window, or if it starts before
                // the left edge and ends after it (then clipped to the left edge). A start exactly
                // equal to the left edge matches neither test.
                if (this.leftCalendar.before(startCalendar) && this.rightCalendar.after(startCalendar)) {
                    drawBgColor(canvas, startCalendar, stopCalendar, i);
                } else if (this.leftCalendar.after(startCalendar) && this.leftCalendar.before(stopCalendar)) {
                    drawBgColor(canvas, this.leftCalendar, stopCalendar, i);
                }
            }
        }
        for (int i = 0; i < this.data.size(); i++) {
            OpenPlaybackFile playBackFileInfo = this.data.get(i);
            startCalendar = calendarFromString(playBackFileInfo.getStrStartTime());
            stopCalendar = calendarFromString(playBackFileInfo.getStrStopTime());
            if (playBackFileInfo.getRecordType() == RecordType.RecordManual) {
                bgColorPaint.setColor(this.getResources().getColor(R.color.time_shift_recordManual));
                if (this.leftCalendar.before(startCalendar) && this.rightCalendar.after(startCalendar)) {
                    drawBgColor(canvas, startCalendar, stopCalendar, i);
                } else if (this.leftCalendar.after(startCalendar) && this.leftCalendar.before(stopCalendar)) {
                    drawBgColor(canvas, this.leftCalendar, stopCalendar, i);
                }
            }
        }
        for (int i = 0; i < this.data.size(); i++) {
            OpenPlaybackFile playBackFileInfo = this.data.get(i);
            startCalendar = calendarFromString(playBackFileInfo.getStrStartTime());
            stopCalendar = calendarFromString(playBackFileInfo.getStrStopTime());
            if (playBackFileInfo.getRecordType() != RecordType.RecordManual && playBackFileInfo.getRecordType() != RecordType.RecordTime) {
                bgColorPaint.setColor(this.getResources().getColor(R.color.time_shift_recordAlarm));
                if (this.leftCalendar.before(startCalendar) && this.rightCalendar.after(startCalendar)) {
                    drawBgColor(canvas, startCalendar, stopCalendar, i);
                } else if (this.leftCalendar.after(startCalendar) && this.leftCalendar.before(stopCalendar)) {
                    drawBgColor(canvas, this.leftCalendar, stopCalendar, i);
                }
            }
        }

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone. Unparseable text only prints a stack
     * trace and yields the current time, so a bad record is shaded as starting or ending now. A
     * new formatter is built on each call, i.e. several times per file on each frame.
     */
    public  Calendar calendarFromString(String time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return  calendar;
    }

    /**
     * Fills the full view height between the x positions of start and stop; the index argument is
     * not used in the drawing.
     */
    private void drawBgColor(Canvas canvas ,Calendar start,Calendar stop,int i ){
        drawBgColorRect(getPositionByTime(start), 0.0f, getPositionByTime(stop), mHeight, canvas );
    }

    private  void drawBgColorRect(float x1,float y1,float x2,float y2, Canvas canvas){
        canvas.drawRect(x1,y1,x2,y2,bgColorPaint);
    }

    /**
     * Maps a Calendar to x as centre minus (centre time - time) in hours times scaleUnit. Both
     * branches use the same formula, so past times fall left and future times right. Example: one
     * hour earlier at scaleUnit 120 is 120 px left of centre.
     */
    private float getPositionByTime(Calendar calendar){
        long dTimeInMillis = this.calendar.getTimeInMillis() - calendar.getTimeInMillis();
        float toPostion = 0;
        if(dTimeInMillis >= 0){
            toPostion = (float)(mWidth / 2 - dTimeInMillis * 1.0 / 3600 / 1000 * scaleUnit);
        }else {
            toPostion = (float)(mWidth / 2 - dTimeInMillis * 1.0 / 3600 / 1000 * scaleUnit);
        }
        return toPostion;
    }

    private void drawMiddleLine(Canvas canvas) {
        canvas.save();
        middlePaint.setStrokeWidth(indexWidth);
        middlePaint.setColor(MIDDLE_LINE_COLOR);
        // Red centre marker: a dot a quarter of the way down, then a line to the bottom.
        canvas.drawCircle(mWidth / 2, mHeight / 4, 8, middlePaint);
        canvas.drawLine(mWidth / 2, mHeight / 4, mWidth / 2, mHeight, middlePaint);
        canvas.restore();
    }

    /**
     * Draws a full-width line along the bottom edge with the tick paint.
     */
    private void drawBottomLine(Canvas canvas) {
        canvas.save();
        canvas.drawLine(0, mHeight, mWidth, mHeight, linePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent views from taking over the gesture, so horizontal drags stay with the
        // timeline.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (isMove) {
            return true;
        }

        int action = event.getAction();
        int x = (int) event.getX();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // Drag: moving the finger left gives a positive delta, which moves the centre time
                // forward.
                if (mode == DRAG) {
                    fMove = mLastX - x;
                    mMove += (mLastX - x);
                    changeMoveAndValue();
                    invalidate();
                } else if (mode == ZOOM && enableScale) {
                    // Zoom scale is hourUtil times the current/initial span ratio. Example:
                    // hourUtil 120, span 200 at pointer down and 400 now gives scaleUnit 240. The
                    // clamps pin the base to the limits so further pinching past them has no
                    // effect.
                    fEndScale = event.getX(0) - event.getX(1);
                    if (fEndScale < 0) {
                        fEndScale = -fEndScale;
                    }
                    indexFloat = fScale > 0 ? fEndScale / fScale : 1;
                    if (scaleUnit >= MAX_SCALE_UNIT && indexFloat >= 1) {
                        indexFloat = 1;
                        scaleUnit = MAX_SCALE_UNIT;
                        hourUtil = MAX_SCALE_UNIT;
                    }
                    if (scaleUnit <= 15 && indexFloat <= 1) {
                        scaleUnit = 15;
                        indexFloat = 1;
                        hourUtil = 15;
                    }
                    scaleUnit = hourUtil * indexFloat;
                    invalidate();
                } else {
                    // Any other mode makes the current scale the base for the next pinch.
                    mode = 0;
                    hourUtil = scaleUnit;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the initial two-finger distance, which is the denominator for later zoom
                // ratios.
                fScale = event.getX(0) - event.getX(1);
                if (fScale < 0) {
                    fScale = -fScale;
                }
                mode = ZOOM;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger ends zooming and keeps the reached scale; dragging does not
                // resume until a new ACTION_DOWN.
                mode = 0;
                hourUtil = scaleUnit;
                break;
            case MotionEvent.ACTION_DOWN:
                if (onDownDelegate != null) {
                    onDownDelegate.onTouchDown();
                }

                mLastX = x;
                isChangeFromInSide = true;
                mode = DRAG;
                break;
            case MotionEvent.ACTION_UP:
                if (onDownDelegate != null) {
                    onDownDelegate.onTouchUp();
                }
                isChangeFromInSide = false;
                velocityTracker.recycle();
                velocityTracker = null;
                Log.i("DranonixLog", "ACTION_UP mode is " + mode);
                // The delegate gets the final time only for a drag release, not after a pinch.
                if (mode == DRAG) {
                    if (mListener != null) {
                        mListener.onMoveTimeShaftChangeUp(calendar);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (onDownDelegate != null) {
                    onDownDelegate.onTouchCancel();
                }
                // Unlike the other cases, cancel returns false and leaves mLastX at 0 rather than
                // at the last x.
                isChangeFromInSide = false;
                velocityTracker.recycle();
                velocityTracker = null;
                countMoveEnd();
                return false;
            default:
                break;
        }
        // Remembered for the next move; during a pinch this is the first pointer's x.
        mLastX = x;
        return true;
    }

    private VelocityTracker velocityTracker;

    /**
     * Clears the last touch x and schedules a redraw after a cancelled gesture.
     */
    private void countMoveEnd() {
        mLastX = 0;
        notifyTimeChange();
        postInvalidate();
    }

    private void notifyTimeChange() {
        if (mListener != null) {
            String timeStr = String.valueOf(calendar.getTimeInMillis());
        }
    }

    /**
     * Formats a clock label. A null hour gives only the two-digit minute. Otherwise the hour wraps
     * into 0..23 and the minute into 0..59, both zero-padded. Example: (25, 5) gives "01:05", and
     * (-1, 30) gives "23:30".
     */
    private String int2Str(Integer h, int m) {
        String minStr;
        if (h == null) {
            int i = m >= 0 ? m % 60 : (m % 60) + 60;
            // A negative multiple of 60 yields 0 + 60, so 60 is folded back to 0.
            if (i == 60) {
                i = 0;
            }
            minStr = String.valueOf(i);
            if (minStr.length() == 1) {
                minStr = "0" + minStr;
            } else {
                minStr = String.valueOf(i);
            }
            return minStr;
        }
        int hourValue = h >= 0 ? h % 24 : (h % 24) + 24;
        if (hourValue == 24) {
            hourValue = 0;
        }
        int value;
        value = m >= 0 ? m % 60 : (m % 60) + 60;
        if (value == 60) {
            value = 0;
        }
        String hourStr = String.valueOf(hourValue), minuteStr = String.valueOf(value);
        // After wrapping, each part has one or two digits, so one of the four length cases always
        // returns.
        if (hourStr.length() == 1 && minuteStr.length() == 1) {
            hourStr = "0" + hourStr;
            minuteStr = "0" + minuteStr;
            minStr = hourStr + ":" + minuteStr;
            return minStr;
        }
        if (hourStr.length() == 2 && minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
            minStr = hourStr + ":" + minuteStr;
            return minStr;
        }
        if (hourStr.length() == 1 && minuteStr.length() == 2) {
            hourStr = "0" + hourStr;
            minStr = hourStr + ":" + minuteStr;
            return minStr;
        }
        if (hourStr.length() == 2 && minuteStr.length() == 2) {
            minStr = hourStr + ":" + minuteStr;
            return minStr;
        }
        return "";
    }

    /**
     * Replaces the record list and recentres on the given start time, or on now when it is null.
     */
    public void refreshTimeShaft(List<OpenPlaybackFile> data, Calendar startTime) {
        initDateAndTime( startTime != null ? startTime : Calendar.getInstance());
        this.data = data;
        invalidate();
    }

    /**
     * Removes all shading while keeping the current centre time and scale.
     */
    public  void resetTimeShaft(){
        this.data = null;
        invalidate();
    }

    public void updatePlayTime(Calendar time) {
        // Playback updates are dropped during a touch so they do not fight the user's drag.
        if (!isChangeFromInSide) {
            initDateAndTime(time);
            invalidate();
        }
    }

    /**
     * Also resets the pinch base; values outside 15 to 8640 are clamped at the next draw.
     */
    public void setScaleUnit(int scaleUnit) {
        this.scaleUnit = scaleUnit;
        hourUtil = scaleUnit;
        invalidate();
    }

    /**
     * Returns the live Calendar, which later drags and redraws keep changing.
     */
    public Calendar getCurTimeShaftTime() {
        return this.calendar;
    }

    /**
     * Converts seconds to pixels at the current scale, e.g. 1800 s at 120 px per hour gives 60 px.
     */
    public int getWidthByTime(int s) {
        return (int) (scaleUnit / 3600.0f * s);
    }


    public void setDelegate(TimeShaftViewDelegate delegate) {
        mListener = delegate;
    }

    public void setDrawMiddleLine(boolean drawMiddleLine) {
        this.drawMiddleLine = drawMiddleLine;
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }

    public void setIsOpen(boolean isOpen ) {
        isMove = isOpen;
    }

    public void setOnDownDelegate(onTouchDownDelegate listener) {
        onDownDelegate = listener;
    }
}
