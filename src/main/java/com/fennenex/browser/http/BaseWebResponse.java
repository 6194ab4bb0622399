package com.fennenex.browser.http;

/**
 * The answer to one request of {@link BaseWebContext}: status code, status message and the body,
 * already decoded from gzip or deflate. A request that failed before a status arrived has the code
 * -1, the error text as its message and an empty body.
 */
public class BaseWebResponse {

    private final int responseCode;
    private final String responseMessage;
    private final String responseString;

    public BaseWebResponse(int responseCode, String responseMessage, String responseString) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseString = responseString;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseString() {
        return responseString;
    }
}
