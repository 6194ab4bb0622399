package com.fennenex.browser.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared GET requests for the back-end services: asynchronous ones that answer a
 * {@link SimpleRequestListener} on a worker thread, and a blocking one for callers that already run
 * in the background. Answers may come gzip-compressed.
 */
public class HttpManager {

    private static HttpManager instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    private HttpManager() {
    }

    /**
     * Asynchronous GET of a JSON document.
     */
    public void getJSON(String url, SimpleRequestListener listener) {
        perform(url, jsonHeaders(), listener);
    }

    /**
     * Blocking GET of a JSON document: the body of a 2xx answer, else an empty string.
     */
    public String getJSON(String url) {
        BaseWebResponse response = new BaseWebContext().httpGet(url, jsonHeaders());
        int code = response.getResponseCode();
        return code >= 200 && code < 300 ? response.getResponseString() : "";
    }

    /**
     * Asynchronous GET of any document.
     */
    public void performGetRequest(String url, SimpleRequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip");
        perform(url, headers, listener);
    }

    private Map<String, String> jsonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }

    private void perform(final String url, final Map<String, String> headers, final SimpleRequestListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BaseWebResponse response = new BaseWebContext().httpGet(url, headers);
                if (response.getResponseCode() < 0) {
                    listener.onError(response.getResponseMessage(), response.getResponseCode());
                } else {
                    listener.onResponse(response.getResponseString(), response.getResponseCode());
                }
            }
        });
    }
}
