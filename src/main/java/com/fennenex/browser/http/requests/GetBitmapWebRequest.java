/*
 * Keeps one image URL and downloads it as a Bitmap through the inherited BaseWebContext.getBitmap
 * on each call.
 */
package com.fennenex.browser.http.requests;

import android.graphics.Bitmap;

import com.fennenex.browser.http.BaseWebContext;

public class GetBitmapWebRequest extends BaseWebContext {
    private String mUrl;

    public GetBitmapWebRequest(String url){
        mUrl = url;
    }

    public Bitmap getBitmap(){
        return getBitmap(mUrl);
    }
}
