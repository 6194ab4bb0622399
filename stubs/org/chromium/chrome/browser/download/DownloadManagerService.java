// Stand-in for Chromium's DownloadManagerService, which no registry serves.
package org.chromium.chrome.browser.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Hands downloads to Android's DownloadManager and keeps the list of them. */
public class DownloadManagerService {
    private static DownloadManagerService sInstance;

    private final Context mContext;
    private final List<DownloadInfo> mDownloads = new ArrayList<>();
    private boolean mActivityLaunched;

    private DownloadManagerService(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DownloadManagerService getDownloadManagerService(Context context) {
        if (sInstance == null) sInstance = new DownloadManagerService(context);
        return sInstance;
    }

    /** The browser activity started; downloads may now show their UI. */
    public void onActivityLaunched() {
        mActivityLaunched = true;
    }

    /**
     * Starts downloading an http(s) URL into the public Downloads folder and records it; returns
     * false for any other URL.
     */
    public boolean startDownload(String url, String referrer, boolean isLink) {
        if (!URLUtil.isNetworkUrl(url)) return false;
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(url));
        String fileName = URLUtil.guessFileName(url, null, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (referrer != null && URLUtil.isNetworkUrl(referrer)) {
            request.addRequestHeader("Referer", referrer);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), fileName);
        onDownloadCompleted(new DownloadInfo(url, fileName, file.getPath(), mimeType, false));
        return true;
    }

    public void onDownloadCompleted(DownloadInfo info) {
        mDownloads.add(info);
    }

    /** The recorded downloads of the normal or the incognito profile, newest last. */
    public List<DownloadInfo> getAllDownloads(boolean isOffTheRecord) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : mDownloads) {
            if (info.isOffTheRecord() == isOffTheRecord) list.add(info);
        }
        return list;
    }
}
