/*
 * Draws a solid white triangle whose top edge spans the full width of the bounds and whose apex
 * sits at the bottom centre.
 */
package com.fennenex.browser.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TriangleDrawable extends Drawable {

	private Paint paint;
	private Path path;
	
	
	public TriangleDrawable() {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
	}
	
	/**
	 * The path starts at the bounds' left and top, and is rebuilt
	 * on every draw. For example, bounds of 100x40 give the points (0,0), (100,0) and (50,40).
	 */
	@Override
	public void draw(Canvas canvas) {
		Rect rect = getBounds();
		path = new Path();
		path.moveTo(rect.left, rect.top);
		path.rLineTo(rect.width(), 0);
		path.rLineTo(-rect.width() / 2, rect.height());
		path.close();
		canvas.drawPath(path, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

}
