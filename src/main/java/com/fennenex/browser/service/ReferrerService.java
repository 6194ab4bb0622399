/*
 * Reports utm content and source values with a ReferrerWebRequest, falling back to values saved in
 * preferences when the intent lacks them. When the request fails, the pair is stored so that a
 * later start can retry. When it succeeds, any stored pair is cleared. As an IntentService, it
 * handles each intent in turn on a worker thread.
 */
package com.fennenex.browser.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fennenex.browser.http.requests.ReferrerWebRequest;
import com.fennenex.browser.utils.StrUtil;

public class ReferrerService extends IntentService {

    public static final String KEY_INTENT_UTM_CONTENT = "utmContent";
    public static final String KEY_INTENT_UTM_SOURCE = "utmSource";

    public static final String PREFS_NAME = "REFERRER_SERVICE";
    private SharedPreferences mPrefs;

    public ReferrerService() {
        super("ReferrerService");

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        mPrefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        String utmContent = null;
        String utmSource = null;

        // An intent extra takes precedence over a stored value, so a fresh referrer replaces a
        // pending retry.
        if (intent.hasExtra(KEY_INTENT_UTM_CONTENT)) {
            utmContent = intent.getStringExtra(KEY_INTENT_UTM_CONTENT);
        } else {
            utmContent = mPrefs.getString(KEY_INTENT_UTM_CONTENT, null);
        }

        if (intent.hasExtra(KEY_INTENT_UTM_SOURCE)) {
            utmSource = intent.getStringExtra(KEY_INTENT_UTM_SOURCE);
        } else {
            utmSource = mPrefs.getString(KEY_INTENT_UTM_SOURCE, null);
        }

        // The request runs only when StrUtil.safeEmpty(utmContent) is false, so a source value
        // alone never triggers one.
        if (!StrUtil.safeEmpty(utmContent)) {

            // Runs on the service's worker thread, and its boolean result decides whether the pair
            // is kept or cleared.
            boolean result =  new ReferrerWebRequest(utmContent, utmSource).execute();

            if (!result) {
                // only if request failed, save results to SharedPreferences for
                //trying again later on new start
                mPrefs.edit().putString(KEY_INTENT_UTM_CONTENT, utmContent).commit();
                mPrefs.edit().putString(KEY_INTENT_UTM_SOURCE, utmSource).commit();
            } else {
                // remove results from SharedPreferences in case we attempted
                // to try again on this start and it succeeded.
                mPrefs.edit().remove(KEY_INTENT_UTM_CONTENT).commit();
                mPrefs.edit().remove(KEY_INTENT_UTM_SOURCE).commit();
            }
        }
    }
}
