package com.fennenex.iwireless.browser.ui.activity;

/**
 * Brand subclass of the shared QA settings screen; adds nothing.
 */
public class QaSettings extends com.fennenex.browser.ui.activity.QaSettings {

}
