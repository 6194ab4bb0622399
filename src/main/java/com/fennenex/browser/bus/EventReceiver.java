/*
 * An OttoBus receiver, told at registration how many handler methods were found.
 */
package com.fennenex.browser.bus;

public interface EventReceiver {
    public void onRegisteredToBus(int handlersCount);
}
