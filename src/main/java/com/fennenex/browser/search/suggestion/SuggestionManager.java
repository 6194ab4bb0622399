/*
 * Fetches search suggestions for typed text through a lazily created single instance. It builds
 * the URL with SuggestionWriter, issues a GET through HttpManager, and parses the top-level JSON
 * array in the response callback. A pool thread then walks the array's elements and hands the
 * strings to the SuggestionListener. HTTP errors and element parsing errors both reach
 * listener.onError, but a reply that is not a JSON array is dropped with no callback at all.
 */
package com.fennenex.browser.search.suggestion;

import com.fennenex.browser.http.HttpManager;
import com.fennenex.browser.http.SimpleRequestListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SuggestionManager {

    private static SuggestionManager manager;
    ExecutorService service;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SuggestionManager getInstance() {
        if (manager == null) {
            manager = new SuggestionManager();
        }
        return manager;
    }

    /**
     * Because the queue is unbounded, the pool stays at its single core thread and queues further
     * tasks, so parsing jobs run one at a time in submission order.
     */
    private SuggestionManager() {
        // make sure this class is a singleton
        service = new ThreadPoolExecutor(1, 10, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public void getSearchSuggestions(String text, final SuggestionListener listener) {
        HttpManager.getInstance().performGetRequest(SuggestionWriter.searchSuggestionUrl(text), new SimpleRequestListener() {
            @Override
            public void onResponse(String response, int statusCode) {

                try {
                    final JSONArray array = new JSONArray(response);
                    service.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ArrayList<String> suggestions = new ArrayList<>();
                                // Element 0 is skipped, and each later element must be an array
                                // whose first entry is the suggestion, so ["x", ["a"], ["b"]]
                                // yields [a, b].
                                for (int i = 1; i < array.length(); i++) {
                                    String str = array.getJSONArray(i).getString(0);
                                    suggestions.add(str);
                                }
                                // Called on the pool thread, so a listener that updates views must
                                // post back to the main thread itself.
                                listener.onSuggestionResponse(suggestions);
                            } catch (JSONException e) {
                                // One malformed element aborts the whole list, and no partial
                                // suggestions are delivered.
                                listener.onError(e.getMessage());
                            }
                        }
                    });
                } catch (JSONException e) {
                    // we can't retrieve suggestions, nothing to do.
                }
            }

            @Override
            public void onError(String error, int statusCode) {
                listener.onError(error);
            }
        });
    }
}
