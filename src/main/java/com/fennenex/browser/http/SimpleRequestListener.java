package com.fennenex.browser.http;

/**
 * Callback of the asynchronous requests of {@link HttpManager}. It is called on the request's
 * worker thread, not on the caller's thread.
 */
public interface SimpleRequestListener {

    /**
     * The server answered; the status may be any HTTP status, and the body is the decoded answer
     * (an empty string when there was none).
     */
    void onResponse(String response, int statusCode);

    /**
     * The request could not be made or read. The status is -1 when no HTTP status was received.
     */
    void onError(String errorMessage, int statusCode);
}
