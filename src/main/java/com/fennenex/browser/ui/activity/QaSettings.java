/*
 * Shows a QA screen where a tester picks the backend environment and the analytics session timer
 * length, and lists every stored setting plus the advertising ID as text. onCreate reads the
 * current endpoint index and timer value from SettingsManager and pre-checks the matching radio
 * buttons. It then fills the container with one TextView per SettingDefinition. The two click
 * handlers write the chosen values back into SettingsManager, and picking an endpoint also
 * restarts the config service so the new environment is loaded.
 */
package com.fennenex.browser.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.config.ConfigConstants;
import com.fennenex.browser.config.ConfigManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.AnalyticsUtils;
import com.fennenex.browser.utils.GlobalUtils;
import com.fennenex.browser.utils.NtentThreadPool;

import static com.fennenex.browser.settings.SettingDefinition.ANALYTICS_SESSION_TIMER;
import static com.fennenex.browser.settings.SettingDefinition.END_POINT_PRODUCTION;
import static com.fennenex.browser.settings.SettingDefinition.OVERLAY_SESSION_COUNT;

/**
 * this Activity used only for qa test
 */
@ContentView("ntent_activity_qa_settings")
public class QaSettings extends BaseActivity {

    @InjectView("activityToolbar")
    Toolbar mToolbar;
    @InjectView("searchViewToolbar")
    SearchView searchView;
    private RadioButton radioButton;
    private RadioButton radioButtonTimer;
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchView.setVisibility(View.GONE);

        // One LayoutParams instance is shared by every TextView added below, including the
        // advertising ID row added later through the handler; each row is full width with 10dp top
        // and bottom margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final int margin_top_bottom = (int) GlobalUtils.dpTopxs(10);
        params.setMargins(0, margin_top_bottom, 0, margin_top_bottom);

        // The endpoint is stored as an index: 0 production, 1 staging, 2 qa, 3 qa_tr, the same
        // values onRadioButtonClicked writes.
        final int environmentType = SettingsManager.getInstance().readInt(END_POINT_PRODUCTION);
        // The handler is created here on the main thread, so anything posted to it runs on the UI
        // thread; the advertising ID callback relies on this to add a view.
        handler = new Handler();

        switch (environmentType) {
            case ConfigConstants.PRODUCTION_ENDPOINT:
                radioButton = (RadioButton) findViewById(R.id.radio_prod);
                break;
            case ConfigConstants.STAGING_ENDPOINT:
                radioButton = (RadioButton) findViewById(R.id.radio_stg);
                break;
            case ConfigConstants.QA_ENDPOINT:
                radioButton = (RadioButton) findViewById(R.id.radio_qa);
                break;
            case ConfigConstants.QA_TR_ENDPOINT:
                radioButton = (RadioButton) findViewById(R.id.radio_qa_tr);
                break;
        }

        radioButton.setChecked(true);


        // Only exactly 5 minutes in milliseconds (1000 * 60 * 5 = 300000) selects the default
        // button; any other stored value, such as 10000, shows the ten-second button as checked.
        if (SettingsManager.getInstance().readLong(ANALYTICS_SESSION_TIMER) == 1000 * 60 * 5) {
            radioButtonTimer = (RadioButton) findViewById(R.id.radio_default);
        } else {
            radioButtonTimer = (RadioButton) findViewById(R.id.radio_ten_seconds);
        }

        radioButtonTimer.setChecked(true);

        this.findViewById(R.id.qaSettingsCrash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //this is for QA purpose only we will force exception
                Object object = null;
                object.toString();
            }
        });

        ViewGroup group = (ViewGroup) findViewById(R.id.qaSettingsContainer);

        // Each row shows the setting's name, a newline and its current value, for example the
        // timer's name followed by 300000; rows follow the enum's declaration order.
        for (SettingDefinition s : SettingDefinition.values()) {
            TextView textView = new TextView(this);
            textView.setText(s.toString() + ": \n" + SettingsManager.getInstance().getSetting(s).get());
            textView.setLayoutParams(params);
            group.addView(textView);
        }
        // The advertising ID lookup runs on a pool thread and its result comes back through the
        // handler, because views may only be added on the UI thread; the GAID row therefore always
        // lands after the setting rows.
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String advertisingId = AnalyticsUtils.getAdvertisingId(QaSettings.this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = new TextView(QaSettings.this);
                        textView.setText("GAID :\n" + advertisingId);
                        textView.setLayoutParams(params);
                        group.addView(textView);

                    }
                });

            }
        });

    }

    /**
     * Acts only when the clicked button is now checked. It maps the button id to the same 0-3
     * index that onCreate reads, then restarts the config service so the chosen environment is
     * fetched. An unrecognised id still triggers the restart without changing the setting.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        if (checked) {
            if (view.getId() == R.id.radio_prod) {
                SettingsManager.getInstance().getSetting(END_POINT_PRODUCTION).set(ConfigConstants.PRODUCTION_ENDPOINT);
            } else if (view.getId() == R.id.radio_stg) {
                SettingsManager.getInstance().getSetting(END_POINT_PRODUCTION).set(ConfigConstants.STAGING_ENDPOINT);
            } else if (view.getId() == R.id.radio_qa) {
                SettingsManager.getInstance().getSetting(END_POINT_PRODUCTION).set(ConfigConstants.QA_ENDPOINT);
            } else if (view.getId() == R.id.radio_qa_tr) {
                SettingsManager.getInstance().getSetting(END_POINT_PRODUCTION).set(ConfigConstants.QA_TR_ENDPOINT);
            }
            ConfigManager.getInstance(this).startConfigService();
        }
    }

    /**
     * Selecting either timer option first resets OVERLAY_SESSION_COUNT to 0, then stores the timer
     * length in milliseconds.
     */
    public void onTimerRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        if (checked) {
            SettingsManager.getInstance().getSetting(OVERLAY_SESSION_COUNT).set(0);

            if (view.getId() == R.id.radio_default) {
                // The cast applies to 1000 before the multiplication, so 300000 is computed as a
                // long and equals the value that onCreate compares against.
                SettingsManager.getInstance().getSetting(ANALYTICS_SESSION_TIMER).set((long) 1000 * 60 * 5);
            } else if (view.getId() == R.id.radio_ten_seconds) {
                SettingsManager.getInstance().getSetting(ANALYTICS_SESSION_TIMER).set((long) 1000 * 10);
            }
        }
    }
}
