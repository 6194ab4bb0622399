/*
 * Immutable pair of an uptime timestamp and an amount of data used, matching one row of the
 * data-usage table.
 */
package com.fennenex.browser.analytics;

public class DataUsed {

  private long mUptime;
  private long mDataUsed;

  public DataUsed(long uptime, long dataUsed) {
    mUptime = uptime;
    mDataUsed = dataUsed;
  }

  public long getUptime() {
    return mUptime;
  }

  public long getDataUsed() {
    return mDataUsed;
  }
}
