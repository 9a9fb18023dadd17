/*
 * Saves the application context in a static field when the process starts, so getAppContext
 * returns it anywhere; it is null until onCreate has run.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps its context for classes that load before any activity hands one
 * on, such as MyAppRater.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
