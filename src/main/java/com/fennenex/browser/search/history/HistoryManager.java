/*
 * Records browsing into two stores held by a HistoryDb and answers queries and deletions over
 * them: per-page search history, with any search term taken from search-engine URLs, and quick-nav
 * entries counted by visits. Several reads come in pairs: a synchronous form that queries the
 * database on the calling thread, and an asynchronous form that runs the same query on the shared
 * NtentThreadPool and passes the result to a ReceiveListener. Day-based queries turn a timestamp
 * into a local-day window using getStartOfDay and getEndOfDay. Quick-nav changes reach
 * MostVisitedObserver instances through notifyObservers, which runs at most one notification at a
 * time.
 */
package com.fennenex.browser.search.history;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateUtils;

import com.fennenex.browser.R;
import com.fennenex.browser.db.DbManager.DbWrapper;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.ThreadUtils.ReceiveListener;
import com.fennenex.browser.utils.URLUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HistoryManager {
    public static final int THIRTY_DAYS_OUTDATED_HISTORY = 30;

    private static final int MAX_HISTORICAL_SUGGESTIONS = 2;
    /**
     * A fixed 86,400,000 ms (3,600,000 × 24), so day counts built from it are plain 24-hour spans
     * and ignore daylight-saving shifts.
     */
    private static final long ONE_DAY = DateUtils.HOUR_IN_MILLIS * 24;
    private static HistoryManager manager;
    private final String[] allowedEmailHosts = {"google", "aol", "live", "gmx", "zoho", "inbox"};
    private final String[] emailUrlKeywords = {"live", "login", "mail"};
    HistoryDb mDb;
    /**
     * Copy-on-write, so observers can be added or removed while the notification loop iterates
     * over the list on a pool thread.
     */
    List<MostVisitedObserver> mMostVisitedObservers;
    private ExecutorService service;
    /**
     * The last notification task, read and replaced only inside the synchronized notifyObservers.
     */
    private FutureTask<?> futureTask;
    private Context context;

    public HistoryManager(Context context, DbWrapper wrapper) {
        this.mDb = new HistoryDb(wrapper);
        this.context = context;
        mMostVisitedObservers = new CopyOnWriteArrayList<MostVisitedObserver>();
        this.service = new ThreadPoolExecutor(1, 1, 5000, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Only a row for this exact url that falls within today's local-day window is changed, getting
     * its count plus one and a fresh timestamp. If no such row exists for today, nothing is
     * written to the database.
     */
    public void updateNumVisits(String url) {
        History h = getSearchHistoryByDayAndUrl(System.currentTimeMillis(), url);
        if (h != null) {
            mDb.updateSearchHistory(h, null, h.getNumOfVisits() + 1, System.currentTimeMillis());
        }
        int numVisits = h == null ? 1 : h.getNumOfVisits() + 1;
        StringBuilder builder = new StringBuilder("url ");
        builder.append(url).append(" numVisits ").append(numVisits);
    }

    /**
     * Keeps one row per stored url: it inserts with a count of 1 or refreshes an existing row. The
     * url must not be null, because length() is called on it before any check.
     */
    public void addSearchHistoryToDb(String url, String title) {
        // don't log empty entries or the homepage
        if (url.length() > 0 && title.length() > 0
                && !url.equals(SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE))) {
            // remove url parameters and non-alphanumerical characters from url and set as display url
            String displayUrl = URLUtils.stripUrl(URLUtils.stripUrlParameters(url));
            String strippedUrl = url;
            String searchTerm = "";

            // is current page a search result page from google, bing, etc?
            // and get the search term from the url
            if (UrlManager.getInstance(context).isSearchQuery(url)) {
                try {
                    // strippedUrl is assigned before the term is decoded, so if decoding throws,
                    // the row still uses the stripped url and keeps an empty search term.
                    strippedUrl = URLUtils.stripSearchParameters(url);

                    searchTerm = URLDecoder.decode(
                            UrlManager.getInstance(context).getSearchTerm(url), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // else if current page is the ntent news page
            } else if (url.contains(context.getString(R.string.ntent_quick_start_search_term_news))) {
                displayUrl = "News";
            }
            // Looked up by url across all days, unlike updateNumVisits, which only matches rows
            // from today.
            History history = getSearchHistoryByUrl(strippedUrl);
            if (history == null) {
                addSearchHistory(title, strippedUrl, displayUrl, searchTerm, System.currentTimeMillis(), 1);
            } else {
                // The stored count is passed back unchanged, so this path only rewrites the title
                // and timestamp. It runs later on the pool, while the insert above runs on the
                // caller's thread.
                updateSearchHistory(history, title, history.getNumOfVisits());
            }
        }
    }

    private void addSearchHistory(String title, String strippedUrl,
                                  String urlDisplay, String searchTerm, long currentTimeMillis, int numVisits) {
        mDb.addSearchHistory(title, strippedUrl, urlDisplay, searchTerm, currentTimeMillis, numVisits);
    }

    public void addQuickNavEntry(String title, String url) {
        // don't log empty entries or the homepage
        if (url.length() > 0 && title.length() > 0 && !url.equals(SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE))) {
            // The lowercased title is saved on every accepted call, before the entry is looked up,
            // whether or not a page load was started.
            SettingsManager.getInstance().getSetting(SettingDefinition.MOST_VISITED_LAST_TITLE).set(title.toLowerCase());

            final String hostname = URLUtils.getHostName(url);

            // only count another visit if a page load was started
            boolean willLoad = SettingsManager.getInstance().readBoolean(SettingDefinition.DID_START_PAGE_LOAD);

            MostVisited m = getQuickNavByUrl(url);
            if (m == null) {
                addQuickNav(title, url, hostname, 1);
            } else {
                // For example, an entry with 5 visits becomes 6 when DID_START_PAGE_LOAD is true
                // and stays 5 when it is false. The title and url are rewritten in both cases. A
                // new entry always starts at 1, whatever the flag says.
                int numOfVisits = willLoad ? m.getNumVisits() + 1 : m.getNumVisits();
                updateQuickNav(m, title, url, numOfVisits);
            }
            // Clearing the flag means a later call with no new page load will not count another
            // visit for the same navigation.
            SettingsManager.getInstance().getSetting(SettingDefinition.DID_START_PAGE_LOAD).set(false);
        }
    }

    private void addQuickNav(String title, String url, String host, int numVisits) {
        mDb.addQuickNav(title, url, host, numVisits);
    }

    private void updateSearchHistory(final History history, final String title, final int numOfVisits) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mDb.updateSearchHistory(history, title, numOfVisits, System.currentTimeMillis());
            }
        });
    }

    private void updateQuickNav(MostVisited m, String title, String url, int numOfVisits) {
        mDb.updateQuickNav(m, title, url, numOfVisits, System.currentTimeMillis());
    }

    public void getAllSearchHistory(final ReceiveListener<ArrayList<History>> listener) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<History> historyList = mDb.getRecentSearchHistory(0);
                ThreadUtils.getWrapperListener(listener).onReceive(historyList);
            }
        });
    }

    public void getRecentSearchHistory(final long timestamp, final ReceiveListener<ArrayList<History>> listener) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<History> historyList = mDb.getRecentSearchHistory(timestamp);
                ThreadUtils.getWrapperListener(listener).onReceive(historyList);
            }
        });
    }

    public History getFirstSearchHistory() {
        return mDb.getFirstSearchHistory();
    }

    public boolean isRecentSearchHistory(long timestamp) {
        Calendar startDate = getStartOfDay(timestamp);
        return mDb.isRecentSearchHistory(startDate.getTimeInMillis());
    }

    /**
     * Local midnight of the timestamp's date, in the default time zone. For example, a timestamp
     * at 14:30 gives 00:00:00.000 of that same date.
     */
    final Calendar getStartOfDay(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour, min;
        hour = min = 0;

        Calendar c = Calendar.getInstance();
        // Calendar.getInstance() starts at the current time, and set(year, month, day, hour, min)
        // leaves its seconds and milliseconds untouched. The two lines below zero them so the
        // window starts exactly at midnight.
        c.set(year, month, day, hour, min);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 23:59:59.999 of the same local day. For a timestamp at 14:30, the range used by the callers
     * below is 00:00 to 23:59:59.999 of that date.
     */
    final Calendar getEndOfDay(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour, min;
        hour = 23;
        min = 59;

        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, min);
        // Same reason as in getStartOfDay: without these, the seconds and milliseconds would come
        // from the moment of the call.
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c;
    }

    /**
     * The asynchronous form of the two-argument overload below. The listener receives whatever the
     * database returns for today's window, which may be null.
     */
    public void getSearchHistoryByDayAndUrl(final long timestamp, final String url, final ReceiveListener<History> listener) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                History h = mDb.getSearchHistoryByTimeRangeAndUrl(getStartOfDay(timestamp).getTimeInMillis(), getEndOfDay(timestamp).getTimeInMillis(), url);
                ThreadUtils.getWrapperListener(listener).onReceive(h);
            }
        });
    }


    public MostVisited getQuickNavByUrl(String url) {
        return mDb.getQuickNavEntry(url);
    }

    public History getSearchHistoryByDayAndUrl(long timestamp, String url) {
        return mDb.getSearchHistoryByTimeRangeAndUrl(getStartOfDay(timestamp).getTimeInMillis(), getEndOfDay(timestamp).getTimeInMillis(), url);
    }

    public History getSearchHistoryByUrl(String url) {
        return mDb.getSearchHistoryFromUrl(url);
    }

    public void getSearchHistoryByDay(final long timestamp, final ReceiveListener<ArrayList<History>> listener) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<History> historyList = mDb.getSearchHistoryByTimeRange(getStartOfDay(timestamp).getTimeInMillis(),
                        getEndOfDay(timestamp).getTimeInMillis());
                ThreadUtils.getWrapperListener(listener).onReceive(historyList);
            }
        });
    }

    /**
     * Runs the time-range query on the caller's thread, unlike the listener overload above.
     */
    public ArrayList<History> getSearchHistoryByDay(long timestamp) {
        ArrayList<History> historyList = mDb.getSearchHistoryByTimeRange(getStartOfDay(timestamp).getTimeInMillis(),
                getEndOfDay(timestamp).getTimeInMillis());
        return historyList;
    }

    /**
     * Fire-and-forget: the delete runs later on the pool, and there is no callback to tell the
     * caller when it has finished.
     */
    public void deleteSearchHistoryByDay(final long timestamp) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mDb.removeSearchHistoryByTimeRange(getStartOfDay(timestamp).getTimeInMillis(),
                        getEndOfDay(timestamp).getTimeInMillis());
            }
        });
    }

    public void deleteOutdatedSearchHistoryByNumOfDays(int numOfDays) {
        // The product is long arithmetic, so a large day count does not overflow int. For example,
        // 30 days gives now − 2,592,000,000 ms.
        long numOfMillies = System.currentTimeMillis() - ONE_DAY * numOfDays;
        // AsyncTask moves the removal off the calling thread, separately from NtentThreadPool.
        new DeleteOutdatedHistory(numOfMillies).execute();
    }

    public void deleteSingleSearchHistory(History h) {
        mDb.removeSearchHistory(h);
    }

    public void deleteSingleSearchHistory(String url) {
        mDb.removeSearchHistory(url);
    }

    public void deleteAllSearchHistory() {
        mDb.removeAllSearchHistory();
    }


    public void deleteAllQuickNav() {
        mDb.removeAllQuickNav();
    }

    public void deleteQuickNav(MostVisited m) {
        mDb.removeQuickNavEntry(m);
    }

    public boolean hasQuickNavSuggestions() {
        return mDb.hasQuickNavEntries();
    }

    public void getQuickNav(final String[] urlsNoParams,
                            ReceiveListener<List<MostVisited>> listener) {
        NtentThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
            }

        });
    }

    /**
     * Unlike the other asynchronous getters, this calls the listener directly on the pool thread
     * instead of going through ThreadUtils.getWrapperListener.
     */
    public void getQuickNav(final int numOfSuggestions,
                            final ReceiveListener<List<MostVisited>> listener) {
        NtentThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                List<MostVisited> result = mDb
                        .getRankedQuickNav(numOfSuggestions);
                listener.onReceive(result);
            }

        });
    }

    public List<MostVisited> getQuickNav(int numOfSuggestions) {
        return mDb
                .getRankedQuickNav(numOfSuggestions);
    }

    public List<MostVisited> getRankedQuickNavLatestDistinctDomain(int numOfSuggestions) {
        return mDb.getRankedQuickNavLatestDistinctDomain(numOfSuggestions);
    }

    /**
     * Set.equals ignores order, and MostVisited equality compares the url and the visit count. So
     * a changed count or membership among the top numOfSuggestions triggers a notification, but a
     * change in ranking order alone does not.
     */
    public void updateQuickNav(Set<MostVisited> updatedList, int numOfSuggestions) {
        Set<MostVisited> currentList = new LinkedHashSet<MostVisited>(getQuickNav(numOfSuggestions));
        if (!updatedList.equals(currentList)) {
            // Observers receive the list freshly read from the database, not the set the caller
            // passed in.
            notifyObservers(currentList);
        }

    }

    /**
     * Notification runs on the pool, so observers are called off the caller's thread. synchronized
     * keeps two callers from both seeing no running task and starting tasks at once.
     */
    public synchronized void notifyObservers(final Set<MostVisited> updatedList) {
        // skip while a previous notification is still running
        if (futureTask == null || (futureTask != null && futureTask.isDone())) {
            futureTask = new FutureTask<Void>(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (MostVisitedObserver o : mMostVisitedObservers) {
                        o.updateMostVisited(updatedList);
                    }
                    return null;
                }
            });
            NtentThreadPool.getInstance().execute(futureTask);
        }
    }

    /**
     * The listener is called on the pool thread with at most MAX_HISTORICAL_SUGGESTIONS entries,
     * taken in the order the database returns them.
     */
    public void getHistoricalSuggestions(final String searchTerm, final HistoricalSuggestionsListener listener) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<History> historyList = mDb.getHistoricalSuggestions(searchTerm);
                listener.onHistoricalSuggestions(constructSuggestions(MAX_HISTORICAL_SUGGESTIONS, historyList));
            }
        });
    }


    public void addObserver(MostVisitedObserver o) {
        mMostVisitedObservers.add(o);
    }

    public void removeObserver(MostVisitedObserver o) {
        mMostVisitedObservers.remove(o);
    }

    /**
     * For example, with limit 2 and rows [term "cats"; empty term with display url "a.com/x?p=1";
     * a third row], the result is ["cats", the display url with its parameters stripped]. The loop
     * then stops before reaching the third row.
     */
    final ArrayList<HistoricalSuggestion> constructSuggestions(int limit, ArrayList<History> historyList) {
        ArrayList<HistoricalSuggestion> historicalSuggestions = new ArrayList<HistoricalSuggestion>();
        for (History h : historyList) {
            if (h.getSearchTerm().length() > 0) {
                historicalSuggestions.add(new HistoricalSuggestion(h.getSearchTerm(), h.getGoToUrl(), h.getTitle()));
            } else {
                historicalSuggestions.add(new HistoricalSuggestion(URLUtils.stripUrlParameters(h.getDisplayUrl()), h.getGoToUrl(), h.getTitle()));
            }
            // The check runs after each add, so a limit of 0 or less never matches and every row
            // is converted.
            if (historicalSuggestions.size() == limit) {
                break;
            }
        }
        return historicalSuggestions;
    }

    /**
     * Sorts the given list in place and returns that same instance, so the caller's list is
     * reordered.
     */
    public List<History> sortHistory(List<History> list) {
        // newest first
        Collections.sort(list, new Comparator<History>() {

            @Override
            public int compare(History item1, History item2) {
                // Equal timestamps compare as 0, and Collections.sort is stable, so such entries
                // keep their original relative order.
                int ret = 0;
                if (item1.getTimestamp() < item2.getTimestamp()) {
                    ret = 1;
                } else if (item1.getTimestamp() > item2.getTimestamp()) {
                    ret = -1;
                }

                return ret;
            }

        });
        return list;
    }

    public interface MostVisitedObserver {
        void updateMostVisited(Set<MostVisited> updatedMostVisited);
    }

    /**
     * A non-static inner class, so it works through the enclosing manager's mDb.
     */
    class DeleteOutdatedHistory extends AsyncTask<Void, Void, Void> {

        private long timestamp;

        /**
         * The argument is an absolute cutoff time in epoch milliseconds, not a duration.
         */
        DeleteOutdatedHistory(long numOfMillies) {
            timestamp = numOfMillies;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mDb.removeOldSearchHistory(timestamp);
            return null;
        }
    }

}
