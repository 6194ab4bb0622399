/*
 * init() runs this on the thread pool when called off the UI thread; the constructed DbManager
 * becomes sInstance only after migration finishes.
 */
package com.fennenex.browser.db;

import android.content.Context;

/**
 * Creates the DbManager instance off the UI thread, holding the singleton lock so that
 * getInstance() waits until the instance is ready.
 */
final class DbInitializer implements Runnable{

    final Context context;
    DbInitializer(Context context){
        this.context = context;
    }

    @Override
    public final void run() {
        synchronized(DbManager.sLock){
            if (DbManager.sInstance == null) {
                DbManager.sInstance = new DbManager(context);
            }
        }
    }
}
