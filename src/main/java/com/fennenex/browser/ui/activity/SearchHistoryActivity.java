/*
 * Shows the stored search history as one list grouped by day, with the newest day first and a date
 * header row before each day's entries. The list is rebuilt from the database on every resume and
 * whenever an UpdateSearchHistoryEvent reaches updateListView. Row buttons delete a single entry
 * or a whole day and then rebuild the list. Tapping an entry posts a LaunchURLEvent and closes the
 * activity. The shared searchHistoryList field mixes header Strings with History objects, and the
 * positions kept in row view tags index into it, so the adapter, the icon list and both click
 * listeners must use that same list.
 */
package com.fennenex.browser.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.UpdateSearchHistoryEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favicon.Favicon;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.search.history.History;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.ui.adapter.SearchHistoryAdapter;
import com.fennenex.browser.ui.dialog.ClearSearchDialog;
import com.fennenex.browser.utils.DateFormatUtils;
import com.fennenex.browser.utils.URLUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ContentView("ntent_activity_search_history")
public class SearchHistoryActivity extends BaseActivity implements EventReceiver {

    private static final String TAG = SearchHistoryActivity.class.getSimpleName();
    /**
     * Recreated on each rebuild. It is null until the first rebuild finds any history, which is
     * why the query listener checks it before filtering.
     */
    SearchHistoryAdapter searchHistoryAdapter;

    /**
     * Holds date header Strings and History rows in display order. It is set to null when the
     * database has no history at all.
     */
    ArrayList<Object> searchHistoryList = new ArrayList<>();
    private Handler mHandler;
    @InjectView("activityToolbar")
    Toolbar mToolbar;

    @InjectView("searchHistoryListView")
    ListView searchHistoryListView;

    @InjectView("searchViewToolbar")
    SearchView searchView;

    @InjectView("clearDataButton")
    Button clearDataButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The search field stays hidden here, so the filter listener below only acts if the view
        // is shown again.
        searchView.setVisibility(View.GONE);

        clearDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearSearchDialog();
            }
        });

        mHandler = new Handler();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                if (searchHistoryAdapter != null) {
                    searchHistoryAdapter.getFilter().filter(query);
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateListView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    final void showClearSearchDialog() {
        try {
            // The analytics event is recorded before the dialog is shown, so it is logged even
            // when showing the dialog throws.
            AnalyticsModel analyticsModel = Analytics.EVENT_CLEAR_DATA_PRESSED.createEvent();
            DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
            ClearSearchDialog.newInstance().show(getSupportFragmentManager(), "dialog");
        } catch (Exception e) {
            Log.w(TAG, "showClearSearchDialog: attempted to show dialog after back pressed", e);
        }
    }

    @ReceivesEvent(UpdateSearchHistoryEvent.class)
    public void updateListView() {
        // The adapter is detached first so the list view never shows rows from a list that is
        // being cleared and refilled.
        searchHistoryListView.setAdapter(null);
        if (searchHistoryList != null) {
            // createSearchHistoryList appends to this same field, so it must be emptied first or
            // every rebuild would duplicate rows. The else branch restores a list after an earlier
            // rebuild found no history and left the field null.
            searchHistoryList.clear();
        } else {
            searchHistoryList = new ArrayList<>();
        }
        searchHistoryList = createSearchHistoryList();

        if (searchHistoryList != null) {
            searchHistoryListView.setVisibility(View.VISIBLE);
            View.OnClickListener removeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row's view tag holds its index into searchHistoryList, so the lookup is
                    // only valid against the list the adapter was built from.
                    int position = (int) v.getTag();
                    // A date header row removes every entry of that day
                    if (searchHistoryList.get(position) instanceof String) {
                        String potentialDate = (String) searchHistoryList.get(position);
                        // If parsing the header fails, the stack trace is printed and nothing is
                        // deleted, but the removal event is still recorded and the list is still
                        // rebuilt.
                        try {
                            Date date = DateFormat.getDateInstance().parse(potentialDate);
                            DbManager.getHistoryManager().deleteSearchHistoryByDay(date.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LocalyticsManager.getInstance(SearchHistoryActivity.this).history("Cleared", "Individual");
                        AnalyticsModel analyticsModel = Analytics.EVENT_HISTORY.createEvent("Cleared", "Individual");
                        DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
                        DbManager.getHistoryManager().deleteSingleSearchHistory((History) searchHistoryList.get(position));
                    }
                    AnalyticsModel analyticsModel = Analytics.EVENT_SINGLE_HISTORY_REMOVED.createEvent();
                    DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
                    updateListView();
                }
            };
            View.OnClickListener openListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Only History rows are assumed to carry this listener, because a header row
                    // would fail this cast.
                    History selectedHistory = (History) searchHistoryList.get(position);
                    String urlToLoad;
                    // A non-empty search term wins over the visited URL. For example, a term of
                    // "cats" is passed to searchOrLoadUrl instead of the page address.
                    if (selectedHistory.getSearchTerm().length() > 0) {
                        urlToLoad = selectedHistory.getSearchTerm();
                    } else {
                        urlToLoad = selectedHistory.getGoToUrl();
                    }

                    LocalyticsManager.getInstance(SearchHistoryActivity.this).history("Selected", null);
                    AnalyticsModel analyticsModel = Analytics.EVENT_HISTORY.createEvent("Selected", null);
                    DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
                    OttoBus.getInstance().post(new LaunchURLEvent(SearchHistoryActivity.this
                            , UrlManager.getInstance(SearchHistoryActivity.this)
                            .searchOrLoadUrl(urlToLoad), false));
                    // The activity closes right after posting, so the launch itself is left to
                    // whoever receives the event.
                    finish();
                }
            };
            // Built in parallel with searchHistoryList, with the same length and order, so index n
            // in both lists describes the same row. Header rows get null.
            List<Favicon> icons = new ArrayList<>();
            for (Object history : searchHistoryList) {
                if (history instanceof String) {
                    icons.add(null);
                } else {
                    History tempHistory = (History) history;
                    String hostName = URLUtils.getHostName(tempHistory.getGoToUrl());
                    Favicon icon = DbManager.getIconManager().getFavicon(hostName);
                    icons.add(icon);
                }
            }
            searchHistoryAdapter =
                    new SearchHistoryAdapter(SearchHistoryActivity.this, icons
                            , searchHistoryList, removeListener, openListener);
            searchHistoryListView.setAdapter(searchHistoryAdapter);
        } else {
            searchHistoryListView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks forward one day at a time, starting at the day of the oldest history entry, for as
     * long as isRecentSearchHistory accepts the current time. Each day that has entries inserts a
     * header at index 0 and that day's entries right after it, so later days end up on top.
     * Example: day A with [a1, a2] gives [hA, a1, a2]; day B with [b1] then gives [hB, b1, hA, a1,
     * a2].
     */
    private ArrayList<Object> createSearchHistoryList() {
        ArrayList<History> tempList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        if (DbManager.getHistoryManager().getFirstSearchHistory() == null) {
            // With no history, the field itself is set to null, which makes updateListView hide
            // the list and recreate the field on the next rebuild.
            searchHistoryList = null;
            return searchHistoryList;
        } else {
            long startTime = DbManager.getHistoryManager().getFirstSearchHistory().getTimestamp();
            while (DbManager.getHistoryManager().isRecentSearchHistory(startTime)) {
                tempList.clear();
                tempList = DbManager.getHistoryManager().getSearchHistoryByDay(startTime);

                if (tempList.size() > 0) {
                    calendar.setTimeInMillis(startTime);
                    // The header text comes from DateFormatUtils, and the remove listener later
                    // parses it back into a day with the default DateFormat.
                    searchHistoryList.add(0, DateFormatUtils.formatSearchHistoryDate(calendar));
                    searchHistoryList.addAll(1, tempList);
                }

                // Steps by one calendar day, so the walk advances by calendar days rather than by
                // a fixed amount of elapsed time.
                calendar.setTimeInMillis(startTime);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                startTime = calendar.getTimeInMillis();

            }
            return searchHistoryList;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRegisteredToBus(int priority) {
    }
}
