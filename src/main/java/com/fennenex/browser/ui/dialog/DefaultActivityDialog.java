/*
 * Dialog asking the user to make this app the default. The isSettings argument picks between two
 * layouts and between two callbacks on the host Activity, which must implement ShowDefault. The
 * set-default button calls the chosen callback and dismisses. The cancel button shows a failure
 * toast and dismisses. Cancelling the dialog by other means, such as back, shows the same toast
 * and resets the DEFAULT_CHOOSER_SHOWN_COUNT setting to 0.
 */
package com.fennenex.browser.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fennenex.browser.R;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

public class DefaultActivityDialog extends DialogFragment {

    private static final String EXTRA_IS_SETTINGS = "EXTRA_IS_SETTINGS";

    private View groupOne;
    private View groupTwo;

    ShowDefault mListener;

    /**
     * The flag is stored in the fragment arguments, which the framework keeps when the fragment is
     * recreated.
     */
    public static DefaultActivityDialog showDefaultActivityDialog(boolean isSettings) {
        DefaultActivityDialog frag = new DefaultActivityDialog();

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_SETTINGS, isSettings);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments default to the non-settings layout.
        boolean isSettings = getArguments().getBoolean(EXTRA_IS_SETTINGS, false);

        return isSettings
            ? inflater.inflate(R.layout.ntent_dialog_set_default_settings, container)
            : inflater.inflate(R.layout.ntent_dialog_set_default, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement ShowDefault fails here at attach time, not later at a
            // button click.
            mListener = (ShowDefault) activity;
        } catch (ClassCastException e) {
            //the parent that used it should implement the ShowDefault interface
            throw e;
        }
    }

    @Override
    public void onStart() {

        super.onStart();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        //get display metrics for getting dip of 32dp for width subtraction
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // density is truncated to an int before shifting, and << 5 multiplies by 32. For example,
        // density 2.0 gives 64 px, and 1.5 is truncated to 1 and gives 32 px.
        int margin = (int) metrics.density; // 1dp
        margin = margin << 5; // 1dp << 5 = 32dp

        // Width is the full display width minus that margin, and height wraps the content.
        getDialog().getWindow().setLayout(size.x - (margin), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // onCancel runs for back or outside taps, not for dismiss(), so the cancel button below
        // does not reset the count.
        super.onCancel(dialog);

        Toast toast = Toast.makeText(getActivity(), getString(R.string.ntent_default_app_failed), Toast.LENGTH_SHORT);
        toast.show();

        SettingsManager.getInstance().getSetting(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT).set(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the non-settings layout gets its title formatted with the app name.
        if (!getArguments().getBoolean(EXTRA_IS_SETTINGS)) {
            TextView title = (TextView) view.findViewById(R.id.default_title);
            title.setText(getString(R.string.ntent_set_as_default_title, getString(R.string.ntent_app_name)));
        }

        view.findViewById(R.id.default_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(getActivity(), getString(R.string.ntent_default_app_failed),
                    Toast.LENGTH_SHORT);
                toast.show();
                dismiss();
            }
        });
        view.findViewById(R.id.setAsDefaultButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same flag as onCreateView, so the callback always matches the layout
                // shown.
                if (getArguments().getBoolean(EXTRA_IS_SETTINGS, false)) {
                    mListener.showClearDefaultSettings();
                } else {
                    mListener.showAskDefault();
                }
                dismiss();
            }
        });
    }

    /**
     * Must be implemented by the host Activity; onAttach casts to it.
     */
    public interface ShowDefault {
        public void showAskDefault();

        public void showClearDefaultSettings();
    }

}
