/*
 * Makes blocking HTTP calls. Every call opens its connection through open, which sets both
 * timeouts. httpGet and the three httpPost forms go to request, which sets the headers, writes any
 * body as UTF-8, and builds a BaseWebResponse from the status and the decoded body text. request
 * never throws: an IOException becomes a response with code -1. getBitmap returns null on failure,
 * while httpGetBitmapDimensions throws. Each connection is disconnected in a finally block once it
 * has been used.
 */
package com.fennenex.browser.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Blocking HTTP requests for the request classes: GET and POST with headers, answers decoded from
 * gzip or deflate, and image fetches. Call it off the main thread.
 */
public class BaseWebContext {

    /**
     * The limit of 15000 ms applies separately to connecting and to each blocking read, so one
     * whole request can take longer than 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public BaseWebResponse httpGet(String url, Map<String, String> headers) {
        // A null body means nothing is written and no Content-Type is added.
        return request("GET", url, null, headers);
    }

    public BaseWebResponse httpPost(String url, JSONObject body) {
        // With no extra headers, the body goes out with the default JSON Content-Type.
        return httpPost(url, body, Collections.<String, String>emptyMap());
    }

    /**
     * Posts the JSON text of the body; without a Content-Type header it is sent as JSON.
     */
    public BaseWebResponse httpPost(String url, JSONObject body, Map<String, String> headers) {
        // A null body becomes "", which still passes request's body check. A zero-length POST is
        // then sent with the JSON Content-Type.
        return request("POST", url, body == null ? "" : body.toString(), headers);
    }

    /**
     * The string is sent unchanged. It is labelled as JSON unless the headers give a Content-Type.
     */
    public BaseWebResponse httpPost(String url, String body, Map<String, String> headers) {
        return request("POST", url, body == null ? "" : body, headers);
    }

    /**
     * Fetches and decodes an image; null when it cannot be fetched or decoded.
     */
    public Bitmap getBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            InputStream in = connection.getInputStream();
            try {
                // BitmapFactory.decodeStream returns null when the bytes are not a decodable
                // image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // HttpURLConnection.getInputStream throws for error statuses, so an HTTP error also
            // ends here as null.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads only the bounds of an image: outWidth, outHeight and outMimeType of the options.
     */
    public BitmapFactory.Options httpGetBitmapDimensions(String url) throws IOException {
        // Unlike getBitmap, an IOException here reaches the caller.
        HttpURLConnection connection = open(url);
        try {
            InputStream in = connection.getInputStream();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills the
                // option fields.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, options);
                return options;
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private BaseWebResponse request(String method, String url, String body, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            connection.setRequestMethod(method);
            // Tracked so that a caller's own Content-Type replaces the default JSON one.
            boolean hasContentType = false;
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Headers with a null value are skipped and do not count toward
                    // hasContentType.
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                        // The comparison ignores case, so "content-type" also counts.
                        hasContentType |= header.getKey().equalsIgnoreCase("Content-Type");
                    }
                }
            }
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                if (!hasContentType) {
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                }
                connection.setDoOutput(true);
                // Content-Length is the UTF-8 byte count, not the character count; for example,
                // "é" is one character but two bytes.
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            // For status 400 and above the body comes from the error stream. That stream can be
            // null, and readBody turns null into "".
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new BaseWebResponse(code, connection.getResponseMessage(),
                    readBody(in, connection.getContentEncoding()));
        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text "null".
            return new BaseWebResponse(-1, String.valueOf(e.getMessage()), "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String readBody(InputStream in, String contentEncoding) throws IOException {
        if (in == null) {
            return "";
        }
        // Only gzip and deflate are unwrapped; any other encoding is read as raw bytes.
        if ("gzip".equalsIgnoreCase(contentEncoding)) {
            in = new GZIPInputStream(in);
        } else if ("deflate".equalsIgnoreCase(contentEncoding)) {
            in = new InflaterInputStream(in);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Closing the outer stream also closes the connection stream it wraps.
            in.close();
        }
    }
}
