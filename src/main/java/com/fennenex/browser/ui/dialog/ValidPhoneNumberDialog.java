/*
 * Asks the user to confirm a phone number passed in through the arguments, shows it formatted for
 * the device locale's country, and hands yes and no taps to a PhoneDialogListener set by the
 * caller. Neither click handler dismisses the dialog; the listener receives the dialog itself so
 * it can decide what to do.
 */
package com.fennenex.browser.ui.dialog;

import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.inject.ContentView;
import com.fennenex.browser.inject.InjectView;
import com.fennenex.browser.utils.StrUtil;

import java.util.Locale;

@ContentView("ntent_dialog_phone_bonus")
public class ValidPhoneNumberDialog extends BaseDialogFragment {

    String mPhone;
    private static String PHONE = "PHONE";

    @InjectView("dialogNo")
    TextView phoneNo;
    @InjectView("dialogYes")
    TextView phoneYes;
    @InjectView("phoneBody")
    TextView phoneBody;

    /**
     * The number goes into the arguments bundle, which the framework keeps across recreation,
     * unlike mListener, which must be set again after that.
     */
    public static ValidPhoneNumberDialog getInstance (String phone) {
        ValidPhoneNumberDialog dialog = new ValidPhoneNumberDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PHONE, phone);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        mPhone = getArguments().getString(PHONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on either button do nothing.
                if (mListener!=null) {
                    mListener.onDialogNegativeClicked(ValidPhoneNumberDialog.this);
                }
            }
        });
        phoneYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null) {
                    // The raw number from the arguments is passed back, not the formatted text
                    // shown in phoneBody.
                    mListener.onDialogPositiveClicked(mPhone, ValidPhoneNumberDialog.this);
                }
            }
        });
        // The two-argument formatNumber taking a country ISO code exists only from API 21, so
        // older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String countryCode = Locale.getDefault().getCountry();
            // Locale.getCountry returns an empty string when the locale has no country, in which
            // case the one-argument form is used.
            if(!StrUtil.safeEmpty(countryCode)) {
                phoneBody.setText(PhoneNumberUtils.formatNumber(mPhone, countryCode));
            } else {
                phoneBody.setText(PhoneNumberUtils.formatNumber(mPhone));
            }
        } else {
            phoneBody.setText(PhoneNumberUtils.formatNumber(mPhone));
        }
    }

    PhoneDialogListener mListener;

    public interface PhoneDialogListener {
        void onDialogPositiveClicked(String phone, BaseDialogFragment dialog);
        void onDialogNegativeClicked(BaseDialogFragment dialog);
    }

    public void setListener(PhoneDialogListener listener) {
        this.mListener = listener;
    }
}
