/*
 * ImageView that clips everything it draws to a rounded rectangle inside its padding. The corner
 * radius is a fixed dp value from QuickstartUtils, converted to pixels once in the constructor.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fennenex.browser.utils.QuickstartUtils;

/**
 * ImageView that clips its content to a rounded rectangle.
 */

public class NtentImageView extends ImageView {

    private final float radius;

    public NtentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is converted from dp to pixels by screen density, so at density 2 it is twice
        // the dp value.
        radius = context.getResources().getDisplayMetrics().density * QuickstartUtils.ICON_CORNER_RADIUS_DP;

    }

    public NtentImageView(Context context) {
        super (context);
        radius = context.getResources().getDisplayMetrics().density * QuickstartUtils.ICON_CORNER_RADIUS_DP;
    }

    @Override
    public void onDraw(Canvas canvas) {


        Path clipPath = new Path();

        RectF clipRect;
        // From API 17 the relative start and end padding is used; older versions only offer left
        // and right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            clipRect = new RectF(
                    getPaddingStart(),
                    getPaddingTop(),
                    getWidth() - getPaddingEnd(),
                    getHeight() - getPaddingBottom()
            );
        } else {
           clipRect = new RectF(
                   getPaddingLeft(),
                   getPaddingTop(),
                   getWidth() - getPaddingRight(),
                   getHeight() - getPaddingBottom()
           );
        }

        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        // The clip is set before super draws, so the image and anything else it paints stay inside
        // the rounded shape.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }


}
