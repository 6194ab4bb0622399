/*
 * Dialog with a multi-choice list of five kinds of browsing data to clear, framed by a header and
 * a footer that holds Cancel and Clear. Checking items recolors Clear between disabled and
 * enabled. Clear runs only when at least one item is checked. Clearing history also deletes the
 * app's own search history, quick navs and favicons. All choices are then mapped to browsing data
 * type ints and passed to PrefServiceBridge. Analytics are logged, an UpdateSearchHistoryEvent is
 * posted and the dialog is dismissed.
 */
package com.fennenex.browser.ui.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.UpdateSearchHistoryEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.ui.adapter.ClearBrowsingAdapter;

import java.util.ArrayList;
import java.util.List;

import org.chromium.chrome.browser.preferences.PrefServiceBridge;
import org.chromium.chrome.browser.preferences.PrefServiceBridge.OnClearBrowsingDataListener;

@ContentView("ntent_dialog_clear_search")
public class ClearSearchDialog extends BaseDialogFragment {

    @InjectView("clearDialogListview")
    ListView clearDialogListView;

    /**
     * These are ListView positions, not adapter indices. The header view takes position 0, so the
     * five strings added in onViewCreated sit at positions 1 to 5 in this same order. Reordering
     * that list or removing the header would break the mapping.
     */
    private final int CLEAR_BROWSING_HISTORY = 1;
    private final int CLEAR_CACHE = 2;
    private final int CLEAR_COOKIES = 3;
    private final int CLEAR_PASSWORDS = 4;
    private final int CLEAR_FORM_DATA = 5;

    private TextView searchHistoryCancel;
    private TextView searchHistoryClear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {

        super.onStart();

        // Runs in onStart, when the dialog window exists. The width is set to the full display
        // width and the height wraps the content.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        getDialog().getWindow().setLayout(size.x, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        clearDialogListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        clearDialogListView.addHeaderView(View.inflate(getActivity(), R.layout.ntent_view_clear_browsing_header, null));
        View footerView = View.inflate(getActivity(), R.layout.ntent_view_clear_browsing_footer, null);

        clearDialogListView.addFooterView(footerView);

        List<String> objects = new ArrayList<>();
        objects.add(getString(R.string.ntent_search_history_clear_browsing_history));
        objects.add(getString(R.string.ntent_search_history_clear_cache));
        objects.add(getString(R.string.ntent_search_history_clear_cookies));
        objects.add(getString(R.string.ntent_search_history_clear_passwords));
        objects.add(getString(R.string.ntent_search_history_clear_form_data));

        final ClearBrowsingAdapter adapter = new ClearBrowsingAdapter(getActivity(), objects);

        clearDialogListView.setAdapter(adapter);

        clearDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The button color is recomputed from the current checked state, then the rows are
                // redrawn so each row's check state shows.
                setClearHistoryButtonTextColor();

                adapter.notifyDataSetChanged();
            }

        });

        setButtonClickListeners(footerView);
    }

    final boolean clearBrowsingChecked() {
        // getCheckedItemPositions returns a SparseBooleanArray, whose get gives false for a
        // position that was never toggled.
        return clearDialogListView.getCheckedItemPositions().get(CLEAR_BROWSING_HISTORY);
    }

    final boolean clearCacheChecked() {
        return clearDialogListView.getCheckedItemPositions().get(CLEAR_CACHE);
    }

    final boolean clearCookiesChecked() {
        return clearDialogListView.getCheckedItemPositions().get(CLEAR_COOKIES);
    }

    final boolean clearPasswordsChecked() {
        return clearDialogListView.getCheckedItemPositions().get(CLEAR_PASSWORDS);
    }

    final boolean clearFormChecked() {
        return clearDialogListView.getCheckedItemPositions().get(CLEAR_FORM_DATA);
    }

    private void setButtonClickListeners(View view) {
        searchHistoryCancel = (TextView) view.findViewById(R.id.searchHistoryCancel);
        searchHistoryCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                //create event to view tracker data change
                AnalyticsModel
                    analyticsModel = Analytics.EVENT_CLEAR_DATA_DIALOG_CANCEL_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
            }
        });

        searchHistoryClear = (TextView) view.findViewById(R.id.searchHistoryClear);
        searchHistoryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear is only shown as disabled through its color and stays clickable, so this
                // check is what blocks an empty clear.
                if (clearBrowsingChecked() || clearCookiesChecked() || clearFormChecked()
                        || clearPasswordsChecked() || clearCacheChecked()) {
                    clearSearchHistoryClick();
                }
            }
        });
        // Starts with the disabled color because nothing is checked when the dialog opens.
        searchHistoryClear.setTextColor(
            getResources().getColor(R.color.ntent_view_clear_browsing_footer_clear_text_disabled_color));
    }

    final void setClearHistoryButtonTextColor() {
        if (clearCacheChecked() || clearCookiesChecked() || clearBrowsingChecked()
                || clearPasswordsChecked() || clearFormChecked())
        {
            searchHistoryClear.setTextColor(getResources().getColor(
                R.color.ntent_view_clear_browsing_footer_clear_text_enabled_color));
        } else {
            searchHistoryClear.setTextColor(getResources().getColor(
                R.color.ntent_view_clear_browsing_footer_clear_text_disabled_color));
        }
    }

    public static ClearSearchDialog newInstance() {
        return new ClearSearchDialog();
    }

    /**
     * Precondition: at least one item is checked. Otherwise sb stays empty and substring(1, 0)
     * throws. The only caller checks this first.
     */
    final void clearSearchHistoryClick() {
        //report results
        boolean cache = false;
        boolean cookies = false;
        boolean history = false;
        boolean passwords = false;
        boolean form = false;

        // Each chosen kind appends a comma-prefixed name, and the leading comma is cut below. For
        // example, cache and history give ",cache,history", which becomes "cache,history".
        StringBuilder sb = new StringBuilder();

        if (clearCacheChecked()) {
            sb.append(",cache");
            cache = true;
        }
        if (clearCookiesChecked()) {
            sb.append(",cookies");
            cookies = true;
        }
        // History is also removed from the app's own database here, before the browsing data call
        // below.
        if (clearBrowsingChecked()) {
            LocalyticsManager.getInstance(getContext()).history("Cleared", "All");

            AnalyticsModel
                analyticsModel = Analytics.EVENT_HISTORY.createEvent("Cleared", "All");
            DbManager.getAnalyticsManager().addTestEvent(analyticsModel);

            DbManager.getHistoryManager().deleteAllSearchHistory();
            DbManager.getHistoryManager().deleteAllQuickNav();
            //the QuickNavs are deleted, so also delete their favicons, passing the bookmarks
            //then delete the large favicons
            DbManager.getIconManager().deleteFaviconsForSearchHistory(DbManager.getInstance().getBookmarkManager());
            DbManager.getIconManager().deleteLargeFavicons();

            sb.append(",history");
            history = true;
        }
        if (clearPasswordsChecked()) {
            sb.append(",password");
            passwords = true;
        }
        if (clearFormChecked()) {
            sb.append(",form_data");
            form = true;
        }

        String clearData = sb.substring(1, sb.length());

        if (cache || cookies || form || history || passwords) {
            //check selected items and add them to the int array of browsing data types

            List<Integer> clearOptions = new ArrayList<>();

            // Type ints used here: history 0, cache 1, cookies 2, passwords 3, form data 4. They
            // are added in the order cache, cookies, form, history, passwords, so checking cache
            // and passwords gives [1, 3].
            if (cache) clearOptions.add(1);
            // Cookies are data type 2 and form data type 4, each sent only when its own box is
            // checked.
            if (cookies) {
                clearOptions.add(2);
            }
            if (form) {
                clearOptions.add(4);
            }
            if (history) clearOptions.add(0);
            if (passwords) clearOptions.add(3);

            // The boxed list is copied into a primitive int array for the bridge call.
            int[] ints = new int[clearOptions.size()];

            for (int i = 0; i < ints.length; i++) {
                ints[i] = clearOptions.get(i);
            }

            // The completion callback is empty, so the dialog does not wait for the clearing to
            // finish before posting the event and dismissing.
            PrefServiceBridge.getInstance().clearBrowsingData(
                new OnClearBrowsingDataListener() {
                    @Override
                    public void onBrowsingDataCleared() {
                    }
                },
                ints,
                4
            );

            AnalyticsModel
                analyticsModel = Analytics.EVENT_CLEAR_DATA_DIALOG_CLEAR_PRESSED.createEvent(clearData);
            DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
        }

        //notify that the search history was updated
        OttoBus.getInstance().post(new UpdateSearchHistoryEvent());
        dismiss();
    }

}
