// Stand-in for Chromium's WindowAndroid, which no registry serves.
package org.chromium.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

/** The window a tab is shown in: gives access to its context and activity. */
public class WindowAndroid {
    private final WeakReference<Context> mContext;
    private View mAnimationPlaceholderView;

    public WindowAndroid(Context context) {
        mContext = new WeakReference<>(context);
    }

    public WeakReference<Context> getContext() {
        return mContext;
    }

    public WeakReference<Activity> getActivity() {
        return new WeakReference<>(activityFromContext(mContext.get()));
    }

    public static Activity activityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Returns whether a permission request of this window was answered. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }

    public void restoreInstanceState(Bundle bundle) {}

    public void setAnimationPlaceholderView(View view) {
        mAnimationPlaceholderView = view;
    }
}
