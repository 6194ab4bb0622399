/*
 * Lists every activity that accepts a plain-text ACTION_SEND share of a tab's title and URL,
 * sorted by display name, and launches the one the user taps with an intent pinned to that
 * activity. title and url are copied from the Tab in newInstance as plain fields, not arguments,
 * so onSaveInstanceState writes them out and onCreate reads them back when the fragment is
 * recreated. A tap logs an analytics event naming the chosen component before the share starts.
 */
package com.fennenex.browser.ui.dialog;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.ui.adapter.ShareAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.chromium.base.ApiCompatibilityUtils;
import org.chromium.chrome.browser.tab.Tab;

@ContentView("ntent_dialog_share")
public class ShareDialog extends BaseDialogFragment {
    String title;
    String url;

    private static final String KEY_URL = "keyUrl";
    private static final String KEY_TITLE = "keyTitle";

    @InjectView("shareListView")
    ListView shareListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Restores only when the saved bundle contains KEY_TITLE; on first creation the values set
        // by newInstance are left as they are.
        if (savedInstanceState != null && savedInstanceState.keySet() != null && savedInstanceState.keySet().contains(KEY_TITLE)) {
            title = savedInstanceState.getString(KEY_TITLE);
            url = savedInstanceState.getString(KEY_URL);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_URL, url);
        outState.putString(KEY_TITLE, title);
    }

    /**
     * Title and URL are read once here, so later changes to the tab do not reach an open dialog.
     */
    public static ShareDialog newInstance(Tab tab) {
        ShareDialog shareAppFragment = new ShareDialog();

        shareAppFragment.title = tab.getTitle();
        shareAppFragment.url = tab.getUrl();
        return shareAppFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PackageManager pm = getActivity().getPackageManager();
        Intent shareIntent = getShareIntent(title, url);
        // Copied into a mutable list so it can be sorted; the click handler relies on the adapter
        // showing rows in this same order, since position indexes straight into it.
        final List<ResolveInfo> list = new ArrayList<ResolveInfo>();
        list.addAll(pm.queryIntentActivities(shareIntent, PackageManager.GET_RESOLVED_FILTER));
        // DisplayNameComparator orders entries by each activity's label as loaded through the
        // package manager.
        Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));
        shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final ActivityInfo activityInfo = list.get(position).activityInfo;
                final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // toShortString yields the compact {package/class} form, which becomes the event's
                // value.
                AnalyticsModel analyticsModel = Analytics.EVENT_SHARE_APP_PRESSED.createEvent(name.toShortString());
                DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
                getActivity().startActivity(getDirectShareIntentForComponent(title, url, name));
            }
        });
        ShareAdapter shareAdapter = new ShareAdapter(getActivity(), list);
        shareListView.setAdapter(shareAdapter);
    }

    /**
     * Repeats the generic share intent but sets an explicit component, so no chooser appears and
     * only the picked activity receives it.
     */
    static Intent getDirectShareIntentForComponent(String subject, String text, ComponentName component) {
        Intent directShareIntent = getShareIntent(subject, text);
        directShareIntent.addFlags(
                Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        directShareIntent.setComponent(component);
        return directShareIntent;
    }

    public static Intent getShareIntent(String subject, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(ApiCompatibilityUtils.getActivityNewDocumentFlag());
        // The text/plain type is what decides which activities queryIntentActivities returns for
        // this intent.
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        return shareIntent;
    }
}
