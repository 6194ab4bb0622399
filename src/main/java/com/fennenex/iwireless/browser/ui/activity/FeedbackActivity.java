/*
 * Brand subclass of the shared feedback screen; no added behaviour.
 */
package com.fennenex.iwireless.browser.ui.activity;

public class FeedbackActivity extends com.fennenex.browser.ui.activity.FeedbackActivity {
}
