/*
 * Native page shown when a load fails with no network connection. When inflated, it records an
 * analytics event only if the tab is in the foreground and shows the failure code passed in its
 * extras. Its URL and host are fixed ntent addresses and its title is empty.
 */
package com.fennenex.browser.tab.nativepage;

import android.content.Context;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.db.DbManager;

import java.util.Map;

import org.chromium.chrome.browser.tab.Tab;

public class ErrorNativePageNoConnection extends NtentNativePage {
    public ErrorNativePageNoConnection(Context context, Tab tab, Map<String, Object> extras, NativeTabState nativeState) {
        super(context, tab, extras, nativeState);
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.ntent_layout_no_connection;
    }

    @Override
    protected void onShow() {}

    @Override
    protected void onInflate() {
        super.onInflate();
        // Background tabs that fail are not counted, so one failure shown later does not add a
        // second event.
        sendErrorIfCurrent();
        TextView errorCodeTextView = (TextView)getView().findViewById(R.id.ntentErrorCode);
        // The code is read with the key ErrorNativePageNotFound defines, so both error pages share
        // one extras format.
        errorCodeTextView.setText(getExtraString(ErrorNativePageNotFound.KEY_EXTRA_FAIL_CODE));
    }

    private void sendErrorIfCurrent() {
        if(!isInBackground()) {
            AnalyticsModel a = Analytics.EVENT_NTENT_BROWSER_ERRORPAGE_NOCONNECTION.createEvent();
            DbManager.getAnalyticsManager().addTestEvent(a);
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUrl() {
        // NativePageUtils maps this URL back to NO_CONNECTION, which lets the coordinator
        // recognise the page.
        return NativePageUtils.NO_CONNECTION_PAGE_URL;
    }

    @Override
    public String getHost() {
        return "ntent://no-connection";
    }

}
