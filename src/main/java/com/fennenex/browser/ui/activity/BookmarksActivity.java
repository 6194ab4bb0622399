/*
 * Shows the bookmarks and subfolders of one selected folder in a single list. From there the user
 * can open a bookmark, enter a subfolder, step up to the parent, add a folder, or long-press a row
 * to edit or delete it. The selectedFolder field is the shared state: click handlers, back presses
 * and restored instance state change it, and updateViews then renders the header. updateViews also
 * loads that folder's contents on a pool thread and publishes them on the UI thread only if the
 * selection is still the same. updateUi then wraps the loaded lists in a composite adapter, and
 * updateViews also runs on UpdateBookmarksEvent.
 */
package com.fennenex.browser.ui.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bookmarks.bookmark.Bookmark;
import com.fennenex.browser.bookmarks.folder.Folder;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.UpdateBookmarksEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.ui.adapter.ArrayListAdapter;
import com.fennenex.browser.ui.adapter.BookmarkAdapter;
import com.fennenex.browser.ui.adapter.BookmarkCompositeAdapter;
import com.fennenex.browser.ui.adapter.FolderAdapter;
import com.fennenex.browser.ui.dialog.EditDeleteDialog;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.ThreadUtils;

import java.util.ArrayList;

@ContentView("ntent_activity_bookmarks")
public class BookmarksActivity extends BaseActivity implements EventReceiver {
	/**
	 * Bundle key that onSaveInstanceState writes the selected folder under and onCreate reads it
	 * back from.
	 */
	private final String KEY_SELECTED_FOLDER = "selected_folder";
	/**
	 * Argument keys for EditDeleteDialog: the id is a folder id or a bookmark id, and
	 * EXTRA_IS_BOOKMARK tells the dialog which.
	 */
	public static final String EXTRA_EDIT_DELETE_ID = "extraeditdeleteid";
	public static final String EXTRA_IS_BOOKMARK = "extraisbookmark";

	// Bookmarks
	@InjectView("bookmarksAddFolder")
	ImageView bookmarksAddFolder;
	@InjectView("bookmarksTitleIcon")
	ImageView bookmarksTitleIcon;
	@InjectView("bookmarksCaretIcon")
	ImageView bookmarksCaretIcon;
	@InjectView("bookmarksListView")
	ListView bookmarksListView;
	@InjectView("bookmarksCaretTitleLayout")
	LinearLayout bookmarksCaretTitleLayout;
	@InjectView("bookmarksTitle")
	TextView bookmarksTitle;

	/**
	 * Folder currently shown. Async callbacks compare it by reference with the folder they started
	 * from, so results for a folder the user has left are dropped.
	 */
	Folder selectedFolder;

	/**
	 * Contents loaded in the background by updateViews and read by updateUi when it builds the
	 * adapters.
	 */
	ArrayList<Bookmark> mBookmarks;
	ArrayList<Folder> folders;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Restores the folder saved by onSaveInstanceState. If there is none, the root folder is
        // used instead.
        if(null != savedInstanceState && savedInstanceState.containsKey(KEY_SELECTED_FOLDER))
		    selectedFolder = (Folder) savedInstanceState.getSerializable(KEY_SELECTED_FOLDER);

		if (selectedFolder == null) {
			selectedFolder = DbManager.getFolderManager().getRootFolder();
		}

		bookmarksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The adapter is the BookmarkCompositeAdapter installed by updateUi, and its view
				// type tells which sub-adapter the tapped row comes from.
				BookmarkCompositeAdapter adapter = (BookmarkCompositeAdapter) arg0.getAdapter();
				switch (adapter.getItemViewType(position)) {
				case BookmarkCompositeAdapter.VIEW_TYPE_FOLDER_ADAPTER:
					final Folder folder = ((Folder) adapter.getItem(position));

					// The selection is set synchronously here. The asynchronous lookup below
					// assigns the fetched folder again, and only then logs the event and calls
					// updateViews.
					selectedFolder = DbManager.getFolderManager().getFolderFromFolderId(folder.getFolderId());

					DbManager.getFolderManager().getFolderFromFolderId(folder.getFolderId(), new ThreadUtils.ReceiveListener<Folder>() {
						@Override
						public void onReceive(Folder folder) {
							selectedFolder = folder; 
							AnalyticsModel analyticsModel = Analytics.EVENT_FOLDER_PRESSED.createEvent();
					    	DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
					    	updateViews();
						}
					});

					break;
				case BookmarkCompositeAdapter.VIEW_TYPE_BOOKMARK_ADAPTER:
					Bookmark bookmark = ((Bookmark) adapter.getItem(position));

					// The total bookmark count is sent as a string, together with "Selected", to
					// both Localytics and the internal analytics store.
					int bookmarksCountInt = DbManager.getInstance().getBookmarkManager().getBookmarksCount();
					String bookmarksCount = String.valueOf(bookmarksCountInt);
					LocalyticsManager.getInstance(BookmarksActivity.this).bookmarks("Selected", bookmarksCount);

					AnalyticsModel analyticsModel = Analytics.EVENT_BOOKMARKS.createEvent("Selected", bookmarksCount);
			    	DbManager.getAnalyticsManager().addTestEvent(analyticsModel);

					String url = bookmark.getBookmarkUrl();
					
					// Hands the URL to whichever receiver handles LaunchURLEvent, then closes this
					// screen.
					OttoBus.getInstance().post(new LaunchURLEvent(BookmarksActivity.this, url, false));
					
					finish();
					break;
				default:
					break;
				}
			}
		});

		bookmarksListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
				// Exactly one of the two arguments is non-null, which tells the dialog whether it
				// edits a folder or a bookmark. Returning true consumes the long press.
				BookmarkCompositeAdapter tempAdapter = (BookmarkCompositeAdapter) adapter.getAdapter();

				switch (tempAdapter.getItemViewType(position)) {
				case BookmarkCompositeAdapter.VIEW_TYPE_FOLDER_ADAPTER:
					Folder folder = ((Folder) tempAdapter.getItem(position));
					showEditDeleteSearchDialog(folder, null);
					break;
				case BookmarkCompositeAdapter.VIEW_TYPE_BOOKMARK_ADAPTER:
					Bookmark bookmark = ((Bookmark) tempAdapter.getItem(position));
					showEditDeleteSearchDialog(null, bookmark);
					break;
				default:
					break;
				}
				return true;
			}
		});

		bookmarksCaretTitleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selection at click time is captured. The root folder maps to itself, and any
				// other folder maps to its parent: in folder 5 with parent 2, the target is folder
				// 2.
				final Folder current = selectedFolder;
				NtentThreadPool.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						final Folder target = DbManager.getFolderManager().getRootFolder().getFolderId() != current.getFolderId()
								? DbManager.getFolderManager().getFolderFromFolderId(current.getParentId()) : current;
						
						// The folder lookup runs on the pool thread, so the selection change and view
						// refresh are posted back to the UI thread.
						ThreadUtils.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// If the user navigated elsewhere while the lookup ran, the newer
								// selection is kept but the views are still refreshed.
								if (selectedFolder == current) {
									selectedFolder = target;
								}
								updateViews();
							}
						});
					}
				});
			}
		});

		bookmarksAddFolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The folder-creation screen receives the current folder's id, so the new folder
				// is created under the folder being viewed.
				startActivity(ApplicationHelper.getBrandHelper().createAddEditFolderIntent(true, Integer.valueOf(selectedFolder.getFolderId())));
				AnalyticsModel analyticsModel = Analytics.EVENT_ADD_FOLDER_PRESSED.createEvent();
		    	DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
			}
		});

		updateViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateViews();
	}

	/**
	 * Logs that the dialog was shown, then passes the id and kind of the item through the dialog's
	 * arguments. A non-null folder takes precedence over the bookmark.
	 */
	final void showEditDeleteSearchDialog(Folder folder, Bookmark bookmark) {
		AnalyticsModel analyticsModel = Analytics.EVENT_EDIT_DELETE_FOLDER_DIALOG_SHOWN.createEvent();
    	DbManager.getAnalyticsManager().addTestEvent(analyticsModel);

		DialogFragment dialog = EditDeleteDialog.newInstance();
		Bundle bundle = new Bundle();
		if (folder != null) {
			bundle.putInt(EXTRA_EDIT_DELETE_ID, folder.getFolderId());
			bundle.putBoolean(EXTRA_IS_BOOKMARK, false);
		} else {
			bundle.putInt(EXTRA_EDIT_DELETE_ID, bookmark.getBookmarkId());
			bundle.putBoolean(EXTRA_IS_BOOKMARK, true);
		}

		dialog.setArguments(bundle);
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	@ReceivesEvent(UpdateBookmarksEvent.class)
	public void updateViews() {
		// The up caret appears only inside a non-root folder. At the root the caret is hidden and
		// the title icon gets 16dp of left padding instead, e.g. 32 px at density 2.0.
		if (selectedFolder != null && selectedFolder.getFolderId() != DbManager.getFolderManager().getRootFolder().getFolderId()) {
			bookmarksTitleIcon.setPadding(0, 0, 0, 0);
			bookmarksCaretIcon.setVisibility(View.VISIBLE);
		} else {
			bookmarksCaretIcon.setVisibility(View.GONE);
			int dpValue = (int)(16 * getBaseContext().getResources().getDisplayMetrics().density);
			bookmarksTitleIcon.setPadding(dpValue, 0, 0, 0);
		}

		bookmarksTitle.setText(selectedFolder.getName());

		// Get list of bookmarks and folders
		final Folder folder = selectedFolder;
		NtentThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final ArrayList<Folder> loadedFolders = DbManager.getFolderManager().getChildrenFolders(folder.getFolderId());
				final ArrayList<Bookmark> loadedBookmarks = DbManager.getInstance().getBookmarkManager().getBookmarksFromFolderId(folder.getFolderId());
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Publishes only when the selection is still the folder that was queried,
						// so a slow load for an earlier folder cannot overwrite a newer one.
						if (selectedFolder == folder) {
							folders = loadedFolders;
							mBookmarks = loadedBookmarks;
							updateUi();
						}
					}
				});
			}
		});
	}

	/**
	 * Posts its work to the UI thread, so it can be called from any thread once folders and
	 * mBookmarks are set.
	 */
	final void updateUi() {
		// Update UI
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FolderAdapter folderAdapter = new FolderAdapter(BookmarksActivity.this, folders, false);
				BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(BookmarksActivity.this, mBookmarks);

				ArrayListAdapter[] adapters;
				// The bookmark adapter always comes first. The folder adapter is appended only
				// when there are subfolders, so the composite adapter receives one or two
				// sections.
				if (folderAdapter.getCount() > 0) {
					adapters = new ArrayListAdapter[] { bookmarkAdapter, folderAdapter };
				} else {
					adapters = new ArrayListAdapter[] { bookmarkAdapter };
				}

				BookmarkCompositeAdapter adapter = new BookmarkCompositeAdapter(BookmarksActivity.this, adapters);
				bookmarksListView.setAdapter(adapter);
			}
		});
	}

	/**
	 * Bus registration needs no extra setup here.
	 */
	@Override
	public void onRegisteredToBus(int busId) {

	}

	@Override
	public void onBackPressed() {
		// Back from any non-root folder jumps straight to the root, not to the parent. At the root
		// it falls through to the default behaviour.
		if (selectedFolder.getFolderId() != DbManager.getFolderManager().getRootFolder().getFolderId()) {
			selectedFolder = DbManager.getFolderManager().getRootFolder();
			updateViews();
		} else {
			super.onBackPressed();
		}

	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a folder is selected. onCreate reads it back under the same key.
        if(null != selectedFolder)
            outState.putSerializable(KEY_SELECTED_FOLDER, selectedFolder);
    }
}
