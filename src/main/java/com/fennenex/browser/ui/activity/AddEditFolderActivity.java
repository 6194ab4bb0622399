/*
 * Hosts a FolderFragment in add or edit mode, with a Cancel/Save bar. The boolean extra chooses
 * the mode and defaults to add. Add mode passes the parent folder id and edit mode passes the id
 * of the folder being edited; both default to 0. The bar starts in its disabled state until the
 * fragment calls enableButtons. Save in add mode also requests all folders to report their count
 * to analytics, then logs, saves through the fragment and finishes.
 */
package com.fennenex.browser.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bookmarks.folder.Folder;
import com.fennenex.browser.bookmarks.folder.FolderManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectFragment;
import com.fennenex.browser.ui.fragment.FolderFragment;
import com.fennenex.browser.ui.fragment.TwoButtonFragment;
import com.fennenex.browser.utils.ThreadUtils;

import java.util.ArrayList;

@ContentView("ntent_activity_add_folder")
public class AddEditFolderActivity extends BaseActivity implements FolderFragment.TwoButtonFragmentState
{
	public static final int ADD_FOLDER = -1;
	public static final String EXTRA_IS_ADD_FOLDER = "isaddfolder";
	public static final String EXTRA_CURRENT_PARENT_FOLDER_ID = "extraparentfolder";
	public static final String EXTRA_CURRENT_EDIT_FOLDER = "extraeditfolder";
	@InjectFragment("folderBottomBar")
	TwoButtonFragment twoButtonFragment;
	private EditText mChildText;
	private Folder folder;
	FolderFragment folderFragment;
	private boolean isAddFolder;
	private String mChildTextString;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		isAddFolder = getIntent().getBooleanExtra(EXTRA_IS_ADD_FOLDER, true);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is restored by its "folder" tag on recreation. The transaction is committed
		// only when a new fragment has to be created.
		folderFragment = (FolderFragment) getSupportFragmentManager().findFragmentByTag("folder");

		if (folderFragment == null)
		{
			if (isAddFolder == true)
			{
				// A missing parent id falls back to 0.
				folderFragment = FolderFragment.newAddFolderInstance(getIntent().getIntExtra(EXTRA_CURRENT_PARENT_FOLDER_ID, 0));
			}
			else
			{
				folderFragment = FolderFragment.newEditFolderInstance(getIntent().getIntExtra(EXTRA_CURRENT_EDIT_FOLDER, 0));
			}

			transaction.replace(R.id.fragmentHolder, folderFragment, "folder");
			transaction.commit();
		}

		createFolderView();
		// updateButtons(false) maps to setDisabledTextColor(false, true), and true maps to
		// setEnabledTextColor(true, true).
		updateButtons(false);
	}

	private void updateButtons(boolean enabled)
	{
		if (enabled == false)
		{
			twoButtonFragment.setDisabledTextColor(false, true);
		}
		else
		{
			twoButtonFragment.setEnabledTextColor(true, true);
		}

	}

	/**
	 * Sets up the Cancel/Save buttons and their click events.
	 */
	private void createFolderView()
	{
		twoButtonFragment.setButtonNames(getString(R.string.ntent_cancel), getString(R.string.ntent_save));

		View.OnClickListener cancelListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancel finishes without logging, unlike the bookmark screen.
				AddEditFolderActivity.this.finish();
			}
		};

		View.OnClickListener saveListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isAddFolder == true)
				{
					// The folder count arrives in a callback. Whether it includes the folder saved
					// below depends on when getAllFolders runs its query relative to save(). The
					// callback may also run after finish().
					DbManager.getFolderManager().getAllFolders(FolderManager.OrderBy.DESC, new ThreadUtils.ReceiveListener<ArrayList<Folder>>()
					{
						@Override
						public void onReceive(ArrayList<Folder> folders)
						{
							LocalyticsManager.getInstance(AddEditFolderActivity.this).bookmarkFolderCreated(folders.size());
							// The count is recorded as a String, for example "5" for five folders.
							AnalyticsModel analyticsItem = Analytics.EVENT_BOOKMARK_FOLDER_CREATED.createEvent(String.valueOf(folders.size()));
							DbManager.getAnalyticsManager().addTestEvent(analyticsItem);
						}
					});
				}

				// This event is logged in both add and edit mode.
				AnalyticsModel analyticsItem = Analytics.EVENT_SAVE_FOLDER_PRESSED.createEvent();
				DbManager.getAnalyticsManager().addTestEvent(analyticsItem);
				folderFragment.save();
				AddEditFolderActivity.this.finish();
			}
		};

		twoButtonFragment.setClickListeners(cancelListener, saveListener);
	}

	@Override
	public void enableButtons(boolean enabled, boolean enableButton1, boolean enableButton2)
	{
		// This uses the same flag mapping as the bookmark screen: enableButton2 selects the colour
		// call.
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
