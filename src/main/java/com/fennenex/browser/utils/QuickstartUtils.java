/*
 * Builds placeholder tile drawables for quick-start items and picks their colours and target URLs.
 * getBackground fills a bitmap of the requested size with a colour derived from the favicon, then
 * centres the uppercased text on it in white. getBestColor falls back to a resource colour when
 * there is no bitmap or no usable colour. getQuickStartUrl sends the "news" preset to the search
 * endpoint and every other element to its own destination.
 */
package com.fennenex.browser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.fennenex.browser.R;
import com.fennenex.browser.mediafeed.DataModel.ContentObjects;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

public class QuickstartUtils {
    /**
     * Used as the label text size in dp and multiplied by display density, so a density of 2.0
     * gives 80 px text.
     */
    public final static int ICON_THRESHOLD = 40;

    public static int MOST_VISITED_MAX = 4;
    public static int ICON_CORNER_RADIUS_DP = 4;

    public static Drawable getBackground(Context context, int width, int height, String text, Bitmap favicon) {
        Bitmap bitmap = generateCircleBitmapForFavicon(context, width, height, text, favicon);
        Drawable d = new BitmapDrawable(context.getResources(), bitmap);
        return d;
    }

    private static Bitmap generateCircleBitmapForFavicon(Context context, int width, int height, String text, Bitmap favicon) {
        // The text is uppercased with the default locale before it is measured, so the width used
        // for centring matches what is drawn.
        text = text.toUpperCase();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(getBestColor(context, favicon, text));

        // The chosen colour fills the whole bitmap as a rectangle, and no circular clip is applied
        // here.
        canvas.drawRect(0, 0, result.getWidth(), result.getHeight(), paint);

        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setTextSize(ICON_THRESHOLD * context.getResources().getDisplayMetrics().density);
        float textWidth = paint.measureText(text);
        // x subtracts half the measured width from half the bitmap width. y subtracts the mean of
        // descent and ascent, which is negative because ascent is negative, so the baseline drops
        // below the middle. For height 100, ascent -30 and descent 8, y = 50 - (-22 / 2) = 61.
        canvas.drawText(text, (result.getWidth() / 2) - ((int) textWidth / 2), (result.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2), paint);

        return result;
    }

    public static int getHomepageIconSize(Context context) {
        // Uses the intrinsic height of one fixed drawable as the reference icon size, and the cast
        // requires that resource to be a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ntent_icon_food);
        return drawable.getIntrinsicHeight();
    }

    /**
     * Best color based on the following priority list:
     * Dominant, Vibrant, Muted, DarkVibrant, LightVibrant, DarkMuted; if no colors could be found set it to something neutral
     */
    public static int getBestColor(Context context, Bitmap bitmap, String callsign) {
        int defaultColor;
        if (bitmap != null) {
            // Each of the six calls below is passed -1 as its fallback, so -1 marks an absent
            // colour in the checks that follow.
            Palette palette = Palette.from(bitmap).generate();
            int vibrant = palette.getVibrantColor(-1);
            int dominant = palette.getDominantColor(-1);
            int muted = palette.getMutedColor(-1);
            int vibrantDark = palette.getDarkVibrantColor(-1);
            int vibrantLight = palette.getLightVibrantColor(-1);
            int mutedDark = palette.getDarkMutedColor(-1);
            if (dominant != -1) {
                defaultColor = dominant;
            } else if (vibrant != -1) {
                defaultColor = vibrant;
            } else if (muted != -1) {
                defaultColor = muted;
            } else if (vibrantDark != -1) {
                defaultColor = vibrantDark;
            } else if (vibrantLight != -1) {
                defaultColor = vibrantLight;
            } else if (mutedDark != -1) {
                defaultColor = mutedDark;
            } else {
                defaultColor = context.getResources().getColor(R.color.ntent_view_quick_start_item_unknown_color);
            }
        } else {
            // Without a favicon no palette is built, and the neutral resource colour is used
            // directly.
            defaultColor = context.getResources().getColor(R.color.ntent_view_quick_start_item_unknown_color);
        }
        return defaultColor;
    }

    public static String getQuickStartUrl(Context context, ContentObjects element) {
        String url;
        // Calling equalsIgnoreCase on the constant means a null preset name just falls through to
        // the destination URL.
        if (("news").equalsIgnoreCase(element.getPresetsStaticName())) {
            // The news search term is appended directly to the search endpoint string, with no
            // separator added here.
            url = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH) + context.getResources().getString(R.string.ntent_quick_start_search_term_news);
        } else {
            url = element.getDestinationUrl();
        }

        return url;
    }


}
