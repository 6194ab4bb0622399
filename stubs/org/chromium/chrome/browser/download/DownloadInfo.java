// Stand-in for Chromium's DownloadInfo, which no registry serves.
package org.chromium.chrome.browser.download;

/** One download: where it came from and where it is saved. */
public class DownloadInfo {
    private final String mUrl;
    private final String mFileName;
    private final String mFilePath;
    private final String mMimeType;
    private final boolean mIsOffTheRecord;

    public DownloadInfo(String url, String fileName, String filePath, String mimeType,
            boolean isOffTheRecord) {
        mUrl = url;
        mFileName = fileName;
        mFilePath = filePath;
        mMimeType = mimeType;
        mIsOffTheRecord = isOffTheRecord;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public boolean isOffTheRecord() {
        return mIsOffTheRecord;
    }
}
