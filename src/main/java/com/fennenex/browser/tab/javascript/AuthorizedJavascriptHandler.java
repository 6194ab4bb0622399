/*
 * Base of the Java objects that NtentTab exposes to authorized pages as JavaScript interfaces,
 * under getName. The tab hands the handler its OutgoingJavascriptBridge before exposing it; work
 * that must wait for the bridge is queued with onBridgeReady(Runnable).
 */
package com.fennenex.browser.tab.javascript;

import java.util.ArrayList;
import java.util.List;

public abstract class AuthorizedJavascriptHandler {
    private OutgoingJavascriptBridge bridge;
    private final List<Runnable> pendingTasks = new ArrayList<Runnable>();

    /** The name the page sees the handler under. */
    public abstract String getName();

    /** Stores the bridge and runs the tasks that were waiting for it, in order. */
    public void onBridgeReady(OutgoingJavascriptBridge bridge) {
        this.bridge = bridge;
        List<Runnable> tasks = new ArrayList<Runnable>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** Runs the task now when the bridge is ready, otherwise as soon as it is. */
    public void onBridgeReady(Runnable task) {
        if (bridge != null) {
            task.run();
        } else {
            pendingTasks.add(task);
        }
    }

    /** The JSON result of a script run through the bridge; the base ignores it. */
    public void onResult(String namespace, String jsonResult) {
    }

    protected OutgoingJavascriptBridge getBridge() {
        return bridge;
    }
}
