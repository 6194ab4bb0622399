/*
 * Builds the home screen widget's views: for every widget id passed to onUpdate, it attaches a
 * click that starts the brand's launcher activity with a flag asking it to focus the omnibar, then
 * pushes the views to the widget manager.
 */
package com.fennenex.browser.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fennenex.browser.R;
import com.fennenex.browser.utils.ApplicationHelper;

/**
 * Browser home screen widget.
 */
public class BrowserAppWidgetProvider extends AppWidgetProvider {

    /**
     * Key of the boolean extra, always set to true, that the widget's launch intent carries.
     */
    public static String EXTRA_FOCUS_OMNIBAR = "focus_omnibar";
    private static final int REQUEST_CODE_FOCUS_SEARCH = 33;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent bookmarkActivityIntent = ApplicationHelper.getBrandHelper().createLauncherIntent();
            bookmarkActivityIntent.putExtra(EXTRA_FOCUS_OMNIBAR, true);
            // setFlags replaces any flags the launcher intent already held with CLEAR_TOP alone.
            bookmarkActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and replaces its
            // extras, so every widget instance opens with the omnibar focused. FLAG_IMMUTABLE is
            // required from Android 12 on.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    REQUEST_CODE_FOCUS_SEARCH,
                    bookmarkActivityIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            RemoteViews appWidgetViews = new RemoteViews(context.getPackageName(), R.layout.ntent_widget);

            appWidgetViews.setOnClickPendingIntent(R.id.ntent_launch_widget, pendingIntent);

            // Replaces this widget's whole view tree with the freshly built one.
            appWidgetManager.updateAppWidget(appWidgetId, appWidgetViews);
        }
    }

}
