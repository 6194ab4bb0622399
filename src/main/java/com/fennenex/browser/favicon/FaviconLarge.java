package com.fennenex.browser.favicon;

/**
 * One row of Favicon_Large_Table: a site's large icon, kept under its host name.
 */
public class FaviconLarge {

    private String url;
    private byte[] largeFaviconByteArray;

    public FaviconLarge(String url, byte[] largeFaviconByteArray) {
        this.url = url;
        this.largeFaviconByteArray = largeFaviconByteArray;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getLargeFaviconByteArray() {
        return largeFaviconByteArray;
    }
}
