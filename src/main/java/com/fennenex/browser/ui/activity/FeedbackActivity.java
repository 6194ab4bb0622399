/*
 * Collects user feedback and hands it to an email app through a chooser. onCreate sets the
 * complaint radio button and locks the screenshot switch according to which extras the launch
 * intent carries. The two switch listeners keep mIsScreenshot and mIsAdditionalInfo in step with
 * the switches, and sendEmail reads those flags when the send menu item is chosen. sendEmail
 * builds the body from the description, device details and, optionally, network state, memory and
 * the recent-event log held in the static EventsForFeedback buffer, which other code fills through
 * addEvent. Only apps that handle both a mailto intent and the send intent are offered, and a
 * feedback analytics event is stored once the chooser starts.
 */
package com.fennenex.browser.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.VersionUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

@ContentView("ntent_activity_feedback")
public class FeedbackActivity extends BaseActivity {
    /**
     * Only the presence of these extras is checked in onCreate, not their values.
     */
    public static final String EXTRA_IS_COMPLAINT = "EXTRA_IS_COMPLAINT";
    public static final String EXTRA_IS_DEEPLINK = "EXTRA_IS_DEEP_LINK";

    @InjectView("ntent_feedback_screenshot_switch")
    SwitchCompat mScreenshot;
    @InjectView("ntent_feedback_description")
    EditText mDescription;
    @InjectView("ntent_feedback_additional_info_switch")
    SwitchCompat mAdditionalInformation;

    @InjectView("feedbacktypeComplaintRB")
    RadioButton feedbacktypeComplaintRB;
    @InjectView("feedbacktypeSuggestionRB")
    RadioButton feedbacktypeSuggestionRB;
    @InjectView("feedbacktypeRadioGroup")
    RadioGroup feedbacktypeRadioGroup;
    /**
     * sendEmail reads these flags instead of the switches themselves; both start true and change
     * only through the deep-link case in onCreate or the switch listeners.
     */
    boolean mIsScreenshot =true;
    boolean mIsAdditionalInfo=true;
    @InjectView("activityToolbar")
    Toolbar mToolbar;
    @InjectView("searchViewToolbar")
    SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchView.setVisibility(View.GONE);
        // hasExtra tests presence only, so an extra set to false still marks the form as a
        // complaint.
        boolean isComplaint = getIntent().hasExtra(EXTRA_IS_COMPLAINT);
        boolean isDeepLink = getIntent().hasExtra(EXTRA_IS_DEEPLINK);

        if (isComplaint)
            feedbacktypeComplaintRB.setChecked(isComplaint);
        // For deep-link launches the screenshot switch is forced off and made unclickable, and the
        // flag is cleared directly, so no screenshot is attached.
        if (isDeepLink) {
            mScreenshot.setChecked(false);
            mScreenshot.setClickable(false);
            mIsScreenshot = false;
        }

        // Listeners are attached after the initial state is set, so the setChecked calls above do
        // not reach them.
        mScreenshot.setOnCheckedChangeListener(screenshotSwitchListener);
        mAdditionalInformation.setOnCheckedChangeListener(additionalInformationSwitchListener);
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activities_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        int id = item.getItemId();

        // The send action from activities_menu starts the whole email flow; every other item goes
        // to the base class.
        if (id == R.id.action_send) {
            sendEmail();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    private CompoundButton.OnCheckedChangeListener screenshotSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Mirrors the switch state into mIsScreenshot, which sendEmail checks before attaching
            // the screenshot URI.
            if (!isChecked)
                mIsScreenshot = false;
            else
                mIsScreenshot = true;
        }
    };

    private CompoundButton.OnCheckedChangeListener additionalInformationSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Mirrors the switch state into mIsAdditionalInfo, which decides whether network,
            // memory and event details go into the body.
            if (!isChecked)
                mIsAdditionalInfo = false;
            else
                mIsAdditionalInfo = true;

        }
    };

    /**
     * Formats the current time in the device's default locale with a 12-hour clock and an AM/PM
     * marker; it is used both for the Time line of the email and for each buffered event.
     */
    static String dateFormat() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public void sendEmail() {

        StringBuilder sb = new StringBuilder();

        // The body starts with the user's text, then a separator and the localized email phrase,
        // followed by the device block.
        sb.append(mDescription.getText().toString());
        sb.append("\n\n\n");
        sb.append("\n**************\n");
        sb.append(getString(R.string.ntent_feedback_email_phrase));
        sb.append("\n\n");

        String data = dateFormat();

        StringBuilder info = new StringBuilder();
        // This device block is always included, and its text is also kept as deviceInfo for the
        // analytics event.
        info.append("Application Version: " + VersionUtils.getVersion()).append("\n");
        info.append("OS Version: " + android.os.Build.VERSION.RELEASE).append("\n");
        info.append("Device Model: ").append(android.os.Build.MANUFACTURER).append(" ").append(android.os.Build.MODEL).append("\n");
        info.append("Time: ").append(data).append("\n");


        String deviceInfo = info.toString();


        // With additional info on, network state, memory and the buffered events (oldest first)
        // follow the device block; otherwise only the device block and a closing separator are
        // added.
        if (mIsAdditionalInfo) {
            sb.append(info);
            sb.append("\n**************\n");
            sb.append("Network Status : " + getConnectionType() + "\n\n");
            sb.append(getDeviceMemory() + "\n\n");
            sb.append(EventsForFeedback.feedbackEventsStringBuiler());
            sb.append("\n**************\n");
        } else {
            sb.append(info);
            sb.append("\n**************\n");

        }

        String body= sb.toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The recipient is the single feedback address read from settings.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                SettingsManager.getInstance().readString(SettingDefinition.END_POINT_FEEDBACK_EMAIL)
        });
        String subject;
        // The subject is the suggestion string only when that button is checked; in every other
        // case, including when neither button is checked, it is the complaint string.
        if (feedbacktypeSuggestionRB.isChecked())
            subject = getString(R.string.ntent_feedback_suggestion);
        else subject = getString(R.string.ntent_feedback_complaint);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        // The screenshot is expected as screenshot.png in the app's files directory and is shared
        // through a FileProvider whose authority is the package name.
        final File file = new File(getFilesDir(), "screenshot.png");
        final Uri uri = FileProvider.getUriForFile(this, getPackageName(), file);
        // The MIME type comes from the screenshot URI even when no screenshot is attached, so it
        // shapes which apps match the send intent.
        intent.setType(getContentResolver().getType(uri));
        if (mIsScreenshot) {
            // setFlags replaces any earlier flags; the grant flags let the receiving app read the
            // attached URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        // The mailto intent is never sent; it only identifies installed email apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));

        // Both intents must resolve to some activity, or else the no-email toast is shown and
        // nothing is logged.
        if (intent.resolveActivity(getPackageManager()) != null && emailIntent.resolveActivity(getPackageManager()) != null) {

            PackageManager pm = getPackageManager();
            final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
            final List<ResolveInfo> emailApps = pm.queryIntentActivities(emailIntent, 0);
            // Keep only mail apps that can also handle the send intent
            List<ResolveInfo> packageResolver = new ArrayList<>();
            for (ResolveInfo emailApp : emailApps) {
                for (ResolveInfo match : matches) {
                    // Package names are compared case-insensitively, and a package with several
                    // matching send activities contributes each of them; for example, 2 mail apps
                    // where one has 2 send activities gives 3 entries.
                    if (emailApp.activityInfo.packageName.equalsIgnoreCase(match.activityInfo.packageName)) {
                        packageResolver.add(match);
                    }
                }
            }

            if (packageResolver.isEmpty()) {
                Toast.makeText(this, getString(R.string.ntent_feedback_no_email), Toast.LENGTH_SHORT).show();
                return;
            }
            // The first candidate becomes the chooser's main target by pinning its package; the
            // loop below skips index 0 so that app is not offered twice.
            intent.setPackage(packageResolver.get(0).activityInfo.packageName);

            List<LabeledIntent> LabeledIntents = new ArrayList<>();
            for (int i = 0; i < packageResolver.size(); i++) {
                if (i != 0) {
                    final ResolveInfo resolve = packageResolver.get(i);
                    // Each other candidate gets a copy of the send intent, built field by field
                    // and aimed at its exact activity, labeled with that app's name and icon.
                    final Intent extraIntent = new Intent(Intent.ACTION_SEND);
                    extraIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                            SettingsManager.getInstance().readString(SettingDefinition.END_POINT_FEEDBACK_EMAIL)
                    });
                    extraIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    extraIntent.putExtra(Intent.EXTRA_TEXT, body);
                    extraIntent.setType(getContentResolver().getType(uri));
                    if (mIsScreenshot) {
                        extraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        extraIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                    extraIntent.setComponent(new ComponentName(resolve.activityInfo.packageName, resolve.activityInfo.name));
                    LabeledIntent lIntent = new LabeledIntent(extraIntent, resolve.activityInfo.packageName, resolve.loadLabel(pm), resolve.icon);
                    LabeledIntents.add(lIntent);
                }
            }

            LabeledIntent[] extraIntents = LabeledIntents.toArray(new LabeledIntent[LabeledIntents.size()]);

            Intent openInChooser = Intent.createChooser(intent, getString(R.string.ntent_feedback_intent_chooser_title));

            // The labeled intents are offered as initial entries beside the main target.
            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            startActivity(openInChooser);

            // The event is stored as soon as the chooser starts, whether or not the user finishes
            // sending.
            final AnalyticsModel analyticsModel =
                    Analytics.EVENT_USER_FEEDBACK_SENT.createEvent(
                            subject,
                            mDescription.getText().toString(),
                            deviceInfo
                    );
            DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
        } else {
            Toast.makeText(this, getString(R.string.ntent_feedback_no_email), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the active network's type name, such as WIFI or MOBILE, when it is connected or
     * connecting, and "Not connected" when there is no active network or it is neither.
     */
    String getConnectionType() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        String connectionType = "Not connected";
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            connectionType = activeNetwork.getTypeName();
        }
        return connectionType;
    }

    String getDeviceMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        activityManager.getMemoryInfo(mi);
        // The long division runs before the conversion to double, so the values are whole
        // megabytes: 1,932,735,283 bytes gives 1843, which prints as 1843.0.
        double availableMegs = mi.availMem / 1048576L;
        double totalmemory = mi.totalMem / 1048576L;
        String memoryinfo = "Device Memory\n" + "Total memory in MB : " + totalmemory + " MB \n" +
                "Available memory in MB : " + availableMegs + " MB";
        return memoryinfo;
    }

    /**
     * A static, process-wide ring of recent event strings shared by all FeedbackActivity
     * instances; addEvent fills it and feedbackEventsStringBuiler reads it for the email.
     */
    public static class EventsForFeedback {
        static final int MAX_SIZE= 20;
        /**
         * Events with exactly these names are never recorded.
         */
        static final HashSet<String> ignoreList = new HashSet<String>(Arrays.asList("current_tab_count","web_page_url_loaded","tab_mode_time_spent","Web Site Initiated","ntent_onboarding_show_browser")) {};
        // Keeps only the most recent MAX_SIZE events
        static ArrayList<String> arrayList = new ArrayList<String>(20){
            // When MAX_SIZE entries are already held, the oldest at index 0 is removed before
            // appending, so the 21st event evicts the first and the size stays at 20.
            @Override
            public final boolean add(String string) {
                if (arrayList.size() >= MAX_SIZE) {
                    arrayList.remove(0);
                }
                return super.add(string);
            }
        };
        public static void addEvent(String event){
            String date = FeedbackActivity.dateFormat();
                    // The ignore check uses the raw name, before ntent is stripped.
                    if(!ignoreList.contains(event)){
                    // Each entry is the timestamp, a colon and the event name with every
                    // case-insensitive ntent removed, e.g. ntent_tab_opened becomes _tab_opened.
                    arrayList.add(date +" : "+event.replaceAll("(?i)ntent",""));
                }
        }

        /**
         * Joins the entries oldest first, one per line, and returns an empty string when nothing
         * has been recorded.
         */
        public static String feedbackEventsStringBuiler(){
            StringBuilder out = new StringBuilder();

            for (String str : arrayList){
                out.append(str).append("\n");

            }
            return out.toString();
        }
    }
}
