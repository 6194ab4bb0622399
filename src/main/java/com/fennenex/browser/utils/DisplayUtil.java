/*
 * Provides static display measurements: a rotation-dependent tab grid, status bar and bottom
 * navigation bar heights, the screen size class, and a check for a mostly transparent bitmap. Each
 * method reads the current resources or display on every call and keeps no state.
 */
package com.fennenex.browser.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class DisplayUtil {
   /**
    * Calculates the number of columns and column width needed to display:
    * 4 columns in portrait, 6 columns in landscape.
    * 
    * @param context context
    * @return integer array where[x][y] x = columnWidth,  y = columnCount
    */
    public static int[] getColumnCount(Context context) {
        int tabColumnWidth = 0;
        int columnCount = 0;

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Rotation 0 or 180 counts as portrait with four columns; any other rotation gives six.
        // For example, a 1080 px wide screen in portrait gives width 270 and count 4.
        if (windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_180 | windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_0) {
            tabColumnWidth = (int) (screenWidth / 4.0);
            columnCount = 4;
        } else {
            tabColumnWidth = (int) (screenWidth / 6.0);
            columnCount = 6;
        }
        return new int[]{tabColumnWidth, columnCount};

    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it wasn't
        // found, so the result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Subtracts the app's display-metrics height from the full physical display height. For
     * example, a real height of 1920 with 1794 usable gives 126.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static int getBottomNavBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();

        int height = 0;
        try {
            display.getRealSize(size);
            height = size.y;
        } catch (NoSuchMethodError e) {
            height = display.getHeight();
        }

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return height - metrics.heightPixels;

    }
    
    public static int screenSize(Resources resources){
    	return resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
    
    /**
     * Samples only the middle half of the rows, starting a quarter of the way down, and reports
     * transparent only if every sampled pixel has alpha 2 or less. For example, a 100x100 bitmap
     * checks rows 25 to 74.
     */
    public static boolean bitmapIsTransparent(Bitmap bitmap) {
        boolean isTransparent = true;
        int[] pixels = new int[bitmap.getWidth() * (bitmap.getHeight() / 2)];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, (bitmap.getHeight() / 4), bitmap.getWidth(), (bitmap.getHeight() / 2));
        
        for(int pixel:pixels) {
            if (Color.alpha(pixel) > 2) {
                isTransparent = false;
                break;
            }
        }
        
        return isTransparent;
    }
}
