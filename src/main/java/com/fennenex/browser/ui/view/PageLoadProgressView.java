/*
 * Thin progress bar for page loads. It fills a rectangle whose width is the current percentage of
 * the view width, in a color taken from resources or set in code. It measures itself to a 3dp-high
 * strip as wide as allowed. A progress of 100 is stored as 0, so a finished load clears the bar.
 */
package com.fennenex.browser.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.fennenex.browser.R;

/**
 * Class to customise "loading pages" progress bar displayed on link load
 */
public class PageLoadProgressView extends View {

    /**
     * Multiplied by screen density in getDesiredHeightPx, so the bar is 3dp tall, for example 9px
     * at density 3.
     */
    private static final int DESIRED_HEIGHT_PX = 3;

    private Rect rect = new Rect();
    private final Paint paint = new Paint();
    private int progress = 0;

    public PageLoadProgressView(Context context) {
        super(context);
    }

    public PageLoadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageLoadProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PageLoadProgressView(Context context, AttributeSet attrs, int defStyle, int defText) {
        super(context, attrs, defStyle, defText);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        paint.setColor(getResources().getColor(R.color.ntent_view_progress_bar_color));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        setWillNotDraw(false);
        progress =  0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getDrawingRect(rect);
        // The width is scaled by the percentage, so progress 40 on a 1080px-wide view fills 432px,
        // and progress 0 draws an empty rectangle.
        rect.right = (int) (rect.right * (progress / 100f));
        canvas.drawRect(rect, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = getDesiredHeightPx();
        // The width takes as much space as it is allowed. EXACTLY uses the given size and AT_MOST
        // uses the limit. UNSPECIFIED leaves Integer.MAX_VALUE.
        int desiredWidth = Integer.MAX_VALUE;

        int measuredHeight = desiredHeight;
        int measuredWidth = desiredWidth;

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(desiredWidth, MeasureSpec.getSize(widthMeasureSpec));
        }

        // The height uses the given size under EXACTLY. Otherwise it is the density-scaled desired
        // height, capped by any AT_MOST limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(desiredHeight, MeasureSpec.getSize(heightMeasureSpec));
        }


        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return getDesiredHeightPx();
    }

    private int getDesiredHeightPx() {
        return (int) (getResources().getDisplayMetrics().density * DESIRED_HEIGHT_PX);
    }

    public void setProgress(int progress) {
        // 100 is stored as 0 so a finished load leaves no bar. postInvalidate allows this to be
        // called from threads other than the UI thread.
        this.progress = progress == 100 ? 0 : progress;

        postInvalidate();
    }

    /**
     * The new color takes effect on the next redraw; no invalidate is requested here.
     */
    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    /**
     * Never returns 100, since that value is stored as 0.
     */
    public int getProgress() {
        return progress;
    }
}
