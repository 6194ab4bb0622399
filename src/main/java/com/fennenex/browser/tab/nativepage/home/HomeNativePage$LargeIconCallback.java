package com.fennenex.browser.tab.nativepage.home;

import android.graphics.Bitmap;
import android.support.v4.b.a.w;
import android.support.v4.b.a.y;
import android.util.Pair;
import android.widget.ImageView;

import com.fennenex.browser.iconmanager.LargeIconManagerCallback;
import com.fennenex.browser.mostvisited.OnFavIconCallback;
import com.fennenex.browser.ui.view.HomePageIcon;
import com.fennenex.browser.utils.BitmapUtils;
import com.fennenex.browser.utils.DisplayUtil;
import com.fennenex.browser.utils.QuickstartUtils;
import com.fennenex.browser.utils.URLUtils;

import org.chromium.chrome.browser.favicon.LargeIconBridge$LargeIconCallback;

/**
 * Serves one home-page tile and fills exactly one target: an ImageView from the four-argument
 * constructor, otherwise a HomePageIcon.
 */
public class HomeNativePage$LargeIconCallback implements LargeIconBridge$LargeIconCallback {
    ImageView imageView;
    private OnFavIconCallback listener;
    final HomeNativePage homeNativePage;
    private String url;
    String title;
    private HomePageIcon view;

    public HomeNativePage$LargeIconCallback(HomeNativePage page, String pageUrl, HomePageIcon iconView) {
        homeNativePage = page;
        url = pageUrl;
        view = iconView;
    }

    public HomeNativePage$LargeIconCallback(HomeNativePage page, String pageUrl, ImageView iconImageView, String title) {
        homeNativePage = page;
        url = pageUrl;
        imageView = iconImageView;
        this.title = title;
    }

    @Override
    public void onLargeIconAvailable(Bitmap bitmap, int color) {
        // The host is taken from the page URL. It is reused below as the source of the cache key.
        String hostName = URLUtils.getHostNameKeepHttp(url);
        // Transparent or very small icons are treated as missing.
        if (bitmap != null)
            if (DisplayUtil.bitmapIsTransparent(bitmap))
                bitmap = null;
            else if (bitmap.getWidth() < 40 && bitmap.getHeight() < 40)
                bitmap = null;
        // Reaching this point means the bitmap is opaque and at least 40 px in one dimension. For
        // example, a 30x60 icon is kept and a 30x30 icon is not.
        if (bitmap != null) {
            w drawable = y.a(homeNativePage.getContext().getResources(), bitmap);
            // The corner radius in dp is scaled by the screen density and rounded to whole pixels.
            drawable.a(
                    Math.round(QuickstartUtils.ICON_CORNER_RADIUS_DP * homeNativePage.getContext().getResources().getDisplayMetrics().density));
            drawable.a(true);
            drawable.setFilterBitmap(true);

            // The icon and colour are stored per host so that later lookups can answer from the
            // cache.
            BitmapUtils.getBitmapCache().put(URLUtils.getHostNameKeepHttp(hostName), new Pair<>(bitmap, color));
            // imageView is non-null only for tiles built with the four-argument constructor. For
            // other tiles, view is the target.
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
                 return;
            }
            view.setup(drawable);
            return;
        } else {
            // Fall back to the locally stored favicon.
            LargeIconManagerCallback manager = homeNativePage.manager;
            String pageUrl = url;
            int size = homeNativePage.getIconDimension();
            HomeNativePage$FaviconImageCallback callback;
            // The fallback callback gets the same target and title, so the tile stays filled the
            // same way.
            if (imageView != null)
                callback = new HomeNativePage$FaviconImageCallback(homeNativePage, url, imageView, title);
            else
                callback = new  HomeNativePage$FaviconImageCallback(homeNativePage, url, view);
            manager.getLargeIcon(pageUrl, size, callback);
            return;
        }
    }
}
