/*
 * Shows a dialog for one bookmark or one folder, chosen by the boolean "extraisbookmark" argument
 * and identified by the int "extraeditdeleteid" argument. The item is loaded asynchronously
 * through DbManager, and its name and a matching body text fill the title and body once it
 * arrives. Edit opens the add/edit screen built by the brand helper; delete removes the item,
 * records analytics and posts UpdateBookmarksEvent on OttoBus so subscribers refresh. newInstance
 * sets no arguments, so the caller must call setArguments with both keys before showing, because
 * onViewCreated reads them without a null check.
 */
package com.fennenex.browser.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bookmarks.bookmark.Bookmark;
import com.fennenex.browser.bookmarks.folder.Folder;
import com.fennenex.browser.bookmarks.folder.FolderManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.UpdateBookmarksEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.ThreadUtils;

@ContentView("ntent_dialog_edit_delete")
public class EditDeleteDialog extends BaseDialogFragment {

    @InjectView("dialogEdit")
    TextView dialogEdit;
    @InjectView("dialogDelete")
    TextView dialogDelete;
    @InjectView("editDeleteTitle")
    TextView editDeleteTitle;
    @InjectView("editDeleteBody")
    TextView editDeleteBody;

    /**
     * Holds a bookmark id when isbookmark is true and a folder id otherwise; only the matching one
     * of mBookmark and folder gets loaded.
     */
    private int id;
    Bookmark mBookmark;
    Folder folder;
    boolean isbookmark = false;

    public static EditDeleteDialog newInstance() {
        return new EditDeleteDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window's own title bar; the item name goes into editDeleteTitle instead.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isbookmark = getArguments().getBoolean("extraisbookmark");
        id = getArguments().getInt("extraeditdeleteid");
        if (isbookmark) {
            // The item arrives through a listener, so mBookmark and folder stay null until
            // onReceive runs; a tap on edit or delete before that is ignored.
            DbManager.getInstance().getBookmarkManager().getBookmarkFromDb(id, new ThreadUtils.ReceiveListener<Bookmark>() {
                @Override
                public void onReceive(Bookmark object) {
                    mBookmark = object;
                    // The loaded item is stored even when the fragment has been detached; only the
                    // view updates are skipped, as getResources needs the activity.
                    if (getActivity() == null) return;
                    editDeleteBody.setText(getActivity().getResources().getString(R.string.ntent_edit_delete_bookmark_body));
                    editDeleteTitle.setText(mBookmark.getBookmarkName());
                }
            });
        } else {
            DbManager.getFolderManager().getFolderFromFolderId(id, new ThreadUtils.ReceiveListener<Folder>() {
                @Override
                public void onReceive(Folder object) {
                    folder = object;
                    if (getActivity() == null) return;
                    editDeleteBody.setText(getActivity().getResources().getString(R.string.ntent_edit_delete_folder_body));
                    editDeleteTitle.setText(folder.getName());
                }
            });
        }
        dialogEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ternary checks only the field that matches the current mode, so a loaded
                // folder cannot unlock bookmark actions or the reverse.
                if (isbookmark ? mBookmark == null : folder == null) return;
                AnalyticsModel analyticsModel = Analytics.EVENT_DIALOG_EDIT_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
                if (isbookmark) {
                    // The edit screen is given the bookmark's URL and name, not its id.
                    startActivity(ApplicationHelper.getBrandHelper().createAddEditBookmarkIntent(mBookmark.getBookmarkUrl(), mBookmark.getBookmarkName(), null));
                } else
                    startActivity(ApplicationHelper.getBrandHelper().createAddEditFolderIntent(false, folder.getFolderId()));
                // Dismissed after startActivity, so the dialog closes as the edit screen opens.
                dismiss();
            }
        });
        dialogDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isbookmark ? mBookmark == null : folder == null) return;
                AnalyticsModel analyticsModel = Analytics.EVENT_DIALOG_DELETE_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
                if (isbookmark) {
                    DbManager.getBookmarkManager().removeBookmark(mBookmark);
                    DbManager.getInstance().getBookmarkManager().removeBookmark(mBookmark);
                    // The count is read after the removal calls and reported as the value of the
                    // "Deleted" action, both to Localytics and to the analytics store.
                    int bookmarksCount = DbManager.getInstance().getBookmarkManager().getBookmarksCount();
                    LocalyticsManager.getInstance(getContext()).bookmarks("Deleted", String.valueOf(bookmarksCount));
                    AnalyticsModel analyticsModel1 = Analytics.EVENT_BOOKMARKS.createEvent("Deleted", String.valueOf(bookmarksCount));
                    DbManager.getAnalyticsManager().addTestEvent(analyticsModel1);
                    // For a bookmark the refresh event is posted right away, while the folder path
                    // below posts it only from the onRemove callback.
                    OttoBus.getInstance().post(new UpdateBookmarksEvent());
                } else {
                    // Bookmarks inside the folder are removed first by folder id, then the folder
                    // record itself.
                    DbManager.getInstance().getBookmarkManager().removeBookmarksFromFolderId(folder.getFolderId());
                    DbManager.getFolderManager().removeFolder(folder, new FolderManager.Removed() {
                        @Override
                        public void onRemove() {
                            OttoBus.getInstance().post(new UpdateBookmarksEvent());
                        }
                    });
                }
                // Dismissal does not wait for onRemove; the bus post in that callback does not
                // depend on the dialog.
                dismiss();
            }
        });

    }
}
