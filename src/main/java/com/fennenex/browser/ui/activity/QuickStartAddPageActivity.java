/*
 * Lets the user add a page to the quick start list by entering a URL and title, which are typed
 * in, prefilled from the saved-state bundle, or picked from recent search history. onCreate
 * prefills the fields, attaches a shared text watcher that keeps the Save button state in step,
 * sets up the Cancel/Save bar and starts loading history. History loading runs on a pool thread:
 * it collects up to three days of entries, sorts them and looks up a favicon for each. It then
 * rebuilds the row views on the UI thread. Tapping a history row copies its URL and title into the
 * fields, and Save writes the entry through the quick start manager and closes the activity.
 */
package com.fennenex.browser.ui.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favicon.Favicon;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectFragment;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.search.history.History;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.ui.fragment.TwoButtonFragment;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.StrUtil;
import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.URLUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.fennenex.browser.settings.SettingDefinition.END_POINT_SEARCH;

/**
 * This activity will enable the user to add page to QuickStartPage.
 */

@ContentView("ntent_activity_add_quick_start_page")
public class QuickStartAddPageActivity extends BaseActivity {

    /**
     * Bundle keys under which a caller supplies the page to prefill.
     */
    public static final String KEY_URL = "quickStartAddPage_keyUrl";
    public static final String KEY_TITLE = "quickStartAddPage_keyTitle";
    public static final String KEY_FAVICON = "quickStartAddPage_keyFavicon";

    @InjectView("urlEt")
    EditText mUrlEt;
    @InjectView("urlTitleEt")
    EditText mUrlTitleEt;
    @InjectView("historyList")
    LinearLayout mHistoryListHolder;
    @InjectFragment("bookmarkBottomBar")
    TwoButtonFragment twoButtonFragment;

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        super.handleSavedInstanceState(savedInstanceState);

        // The title is read only when a URL key is present. Both extras are then removed from the
        // intent so they are not applied again.
        if (savedInstanceState.containsKey(KEY_URL)) {
            url = savedInstanceState.getString(KEY_URL);
            title = savedInstanceState.getString(KEY_TITLE);
            getIntent().removeExtra(KEY_URL);
            getIntent().removeExtra(KEY_TITLE);

        }

    }

    /**
     * Index-aligned with mSearchHistoryList: entry i holds the favicon for row i, or null for a
     * date-header row, and insertSearchHistoryRow reads it by the same position.
     */
    List<Favicon> mFavicons;
    /**
     * Holds History entries and String date headers; createView picks the row type for each
     * element by its class.
     */
    List<Object> mSearchHistoryList;
    private final int MAX_NUM_OF_DAYS = 3;
    /**
     * Equals 86,400,000 ms; it is added to a timestamp to step from one day's history to the next.
     */
    final long ONE_DAY_IN_MILLISECONDS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
    byte[] faviconArray = null;
    String url = null;
    String title = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String finalEndPointSearch = SettingsManager.getInstance().readString(END_POINT_SEARCH);

        // The watcher is attached before the setText calls below, so prefilling also runs the hide
        // check and the button-state update.
        mUrlEt.addTextChangedListener(mTextWatcher);
        mUrlTitleEt.addTextChangedListener(mTextWatcher);
        // The empty-string fallback keeps toLowerCase below from being called on a null url.
        String urlSafe = "";

        if (!StrUtil.safeEmpty(url)) {
            urlSafe = url;
        }

        // Blacklisted URLs and search result URLs stay in the field but are hidden, so the user
        // sees only the title; both sides of the endpoint comparison are lowercased.
        if ((UrlManager.getInstance(this).isBlackListUrl(urlSafe.toLowerCase())) || (urlSafe.toLowerCase().contains(finalEndPointSearch.toLowerCase()))) {
            mUrlEt.setVisibility(View.INVISIBLE);
        }

        if (!StrUtil.safeEmpty(url)) {
            mUrlEt.setText(url);
        }

        if (!StrUtil.safeEmpty(title)) {
            mUrlTitleEt.setText(title);
        }
        setThreeButtonFragment();
        createSearchHistoryList();

        // Called explicitly because when neither field is prefilled, no text change fires and the
        // Save button would keep its initial look.
        updateButtonState();

    }

    private void setThreeButtonFragment() {
        twoButtonFragment.setButtonNames(getString(R.string.ntent_cancel), getString(R.string.ntent_save));
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsModel modelEvent = Analytics.EVENT_ADD_URL_CANCEL_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(modelEvent);
                finish();

            }
        };

        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed; if either one is empty after trimming, nothing is saved
                // and the activity stays open.
                String url = mUrlEt.getText().toString().trim();
                final String title = mUrlTitleEt.getText().toString().trim();

                if (!StrUtil.safeEmpty(url) && !StrUtil.safeEmpty(title)) {
                    boolean isSaved = DbManager.getQuickStartManager().saveEntry(url, title);
                    String toastMsg = isSaved ? getResources().getText(R.string.ntent_quick_start_add_page).toString() : getResources().getText(R.string.ntent_quick_start_add_page_error).toString();
                    Toast.makeText(QuickStartAddPageActivity.this, toastMsg, Toast.LENGTH_LONG).show();

                    // The count arrives through a callback for the analytics events, while
                    // finish() below runs straight away without waiting for it.
                    DbManager.getQuickStartManager().getCount(new ThreadUtils.ReceiveListener<Integer>() {
                        @Override
                        public void onReceive(final Integer count) {
                            LocalyticsManager.getInstance(QuickStartAddPageActivity.this).favorites("Created", "User Created", title, count);
                            AnalyticsModel modelEvent = Analytics.EVENT_FAVORITES.createEvent("Created", "User Created", title, String.valueOf(count));
                            DbManager.getAnalyticsManager().addTestEvent(modelEvent);
                        }
                    });
                    finish();
                }
            }
        };

        twoButtonFragment.setClickListeners(leftListener, rightListener);

    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final String endPointSearch = SettingsManager.getInstance().readString(END_POINT_SEARCH);

            // Both fields share this watcher, so comparing s with the URL field's text tells
            // whether the URL field changed. Only then is the field hidden when it contains the
            // search endpoint, and this check is case-sensitive, unlike the one in onCreate.
            if ((mUrlEt.getText().toString().equals(s.toString())) && (mUrlEt.getText().toString().contains(endPointSearch))) {

                mUrlEt.setVisibility(View.INVISIBLE);

            }

            updateButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Both steps run on the UI thread because this is also called from the history loader's pool
     * thread. The rows are rebuilt from scratch and replace all existing children.
     */
    final void updateViews() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createViews();
                mHistoryListHolder.removeAllViews();
                for (View child : rows) {
                    mHistoryListHolder.addView(child);
                }
            }
        });
    }

    final void createViews() {
        rows.clear();
        LinearLayout.LayoutParams linearLayoutParams;
        // The bottom margin is the display density rounded up to whole pixels, for example density
        // 2.625 gives 3 px, leaving a thin gap between rows.
        int px = (int) Math.ceil(getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.mSearchHistoryList.size(); i++) {
            View item = createView(i);
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.bottomMargin = px;
            item.setLayoutParams(linearLayoutParams);
            rows.add(item);
        }
    }

    /**
     * Save is shown enabled only when both trimmed fields have text; whitespace-only input counts
     * as empty.
     */
    final void updateButtonState() {
        if (!StrUtil.safeEmpty(mUrlEt.getText().toString().trim()) && !StrUtil.safeEmpty(mUrlTitleEt.getText().toString().trim())) {
            twoButtonFragment.setEnabledTextColor(true, true);
        } else {
            twoButtonFragment.setDisabledTextColor(false, true);
        }

    }


    //History Result List :
    List<View> rows = new ArrayList<View>();
    /**
     * Shared by all history rows; the row position stored in the clicked view's tag selects the
     * History entry.
     */
    private View.OnClickListener mAddHistoryInfo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (Integer) v.getTag();
            History history = (History) mSearchHistoryList.get(pos);
            url = history.getGoToUrl();
            Favicon favicon = DbManager.getIconManager().getFavicon(url);

            if (favicon != null && favicon.getFaviconByteArray() != null) {
                faviconArray = DbManager.getIconManager().getFavicon(url).getFaviconByteArray();
            }

            // A non-empty search term becomes the title; otherwise the page title is used.
            if (history.getSearchTerm().length() > 0) {
                title = history.getSearchTerm();
            } else {
                title = history.getTitle();
            }

            mUrlEt.setText(url);
            final String finalEndPointSearch = SettingsManager.getInstance().readString(END_POINT_SEARCH);

            // Unlike onCreate, this also makes the field visible again when a non-search URL is
            // picked after a search URL had hidden it.
            if(url.toLowerCase().contains(finalEndPointSearch.toLowerCase())){
                mUrlEt.setVisibility(View.INVISIBLE);

            } else{
                mUrlEt.setVisibility(View.VISIBLE);
            }
            mUrlTitleEt.setText(title);
            AnalyticsModel modelEvent = Analytics.EVENT_CHOOSE_HISTORY_PRESSED.createEvent();
            DbManager.getAnalyticsManager().addTestEvent(modelEvent);

        }
    };

    /**
     * With no search history, updateViews runs at once and shows an empty list; otherwise loading
     * happens off the UI thread.
     */
    private void createSearchHistoryList() {
        mSearchHistoryList = new ArrayList<>();
        if (DbManager.getHistoryManager().getFirstSearchHistory() == null) {
            updateViews();
        } else { //if (History has data)
            mSearchHistoryList.clear();
            NtentThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Walks forward one day at a time from T, the later of the first search history
                    // timestamp and MAX_NUM_OF_DAYS - 1 days ago, adding that day's entries while
                    // isRecentSearchHistory holds, for at most MAX_NUM_OF_DAYS iterations: T, T + 1
                    // day, T + 2 days, so the newest days are shown.
                    long mDate = Math.max(DbManager.getHistoryManager().getFirstSearchHistory().getTimestamp(),
                            System.currentTimeMillis() - (MAX_NUM_OF_DAYS - 1) * ONE_DAY_IN_MILLISECONDS);
                    //Check which history date belongs to last 3 days :
                    for (int i = 0; DbManager.getHistoryManager().isRecentSearchHistory(mDate) && i < MAX_NUM_OF_DAYS; i++) {
                        mSearchHistoryList.addAll(DbManager.getHistoryManager().getSearchHistoryByDay(mDate));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(mDate);
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        mDate = calendar.getTimeInMillis();
                    }
                    //Sorting history :
                    List<History> list = new ArrayList<History>();
                    // Entries are copied into a typed list for sortHistory, then the sorted order
                    // replaces the original contents.
                    for (Object object : mSearchHistoryList) {
                        list.add((History) object);
                    }
                    DbManager.getHistoryManager().sortHistory(list);
                    mSearchHistoryList.clear();
                    mSearchHistoryList.addAll(list);
                    //create favicon list :
                    mFavicons = new ArrayList<Favicon>();
                    for (Object object : mSearchHistoryList) {
                        if (object instanceof String) {
                            mFavicons.add(null);
                        } else {
                            // Favicons are looked up by host name rather than full URL, so pages
                            // on the same host share one icon.
                            String hostName = URLUtils.getHostName(((History) object).getGoToUrl());

                            Favicon favicon = DbManager.getIconManager().getFavicon(hostName);
                            mFavicons.add(favicon);
                        }
                    }

                    updateViews();
                }
            });
        }
    }

    /**
     * pos must be a valid index into mSearchHistoryList, and for History rows also into mFavicons.
     */
    protected View createView(final int pos) {
        return mSearchHistoryList.get(pos) instanceof String ? insertDateRow(pos) : insertSearchHistoryRow(pos);
    }

    private View insertSearchHistoryRow(final int pos) {
        History history = (History) mSearchHistoryList.get(pos);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.ntent_row_search_history, null, false);
        TextView title = (TextView) row.findViewById(R.id.searchHistoryTitle);
        TextView url = (TextView) row.findViewById(R.id.searchHistoryUrl);
        final String finalEndPointSearch = SettingsManager.getInstance().readString(END_POINT_SEARCH);
        // Search result rows hide the URL line; only the endpoint string is lowercased here, and
        // the history URL is compared as stored.
        if(history.getGoToUrl().contains(finalEndPointSearch.toLowerCase())){
            url.setVisibility(View.GONE);
        }
        ImageView faviconImage = (ImageView) row.findViewById(R.id.searchHistoryFaviconImage);
        title.setText(history.getTitle());
        url.setText(history.getDisplayUrl());
        Favicon favicon = mFavicons.get(pos);

        // Falls back to the bundled default icon when no favicon or no icon bytes were found.
        if (favicon == null || favicon.getFaviconByteArray() == null) {
            faviconImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ntent_icon_favicon));
        } else {
            faviconImage.setImageBitmap(favicon.getFaviconBitmap());
        }

        LinearLayout linearBox = (LinearLayout) row.findViewById(R.id.searchHistoryImageTextLayout);

        // Rows on this screen are only for picking, so the delete control from the shared row
        // layout is hidden.
        View deleteButton = row.findViewById(R.id.searchHistoryDeleteRow);
        deleteButton.setVisibility(View.GONE);

        // Tag the views with the row position for the click listener :
        linearBox.setTag(pos);
        // The tags carry the position to mAddHistoryInfo; only the row and the URL view get the
        // listener.
        row.setTag(pos);
        title.setTag(pos);
        url.setTag(pos);

        row.setOnClickListener(mAddHistoryInfo);
        url.setOnClickListener(mAddHistoryInfo);

        return row;
    }

    /**
     * Date header rows show the String element as is and have no click handling.
     */
    private View insertDateRow(final int pos) {
        String mDate = (String) mSearchHistoryList.get(pos);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.ntent_row_search_history_date, null, false);
        TextView title = (TextView) row.findViewById(R.id.searchHistoryDate);

        title.setText(mDate);

        return row;
    }


}
