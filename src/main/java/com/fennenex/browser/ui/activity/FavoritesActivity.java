/*
 * Shows the user's quick-start entries as a favorites list that can be filtered by a search box
 * and reordered by dragging, or a heart-icon placeholder when there are none. onCreate builds the
 * placeholder text, then asks DbManager for the entries; its callback runs setupFavoritesAdapter,
 * which picks either the list or the placeholder. The adapter exists only after that callback
 * delivers a non-empty list, so search, pause and drag all depend on it. onPause writes the
 * adapter's entries back to the database, and onDestroy tears down the icon manager that
 * setUpFavicon uses for each row.
 */
package com.fennenex.browser.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favorites.FavoritesActivityRVAdapter;
import com.fennenex.browser.favorites.itemtouchhelper.ItemTouchHelperCallback;
import com.fennenex.browser.favorites.itemtouchhelper.OnStartDragListener;
import com.fennenex.browser.favorites.itemtouchhelper.RecyclerViewItemClickListener;
import com.fennenex.browser.iconmanager.LargeIconCallback;
import com.fennenex.browser.iconmanager.LargeIconManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.mediafeed.spacing.Spacing;
import com.fennenex.browser.mostvisited.SetupFavicon;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.utils.GlobalUtils;
import com.fennenex.browser.utils.ThreadUtils.ReceiveListener;

import java.util.ArrayList;

@ContentView("ntent_activity_favorites")
public class FavoritesActivity extends BaseActivity implements OnStartDragListener, RecyclerViewItemClickListener, SetupFavicon {
    @InjectView("activityToolbar")
    Toolbar mToolbar;
    @InjectView("favoritesActivityRecyclerView")
    RecyclerView favoritesActivityRecyclerView;
    /**
     * Stays null until the database callback returns at least one entry, which is why every use
     * checks it first.
     */
    FavoritesActivityRVAdapter favoritesActivityRVAdapter;
    @InjectView("searchViewToolbar")
    SearchView searchView;
    @InjectView("tapIconSpannableTextView")
    TextView tapIconSpannableTextView;
    LargeIconManager manager;
    /**
     * Created in the same branch as the adapter, so it exists whenever there are rows that can
     * call onStartDrag.
     */
    ItemTouchHelper itemTouchHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must exist before any row is bound, because setUpFavicon hands it to every icon request.
        manager = new LargeIconManager();

        // The placeholder text is built on every start, even if the list later turns out not to be
        // empty.
        setUpFavoritesPlaceHolder(tapIconSpannableTextView);

        // Results come back through this listener rather than as a return value; only then is the
        // list or placeholder chosen.
        DbManager.getQuickStartManager().getDeletableEntries(true, new ReceiveListener<ArrayList<QuickNav>>() {
            @Override
            public void onReceive(ArrayList<QuickNav> items) {
                setupFavoritesAdapter(items);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed and does nothing more, since the list is already filtered
                // on every keystroke below.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text typed before the entries have loaded, or when there are none, is simply not
                // applied.
                if (favoritesActivityRVAdapter != null) {
                    favoritesActivityRVAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the adapter's current entries back to the database each time the screen loses
        // focus; skipped when no adapter was built.
        if (favoritesActivityRVAdapter != null) {
            favoritesActivityRVAdapter.updateDatabaseQuickNavEntries();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after teardown makes a second call a no-op.
        if (manager != null) {
            manager.setDestroyed(true);
            manager.destroyLargeIconBridge();
            manager.destroyFaviconHelper();
            manager = null;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Any row tap closes the screen; neither the view nor the position is used here.
     */
    @Override
    public void onClick(View view, int position) {
        finish();
    }

    @Override
    public void onLongClick(View view, int position) {
        // Do nothing.
    }

    @Override
    public void setUpFavicon(String matchPageUrl, ImageView icon, String iconUrl) {
        // The callback carries the target view, both URLs and the manager, and also supplies the
        // icon size requested.
        LargeIconCallback callback = new LargeIconCallback(this, matchPageUrl, icon, iconUrl, manager);
        manager.getLargeIcon(matchPageUrl, callback.getIconDimension(), callback);
    }

    void setupFavoritesAdapter(ArrayList<QuickNav> items) {
        // For example, an empty list gives true: the RecyclerView is hidden, the placeholder
        // shown, and no adapter is made.
        boolean shouldShowPlaceholder = (items.size() <= 0) ;
        favoritesActivityRecyclerView.setVisibility(
                (shouldShowPlaceholder)? View.GONE: View.VISIBLE);
        tapIconSpannableTextView.setVisibility(shouldShowPlaceholder? View.VISIBLE: View.GONE);
        favoritesActivityRecyclerView.setNestedScrollingEnabled(false);
        // Vertical orientation, not reversed
        favoritesActivityRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // Ten density-independent pixels converted to pixels as the gap between vertically stacked
        // rows.
        int spacingPx = (int) GlobalUtils.dpTopxs(10);
        favoritesActivityRecyclerView.addItemDecoration(new Spacing(spacingPx, "verticalstack"));

        // With an empty list, both the adapter and itemTouchHelper stay null.
        if (!shouldShowPlaceholder) {
            favoritesActivityRVAdapter = new FavoritesActivityRVAdapter(this, items, this, this, this, tapIconSpannableTextView);
            favoritesActivityRecyclerView.setAdapter(favoritesActivityRVAdapter);
            ItemTouchHelperCallback callback =
                    new ItemTouchHelperCallback(favoritesActivityRVAdapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(favoritesActivityRecyclerView);
        }
    }

    void setUpFavoritesPlaceHolder(TextView tapIconSpannableTextView) {
        Bitmap heartIconBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_favorites_placeholder_heart);
        final String tapIconSpannableTextViewStringResource = getResources().getString(R.string.homepage_favorites_tap_icon_spannable_text);
        // The string resource holds an "{img}" token; if it starts at index 4, the span covers
        // indices 4 to 9, and the heart bitmap is drawn in place of those five characters.
        final int startIndex = tapIconSpannableTextViewStringResource.indexOf("{img}");
        SpannableStringBuilder ssb = new SpannableStringBuilder(tapIconSpannableTextViewStringResource);
        ssb.setSpan(new ImageSpan(this, heartIconBmp, ImageSpan.ALIGN_BASELINE),
                startIndex,
                startIndex + "{img}".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // SPANNABLE buffer type keeps the image span attached to the text.
        tapIconSpannableTextView.setText(ssb, TextView.BufferType.SPANNABLE);
    }
}
