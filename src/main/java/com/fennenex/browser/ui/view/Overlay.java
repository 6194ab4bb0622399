/*
 * View that dims the whole area except a transparent circle. The circle is set by center and
 * radius, or by a top and bottom edge. Each draw clips the circle out and fills the remaining area
 * with translucent black.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dimmed overlay with a transparent circular cut-out
 */
public class Overlay extends View {

    private Paint mPaint;

    private int centerX;
    private int centerY;
    private int radius;
    private int top;
    private int bottom;


    public Overlay(Context context) {
        super(context);
        init();
    }

    public Overlay(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    private void init() {
        // use a software layer when the view is not hardware accelerated
        if (!isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // An alpha of 150 out of 255 makes a black wash of about 59 percent.
        mPaint.setColor(Color.argb(150, 0, 0, 0));

        // The default hole radius is 40dp, for example 120px at density 3.
        radius = (int)(getResources().getDisplayMetrics().density * 40.0f);
    }

    public void setCircleRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCircleCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;

        invalidate();
    }

    public void setCircleTopBottom(int x, int top, int bottom) {
        centerX = x;

        // The diameter is bottom minus top, so top 100 and bottom 180 give radius 40 and centerY
        // 140. An odd span loses half a pixel to integer division. This method requests no redraw.
        radius = (bottom - top) / 2;
        centerY = top + radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path clipPath = new Path();
        clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);

        // DIFFERENCE clipping removes the circle from the drawable area, so drawPaint fills
        // everything except the hole.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        canvas.drawPaint(mPaint);
    }
}
