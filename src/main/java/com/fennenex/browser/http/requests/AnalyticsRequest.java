/*
 * Wraps one analytics batch upload in a FutureTask so it can be handed to an executor: the
 * constructor only captures the arguments, and when the task runs, the callable builds an
 * AnalyticsWebRequest from them and executes it on that worker thread.
 */
package com.fennenex.browser.http.requests;

import com.fennenex.browser.analytics.AnalyticsEvent;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class AnalyticsRequest extends FutureTask<Void> {
	public AnalyticsRequest(final List<AnalyticsEvent> events, final String userId, final String packageName, final String sessionId, final String userAgent, final String deviceId,
							final String carrierID, final String carrierName, final String defaultBrowser, final boolean isSystemApk, final String imei) {
		super(new Callable<Void>() {
			@Override
			public Void call() throws Exception{
				// The result is always null; a failed upload throws from execute, so get()
				// reports it.
				new AnalyticsWebRequest(events, userId, packageName, sessionId, userAgent, deviceId, carrierID, carrierName, defaultBrowser, isSystemApk, imei).execute();
				return null;
			}

		});
	}


}
