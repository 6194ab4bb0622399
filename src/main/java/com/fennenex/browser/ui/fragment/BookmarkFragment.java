package com.fennenex.browser.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennenex.browser.R;
import com.fennenex.browser.bookmarks.bookmark.Bookmark;
import com.fennenex.browser.bookmarks.bookmark.BookmarkManager;
import com.fennenex.browser.bookmarks.folder.Folder;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.ui.adapter.FolderAdapter;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.ThreadUtils;

import java.util.ArrayList;

/**
 * The add/edit bookmark form: name, URL and the folder to keep it in. When a bookmark with the
 * URL the screen was opened with already exists, the form edits that bookmark instead of adding
 * a second one.
 */
@ContentView("ntent_fragment_bookmark")
public class BookmarkFragment extends AbstractFragment {

	private static final String ARG_TITLE = "title";
	private static final String ARG_URL = "url";

	@InjectView("bookmarkNameEditText")
	EditText bookmarkNameEditText;
	@InjectView("bookmarkUrlEditText")
	EditText bookmarkUrlEditText;
	@InjectView("parentFolderHolder")
	View parentFolderHolder;
	@InjectView("bookmarkParentFolderName")
	TextView bookmarkParentFolderName;
	@InjectView("bookmarkFolderShowFolders")
	ListView bookmarkFolderShowFolders;

	/** The stored bookmark with the opening URL, or null when the form adds a new one. */
	Bookmark existingBookmark;
	int folderId;

	public static BookmarkFragment getFragment(String title, String url) {
		BookmarkFragment fragment = new BookmarkFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onViewReady() {
		String url = getArguments().getString(ARG_URL);
		bookmarkNameEditText.setText(getArguments().getString(ARG_TITLE));
		bookmarkUrlEditText.setText(url);

		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateButtons();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		bookmarkNameEditText.addTextChangedListener(watcher);
		bookmarkUrlEditText.addTextChangedListener(watcher);
		updateButtons();

		// A new bookmark goes to the folder used last; an existing one stays in its own folder.
		showFolder((int) DbManager.getInstance().getBookmarkManager().getLastSavedFolderId());
		if (url != null) {
			DbManager.getInstance().getBookmarkManager().getBookmarkFromDb(url, new ThreadUtils.ReceiveListener<Bookmark>() {
				@Override
				public void onReceive(Bookmark bookmark) {
					existingBookmark = bookmark;
					if (bookmark != null && getActivity() != null) {
						showFolder(bookmark.getFolderId());
					}
				}
			});
		}

		// The folder row opens and closes the list of folders; picking one makes it the bookmark's
		// folder.
		parentFolderHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bookmarkFolderShowFolders.getVisibility() == View.VISIBLE) {
					bookmarkFolderShowFolders.setVisibility(View.GONE);
				} else {
					loadFolders(bookmarkFolderShowFolders);
				}
			}
		});
		bookmarkFolderShowFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showFolder(((Folder) parent.getItemAtPosition(position)).getFolderId());
				bookmarkFolderShowFolders.setVisibility(View.GONE);
			}
		});
	}

	final void showFolder(final int id) {
		folderId = id;
		showFolderName(id, bookmarkParentFolderName);
	}

	/**
	 * Shows the name of the folder in the view, once it is read from the database.
	 */
	static void showFolderName(final int id, final TextView nameView) {
		NtentThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final Folder folder = DbManager.getFolderManager().getFolderFromFolderId(id);
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (folder != null && nameView != null) {
							nameView.setText(folder.getName());
						}
					}
				});
			}
		});
	}

	/**
	 * Fills the list with every folder, each parent followed by its sub-folders, and shows it.
	 */
	static void loadFolders(final ListView list) {
		NtentThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final ArrayList<Folder> folders = new ArrayList<>();
				addFolderTree(DbManager.getFolderManager().getRootFolder(), folders);
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						list.setAdapter(new FolderAdapter(list.getContext(), folders, true));
						list.setVisibility(View.VISIBLE);
					}
				});
			}
		});
	}

	static void addFolderTree(Folder folder, ArrayList<Folder> folders) {
		folders.add(folder);
		for (Folder child : DbManager.getFolderManager().getChildrenFolders(folder.getFolderId())) {
			addFolderTree(child, folders);
		}
	}

	/**
	 * Save is enabled only while both the name and the URL hold more than blanks.
	 */
	final void updateButtons() {
		boolean filled = bookmarkNameEditText.getText().toString().trim().length() > 0
				&& bookmarkUrlEditText.getText().toString().trim().length() > 0;
		if (getActivity() instanceof TwoButtonFragmentState) {
			((TwoButtonFragmentState) getActivity()).enableButtons(false, true, filled);
		}
	}

	/**
	 * Stores the form: the bookmark found for the opening URL is updated, otherwise a new one is
	 * saved, which the bookmark manager refuses for a URL that is already bookmarked.
	 */
	public void save() {
		final String name = bookmarkNameEditText.getText().toString().trim();
		final String url = bookmarkUrlEditText.getText().toString().trim();
		final Context context = getActivity().getApplicationContext();
		BookmarkManager bookmarkManager = DbManager.getInstance().getBookmarkManager();
		if (existingBookmark != null) {
			bookmarkManager.updateBookmark(existingBookmark, url, name, folderId);
			Toast.makeText(context, R.string.ntent_bookmark_saved, Toast.LENGTH_SHORT).show();
		} else {
			bookmarkManager.saveBookmark(url, name, folderId, new BookmarkManager.SavedListener() {
				@Override
				public void onSaved(boolean isSaved) {
					Toast.makeText(context, isSaved ? R.string.ntent_bookmark_saved : R.string.ntent_bookmark_save_error,
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Implemented by the host activity, which relays the form's state to its Cancel/Save bar.
	 */
	public interface TwoButtonFragmentState {
		void enableButtons(boolean enabled, boolean enableButton1, boolean enableButton2);
	}
}
