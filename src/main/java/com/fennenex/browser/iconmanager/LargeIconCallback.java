/*
 * Handles a large-icon reply for one page URL and shows it in an ImageView or a HomePageIcon,
 * depending on the constructor. Icons that are fully transparent, or smaller than 40 px in both
 * dimensions, are rejected. Accepted icons are rounded, cached under the page's host key together
 * with the fallback color, and displayed. When the icon is rejected or absent, it asks its
 * LargeIconManager for the local favicon through a FaviconImageCallback that points back here, and
 * that callback uses generateCircleBitmapForFavicon if the favicon is unusable too. Replies served
 * from the cache pass through the same checks.
 */
package com.fennenex.browser.iconmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Pair;
import android.widget.ImageView;

import com.fennenex.browser.R;
import com.fennenex.browser.mostvisited.OnFavIconCallback;
import com.fennenex.browser.ui.view.HomePageIcon;
import com.fennenex.browser.utils.BitmapUtils;
import com.fennenex.browser.utils.DisplayUtil;
import com.fennenex.browser.utils.QuickstartUtils;
import com.fennenex.browser.utils.URLUtils;

import org.chromium.chrome.browser.favicon.LargeIconBridge;

public class LargeIconCallback implements LargeIconBridge.LargeIconCallback {
    private String url;
    Context mContext;
    /**
     * May be null; in that case a rejected icon leads to no favicon request, and nothing is shown.
     */
    LargeIconManager mLargeIconManager;
    private OnFavIconCallback listener;
    private HomePageIcon view;
    ImageView imageView;
    String title;

    public LargeIconCallback(Context context, String url, HomePageIcon view, LargeIconManager largeIconManager) {
        this.url = url;
        this.view = view;
        mContext = context;
        mLargeIconManager = largeIconManager;
    }

    public LargeIconCallback(Context context, String url, ImageView imageView, String title, LargeIconManager largeIconManager) {
        this.url = url;
        this.imageView = imageView;
        this.title = title;
        mContext = context;
        mLargeIconManager = largeIconManager;
    }

    @Override
    public void onLargeIconAvailable(Bitmap icon, int fallbackColor) {
        String urlHost = URLUtils.getHostNameKeepHttp(url);
        if (icon!=null) {
            if(DisplayUtil.bitmapIsTransparent(icon)){
                icon = null;
            }else if (icon.getWidth()<40&&icon.getHeight()<40) {
                icon = null;
            }

        }

        if (icon != null) {
            final RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(mContext.getResources(), icon);
            final float roundedCornerRadiusPx = Math.round(QuickstartUtils.ICON_CORNER_RADIUS_DP
                    * mContext.getResources().getDisplayMetrics().density);
            d.setCornerRadius(roundedCornerRadiusPx);
            d.setAntiAlias(true);
            d.setFilterBitmap(true);
            // if has real icon cache it
            BitmapUtils.getBitmapCache().put(URLUtils.getHostNameKeepHttp(urlHost), new Pair<>(icon, fallbackColor));
            if (imageView != null) {
                imageView.setImageDrawable(d);
            }  else {
                view.setup(d);
            }
        } else {
            // no usable large icon, fall back to the local favicon
            if(mLargeIconManager!=null){
                // The callback built for the ImageView constructor carries the title needed for
                // the letter circle; the HomePageIcon one does not.
                mLargeIconManager.getLargeIcon(
                        url, getIconDimension(), imageView!=null? new FaviconImageCallback(this, mContext, url, imageView, title)
                        : new FaviconImageCallback(this, mContext, url, view)
                );
                return;
            }
        }
    }

    /**
     * The size comes from the same home-page icon size helper that sizes the letter circle, and it
     * is passed as minSizePx for the favicon lookup.
     */
    public int getIconDimension() {
        return QuickstartUtils.getHomepageIconSize(mContext);
    }

    /**
     * Draws the first character of title, upper-cased, in white on a filled circle as big as a
     * home-page icon; title must be non-null, and an empty title gives a circle with no letter.
     */
    Bitmap generateCircleBitmapForFavicon(String title, Context context) {
        String initial = "";
        if (title.length() > 0) {
            initial = title.substring(0, 1).toUpperCase();
        }
        int size = QuickstartUtils.getHomepageIconSize(context);
        final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        /* Draw the background circle. */
        paint.setColor(context.getResources().getColor(R.color.ntent_view_quick_start_item_unknown_color));
        // The centre and radius use integer halves of the side, so a 97 px bitmap gets a 48 px
        // radius centred at (48, 48).
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

        paint.setColor(context.getResources().getColor(R.color.white));
        // The text size scales with density, so 24 at density 3 gives 72 px.
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().density);

        // The cast binds before the division, so a letter 30.6 px wide counts as 30 and starts 15
        // px left of centre.
        int xPos = (canvas.getWidth() / 2) - (int) paint.measureText(initial) / 2;
        // Ascent is negative and descent is positive, so half their sum is the offset of the
        // glyph's centre from the baseline. With a height of 96, ascent -40 and descent 10, the
        // baseline lands at 48 + 15 = 63.
        float yPos = (canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2);
        canvas.drawText(initial, xPos, yPos, paint);
        return bitmap;
    }
}
