/*
 * Hosts a BookmarkFragment for adding or editing a bookmark, above a two-button bar labelled
 * Cancel and Save. The URL, title and favicon come from intent extras; the title and URL seed the
 * fragment, and the favicon is stored only on save. The fragment reports state through
 * enableButtons, which this activity forwards to the bar's text colours. Save stores the favicon
 * if there is one, asks the fragment to save, then finishes.
 */
package com.fennenex.browser.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectFragment;
import com.fennenex.browser.ui.fragment.BookmarkFragment;
import com.fennenex.browser.ui.fragment.TwoButtonFragment;

/**
 * Uses the 'ntent_activity_add_bookmark' layout. This activity is used not only
 * for adding a new bookmark, but also for editing a bookmark.
 */
@ContentView("ntent_activity_add_bookmark")
public class AddEditBookmarkActivity extends BaseActivity implements BookmarkFragment.TwoButtonFragmentState
{
	/**
	 * These are the extra keys callers must use. The URL and title are Strings and the favicon is
	 * a Bitmap.
	 */
	public static final String EXTRA_BOOKMARK_URL = "extrabookmarkurl";
	public static final String EXTRA_BOOKMARK_TITLE = "extrabookmarktitle";
	public static final String EXTRA_BOOKMARK_FAVICON = "extrabookmarkfavicon";
	@InjectFragment("bookmarkBottomBar")
	TwoButtonFragment twoButtonFragment;
	BookmarkFragment bookmarkFragment;
	Bitmap favicon;
	String bookmarkUrl;
	private String bookmarkTitle;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A missing extra yields null. A non-String value under these keys throws
		// ClassCastException.
		bookmarkUrl = (String) getIntent().getSerializableExtra(EXTRA_BOOKMARK_URL);
		bookmarkTitle = (String) getIntent().getSerializableExtra(EXTRA_BOOKMARK_TITLE);
		favicon = (Bitmap) getIntent().getParcelableExtra(EXTRA_BOOKMARK_FAVICON);

		// After recreation the fragment manager restores the fragment under the tag "bookmark". A
		// new one is created only when none is found, so fragments are not stacked.
		bookmarkFragment = (BookmarkFragment) getSupportFragmentManager().findFragmentByTag("bookmark");

		if (bookmarkFragment == null)
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			bookmarkFragment = BookmarkFragment.getFragment(bookmarkTitle, bookmarkUrl);
			transaction.replace(R.id.fragmentHolder, bookmarkFragment, "bookmark");
			transaction.commit();
		}

		// twoButtonFragment is filled by BaseActivity.onCreate from the "bookmarkBottomBar"
		// fragment, so this must follow super.onCreate.
		twoButtonFragment.setButtonNames(getString(R.string.ntent_cancel), getString(R.string.ntent_save));
		createBookmarkButtons();
	}

	/**
	 * Creates the button events for the Cancel/Save buttons.
	 */
	private void createBookmarkButtons()
	{
		View.OnClickListener cancelListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancel logs an event and finishes without saving anything.
				AnalyticsModel analyticsItem = Analytics.EVENT_ADDTO_BOOKMARKS_CANCEL_PRESSED.createEvent();
				DbManager.getAnalyticsManager().addTestEvent(analyticsItem);
				finish();
			}
		};

		View.OnClickListener saveListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The favicon is keyed by the URL from the intent, not by any URL edited inside
				// the fragment.
				if (favicon != null)
				{
					DbManager.getIconManager().saveFavicon(bookmarkUrl, favicon);
				}

				// bookmarkFragment is never null here, because onCreate either found it or created
				// it.
				bookmarkFragment.save();
				finish();
			}
		};

		twoButtonFragment.setClickListeners(cancelListener, saveListener);
	}

	@Override
	public void enableButtons(boolean enabled, boolean enableButton1, boolean enableButton2)
	{
		// enableButton2 picks the enabled or disabled colour call, and the other two flags pass
		// through unchanged. For example, (true, false, true) becomes setEnabledTextColor(true,
		// false).
		if (enableButton2 == true)
		{
			twoButtonFragment.setEnabledTextColor(enabled, enableButton1);
		}
		else
		{
			twoButtonFragment.setDisabledTextColor(enabled, enableButton1);
		}
	}

}
