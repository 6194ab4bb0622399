// Stand-in for Chromium's Tab, which no registry serves.
// It renders nothing: its WebContents records loads and history, and native pages are swapped in
// and out of its view; observers hear about everything in Chromium's order.
package org.chromium.chrome.browser.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import org.chromium.chrome.browser.NativePage;
import org.chromium.chrome.browser.TabState;
import org.chromium.chrome.browser.compositor.layouts.content.TabContentManager;
import org.chromium.chrome.browser.contextmenu.ContextMenuHelper;
import org.chromium.chrome.browser.favicon.FaviconHelper;
import org.chromium.chrome.browser.fullscreen.FullscreenManager;
import org.chromium.chrome.browser.infobar.InfoBarContainer;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.components.navigation_interception.NavigationParams;
import org.chromium.content.browser.ContentViewCore;
import org.chromium.content.browser.webcontents.WebContentsImpl;
import org.chromium.content_public.browser.LoadUrlParams;
import org.chromium.content_public.browser.WebContents;
import org.chromium.content_public.browser.WebContentsObserver;
import org.chromium.ui.base.WindowAndroid;

import java.util.ArrayList;
import java.util.List;

public class Tab {
    public static final int INVALID_TAB_ID = -1;
    /** The user agent sent while desktop mode is on. */
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) "
            + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/50.0.2661.102 Safari/537.36";
    private static final String NATIVE_SCHEME = "chrome-native://";
    private static int sNextId;

    private final int mId;
    private final int mParentId;
    private final boolean mIncognito;
    private final Context mThemedContext;
    private final WindowAndroid mWindowAndroid;
    private final TabModel.TabLaunchType mLaunchType;
    private final List<TabObserver> mObservers = new ArrayList<>();

    private WebContentsImpl mWebContents;
    private ContentViewCore mContentViewCore;
    private WebContentsObserver mWebContentsObserver;
    private NativePage mNativePage;
    private InfoBarContainer mInfoBarContainer;
    private FullscreenManager mFullscreenManager;
    private TabDelegateFactory mDelegateFactory;
    private InterceptNavigationDelegateImpl mInterceptNavigationDelegate;
    private ContextMenuHelper mContextMenuHelper;
    private TabRedirectHandler mTabRedirectHandler;
    private Bitmap mFavicon;
    private String mUserAgent;
    private boolean mUseDesktopUserAgent;
    private boolean mIsHidden = true;
    private boolean mIsClosing;
    private boolean mIsShowingSadTab;
    private int mProgress;

    /**
     * @param id The tab id, or INVALID_TAB_ID to get a new one.
     * @param creationState How the tab was created (unused by the stand-in).
     * @param frozenState Saved state to restore from, or null.
     */
    public Tab(int id, int parentId, boolean incognito, Context context, WindowAndroid window,
            TabModel.TabLaunchType type, int creationState, TabState frozenState) {
        mId = id == INVALID_TAB_ID ? sNextId : id;
        sNextId = Math.max(sNextId, mId + 1);
        mParentId = parentId;
        mIncognito = incognito;
        mThemedContext = context;
        mWindowAndroid = window;
        mLaunchType = type;
    }

    /**
     * Attaches the tab's web contents (a new one when null) and delegates. Tab creators call this
     * once the tab knows its selector; loadUrl calls it for a tab that was never initialized.
     */
    public void initialize(WebContents webContents, TabContentManager tabContentManager,
            TabDelegateFactory delegateFactory, boolean initiallyHidden, boolean unfreeze) {
        mDelegateFactory = delegateFactory != null ? delegateFactory : new TabDelegateFactory();
        mIsHidden = initiallyHidden;
        WebContents contents = webContents != null ? webContents : new WebContentsImpl();
        setContentViewCore(new ContentViewCore(mThemedContext, contents));
    }

    public boolean isInitialized() {
        return mContentViewCore != null;
    }

    /** Hooks the tab to the core's WebContents; subclasses add their own listeners after super. */
    protected void setContentViewCore(ContentViewCore cvc) {
        mContentViewCore = cvc;
        mWebContents = (WebContentsImpl) cvc.mWebContents;
        mWebContents.setUserAgentOverride(currentUserAgent());
        mWebContents.setDelegate(new WebContentsImpl.Delegate() {
            @Override
            public boolean shouldIgnoreNavigation(NavigationParams params) {
                return mInterceptNavigationDelegate != null
                        && mInterceptNavigationDelegate.shouldIgnoreNavigation(params);
            }

            @Override
            public boolean showNativePageForUrl(String url) {
                if (url.startsWith(NATIVE_SCHEME)) return maybeShowNativePage(url, false);
                showRenderedPage();
                return false;
            }

            @Override
            public void onLoadProgressChanged(int progress) {
                mProgress = progress;
                for (TabObserver o : observers()) o.onLoadProgressChanged(Tab.this, progress);
            }

            @Override
            public void onFaviconAvailable(Bitmap icon) {
                Tab.this.onFaviconAvailable(icon);
            }
        });
        mWebContentsObserver = new WebContentsObserver() {
            @Override
            public void didStartProvisionalLoadForFrame(long frameId, long parentFrameId,
                    boolean isMainFrame, String validatedUrl, boolean isErrorPage,
                    boolean isIframeSrcdoc) {
                if (isMainFrame) didStartPageLoad(validatedUrl, isErrorPage);
            }

            @Override
            public void didFailLoad(boolean isProvisionalLoad, boolean isMainFrame, int errorCode,
                    String description, String failingUrl, boolean wasIgnoredByHandler) {
                if (isMainFrame) didFailPageLoad(errorCode);
            }

            @Override
            public void didCommitProvisionalLoadForFrame(long frameId, boolean isMainFrame,
                    String url, int transitionType) {
                if (!isMainFrame) return;
                if (mInterceptNavigationDelegate != null) {
                    mInterceptNavigationDelegate.maybeUpdateNavigationHistory();
                }
                for (TabObserver o : observers()) o.onUrlUpdated(Tab.this);
            }

            @Override
            public void titleWasSet(String title) {
                notifyPageTitleChanged();
            }

            @Override
            public void didFinishLoad(long frameId, String validatedUrl, boolean isMainFrame) {
                if (isMainFrame) didFinishPageLoad();
            }
        };
        mWebContents.addObserver(mWebContentsObserver);
        if (mInfoBarContainer == null) mInfoBarContainer = new InfoBarContainer(mThemedContext);
        if (mDelegateFactory == null) mDelegateFactory = new TabDelegateFactory();
        mContextMenuHelper = new ContextMenuHelper(mDelegateFactory.createContextMenuPopulator(this));
        setInterceptNavigationDelegate(mDelegateFactory.createInterceptNavigationDelegate(this));
        for (TabObserver o : observers()) o.onContentChanged(this);
    }

    private List<TabObserver> observers() {
        return new ArrayList<>(mObservers);
    }

    public void addObserver(TabObserver observer) {
        if (!mObservers.contains(observer)) mObservers.add(observer);
    }

    public void removeObserver(TabObserver observer) {
        mObservers.remove(observer);
    }

    /** Loads the URL; returns 1 (a page load started) or 0 (nothing loaded). */
    public int loadUrl(final LoadUrlParams params) {
        if (mWebContents == null) initialize(null, null, mDelegateFactory, mIsHidden, false);
        mIsShowingSadTab = false;
        // The observers hear of the load once it has started (its URL is the visible one),
        // before the page-load callbacks.
        mWebContents.loadUrl(params, new Runnable() {
            @Override
            public void run() {
                for (TabObserver o : observers()) o.onLoadUrl(Tab.this, params, 1);
            }
        });
        return 1;
    }

    /**
     * Asks whether a native page shows the URL. The stand-in has no native pages of its own:
     * it only drops a native page for a web URL.
     */
    protected boolean maybeShowNativePage(String url, boolean forceReload) {
        if (!url.startsWith(NATIVE_SCHEME)) showRenderedPage();
        return false;
    }

    /** Shows the native page in place of the web content. */
    protected void showNativePage(NativePage nativePage) {
        if (mNativePage == nativePage) return;
        mNativePage = nativePage;
        for (TabObserver o : observers()) o.onContentChanged(this);
    }

    /** Drops the native page, if any, so the web content shows again. */
    public void showRenderedPage() {
        if (mNativePage == null) return;
        mNativePage = null;
        for (TabObserver o : observers()) o.onContentChanged(this);
    }

    public boolean isNativePage() {
        return mNativePage != null;
    }

    public NativePage getNativePage() {
        return mNativePage;
    }

    /** The view on screen: the native page's, else the web content's. */
    public View getView() {
        if (mNativePage != null) return mNativePage.getView();
        return mContentViewCore == null ? null : mContentViewCore.getContainerView();
    }

    protected void didStartPageLoad(String validatedUrl, boolean showingErrorPage) {
        for (TabObserver o : observers()) o.onPageLoadStarted(this, validatedUrl);
    }

    protected void didFinishPageLoad() {
        for (TabObserver o : observers()) o.onPageLoadFinished(this);
    }

    protected void didFailPageLoad(int errorCode) {
        mProgress = 100;
        for (TabObserver o : observers()) o.onPageLoadFailed(this, errorCode);
    }

    protected void notifyPageTitleChanged() {
        for (TabObserver o : observers()) o.onTitleUpdated(this);
    }

    /** A page's favicon arrived. */
    protected void onFaviconAvailable(Bitmap icon) {
        notifyFaviconChanged();
    }

    /** Takes the current entry's favicon as the tab's and records it for favicon lookups. */
    protected void notifyFaviconChanged() {
        mFavicon = mWebContents == null ? null : mWebContents.getFavicon();
        if (mFavicon != null) FaviconHelper.recordFavicon(getUrl(), mFavicon);
    }

    public Bitmap getFavicon() {
        return mFavicon;
    }

    /** Shown when the page's renderer is gone. */
    protected void showSadTab() {
        mIsShowingSadTab = true;
        for (TabObserver o : observers()) o.onContentChanged(this);
    }

    public boolean isShowingSadTab() {
        return mIsShowingSadTab;
    }

    protected int getThemeRes() {
        return 0;
    }

    public String getUrl() {
        return mWebContents == null ? "" : mWebContents.getUrl();
    }

    public String getOriginalUrl() {
        return mWebContents == null || mWebContents.getLastCommittedEntryIndex() < 0 ? getUrl()
                : mWebContents.getEntryAtIndex(mWebContents.getLastCommittedEntryIndex()).mOriginalUrl;
    }

    /** The native page's title, else the page's; never null. */
    public String getTitle() {
        if (mNativePage != null) return mNativePage.getTitle();
        return mWebContents == null ? "" : mWebContents.getTitle();
    }

    public boolean canGoBack() {
        return mWebContents != null && mWebContents.canGoBack();
    }

    public boolean canGoForward() {
        return mWebContents != null && mWebContents.canGoForward();
    }

    public void goBack() {
        if (mWebContents != null) mWebContents.goBack();
    }

    public void goForward() {
        if (mWebContents != null) mWebContents.goForward();
    }

    public void reload() {
        if (mWebContents != null) mWebContents.reload(true);
    }

    /** Whether the page was let go and must load again; the stand-in keeps every page. */
    public boolean needsReload() {
        return false;
    }

    public void stopLoading() {
        if (mWebContents != null) mWebContents.stop();
    }

    public boolean isLoading() {
        return mWebContents != null && mWebContents.isLoading();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
        if (mWebContents != null) mWebContents.setUserAgentOverride(currentUserAgent());
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    private String currentUserAgent() {
        return mUseDesktopUserAgent ? DESKTOP_USER_AGENT : mUserAgent;
    }

    /** Switches between the desktop and the set user agent, reloading the page when asked. */
    public void setUseDesktopUserAgent(boolean useDesktop, boolean reloadOnChange) {
        boolean changed = useDesktop != mUseDesktopUserAgent;
        mUseDesktopUserAgent = useDesktop;
        if (mWebContents == null) return;
        mWebContents.setUserAgentOverride(currentUserAgent());
        if (changed && reloadOnChange && mWebContents.getLastCommittedEntryIndex() >= 0) reload();
    }

    public boolean getUseDesktopUserAgent() {
        return mUseDesktopUserAgent;
    }

    /** Called by the tab model when the tab is selected. */
    public void show(TabModel.TabSelectionType type) {
        if (!mIsHidden) return;
        mIsHidden = false;
        for (TabObserver o : observers()) o.onShown(this);
    }

    /** Called by the tab model when another tab is selected. */
    public void hide() {
        if (mIsHidden) return;
        mIsHidden = true;
        for (TabObserver o : observers()) o.onHidden(this);
    }

    public boolean isHidden() {
        return mIsHidden;
    }

    public void onActivityShown() {
        if (mIsHidden) show(TabModel.TabSelectionType.FROM_USER);
    }

    public void onActivityHidden() {
        hide();
    }

    public void setClosing(boolean closing) {
        mIsClosing = closing;
        for (TabObserver o : observers()) o.onClosingStateChanged(this, closing);
    }

    public boolean isClosing() {
        return mIsClosing;
    }

    public void destroy() {
        for (TabObserver o : observers()) o.onDestroyed(this);
        mObservers.clear();
        mNativePage = null;
        if (mWebContents != null) mWebContents.destroy();
        if (mContentViewCore != null) mContentViewCore.destroy();
    }

    /** Always true: nothing in the stand-in hides the top controls. */
    public boolean isShowingTopControlsEnabled() {
        return true;
    }

    /** The stand-in's top controls never lock, so there is nothing to update. */
    public void updateFullscreenEnabledState() {}

    public void setFullscreenManager(FullscreenManager manager) {
        mFullscreenManager = manager;
    }

    public FullscreenManager getFullscreenManager() {
        return mFullscreenManager;
    }

    public InfoBarContainer getInfoBarContainer() {
        return mInfoBarContainer;
    }

    public ContentViewCore getContentViewCore() {
        return mContentViewCore;
    }

    public WebContents getWebContents() {
        return mWebContents;
    }

    public WindowAndroid getWindowAndroid() {
        return mWindowAndroid;
    }

    public TabDelegateFactory getDelegateFactory() {
        return mDelegateFactory;
    }

    public void setInterceptNavigationDelegate(InterceptNavigationDelegateImpl delegate) {
        mInterceptNavigationDelegate = delegate;
    }

    /** Builds and answers the long-press menu of this tab. */
    public ContextMenuHelper getContextMenuHelper() {
        return mContextMenuHelper;
    }

    public TabRedirectHandler getTabRedirectHandler() {
        if (mTabRedirectHandler == null) {
            mTabRedirectHandler = new TabRedirectHandler(getApplicationContext());
        }
        return mTabRedirectHandler;
    }

    /** The selector that owns the tab; subclasses that know it override this. */
    public TabModelSelector getTabModelSelector() {
        return null;
    }

    public Context getApplicationContext() {
        return mThemedContext.getApplicationContext();
    }

    public int getId() {
        return mId;
    }

    public int getParentId() {
        return mParentId;
    }

    public boolean isIncognito() {
        return mIncognito;
    }

    public TabModel.TabLaunchType getLaunchType() {
        return mLaunchType;
    }
}
