// Stand-in for Chromium's TabState, which no registry serves.
package org.chromium.chrome.browser;

/** The saved state of a tab, to restore it from (the stand-in saves none). */
public class TabState {}
