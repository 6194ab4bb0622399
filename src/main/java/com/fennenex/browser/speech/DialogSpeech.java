/*
 * Full-screen voice search dialog. onStart clicks the mic itself, which starts the shared Speech
 * with this fragment as the delegate. The callbacks then drive the UI: a pulse while waiting, a
 * rotating red line once speech begins, and partial text shown as it arrives. At the end of
 * speech, non-blank text is posted on OttoBus as a LaunchURLEvent and logged to analytics. Blank
 * text dismisses the dialog. Pausing the dialog dismisses it, and each lifecycle exit destroys the
 * Speech instance.
 */
package com.fennenex.browser.speech;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.search.url.UrlManager;

import java.util.List;

public class DialogSpeech extends DialogFragment implements SpeechDelegate {

    private ImageButton mMicButton;
    private ImageButton mMicMute;
    private TextView mText;
    private ImageView mPumpCircle;
    private ImageView mRedLine;

    Animation rotate;
    Animation pulse;
    private String mPackage;
    private boolean firstClick = true;
    private boolean isIncognito;
    private boolean isHome;

    private TextView mCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog needs an arguments Bundle. A missing "home" or "incognito" key reads as
        // false.
        isHome = getArguments().getBoolean("home");
        isIncognito = getArguments().getBoolean("incognito");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ntent_dialog_speech, container);
        mRedLine = (ImageView) view.findViewById(R.id.red_line);
        mPumpCircle = (ImageView) view.findViewById(R.id.pump);
        mMicButton = (ImageButton) view.findViewById(R.id.button);
        mMicMute = (ImageButton) view.findViewById(R.id.mic_disable_button);
        // onStart also reaches onButtonClick, by calling performClick on this button.
        mMicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
        mText = (TextView) view.findViewById(R.id.text);

        mCancel = (TextView) view.findViewById(R.id.cancel);
        // The shared Speech is torn down before the dialog closes.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Speech speech = Speech.getInstance();
                if (speech != null) {
                    speech.destroy();
                }
                DialogSpeech.this.dismiss();
            }
        });

        this.rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        this.pulse = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);

        // All indicators start hidden. onButtonClick and the delegate callbacks reveal them as
        // listening goes on.
        mPumpCircle.setVisibility(View.INVISIBLE);
        mRedLine.setVisibility(View.INVISIBLE);
        mMicMute.setVisibility(View.INVISIBLE);

        // The package name is kept for the Speech.init calls.
        mPackage = getActivity().getPackageName();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        @SuppressWarnings("unused")
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // An alpha of 140 out of 255 gives black at about 55% opacity, stretched over the whole
        // screen by the MATCH_PARENT layout.
        final Drawable d = new ColorDrawable(Color.BLACK);
        d.setAlpha(140);
        window.setBackgroundDrawable(d);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Each onStart therefore begins a listening session without user input.
        mMicButton.performClick();
    }

    @SuppressLint("NewApi")
    final void onButtonClick() {
        mText.setVisibility(View.VISIBLE);
        Speech.init(getContext(), mPackage);

        // If a session is already running, it is destroyed and the red line is reset before a new
        // one starts.
        if (Speech.getInstance().isStarted()) {
            Speech.getInstance().destroy();
            mRedLine.findViewById(R.id.red_line).clearAnimation();
            mRedLine.setVisibility(View.INVISIBLE);
            mPumpCircle.findViewById(R.id.pump).startAnimation(pulse);
        }
        // Only the first click shows the pump circle. Later clicks clear the previous text
        // instead. Both paths start listening again.
        if (firstClick) {
            mPumpCircle.setVisibility(View.VISIBLE);
            createSpeechRecognizer();
            firstClick = false;
        } else {
            mText.setText("");
            mText.setVisibility(View.VISIBLE);
            createSpeechRecognizer();
        }
    }

    /**
     * With no recognizer or a disabled one the dialog says so. Either way the dialog
     * stays open with no listening session.
     */
    private void createSpeechRecognizer() {
        try {
            Speech.init(getContext(), mPackage);
            // Passing this fragment as the delegate routes every recognition callback below back
            // to the dialog.
            Speech.getInstance().startSpeechListening(this);
        } catch (SpeechRecognitionNotAvailable e1) {
            e1.printStackTrace();
            mPumpCircle.setVisibility(View.INVISIBLE);
            mText.setText(R.string.ntent_speech_not_available);
        } catch (SpeechToTextDisabled e2) {
            e2.printStackTrace();
            mPumpCircle.setVisibility(View.INVISIBLE);
            mText.setText(R.string.ntent_speech_not_available);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void startSpeechListening() {
        // The pump pulses while the recognizer waits for speech to begin.
        mPumpCircle.findViewById(R.id.pump).startAnimation(pulse);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBeginningOfSpeech() {
        // Once speech is heard, the pulse stops and the rotating red line takes over.
        mPumpCircle.findViewById(R.id.pump).clearAnimation();
        mRedLine.setVisibility(View.VISIBLE);
        mRedLine.findViewById(R.id.red_line).startAnimation(rotate);
    }

    @Override
    public void onSpeechPartialResults(List<String> partialResults) {
        // The text is rebuilt from each new list instead of growing across calls. Words are
        // appended with no separator, so ["hello", "world"] shows "helloworld".
        mText.setText("");
        for (String word : partialResults) {
            mText.append(word);
        }
    }

    @Override
    public void onEndOfSpeech() {
        // The check trims the text, so "  " dismisses the dialog. The posted query and the
        // reported length use the untrimmed text: "cats " is sent with length "5". On this branch
        // the dialog stays open.
        if (mText.getText().toString().trim().length() > 0) {
            OttoBus.getInstance().post(new LaunchURLEvent(getContext(), UrlManager.getInstance(getContext()).searchOrLoadUrl(mText.getText().toString())));
            LocalyticsManager.getInstance(getContext()).searchInitiated("User Query",
                    mText.getText().toString(), false, null, String.valueOf(mText.getText().length()),
                    null, null, null, true, isIncognito);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onResult(List<String> results) {
    }

    @Override
    public void onError(int errorID) {
        // The dialog is dismissed only when a Speech instance exists to destroy.
        Speech speech = Speech.getInstance();
        if (speech != null) {
            speech.destroy();
            this.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Any pause closes the dialog, so returning to the screen does not resume the session.
        super.onPause();
        Speech speech = Speech.getInstance();
        if (speech != null) {
            speech.destroy();
        }
        this.dismiss();
    }

    @Override
    public void onStop() {
        // onStop and onDestroy both destroy the Speech again, so destroy can run several times
        // during one teardown.
        super.onStop();
        Speech speech = Speech.getInstance();
        if (speech != null) {
            speech.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Speech speech = Speech.getInstance();
        if (speech != null) {
            speech.destroy();
        }
    }

    /**
     * Returns the "home" argument read in onCreate.
     */
    public boolean isHome() {
        return isHome;
    }
}
