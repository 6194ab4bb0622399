/*
 * Shows a search history list that mixes String date header rows with History rows, and filters it
 * by title. Each History row is matched back to its position in the unfiltered list with indexOf.
 * That position picks its favicon from a parallel list and is stored as the view tag that the
 * delete and open-URL listeners read, so clicks still resolve to the right entry after filtering.
 * The filter builds its result from the unfiltered list and hands it to addAll on the UI thread.
 */
package com.fennenex.browser.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.favicon.Favicon;
import com.fennenex.browser.search.history.History;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends ArrayListAdapter<Object> implements Filterable {
    private static final String TAG = SearchHistoryAdapter.class.getSimpleName();

    private Context context;
    private List<Favicon> mFavicons;
    /**
     * The same list object the constructor receives, not a copy made here. Its indices are the
     * positions shared by the favicon list and the tags set on row views.
     */
    ArrayList<Object> originalSearchHistories;
    private View.OnClickListener deleteListener;
    private View.OnClickListener goToUrlListener;

    /**
     * favicons is read by the position of each item in the unfiltered list, so it must hold one
     * entry, possibly null, per row, date rows included.
     */
    public SearchHistoryAdapter(Context context, List<Favicon> favicons, ArrayList<Object> allHistories,
            View.OnClickListener deleteListener, View.OnClickListener goToUrlListener) {
        super(context);
        addAll(allHistories);
        originalSearchHistories = allHistories;
        mFavicons = favicons;
        this.context = context;
        this.deleteListener = deleteListener;
        this.goToUrlListener = goToUrlListener;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Date headers are stored as plain Strings, and any other item is treated as a History and
        // cast.
        Object object = getItem(position);

        if (object instanceof String) {
            return insertDateRow(position, convertView, parent);
        } else {
            return insertSearchHistoryRow(position, convertView, parent);
        }
    }

    private View insertSearchHistoryRow(int position, View convertView, ViewGroup parent) {
        History history = (History) getItem(position);
        // indexOf compares with equals and returns the first match, so equal duplicate entries
        // share the first one's favicon and tag.
        int index = originalSearchHistories.indexOf(history);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is not reused.
        View rowView = inflater.inflate(R.layout.ntent_row_search_history, parent, false);

        //sets the title and the url name
        TextView searchHistoryTitle = (TextView) rowView.findViewById(R.id.searchHistoryTitle);
        TextView searchHistoryUrl = (TextView) rowView.findViewById(R.id.searchHistoryUrl);
        ImageView searchHistoryFaviconImage = (ImageView) rowView.findViewById(R.id.searchHistoryFaviconImage);

        searchHistoryTitle.setText(history.getTitle());
        searchHistoryUrl.setText(history.getDisplayUrl());

        // hide url if its the search history
        String endPointSearch = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH);
        // The check is a case-insensitive substring match. For example, a goToUrl that contains
        // the configured search end point, in any letter case, hides the URL line and leaves only
        // the title.
        if (history.getGoToUrl().toLowerCase().contains(endPointSearch.toLowerCase())) {
            searchHistoryUrl.setVisibility(View.GONE);
        }

        //set the favicon
        Favicon favicon = mFavicons.get(index);
        if (favicon != null && favicon.getFaviconByteArray() != null) {
            searchHistoryFaviconImage.setImageBitmap(favicon.getFaviconBitmap());
        } else { //default favicon
            searchHistoryFaviconImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ntent_icon_favicon));
        }

        //sets the delete row
        ImageView deleteRow = (ImageView) rowView.findViewById(R.id.searchHistoryDeleteRow);
        // Listeners get the position in the unfiltered list from the view tag, not the History
        // object.
        deleteRow.setTag(index);
        deleteRow.setOnClickListener(deleteListener);
        // With no delete listener the button is hidden; setting a null listener above has no other
        // effect.
        if(deleteListener == null) {
            deleteRow.setVisibility(View.GONE);
        }

        //sets click listeners
        LinearLayout imageTextLayout = (LinearLayout) rowView.findViewById(R.id.searchHistoryImageTextLayout);
        // The row, the layout, the title and the URL all carry the same tag and listener, so a
        // click anywhere on the row reports the same unfiltered index.
        imageTextLayout.setTag(index);
        rowView.setTag(index);
        searchHistoryTitle.setTag(index);
        searchHistoryUrl.setTag(index);
        rowView.setOnClickListener(goToUrlListener);
        imageTextLayout.setOnClickListener(goToUrlListener);
        searchHistoryTitle.setOnClickListener(goToUrlListener);
        searchHistoryUrl.setOnClickListener(goToUrlListener);

        return rowView;
    }

    /**
     * Header rows only show the date String and get no tag or listener.
     */
    private View insertDateRow(int position, View convertView, ViewGroup parent) {
        String date = (String) getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.ntent_row_search_history_date, parent, false);
        TextView tv = (TextView) rowView.findViewById(R.id.searchHistoryDate);
        tv.setText(date);

        return rowView;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. Following android.widget.Filter, performFiltering runs
        // on a worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty constraint yields the whole unfiltered list, date headers included. Any
                // other constraint yields History items only.
                if (constraint.length() == 0) {
                    results.values = originalSearchHistories;
                } else {
                    // The constraint is trimmed and lower-cased before matching. For example, "
                    // News " becomes "news" and matches a title such as "Daily News".
                    results.values = filterQuickNavsList(constraint.toString().trim().toLowerCase(), originalSearchHistories);
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast is unchecked. Both branches of performFiltering put a list of Object
                // here.
                addAll((List<Object>) results.values);
            }
        };
    }

    /**
     * Matches on the lower-cased, trimmed title; only History items are matched, so date-header
     * Strings are left out of the result.
     */
    ArrayList<Object> filterQuickNavsList(String filterString, List<Object> originalNavs) {
        ArrayList<Object> filteredList = new ArrayList<>();

        for (Object history : originalNavs) {
            if (history instanceof History
                    && ((History) history).getTitle().trim().toLowerCase().contains(filterString)) {
                filteredList.add(history);
            }
        }

        return filteredList;
    }

}
