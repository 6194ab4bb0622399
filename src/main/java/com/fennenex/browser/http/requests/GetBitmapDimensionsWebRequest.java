/*
 * Fetches the dimensions of the image at one URL through the inherited httpGetBitmapDimensions,
 * returning them as BitmapFactory.Options and turning an IOException into a null result.
 */
package com.fennenex.browser.http.requests;

import android.graphics.BitmapFactory;

import com.fennenex.browser.http.BaseWebContext;

import java.io.IOException;

public class GetBitmapDimensionsWebRequest extends BaseWebContext {

    String mUrl;

    public GetBitmapDimensionsWebRequest(String url){
        mUrl = url;
    }

    public BitmapFactory.Options execute(){
        try{
            BitmapFactory.Options dimensions = httpGetBitmapDimensions(mUrl);

            return dimensions;
        } catch (IOException e){
            return null;
        }
    }
}
