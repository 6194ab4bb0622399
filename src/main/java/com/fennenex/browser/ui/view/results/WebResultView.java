/*
 * Provides a LinearLayout subclass for a web result that adds no behaviour. Its four constructors
 * only forward to the matching LinearLayout ones, and the last targets Lollipop.
 */
package com.fennenex.browser.ui.view.results;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WebResultView extends LinearLayout {
	public WebResultView(Context context) {
		super(context);
	}
	
	public WebResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WebResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WebResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
