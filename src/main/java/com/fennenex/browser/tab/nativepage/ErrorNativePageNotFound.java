/*
 * Native page shown when a main-frame load fails while a connection exists. On inflation it logs
 * an analytics event for foreground tabs, shows the failed address inside a localized timeout
 * message along with the failure code, and wires a refresh button. The extras keys declared here
 * are also read by the no-connection page. Refresh does nothing offline; online it posts a launch
 * event that searches or loads the failed address again.
 */
package com.fennenex.browser.tab.nativepage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.utils.ConnectivityHelper;
import com.fennenex.browser.utils.StrUtil;
import com.fennenex.browser.utils.URLUtils;

import java.util.Map;

import org.chromium.chrome.browser.tab.Tab;

public class ErrorNativePageNotFound extends NtentNativePage {
    /**
     * Keys into the extras map that the page was created with; the values hold the failure code
     * and the failed address.
     */
    public static final String KEY_EXTRA_FAIL_CODE = "keyExtraFailCode";
    public static final String KEY_EXTRA_FAIL_URL = "keyExtraFailUrl";

    public ErrorNativePageNotFound(Context context, Tab tab, Map<String, Object> extras, NativeTabState nativeState) {
        super(context, tab, extras, nativeState);
    }

    /**
     * A missing or empty address becomes "" before UrlManager.getSearchTerm runs, so that call
     * never gets null.
     */
    final String getFailUrl() {
        String failUrl = (String) getExtraData(KEY_EXTRA_FAIL_URL);
        failUrl = StrUtil.safeEmpty(failUrl)? "" : failUrl;
        failUrl = UrlManager.getInstance(getContext()).getSearchTerm(failUrl);
        return failUrl;
    }

    @Override
    public void onDestroyed(Tab tab) {
        super.onDestroyed(tab);
    }

    @Override
    public void onHidden(Tab tab) {
        super.onHidden(tab);
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.ntent_layout_page_not_found;
    }

    @Override
    protected void onShow() {
    }

    @Override
    protected void onInflate() {
        // Unlike the no-connection page, super.onInflate is not called here before the view is
        // filled.
        sendErrorIfCurrent();
        String failUrl = getFailUrl();
        StringBuilder timeoutTextBuilder = new StringBuilder();
        TextView errorUrl = (TextView) getView().findViewById(R.id.error_url);
        String strippedUrl = URLUtils.stripHttp(failUrl);
        // The address without its http prefix is placed into the localized timeout string.
        String timeoutText = getView().getResources().getString(R.string.ntent_error_timeout, strippedUrl);
        timeoutTextBuilder.append(timeoutText);
        errorUrl.setText(timeoutTextBuilder);
        getView().findViewById(R.id.refresh).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The address is computed again on each tap rather than captured at
                        // inflation.
                        if (ConnectivityHelper.hasAnyConnection(getContext())) {
                            OttoBus.getInstance().post(
                                    new LaunchURLEvent(getContext(), UrlManager.getInstance(getContext()).searchOrLoadUrl(getFailUrl())));
                        }
                    }
                }
        );
        TextView errorCodeTextView = (TextView)getView().findViewById(R.id.ntentErrorCode);
        // Shows the failure code stored in the extras under KEY_EXTRA_FAIL_CODE.
        errorCodeTextView.setText(getExtraString(KEY_EXTRA_FAIL_CODE));
    }

    private void sendErrorIfCurrent() {
        if(!isInBackground()) {
            AnalyticsModel a = Analytics.EVENT_NTENT_BROWSER_ERRORPAGE_NODNSRESOLVE.createEvent();
            DbManager.getAnalyticsManager().addTestEvent(a);
        }
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.ntent_error_page_title);
    }

    @Override
    public String getUrl() {
        return NativePageUtils.ERROR_PAGE_URL;
    }

    @Override
    public String getHost() {
        return NativePageUtils.ERROR_PAGE_URL;
    }

}
