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
import com.fennenex.browser.bookmarks.folder.Folder;
import com.fennenex.browser.bookmarks.folder.FolderManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.ui.adapter.FolderAdapter;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.ThreadUtils;

import java.util.ArrayList;

/**
 * The add/edit folder form: the folder's name and the folder it sits in. A new folder goes into
 * the parent it was opened with; an edited folder keeps its id and may be renamed or moved.
 */
@ContentView("ntent_fragment_folder")
public class FolderFragment extends AbstractFragment {

	private static final String ARG_PARENT_FOLDER_ID = "parentfolderid";
	private static final String ARG_EDIT_FOLDER_ID = "editfolderid";

	@InjectView("folderNameEditText")
	EditText folderNameEditText;
	@InjectView("parentFolderHolder")
	View parentFolderHolder;
	@InjectView("folderParentFolderName")
	TextView folderParentFolderName;
	@InjectView("folderShowFolders")
	ListView folderShowFolders;

	int parentFolderId;
	/** The folder being edited, or -1 when a folder is added. */
	int editFolderId = -1;

	public static FolderFragment newAddFolderInstance(int parentFolderId) {
		FolderFragment fragment = new FolderFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARENT_FOLDER_ID, parentFolderId);
		fragment.setArguments(args);
		return fragment;
	}

	public static FolderFragment newEditFolderInstance(int folderId) {
		FolderFragment fragment = new FolderFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_EDIT_FOLDER_ID, folderId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onViewReady() {
		editFolderId = getArguments().getInt(ARG_EDIT_FOLDER_ID, -1);
		folderNameEditText.addTextChangedListener(new TextWatcher() {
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
		});
		updateButtons();

		if (editFolderId == -1) {
			showParentFolder(getArguments().getInt(ARG_PARENT_FOLDER_ID));
		} else {
			DbManager.getFolderManager().getFolderFromFolderId(editFolderId, new ThreadUtils.ReceiveListener<Folder>() {
				@Override
				public void onReceive(Folder folder) {
					if (folder != null && getActivity() != null) {
						folderNameEditText.setText(folder.getName());
						showParentFolder(folder.getParentId());
					}
				}
			});
		}

		// The parent row opens and closes the list of folders that may hold this one.
		parentFolderHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (folderShowFolders.getVisibility() == View.VISIBLE) {
					folderShowFolders.setVisibility(View.GONE);
				} else {
					loadParentFolders();
				}
			}
		});
		folderShowFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showParentFolder(((Folder) parent.getItemAtPosition(position)).getFolderId());
				folderShowFolders.setVisibility(View.GONE);
			}
		});
	}

	final void showParentFolder(final int id) {
		parentFolderId = id;
		BookmarkFragment.showFolderName(id, folderParentFolderName);
	}

	/**
	 * Lists the folders that can take a sub-folder: not deeper than Folder.MAX_FOLDER_DEPTH allows,
	 * and, when editing, neither the folder itself nor one inside it.
	 */
	final void loadParentFolders() {
		NtentThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				ArrayList<Folder> tree = new ArrayList<>();
				BookmarkFragment.addFolderTree(DbManager.getFolderManager().getRootFolder(), tree);
				final ArrayList<Folder> folders = new ArrayList<>();
				int skipBelowLevel = -1;
				for (Folder folder : tree) {
					if (skipBelowLevel >= 0 && folder.getFolderTreeLevel() > skipBelowLevel) {
						continue;
					}
					skipBelowLevel = -1;
					if (folder.getFolderId() == editFolderId) {
						skipBelowLevel = folder.getFolderTreeLevel();
					} else if (folder.getFolderTreeLevel() < Folder.MAX_FOLDER_DEPTH) {
						folders.add(folder);
					}
				}
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						folderShowFolders.setAdapter(new FolderAdapter(folderShowFolders.getContext(), folders, true));
						folderShowFolders.setVisibility(View.VISIBLE);
					}
				});
			}
		});
	}

	/**
	 * Save is enabled only while the name holds more than blanks.
	 */
	final void updateButtons() {
		boolean filled = folderNameEditText.getText().toString().trim().length() > 0;
		if (getActivity() instanceof TwoButtonFragmentState) {
			((TwoButtonFragmentState) getActivity()).enableButtons(false, true, filled);
		}
	}

	/**
	 * Adds the folder one level below its parent, or writes the edited folder's new name and
	 * place; a toast tells how it went.
	 */
	public void save() {
		final String name = folderNameEditText.getText().toString().trim();
		final int parentId = parentFolderId;
		final int folderId = editFolderId;
		final Context context = getActivity().getApplicationContext();
		NtentThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				FolderManager folderManager = DbManager.getFolderManager();
				int treeLevel = folderManager.getFolderFromFolderId(parentId).getFolderTreeLevel() + 1;
				final boolean saved;
				if (folderId == -1) {
					saved = folderManager.addFolder(name, parentId, treeLevel) != null;
				} else {
					folderManager.updateFolder(folderId, name, parentId, treeLevel);
					saved = true;
				}
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, saved ? R.string.ntent_folder_saved : R.string.ntent_folder_save_error,
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	/**
	 * Implemented by the host activity, which relays the form's state to its Cancel/Save bar.
	 */
	public interface TwoButtonFragmentState {
		void enableButtons(boolean enabled, boolean enableButton1, boolean enableButton2);
	}
}
