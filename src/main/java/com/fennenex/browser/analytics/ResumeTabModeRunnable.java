/*
 * Records a tab-mode row marked as resumed, stamped with elapsedRealtime, using the manager's tab
 * mode as read when the runnable runs.
 */
package com.fennenex.browser.analytics;

import android.os.SystemClock;

class ResumeTabModeRunnable implements Runnable {
  final AnalyticsManager manager;

  ResumeTabModeRunnable(AnalyticsManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.mDb.addToTabModeTable(SystemClock.elapsedRealtime(), true,
        manager.mCurrentTabMode);
  }
}
