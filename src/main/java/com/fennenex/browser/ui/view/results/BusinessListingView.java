/*
 * Provides a LinearLayout subclass for a business listing result that adds no behaviour. Its four
 * constructors just forward to the matching LinearLayout ones, and the last targets Lollipop.
 */
package com.fennenex.browser.ui.view.results;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BusinessListingView extends LinearLayout {
	public BusinessListingView(Context context) {
		super(context);
	}
	
	public BusinessListingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BusinessListingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BusinessListingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
