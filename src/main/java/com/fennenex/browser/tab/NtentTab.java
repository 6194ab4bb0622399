/*
 * Extends the Chromium Tab so that native pages are routed through a NativePageCoordinator, which
 * hears about every frame load, commit and failure and whose state decides which page
 * NativePageUtils.createPage builds. setContentViewCore is the wiring point: it registers a
 * WebContents observer, a content view client, a gesture listener, info bar listeners and a tab
 * model observer, and destroy removes the ones it finds registered. setTabModelSelector must have
 * been called before setContentViewCore or destroy, because both dereference getTabModelSelector.
 * While a web page is in the main frame, authorized JavaScript handlers are exposed to it, and
 * they are removed again when the next provisional web load starts. Title and favicon callbacks
 * feed history, quick-nav and icon storage, and page loads feed analytics.
 */
package com.fennenex.browser.tab;

import a.a.a.a.f;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewTreeObserver.OnPreDrawListener;

import com.b.a.a_2;
import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.InfoBarEvent;
import com.fennenex.browser.bus.event.NavigationEvent;
import com.fennenex.browser.config.ConfigManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.javascript.AuthorizedJavascriptHandler;
import com.fennenex.browser.tab.javascript.JavascriptRegistry;
import com.fennenex.browser.tab.javascript.OutgoingJavascriptBridge;
import com.fennenex.browser.tab.nativepage.ErrorNativePageNoConnection;
import com.fennenex.browser.tab.nativepage.ErrorNativePageNotFound;
import com.fennenex.browser.tab.nativepage.NativePageCoordinator;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.tab.nativepage.NativeTabState;
import com.fennenex.browser.tab.nativepage.NtentNativePage;
import com.fennenex.browser.tab.nativepage.SuggestionsNativePage;
import com.fennenex.browser.tab.nativepage.home.DynamicHomeNativePage;
import com.fennenex.browser.utils.AnalyticsUtils;
import com.fennenex.browser.utils.CommandLineHelper;
import com.fennenex.browser.utils.NtentVideoEmbedder;
import com.fennenex.browser.utils.URLUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.chromium.base.Log;
import org.chromium.chrome.browser.FrozenNativePage;
import org.chromium.chrome.browser.NativePage;
import org.chromium.chrome.browser.TabState;
import org.chromium.chrome.browser.contextmenu.ContextMenuHelper;
import org.chromium.chrome.browser.contextmenu.ContextMenuParams;
import org.chromium.chrome.browser.contextmenu.ContextMenuPopulator;
import org.chromium.chrome.browser.fullscreen.FullscreenManager;
import org.chromium.chrome.browser.infobar.InfoBar;
import org.chromium.chrome.browser.infobar.InfoBarContainer;
import org.chromium.chrome.browser.infobar.InfoBarContainer.InfoBarContainerObserver;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tab.TabRedirectHandler;
import org.chromium.chrome.browser.tabmodel.EmptyTabModelObserver;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModel.TabLaunchType;
import org.chromium.chrome.browser.tabmodel.TabModelObserver;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.content.browser.ContentVideoViewEmbedder;
import org.chromium.content.browser.ContentViewClient;
import org.chromium.content.browser.ContentViewCore;
import org.chromium.content.browser.JavascriptInterface;
import org.chromium.content_public.browser.GestureStateListener;
import org.chromium.content_public.browser.JavaScriptCallback;
import org.chromium.content_public.browser.LoadUrlParams;
import org.chromium.content_public.browser.WebContents;
import org.chromium.content_public.browser.WebContentsObserver;
import org.chromium.net.NetError;
import org.chromium.ui.base.WindowAndroid;

public class NtentTab extends Tab {

    /**
     * Context given to the constructor; it is passed to every createPage call and is cast to
     * Activity in fixInfoBar, so it must be an Activity for that method.
     */
    Context context;

    /**
     * Listeners created in setContentViewCore and kept only so destroy can unregister them; each
     * stays null if setContentViewCore never ran, which destroy checks before using it.
     */
    private InfoBarContainerObserver mInfoBarContainerObserver;
    private OnPreDrawListener mOnPreDrawListener;
    private TabModelObserver mTabModelObserver;
    private WebContentsObserver webContentsObserver;
    /**
     * Created once in the constructor and handed out by the getTabRedirectHandler override.
     */
    private TabRedirectHandler mTabRedirectHandler;

    /**
     * The NtentNativePage, other than a suggestions page, that was on screen when another native
     * page replaced it; goBack reactivates it once and then clears it. Because showNativePage sets
     * it only while null, showing page A, then B, then C keeps A, not B.
     */
    private NtentNativePage previousNativePage = null;
    /**
     * Holds the NativeTabState that createPage reads; it is updated from requested URLs and from
     * the frame events forwarded by the WebContents observer.
     */
    NativePageCoordinator nativePageCoordinator;
    /**
     * Null until setTabModelSelector is called; the getTabModelSelector override returns this
     * field.
     */
    private TabModelSelector tabModelSelector;

    /**
     * The coordinator and redirect handler are created after the base Tab constructor has run;
     * analytics are recorded when setTabModelSelector hands the tab its selector.
     */
    public NtentTab(int id, int parentId, boolean incognito, Context context, WindowAndroid window,
                    TabLaunchType type, int parentTabId, TabState state) {
        super(id, parentId, incognito, context, window, type, parentTabId, state);
        this.context=context;
        nativePageCoordinator = new NativePageCoordinator(context);
        mTabRedirectHandler = new TabRedirectHandler(context);
    }

    /**
     * Only tabs whose launch type is FROM_LINK are recorded: one event goes to the analytics
     * database (tab type Private or Public) and the same values go to LocalyticsManager, each with
     * the total tab count, the incognito flag and the host of the current URL as kept by getHostNameKeepHttp.
     */
    private void addAnalyticsMetrics(boolean incognito,TabLaunchType type)
    {
        if (type.equals(TabLaunchType.FROM_LINK))
        {
            AnalyticsModel event = Analytics.EVENT_TAB_MANAGEMENT.createEvent("Tab Created", "Website",
                    String.valueOf(getTabModelSelector().getTotalTabCount()),
                    incognito ? "Private" : "Public",
                    URLUtils.getHostNameKeepHttp(getUrl()));
            DbManager.getAnalyticsManager().addTestEvent(event);
            LocalyticsManager.getInstance(getApplicationContext()).tabManagement("Tab Created",
                    "Website",
                    getTabModelSelector().getTotalTabCount(),
                    URLUtils.getHostNameKeepHttp(getUrl()),
                    incognito);
        }
    }

    /**
     * Delegates with parent tab id 0 and no saved TabState.
     */
    public NtentTab(int id, int parentId, boolean incognito, Context context, WindowAndroid window,
        TabLaunchType type) {
        this(id, parentId, incognito, context, window, type, 0, null);
    }

    public NativePageCoordinator getNativePageCoordinator() {
        return nativePageCoordinator;
    }

    public void setTabModelSelector(TabModelSelector tabModelSelector) {
        this.tabModelSelector = tabModelSelector;
        addAnalyticsMetrics(isIncognito(), getLaunchType());
    }

    /**
     * Native page URLs other than the new tab page never reach super.loadUrl: the URL is rewritten
     * in place by swapNtentToChrome, so the caller's params object sees the new URL, the
     * coordinator state is updated without reload, a fresh page is shown and 0 is returned. New
     * tab URLs, after the rewrite, continue to the regular path below.
     */
    @Override
    public int loadUrl(LoadUrlParams params) {
        int result=0;
        if (f.c()) {
            a_2.a("ntent_last_url_requested", params.mUrl);
        }
        if (NativePageUtils.isNativePage(params.mUrl)) {
            params.mUrl = NativePageUtils.swapNtentToChrome(params.mUrl);
            if (!NativePageUtils.isNewTabURL(params.mUrl)) {
                nativePageCoordinator.updateState(params.mUrl, false);
                showNativePage(NativePageUtils.createPage(context, this,
                        nativePageCoordinator.getState(), new HashMap<String, Object>()));
                return result;
            }
        }

        // The pattern is read from settings and compiled on every load, and find() means a match
        // anywhere in the URL is enough. On a match, the header is built as name, space, colon,
        // space, uid from ConfigManager.GUID_HEADER_BID and AnalyticsUtils.getUid, and the
        // assignment replaces any verbatim headers already on params.
        Pattern pattern= Pattern.compile(SettingsManager.getInstance().readString(SettingDefinition.GUID_HEADER_REGEX));
        if (pattern.matcher(params.mUrl).find()) {
            params.mVerbatimHeaders = ConfigManager.GUID_HEADER_BID + " : " + AnalyticsUtils.getUid();
        }

        result= super.loadUrl(params);
        return result;
    }

    @Override
    public void showRenderedPage() {
        super.showRenderedPage();
    }

    /**
     * The outgoing page is remembered only when it is an NtentNativePage other than a suggestions
     * page and no earlier page is still remembered; the base call then swaps in the new page.
     */
    @Override
    protected void showNativePage(NativePage nativePage) {
        if (isNativePage() && getNativePage() instanceof NtentNativePage) {
                if (previousNativePage == null && !(getNativePage() instanceof SuggestionsNativePage)) {
                    previousNativePage = (NtentNativePage) getNativePage();
                }
        }
        super.showNativePage(nativePage);
    }

    /**
     * For new tab URLs, a landing page already on screen is kept as it is and true is returned;
     * otherwise the coordinator is updated, passing reloadOnChange through, and a new page is
     * built. Any other URL goes to the base class only while the coordinator state is WEB; in
     * every other state this returns true without showing a page here.
     */
    @Override
    protected boolean maybeShowNativePage(String url, boolean reloadOnChange) {
        if (NativePageUtils.isNewTabURL(url)) {
            if (isNativePage() && NativePageUtils.isLandingPage(getNativePage())) {
                return true;
            } else {
                nativePageCoordinator.updateState(url, reloadOnChange);
                showNativePage(NativePageUtils.createPage(context, this,
                        nativePageCoordinator.getState(), new HashMap<String, Object>()));
            }
        } else {
            if (nativePageCoordinator.getState() == NativeTabState.WEB) {
                return super.maybeShowNativePage(url, reloadOnChange);
            }
        }
        return true;
    }


    /**
     * Any native page other than the new tab page counts as able to go back, because goBack can
     * always leave it, either to a remembered native page or to the rendered web content.
     */
    @Override
    public boolean canGoBack() {
        return (isNativePage() && !NativePageUtils.isNewTabURL(getUrl())) || super.canGoBack();
    }

    /**
     * Native pages are unwound before history: first the remembered page, which is never a
     * SuggestionsNativePage; otherwise a non-landing page is dropped back to the rendered content.
     * For not-found and no-connection error pages the method goes on to the base goBack as well,
     * while other non-landing pages stop after showing the rendered page. Landing pages fall
     * straight through to the base goBack.
     */
    @Override
    public void goBack() {
        if (isNativePage()) {
            if(previousNativePage!=null){
                // The remembered page is activated with this tab before it is shown again, and the
                // field is cleared afterwards so it serves a single back step.
                previousNativePage.activate(this);
                showNativePage(previousNativePage);
                previousNativePage=null;
                return;
            } else if(!(NativePageUtils.isLandingPage(getNativePage()))) {
                if ((getNativePage() instanceof ErrorNativePageNotFound) || (getNativePage() instanceof ErrorNativePageNoConnection)) {
                    showRenderedPage();
                } else {
                    showRenderedPage();
                    return;
                }
            }
        }
        super.goBack();
    }

    /**
     * Base cleanup runs first, then each listener from setContentViewCore is removed; the null
     * checks cover a tab whose content view core was never set. The tab model observer is removed
     * from the model that matches this tab's incognito mode, the same one it was added to.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (webContentsObserver != null) webContentsObserver.destroy();
        if(mInfoBarContainerObserver != null && getInfoBarContainer()!=null)
            getInfoBarContainer().removeObserver(mInfoBarContainerObserver);
        if(mOnPreDrawListener != null && getInfoBarContainer()!=null)
            getInfoBarContainer().getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
        if (mTabModelObserver != null) {
            getTabModelSelector().getModel(isIncognito()).removeObserver(mTabModelObserver);
        }
    }

    /**
     * The top controls height and shrink flag are read back from the newly attached core and
     * applied to it again before the observers are created.
     */
    @Override
    protected void setContentViewCore(ContentViewCore cvc) {
        super.setContentViewCore(cvc);
        getContentViewCore()
            .setTopControlsHeight(getContentViewCore().getTopControlsHeightPix(), getContentViewCore().doTopControlsShrinkBlinkSize());
        webContentsObserver=new WebContentsObserver(){        
            @Override
            public void didAttachInterstitialPage() {
                super.didAttachInterstitialPage();
            }
            @Override
            public void didStartProvisionalLoadForFrame(long frameId, long parentFrameId, boolean isMainFrame, String validatedUrl, boolean isErrorPage, boolean isIframeSrcdoc) {
                // Provisional loads of Chromium's built-in error document URL are stopped at once;
                // failed main-frame loads are shown through native error pages built in
                // didFailLoad instead.
                if (validatedUrl.equals("data:text/html,chromewebdata")) {
                    stopLoading();
                }
                // Web pages must not keep the JavaScript interfaces added for authorized handlers
                if (!NativePageUtils.isNativePage(validatedUrl) && !isNativePage()){
                    // Runs only when neither the new URL nor the current page is native. The loop
                    // walks a copy of the key set because keys are removed from the same map
                    // inside it; each key is removed from the native side too while the native
                    // core pointer is nonzero.
                    Map<String, Pair<Object, Class>> mJavaScriptInterfaces = getContentViewCore().mJavaScriptInterfaces;
                    if(mJavaScriptInterfaces != null){
                        for(String key:new ArrayList<String>(mJavaScriptInterfaces.keySet())){
                            ContentViewCore contentViewCore = getContentViewCore(); 
                            contentViewCore.mJavaScriptInterfaces.remove(key);
                            if (contentViewCore.mNativeContentViewCore != 0) {
                                contentViewCore.nativeRemoveJavascriptInterface(contentViewCore.mNativeContentViewCore, key);
                            }
                        }
                    }
                }
                // The coordinator sees every provisional load, including subframes, error pages
                // and native URLs, before the base observer.
                nativePageCoordinator.didStartProvisionalLoadForFrame(frameId, parentFrameId,
                    isMainFrame, validatedUrl, isErrorPage, isIframeSrcdoc);
                super.didStartProvisionalLoadForFrame(frameId, parentFrameId, isMainFrame, validatedUrl, isErrorPage, isIframeSrcdoc);
            }
            @Override
            public void didStartNavigationToPendingEntry(String url) {
            }
            @Override
            public void didCommitProvisionalLoadForFrame(long frameId, boolean isMainFrame, String url, int transitionType) {
                // The coordinator is told whether a native page is showing at commit time; only
                // main-frame commits post a NavigationEvent with this tab on the Otto bus.
                nativePageCoordinator.didCommitProvisionalLoadForFrame(frameId,
                    isMainFrame, url, transitionType, getNativePage() != null);
                if(isMainFrame){
                    OttoBus.getInstance().post(new NavigationEvent(NtentTab.this));
                }
            }
            @Override
            public void didFailLoad(boolean isProvisionalLoad, boolean isMainFrame, int errorCode, String description, String failingUrl, boolean wasIgnoredByHandler) {
                // The coordinator is called first, so the getState read below already reflects
                // whatever it recorded for this failure.
                nativePageCoordinator.didFailLoad(isProvisionalLoad, isMainFrame, errorCode,
                    description, failingUrl, wasIgnoredByHandler);

                // An error page replaces the content only for main-frame provisional failures of
                // web URLs, and never for ERR_ABORTED, which is what cancelled loads report. The
                // failing URL and the symbolic error name from convertErrorToString go into the
                // data map for the page, and the load is then stopped.
                if (!NativePageUtils.isNativePage(failingUrl) && isMainFrame && isProvisionalLoad && (errorCode != org.chromium.net.NetError.ERR_ABORTED)) {
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("keyExtraFailUrl", failingUrl);
                    data.put("keyExtraFailCode", convertErrorToString(errorCode));
                    NativePage errorPage = NativePageUtils.createPage(context, NtentTab.this,
                            nativePageCoordinator.getState(), data);
                    showNativePage(errorPage);
                    stopLoading();
                }
            }
            @Override
            public void documentLoadedInFrame(long frameId, boolean isMainFrame) {
                super.documentLoadedInFrame(frameId, isMainFrame);
                // Expose the authorized JavaScript handlers to the main frame of web pages
                if(!isNativePage() && isMainFrame){
                    // Handlers are looked up by the current URL after every main-frame document
                    // load of a web page. Each handler receives its bridge before it is registered
                    // as a JavaScript interface; the bridge evaluates the given string in the page
                    // and passes the JSON result back to handler.onResult together with that same
                    // string as namespace.
                    List<AuthorizedJavascriptHandler> handlers = JavascriptRegistry.getAuthorizedHandlers(getUrl());
                    if(handlers.size() > 0){
                        for (final AuthorizedJavascriptHandler handler : handlers){
                            OutgoingJavascriptBridge bridge = new OutgoingJavascriptBridge(){
                                @Override
                                public void executeJavascript(final String namespace) {
                                    WebContents cw = getWebContents();
                                    // With no WebContents the script is not run and onResult is
                                    // never called for that request.
                                    if(cw != null){
                                        JavaScriptCallback callback = new JavaScriptCallback(){
                                            @Override
                                            public void handleJavaScriptResult(String jsonResult) {
                                                handler.onResult(namespace, jsonResult);
                                            }
                                        };
                                        cw.evaluateJavaScriptForTests(namespace, callback);
                                    }
                                }
                            };
                            handler.onBridgeReady(bridge);
                            String interfaceName = handler.getName();
                            ContentViewCore contentViewCore = getContentViewCore(); 
                            Object object = handler; 
                            Class requiredAnnotation = JavascriptInterface.class;
                            // Registration writes both the Java map and the native side, the pair
                            // that didStartProvisionalLoadForFrame removes; it is skipped while
                            // the native core pointer is 0. Each handler is exposed under getName,
                            // and JavascriptInterface is passed as the annotation that exposed
                            // methods must carry.
                            if (contentViewCore.mNativeContentViewCore != 0 && object != null) {
                                contentViewCore.mJavaScriptInterfaces.put(interfaceName, new Pair<Object, Class>(object, requiredAnnotation));
                                contentViewCore.nativeAddJavascriptInterface(contentViewCore.mNativeContentViewCore, object, interfaceName, requiredAnnotation);
                            }
                        }
                    }
                }
            }
        };
        // The observer is attached to this core's WebContents; the intercept navigation delegate,
        // the content view client and the gesture listener are installed on the same core.
        cvc.mWebContents.addObserver(webContentsObserver);
        setInterceptNavigationDelegate(getDelegateFactory().createInterceptNavigationDelegate(this));
        NtentTabContentViewClient client = new NtentTabContentViewClient(this);
        cvc.setContentViewClient(client);
        cvc.addGestureStateListener(createGestureStateListener());

        // Adding an info bar posts InfoBarEvent(false); a removal posts InfoBarEvent(true) only
        // when it is animated, so unanimated removals post nothing.
        mInfoBarContainerObserver = new InfoBarContainerObserver(){
            @Override
            public void onAddInfoBar(InfoBarContainer container, InfoBar infoBar, boolean isAnimate) {
                OttoBus.getInstance().post(new InfoBarEvent(false));
            }
            @Override
            public void onRemoveInfoBar(InfoBarContainer container, InfoBar infoBar, boolean isAnimate) {
                getFullscreenManager().isOverlayVideoMode();
                if (isAnimate) {
                    OttoBus.getInstance().post(new InfoBarEvent(true));
                }
            }
            @Override
            public void onInfoBarContainerAttachedToWindow(boolean hasInfobars) {
            }
        };
        getInfoBarContainer().addObserver(mInfoBarContainerObserver);

        // Runs before every draw of the info bar container: a frame in which fixInfoBar moved the
        // container is redrawn; otherwise the frame is drawn as it is.
        mOnPreDrawListener = new OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                return !fixInfoBar();
            }
        };
        getInfoBarContainer().getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);

        // When this tab is selected while a FrozenNativePage is showing, a live native page is
        // rebuilt from the coordinator's current state. The observer goes on the model matching
        // this tab's incognito mode, which is where destroy looks for it.
        mTabModelObserver = new EmptyTabModelObserver() {
            @Override
            public void didSelectTab(Tab tab, TabModel.TabSelectionType type, int lastId) {
                if (NtentTab.this.equals(tab) && NtentTab.this.isNativePage() && NtentTab.this.getNativePage() instanceof FrozenNativePage) {
                    showNativePage(NativePageUtils.createPage(context, NtentTab.this,
                        nativePageCoordinator.getState(), new HashMap<String, Object>()));
                }
            }
        };
        getTabModelSelector().getModel(isIncognito()).addObserver(mTabModelObserver);

        // The user agent comes from CommandLineHelper and the flag from the USE_DESKTOP_SITE
        // setting, read each time a core is attached.
        setUserAgentString(CommandLineHelper.getUserAgent(),SettingsManager.getInstance().readBoolean(SettingDefinition.USE_DESKTOP_SITE));
    }

    /**
     * The icon is stored only while the last committed URL equals getUrl, so an icon that arrives
     * after the tab has moved on is not saved under a different URL.
     */
    private void maybeAddFavicon(Bitmap favicon){
        String url = getUrl();
        String currentUrl = getWebContents().getLastCommittedUrl();
        if (currentUrl.equals(url)) {
            DbManager.getIconManager().saveFavicon(url, favicon);
        }
    }

    /**
     * Called on every title change. When the committed URL matches getUrl, a non-incognito web
     * page other than the quick start page goes into search history; it also becomes a quick-nav
     * entry unless blacklisted, on the search endpoint, or equal to LAST_VISITED_URL after
     * stripping. LAST_VISITED_URL is then set to this page, so a later title change on the same
     * page adds no second quick-nav entry, although it does add search history again.
     */
    private void maybeAddSearchHistory() {
        String currentUrl = getWebContents().getLastCommittedUrl();
        if (currentUrl.equals(getUrl())) {
            String endpoint = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH);
            if (!isIncognito() && !NativePageUtils.isNativePage(getUrl()) && !(getTitle().equals(getApplicationContext().getResources().getString(R.string.ntent_web_add_page_quick_start)))) {
                if (!(UrlManager.getInstance(getApplicationContext()).isBlackListUrl(getUrl())) && !getUrl().contains(URLUtils.stripUrl(endpoint))
                        && !DynamicHomeNativePage.LAST_VISITED_URL.equalsIgnoreCase(URLUtils.stripUrl(getUrl()))) {
                    DbManager.getHistoryManager().addQuickNavEntry(getTitle(),getUrl());
                }
                DbManager.getHistoryManager().addSearchHistoryToDb(getUrl(),getTitle());
            }
            DynamicHomeNativePage.LAST_VISITED_URL = getUrl()!=null ? URLUtils.stripUrl(getUrl()) : "";
        } else {
            // On a mismatch, LAST_VISITED_URL still moves for native page URLs, and the two
            // differing URLs are logged with the title.
            if(NativePageUtils.isNativePage(getUrl())){
                DynamicHomeNativePage.LAST_VISITED_URL = getUrl()!=null ? URLUtils.stripUrl(getUrl()) : "";
            }
            Log.i("BBQ", "Received bad url: " + getWebContents().getLastCommittedUrl() + " != " + getUrl() + " (" + getTitle() + ")");
        }
    }

    @Override
    public boolean isShowingTopControlsEnabled() {
        return super.isShowingTopControlsEnabled();
    }

    /**
     * Places the info bar container just above the bottom bar: the target offset is minus the
     * bar's measured height plus the bar's own translation, so a 120 px bar shifted down by 40 px
     * gives -80. The container is moved and true returned only when its offset differs; if the bar
     * or container is missing, nothing changes and false is returned.
     */
    public boolean fixInfoBar(){
        View container = ((Activity) context).findViewById(R.id.bottomBarInnerContainer);
        boolean re = false;
        if(container != null && getInfoBarContainer()!=null){
            float trans = getInfoBarContainer().getTranslationY();
            float tt = -container.getMeasuredHeight() + container.getTranslationY();
            if(trans != tt)
            {
                re= true;
                getInfoBarContainer().setTranslationY(tt);
            }
        }
        return  re;
    }

    /**
     * The populator adds no items and handles no selection, so this tab contributes no context
     * menu entries.
     */
    protected ContextMenuPopulator createContextMenuPopulator() {
        return new ContextMenuPopulator() {
            @Override
            public void buildContextMenu(ContextMenu menu, Context context, ContextMenuParams contextMenuParams) {
            }
            @Override
            public boolean onItemSelected(ContextMenuHelper helper, ContextMenuParams contextMenuParams, int menuId) {
                return false;
            }
        };
    }

    /**
     * Resolves the activity from the context held by the tab's WindowAndroid.
     */
    public Activity getActivity(){
        return WindowAndroid.activityFromContext(getWindowAndroid().getContext().get());
    }

    @Override
    public TabRedirectHandler getTabRedirectHandler() {
        return mTabRedirectHandler;
    }

    /**
     * DID_START_PAGE_LOAD is set to true after the base handling; nothing in this class sets it
     * back.
     */
    @Override
    protected void didStartPageLoad(String validatedUrl, boolean showingErrorPage) {
        super.didStartPageLoad(validatedUrl,showingErrorPage);
        SettingsManager.getInstance().getSetting(SettingDefinition.DID_START_PAGE_LOAD).set(true);
    }

    /**
     * Homepage analytics fire only when this tab is the selector's current tab and a native page
     * is showing; the recorded value is No for incognito tabs and Yes otherwise.
     */
    @Override
    protected void didFinishPageLoad() {
        super.didFinishPageLoad();
        if(this!=null && getTabModelSelector().getCurrentTab()!=null && getTabModelSelector().getCurrentTab().equals(this) && isNativePage()) {
            LocalyticsManager.getInstance(context).homepageDisplayed(isIncognito());
            AnalyticsModel event = Analytics.EVENT_HOMEPAGE_DISPLAYED.createEvent(isIncognito()?"No":"Yes");
            DbManager.getAnalyticsManager().addTestEvent(event);
    }
    }
    @Override
    protected void notifyPageTitleChanged() {
        super.notifyPageTitleChanged();
        maybeAddSearchHistory();
    }

    /**
     * Calls the base notifyFaviconChanged rather than the base onFaviconAvailable, then hands the
     * icon to maybeAddFavicon.
     */
    @Override
    protected void onFaviconAvailable(Bitmap icon) {
        super.notifyFaviconChanged();
        maybeAddFavicon(icon);
    }

    /**
     * Every fling and scroll start or end recomputes whether the core is scrolling and passes that
     * to the fullscreen manager; a scroll start refreshes the fullscreen enabled state first. With
     * no fullscreen manager nothing happens, and a missing core counts as not scrolling.
     */
    private GestureStateListener createGestureStateListener() {
        return new GestureStateListener() {
            @Override
            public void onFlingStartGesture(int velocityX, int velocityY, int scrollOffsetY, int scrollExtentY) {
                onScrollingStateChanged();
            }
            @Override
            public void onFlingEndGesture(int scrollOffsetY, int scrollExtentY) {
                onScrollingStateChanged();
            }
            @Override
            public void onScrollStarted(int scrollOffsetY, int scrollExtentY) {
                updateFullscreenEnabledState();
                onScrollingStateChanged();
            }

            @Override
            public void onScrollEnded(int scrollOffsetY, int scrollExtentY) {
                onScrollingStateChanged();
            }
            private void onScrollingStateChanged() {
                FullscreenManager fullscreenHandler = getFullscreenManager();
                if (fullscreenHandler == null) return;

                ContentViewCore currentContentViewCore = getContentViewCore();
                boolean scrollInProgress = currentContentViewCore != null && currentContentViewCore.isScrollInProgress();
                fullscreenHandler.onContentViewScrollingStateChanged(scrollInProgress);
            }
        };
    }

    /**
     * Instead of the base sad tab, the fixed error-page URL is loaded through this class's
     * loadUrl, where NativePageUtils decides how it is handled.
     */
    @Override
    protected void showSadTab() {
        LoadUrlParams params=new LoadUrlParams("ntent://error-page");
        loadUrl(params);
    }

    /**
     * Sets the user agent on the base tab, then passes the flag to setUseDesktopUserAgent together
     * with a second argument of true.
     */
    public void setUserAgentString(String userAgent, boolean mobile){
        super.setUserAgent(userAgent);
        setUseDesktopUserAgent(mobile, true);
    }

    @Override
    public TabModelSelector getTabModelSelector() {
        return tabModelSelector;
    }

    @Override
    protected int getThemeRes() {
        return R.style.NtentTheme;
    }

    /**
     * Finds, by reflection, the first NetError field whose Integer value equals the code and
     * returns its name, so the value of ERR_ABORTED yields the text ERR_ABORTED. Fields that are
     * not Integer are skipped, any exception ends the search, and an unmatched code returns
     * ERR_FAILED.
     */
    final String convertErrorToString(int errorCode) {
        try {
            for (Field field : org.chromium.net.NetError.class.getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Integer && (Integer)value == errorCode) {
                    return field.getName();
                }
            }
        } catch (Exception e)
        {

        }
        return "ERR_FAILED";
    }

    /**
     * Content view client that supplies the video embedder and keeps top-controls positions in
     * step with the tab's fullscreen manager.
     */
    public class NtentTabContentViewClient extends ContentViewClient {
        final NtentTab tab;

        protected NtentTabContentViewClient(NtentTab ntTab) {

            tab=ntTab;

        }

        /**
         * A new embedder is built on every call from the tab's current activity and fullscreen
         * manager.
         */
        @Override
        public ContentVideoViewEmbedder getContentVideoViewEmbedder() {
            return new NtentVideoEmbedder(tab.getActivity(),tab.getFullscreenManager());
        }

        /**
         * Sad-tab and native pages are pinned to non-fullscreen positions; only web content
         * follows the reported top-controls and content offsets.
         */
        @Override
        public void onTopControlsChanged(float topControlsOffsetY, float contentOffsetY) {
            super.onTopControlsChanged(topControlsOffsetY, contentOffsetY);
            if (tab.isShowingSadTab() || tab.isNativePage()) {
                tab.getFullscreenManager().setPositionsForTabToNonFullscreen();
            } else {
                tab.getFullscreenManager().setPositionsForTab(topControlsOffsetY, contentOffsetY);
            }
        }

    }
}
