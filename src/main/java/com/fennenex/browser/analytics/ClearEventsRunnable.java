/*
 * Empties the event and tab-mode tables through the manager's database and leaves the data-usage
 * rows in place.
 */
package com.fennenex.browser.analytics;

class ClearEventsRunnable implements Runnable {
  final AnalyticsManager manager;

  ClearEventsRunnable(AnalyticsManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.mDb.deleteAllAnalyticsEvents();
    manager.mDb.deleteAllTabEvents();
  }
}
