/*
 * Backs the favorites screen's list: it shows saved quick-navigation entries, opens one on tap,
 * filters them by title, reorders them by dragging and deletes or edits them by swiping.
 * `quickNavs` is the list the rows are bound from, while `originalQuickNavs` is the list the
 * filter searches; the constructor points both at the same list. Every change in memory is
 * followed by the matching notify call, so rows are redrawn. Deletes and title edits go to
 * `DbManager` at once, but a new order is written only when `updateDatabaseQuickNavEntries` is
 * called. Each user action also logs a favorites analytics event with the current entry count,
 * which `getCount` delivers through a callback.
 */
package com.fennenex.browser.favorites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favorites.itemtouchhelper.ItemTouchListenerForActionsDragSwipe;
import com.fennenex.browser.favorites.itemtouchhelper.OnStartDragListener;
import com.fennenex.browser.favorites.itemtouchhelper.RecyclerViewItemClickListener;
import com.fennenex.browser.mostvisited.SetupFavicon;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.showcase_custom.showcase_popup_window.ShowCasePopUp;
import com.fennenex.browser.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows are built from `Holder` objects, so the casts in the bind and swipe methods hold only
 * for holders made by `onCreateViewHolder`.
 */
public class FavoritesActivityRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, ItemTouchListenerForActionsDragSwipe {

    final OnStartDragListener mStartDragListener;
    final RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    Context context;
    List<QuickNav> quickNavs;
    /**
     * The source list for filtering, always the full list. While a filter is shown, drags and
     * deletes are applied to it as well.
     */
    List<QuickNav> originalQuickNavs;
    /**
     * Set by every drag step and cleared by `updateDatabaseQuickNavEntries`. It decides whether
     * the order is written back and whether a "Reordered" event is logged.
     */
    boolean isOrderChanged = false;
    SetupFavicon setupFavicon;
    /**
     * Shown only when deleting has left the list with no rows, and hidden otherwise.
     */
    View tapIconSpannableTextView;

    public FavoritesActivityRVAdapter(final Context context, List<QuickNav> quickNavs, OnStartDragListener mStartDragListener,
                                      RecyclerViewItemClickListener mRecyclerViewItemClickListener, SetupFavicon setupFavicon, View tapIconSpannableTextView) {
        this.context = context;
        this.quickNavs = quickNavs;
        this.originalQuickNavs = quickNavs;
        this.mStartDragListener = mStartDragListener;
        this.mRecyclerViewItemClickListener = mRecyclerViewItemClickListener;
        this.setupFavicon = setupFavicon;
        this.tapIconSpannableTextView = tapIconSpannableTextView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because the list attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ntent_view_favorites_activity_item, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Guards against binding when there are no rows, including when `quickNavs` is null, since
        // `getItemCount` then returns 0.
        if(getItemCount() > 0) {
            final QuickNav quickNav = quickNavs.get(position);

            ((Holder) holder).favoritesItemTitle.setText(
                    quickNav.getEntryTitle() == null ? quickNav.getEntryUrl() : !quickNav.getEntryTitle().isEmpty() ? quickNav.getEntryTitle() : quickNav.getEntryUrl());
            ((Holder) holder).favoritesItemDescription.setText(quickNav.getEntryUrl());
            setupFavicon.setUpFavicon(quickNav.getEntryUrl(), ((Holder) holder).favoritesItemIcon, quickNav.getEntryTitle());

            ((Holder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the URL through `searchOrLoadUrl`, or the title when there is no URL.
                    // The click listener is then given the row's current adapter position.
                    OttoBus.getInstance().post(new LaunchURLEvent(context, UrlManager.getInstance(context).searchOrLoadUrl(quickNav.getEntryUrl() != null ? quickNav.getEntryUrl() : quickNav.getEntryTitle())));
                    mRecyclerViewItemClickListener.onClick(v, holder.getAdapterPosition());
                    // The count arrives asynchronously, so the "Selected" event is logged after
                    // the tap has already been handled. It is sent both to Localytics and to the
                    // local analytics store.
                    DbManager.getQuickStartManager().getCount(new ThreadUtils.ReceiveListener<Integer>() {
                        @Override
                        public void onReceive(Integer count) {
                            LocalyticsManager.getInstance(context).favorites(
                                    "Selected", "User Created", quickNav.getEntryTitle(), count);
                            AnalyticsModel event = Analytics.EVENT_FAVORITES.createEvent("Selected", "User Created", quickNav.getEntryTitle(), String.valueOf(count));
                            DbManager.getAnalyticsManager().addTestEvent(event);

                        }
                    });
                }
            });

            ((Holder) holder).favoritesItemDragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mStartDragListener.onStartDrag(holder);
                    }
                    return false;
                }
            });

            // The first-time tip is attached to the first row, and only while this setting reads
            // true. Each time position 0 is bound with the setting still true, another popup is
            // built and shown.
            if(SettingsManager.getInstance().readBoolean(SettingDefinition.FAVORITES_ACTIVITY_FIRST_TIME_SHOWCASE_NEVER_SHOWN) && position == 0){
                showCasePopUpFavorites(holder.itemView).show();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payload updates, such as the edit dialog's `notifyItemChanged(position, quickNav)`, are
        // passed to the base method without doing anything extra here.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new `Filter` that reads `originalQuickNavs` and replaces `quickNavs`
        // with the result.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence searchString) {
                List<QuickNav> filteredNavs;
                // An empty query brings back the source list itself rather than a copy, so rows
                // are bound from the same list object again.
                if(searchString.length() == 0){
                    filteredNavs = originalQuickNavs;
                }
                else{
                    filteredNavs = filterQuickNavsList(searchString.toString().trim().toLowerCase(), originalQuickNavs);
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredNavs;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence searchString, FilterResults filterResults) {
                // Swaps in the filtered list and redraws all rows, because the filter result does
                // not say which positions changed.
                quickNavs = (List<QuickNav>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Matching is a case-insensitive substring test on the title only; URLs are never searched.
     * Entries with a null title never match. For example, the query " GoO " becomes "goo" before
     * this call and matches the title "My Google ", which becomes "my google".
     */
    List<QuickNav> filterQuickNavsList(String search, List<QuickNav> quickNavs){
        List<QuickNav> filteredNavs = new ArrayList<>();

        for(QuickNav quickNav : quickNavs){
            if(quickNav.getEntryTitle() != null && quickNav.getEntryTitle().trim().toLowerCase().contains(search)){
                filteredNavs.add(quickNav);
            }
        }

        return filteredNavs;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The flag is set before the swap, so a move that throws still counts as a reorder.
        isOrderChanged = true;
        try {
            // The two entries trade display orders and then trade places. Moving position 0 to 1
            // gives the first entry order 1 and the second entry order 0. An invalid index throws,
            // which returns false without notifying the list.
            quickNavs.get(fromPosition).setDisplayOrder(toPosition);
            quickNavs.get(toPosition).setDisplayOrder(fromPosition);
            // A filtered list is a copy: the same two entries trade places in the full list too,
            // so the entries the filter hides are kept.
            if (quickNavs != originalQuickNavs) {
                Collections.swap(originalQuickNavs, originalQuickNavs.indexOf(quickNavs.get(fromPosition)),
                        originalQuickNavs.indexOf(quickNavs.get(toPosition)));
            }
            Collections.swap(quickNavs, fromPosition, toPosition);
        }catch (Exception e){
            return false;
        }

        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder, int position, int direction) {
        if(direction == 16) {     // swipe towards the start edge: delete
            // The entry is taken before it is removed, so the asynchronous analytics callback
            // still refers to it.
            final QuickNav quickNav = quickNavs.get(position);

            DbManager.getQuickStartManager().getCount(new ThreadUtils.ReceiveListener<Integer>() {
                @Override
                public void onReceive(Integer count) {
                    LocalyticsManager.getInstance(context).favorites(
                            "Deleted", quickNav.isDeleteable() ? "User Created" : "System created", quickNav.getEntryTitle(), count);
                    AnalyticsModel event = Analytics.EVENT_FAVORITES.createEvent("Deleted", quickNav.isDeleteable() ? "User Created" : "System created", quickNav.getEntryTitle(), String.valueOf(count));
                    DbManager.getAnalyticsManager().addTestEvent(event);

                }
            });
            // Removes the entry from the database and from memory at once, unlike reordering,
            // which is written later.
            DbManager.getQuickStartManager().removeEntry(quickNavs.get(position), true);
            quickNavs.remove(position);
            notifyItemRemoved(position);
            // Rebinds every row from the removed position onward so their click listeners take
            // their new positions. With 5 rows, deleting position 2 leaves 4 rows and rebinds the
            // range (2, 4).
            notifyItemRangeChanged(position, quickNavs.size());
            // A filtered list is a copy, so the entry also leaves the full list.
            if (originalQuickNavs != quickNavs) {
                originalQuickNavs.remove(quickNav);
            }
            // Show spanable textview only when list is empty (actually all items have been deleted)
            boolean listEmpty = getItemCount() > 0 ? false : true;
            this.tapIconSpannableTextView.setVisibility(listEmpty ?
                    View.VISIBLE : View.GONE);
        } else if (direction == 32)   // swipe towards the end edge: edit
        {
            // reload list to flick it back into position
            notifyItemChanged(position);
            // The holder's text is read right away, in the same call, so the dialog is filled with
            // what the row was showing; for an untitled entry that is the URL.
            Holder selected = (Holder) holder;
            showEditAlertDialog(selected.favoritesItemTitle.getText().toString(),
                    selected.favoritesItemDescription.getText().toString(), position);
        }
    }

    @Override
    public void onItemRelease() {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and the bind and delete paths rely on this.
        return quickNavs != null ? quickNavs.size() : 0;
    }

    /**
     * Callers must invoke this for a drag to outlast the screen. Until then the new order exists
     * only in memory, and it is written once no matter how many moves were made.
     */
    public void updateDatabaseQuickNavEntries() {
        // write the reordered list back to the database: the full list, numbered by position, so
        // a reorder made while filtered keeps the hidden entries in their places
        if (quickNavs != null && this.isOrderChanged) {
            for (int i = 0; i < originalQuickNavs.size(); i++) {
                originalQuickNavs.get(i).setDisplayOrder(i);
            }
            DbManager.getQuickStartManager().updateEntries(originalQuickNavs);
        }

        if (isOrderChanged) {
            DbManager.getQuickStartManager().getCount(new ThreadUtils.ReceiveListener<Integer>() {
                @Override
                public void onReceive(Integer count) {
                    LocalyticsManager.getInstance(context).favorites(
                            "Reordered", "User Created", "N/A", count);
                    AnalyticsModel event = Analytics.EVENT_FAVORITES.createEvent("Reordered",
                            "User Created", "N/A", String.valueOf(count));
                    DbManager.getAnalyticsManager().addTestEvent(event);

                }
            });
        }
        // reset it after it has been reported
        this.isOrderChanged = false;
    }

    /**
     * Opens a dialog in which only the title can be changed; the URL is shown read-only.
     * `position` must still index the same entry in `quickNavs` when Save is pressed.
     */
    public void showEditAlertDialog(final String title, String url, final int position) {
        final InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        AlertDialog.Builder builder;
        // The Material light alert theme is requested on API 21 and newer; older versions get the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ntent_view_dialog_edit_favorites, null);

        final EditText editTextTitle = (EditText) promptsView.findViewById(R.id.favoritesDialogTitle);
        editTextTitle.setText(title, TextView.BufferType.EDITABLE);

        TextView textViewUrl = (TextView) promptsView.findViewById(R.id.favoritesDialogUrl);
        textViewUrl.setText(url);

        builder.setView(promptsView);

        builder.setPositiveButton(context.getString(R.string.ntent_save),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        editTextTitle.getText().toString();

                        // The new title is stored on the entry, the row is refreshed with the
                        // entry as payload, the keyboard is hidden and the entry is updated in the
                        // database. The "Modified" event logs `title`, the text the dialog opened
                        // with, not the new one.
                        final QuickNav quickNav = quickNavs.get(position);
                        quickNav.setEntryTitle(editTextTitle.getText().toString());
                        notifyItemChanged(position, quickNav);

                        inputMethodManager.hideSoftInputFromWindow(editTextTitle.getWindowToken(), 0);

                        DbManager.getQuickStartManager().updateEntry(quickNav);
                        DbManager.getQuickStartManager().getCount(new ThreadUtils.ReceiveListener<Integer>() {
                            @Override
                            public void onReceive(Integer count) {
                                LocalyticsManager.getInstance(context).favorites(
                                        "Modified", "User Created", title, count);
                                AnalyticsModel event = Analytics.EVENT_FAVORITES.createEvent("Modified",
                                        "User Created", title, String.valueOf(count));
                                DbManager.getAnalyticsManager().addTestEvent(event);

                            }
                        });
                    }
                })
                .setNegativeButton(context.getString(R.string.ntent_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                inputMethodManager.hideSoftInputFromWindow(editTextTitle.getWindowToken(), 0);
                            }
                        }
                ).setCancelable(false);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // `getButton` is called only after `show()`, because the dialog's buttons are created when
        // it is shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        editTextTitle.requestFocus();
        // SHOW_FORCED keeps the keyboard up after the dialog takes focus, and it is why each
        // button hides it again.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Save is turned off while the trimmed title is empty, which keeps blank titles from being
        // saved. The watcher is added after the initial text is set, so Save starts out enabled.
        editTextTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    ShowCasePopUp showCasePopUpFavorites(View anchorView){
         // Builds the first-time tip under the row given as `anchorView`, below it and animated,
         // tied to the setting that `onBindViewHolder` checks.
         return new ShowCasePopUp.Builder(context)
                .setSettingDefiniton(SettingDefinition.FAVORITES_ACTIVITY_FIRST_TIME_SHOWCASE_NEVER_SHOWN)
                .anchorView(anchorView)
                .textTitle(R.string.favorites_activity_showcase_tv_title)
                .gravity(Gravity.BOTTOM)
                .animated(true)
                .build();
    }

    /**
     * Looks up the row's views once, when the row is created, so binding only sets text, the
     * favicon and listeners on them.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView favoritesItemTitle;
        public TextView favoritesItemDescription;
        public View favoritesItemForeground;
        View favoritesItemDragHandle;
        ImageView favoritesItemIcon;

        public Holder(View itemView) {
            super(itemView);

            favoritesItemTitle = (TextView) itemView.findViewById(R.id.favoritesItemTitle);
            favoritesItemDescription = (TextView) itemView.findViewById(R.id.favoritesItemDescription);
            favoritesItemDragHandle = itemView.findViewById(R.id.favoritesItemDragHandle);
            favoritesItemForeground = itemView.findViewById(R.id.favoritesItemForeground);
            favoritesItemIcon = (ImageView) itemView.findViewById(R.id.favoritesItemIcon);
        }
    }

}
