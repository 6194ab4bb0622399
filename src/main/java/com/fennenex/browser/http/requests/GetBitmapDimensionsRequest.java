/*
 * Runs GetBitmapDimensionsWebRequest for one URL inside a FutureTask, so an executor can fetch
 * image dimensions off the caller's thread; get() returns those BitmapFactory.Options, or null
 * when the fetch failed with an IOException.
 */
package com.fennenex.browser.http.requests;

import android.graphics.BitmapFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

 public class GetBitmapDimensionsRequest extends FutureTask<BitmapFactory.Options> {

     public GetBitmapDimensionsRequest(final String url){
        super(new Callable<BitmapFactory.Options>() {
            @Override
            public BitmapFactory.Options call() throws Exception {
                BitmapFactory.Options dimensions = new GetBitmapDimensionsWebRequest(url).execute();
                return dimensions;
            }
        });
    }
}
