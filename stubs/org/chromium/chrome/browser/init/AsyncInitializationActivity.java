// Stand-in for Chromium's AsyncInitializationActivity, which no registry serves.
// The native library needs no loading here, so start-up runs in onCreate, in Chromium's order.
package org.chromium.chrome.browser.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import org.chromium.ui.base.DeviceFormFactor;

public abstract class AsyncInitializationActivity extends AppCompatActivity {
    protected final Handler mHandler = new Handler();
    private Bundle mSavedInstanceState;
    private boolean mNativeInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        preInflationStartup();
        setContentView();
        postInflationStartup();
        initializeCompositor();
        finishNativeInitialization();
    }

    public void preInflationStartup() {}

    /** Inflates the activity's layout; subclasses call setContentView(int) here. */
    protected void setContentView() {}

    public void postInflationStartup() {}

    public void initializeCompositor() {}

    public void finishNativeInitialization() {
        mNativeInitialized = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) onDeferredStartup();
            }
        });
    }

    protected void onDeferredStartup() {}

    public boolean isNativeLibraryReady() {
        return mNativeInitialized;
    }

    protected Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    protected boolean isTablet() {
        return DeviceFormFactor.isTablet(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is already set in onCreate here, so onStartWithNative also runs on the first
        // start; Chromium's version holds these calls until the native library has loaded.
        if (mNativeInitialized) onStartWithNative();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNativeInitialized) onResumeWithNative();
    }

    @Override
    protected void onPause() {
        if (mNativeInitialized) onPauseWithNative();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mNativeInitialized) onStopWithNative();
        super.onStop();
    }

    public void onStartWithNative() {}

    public void onResumeWithNative() {}

    public void onPauseWithNative() {}

    public void onStopWithNative() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!onActivityResultWithNative(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Returns true when the result was handled. */
    public boolean onActivityResultWithNative(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }
}
