/*
 * Receives the result of a local favicon lookup that LargeIconCallback starts when no usable large
 * icon came back, and shows it in either a plain ImageView or a HomePageIcon, depending on which
 * constructor was used. A usable bitmap is rounded, stored in the shared bitmap cache under the
 * page's host key, and displayed. Otherwise the ImageView gets a letter circle drawn by the owning
 * LargeIconCallback, and the HomePageIcon is set up with null.
 */
package com.fennenex.browser.iconmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Pair;
import android.widget.ImageView;

import com.fennenex.browser.mostvisited.OnFavIconCallback;
import com.fennenex.browser.ui.view.HomePageIcon;
import com.fennenex.browser.utils.BitmapUtils;
import com.fennenex.browser.utils.DisplayUtil;
import com.fennenex.browser.utils.QuickstartUtils;
import com.fennenex.browser.utils.URLUtils;

import org.chromium.chrome.browser.favicon.FaviconHelper;

class FaviconImageCallback implements FaviconHelper.FaviconImageCallback {
    private String url;
    private ImageView imageView;
    private HomePageIcon item;
    private String title;
    private Context mContext;
    private OnFavIconCallback listener;
    /**
     * Owner that started this lookup; it is used only to draw the letter circle when no favicon is
     * usable.
     */
    final LargeIconCallback largeIconCallback;

    public FaviconImageCallback(LargeIconCallback largeIconCallback, Context context, String url, ImageView imageView, String title) {
        this.largeIconCallback = largeIconCallback;
        this.url = url;
        this.imageView = imageView;
        this.title = title;
        mContext = context;
    }

    /**
     * Leaves title null, which is harmless because the letter circle is drawn only on the
     * ImageView path.
     */
    public FaviconImageCallback(LargeIconCallback largeIconCallback, Context context, String url, HomePageIcon item) {
        this.largeIconCallback = largeIconCallback;
        this.url = url;
        this.item = item;
        mContext = context;
    }

    @Override
    public void onFaviconAvailable(Bitmap image, String iconUrl) {
        String urlHost = URLUtils.getHostNameKeepHttp(url);
        if (image != null) {
            if(DisplayUtil.bitmapIsTransparent(image)){
                image = null;
            }else if (image.getWidth()<40&&image.getHeight()<40) {
                image = null;
            }

        }
        if (image != null) {

            final RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(mContext.getResources(), image);
            // The radius in pixels is the dp constant times the screen density, rounded, so a 4 dp
            // radius at density 2.5 becomes 10 px.
            final float roundedCornerRadiusPx = Math.round(QuickstartUtils.ICON_CORNER_RADIUS_DP
                    * mContext.getResources().getDisplayMetrics().density);
            d.setCornerRadius(roundedCornerRadiusPx);
            d.setAntiAlias(true);
            d.setFilterBitmap(true);
            // No fallback color is known here, so -1 is stored; LargeIconManager hands this second
            // value back as fallbackColor on a later cache hit.
            BitmapUtils.getBitmapCache().put(urlHost, new Pair<>(image, -1));
            if (imageView != null)
                imageView.setImageDrawable(d);
            else
                item.setup(d);
        } else {// generate bitmap with circle for notify it has no favicon
            if (imageView != null)
                imageView.setImageBitmap(largeIconCallback.generateCircleBitmapForFavicon(title, mContext));
            else
                item.setup(null);
        }
    }
}
