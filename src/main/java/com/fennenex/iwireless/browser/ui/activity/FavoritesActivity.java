/*
 * Brand subclass of the shared favorites screen, left unchanged.
 */
package com.fennenex.iwireless.browser.ui.activity;

public class FavoritesActivity extends com.fennenex.browser.ui.activity.FavoritesActivity {
}
