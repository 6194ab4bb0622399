/*
 * Records a tab-mode row stamped with elapsedRealtime, using the manager's current resume flag and
 * tab mode, both read when the runnable runs.
 */
package com.fennenex.browser.analytics;

import android.os.SystemClock;

class TabModeStateRunnable implements  Runnable {
  final AnalyticsManager manager;

  TabModeStateRunnable(AnalyticsManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.mDb.addToTabModeTable(SystemClock.elapsedRealtime(), manager.mMainActivityResume,
        manager.mCurrentTabMode);
  }
}
