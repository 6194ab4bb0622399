/*
 * Layout container that paints a progress bar behind its children. The bar is a filled rectangle
 * whose width is the given percentage of the container's own width.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Class to customise the navigation bar progress bar
 */
public class NavigationBarContainer extends RelativeLayout {

    private Rect rect = new Rect();
    private final Paint paint = new Paint();
    private int progress = 0;

    public NavigationBarContainer(Context context) {
        super(context);
    }

    public NavigationBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBarContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Values outside 1 to 100 draw nothing. Each call triggers a redraw.
     */
    public void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        paint.setColor(Color.rgb(0, 111, 128));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // ViewGroups skip onDraw by default, so drawing must be turned on for the bar to appear.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (progress > 0 && progress <=100) {
            getDrawingRect(rect);
            rect.right = (int) (rect.right * (progress / 100f));
            canvas.drawRect(rect, paint);

            // At 100 the full bar is drawn once. Progress then resets to 0, and the redraw that
            // follows clears it.
            if (progress == 100) {
                setProgress(0);
            }
        }
    }

}
