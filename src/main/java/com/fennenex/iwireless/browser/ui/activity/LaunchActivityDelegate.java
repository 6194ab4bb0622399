/*
 * Brand subclass of the shared launch delegate; adds no behaviour.
 */
package com.fennenex.iwireless.browser.ui.activity;

public class LaunchActivityDelegate extends com.fennenex.browser.ui.activity.LaunchActivityDelegate {}
