package com.fennenex.browser.bookmarks.folder;

import android.content.Context;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.ThreadUtils;

import java.util.ArrayList;

/**
 * Front for FolderDb: the plain getters run on the calling thread, the listener versions on the
 * shared NtentThreadPool with results delivered on the UI thread.
 */
public class FolderManager {

    private FolderDb mFolderDb;

    /**
     * Sort order of getAllFolders by folder id; the value is appended to the column name.
     */
    public enum OrderBy {
        ASC(" ASC"),
        DESC(" DESC");

        private final String sql;

        OrderBy(String sql) {
            this.sql = sql;
        }
    }

    public interface Removed {
        void onRemove();
    }

    public FolderManager(Context context, DbManager.DbWrapper dbWrapper) {
        mFolderDb = new FolderDb(dbWrapper);
    }

    public Folder getRootFolder() {
        return mFolderDb.getFolderFromFolderId(mFolderDb.getRootFolderId());
    }

    public Folder getFolderFromFolderId(int folderId) {
        return mFolderDb.getFolderFromFolderId(folderId);
    }

    public void getFolderFromFolderId(final int folderId, final ThreadUtils.ReceiveListener<Folder> listener) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.getWrapperListener(listener).onReceive(mFolderDb.getFolderFromFolderId(folderId));
            }
        });
    }

    public ArrayList<Folder> getChildrenFolders(int parentId) {
        return mFolderDb.getChildrenFolders(parentId);
    }

    public void getAllFolders(final OrderBy orderBy, final ThreadUtils.ReceiveListener<ArrayList<Folder>> listener) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.getWrapperListener(listener).onReceive(mFolderDb.getAllFolders(orderBy.sql));
            }
        });
    }

    public Folder addFolder(String name, int parentId, int treeLevel) {
        return mFolderDb.addFolder(name, parentId, treeLevel);
    }

    public void updateFolder(int folderId, String name, int parentId, int treeLevel) {
        mFolderDb.updateFolder(folderId, name, parentId, treeLevel);
    }

    /**
     * Deletes the folder row on the pool; removed hears of it on the UI thread.
     */
    public void removeFolder(final Folder folder, final Removed removed) {
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mFolderDb.deleteFolder(folder);
                if (removed != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            removed.onRemove();
                        }
                    });
                }
            }
        });
    }
}
