/*
 * Fixed snapshot of a tab mode: the constructor stores a time stamp, a mode int and a resume flag,
 * and the getters only read them back.
 */
package com.fennenex.browser.analytics;

public class TabModeState {

	public static final int TAB_MODE_INCOGNITO = 0;
	public static final int TAB_MODE_NORMAL = 1;
	
	private long mTimeStamp;
	private int mTabMode;
	private boolean mIsResume;
	
	public long getTimeStamp() {
		return mTimeStamp;
	}

	public int getTabMode() {
		return mTabMode;
	}

	public boolean isResume() {
		return mIsResume;
	}

	public TabModeState(long timeStamp, int tabMode, boolean isResume) {
	    mTimeStamp = timeStamp;
	    mTabMode = tabMode;
	    mIsResume = isResume;
	}
}
