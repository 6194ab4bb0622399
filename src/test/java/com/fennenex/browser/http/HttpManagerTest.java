/*
 * Checks HttpManager's blocking and callback GET forms and BaseWebContext's JSON POST against a
 * local backend. The blocking getJSON returns the decoded body, or an empty string. The callback
 * forms pass a body with its status to onResponse and a failure to onError. The listener folds
 * either one into a single string, so one assertEquals checks status and body together.
 */
package com.fennenex.browser.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennenex.browser.testutil.RemoteAwait;

import localbackend.LocalBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void getsDecodeGzipAnswersAndReportStatusOrError() throws Exception {
        backend.setSuggestions(Collections.singletonList("kazakh"));
        backend.setConfigValue("search", "http://s.test");

        // Blocking form: the gzip answer comes back decoded.
        String body = HttpManager.getInstance().getJSON(backend.url("/config/prd/kz"));
        // The request asks for gzip, so the body read next has come back decoded.
        assertEquals("gzip", backend.requests("/config").get(0).header("Accept-Encoding"));
        assertEquals("http://s.test", new JSONObject(body).getString("search"));
        // An unknown path gives an empty string from the blocking form, not an exception.
        assertEquals("", HttpManager.getInstance().getJSON(backend.url("/nothing")));

        // Asynchronous forms: the body with its status, or an error without one.
        final AtomicReference<String> answer = new AtomicReference<>();
        HttpManager.getInstance().performGetRequest(backend.url("/asgs/suggest?q=ka"), listener(answer));
        RemoteAwait.until(() -> answer.get() != null);
        // Building the expected text with JSONArray.toString matches how the answer prints: the
        // query ka followed by its one suggestion.
        assertEquals("200 " + new JSONArray("[\"ka\",[\"kazakh\"]]"), answer.get());

        answer.set(null);
        HttpManager.getInstance().getJSON(backend.url("/missing"), listener(answer));
        RemoteAwait.until(() -> answer.get() != null);
        // A 404 goes to onResponse with an empty body, not to onError.
        assertEquals("404 ", answer.get());

        answer.set(null);
        backend.stop();
        // With the server stopped there is no status, so onError receives -1.
        HttpManager.getInstance().getJSON(backend.url("/config/prd/kz"), listener(answer));
        RemoteAwait.until(() -> answer.get() != null);
        assertTrue(answer.get(), answer.get().startsWith("error -1"));
    }

    @Test
    public void postSendsTheJsonBodyWithItsHeaders() throws Exception {
        // The body's userActions array has two elements, and the backend answers with how many it
        // received.
        BaseWebResponse response = new BaseWebContext().httpPost(backend.url("/analytics"),
                new JSONObject().put("userActions", new JSONArray().put(1).put(2)),
                Collections.singletonMap("User-Agent", "TestAgent"));

        assertEquals(200, response.getResponseCode());
        // The 2 matches the two values put into userActions.
        assertEquals(2, new JSONObject(response.getResponseString()).getInt("received"));
        LocalBackend.Request request = backend.requests("/analytics").get(0);
        assertEquals("POST", request.method);
        assertEquals("TestAgent", request.header("User-Agent"));
        assertTrue(request.header("Content-Type").startsWith("application/json"));
    }

    /**
     * Both callbacks write the same reference, and onError's text starts with error, so a test can
     * tell the two cases apart.
     */
    private static SimpleRequestListener listener(final AtomicReference<String> answer) {
        return new SimpleRequestListener() {
            @Override
            public void onResponse(String response, int statusCode) {
                answer.set(statusCode + " " + response);
            }

            @Override
            public void onError(String errorMessage, int statusCode) {
                answer.set("error " + statusCode + " " + errorMessage);
            }
        };
    }
}
