/*
 * Static holder for app-wide state and preference helpers. The public static fields are shared
 * between screens; for example, InterstitialsAds reads firstActivity. They last only as long as
 * the process. Each helper opens the default SharedPreferences and reads or writes one int: font
 * size step, per-id read state and scroll position, rate-dialog state and counter, and day/night
 * mode. Setters use commit(), so the value is written before the call returns.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary.Config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

public abstract class Config {

    public static String catTitle = "";
    public static String adTitle;
    public static int subCatID = 1;
    public static int savedID = 0;
    public static int saved = 0;
    public static int eventCountForAd = 0;
    public static boolean myInterstitialShowed = false;
    public static boolean goBackActivity = false;
    public static boolean firstActivity = false;

    /**
     * Stores a font step under keyFonts, defaulting to 3. A click advances the step and wraps from
     * 6 to 0; without a click it returns the current size and rewrites the same value. Example:
     * step 3 clicked gives 4, which maps to 23; step 6 clicked gives 0, which maps to 12.
     */
    public static int setTextSize(Context context, String keyFonts, boolean clicked) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int fontsSizeValue = sharedPreferences.getInt(keyFonts, 3);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(fontsSizeValue >= 6 && clicked) fontsSizeValue = 0;
        else if(clicked) fontsSizeValue++;
        Log.e("fonts", String.valueOf(fontsSizeValue));
        editor.putInt(keyFonts, fontsSizeValue);
        editor.commit();
        return arrTextSizeValues(fontsSizeValue);
    }
    /**
     * Seven sizes indexed 0 to 6, the same range setTextSize cycles through.
     */
    private static int arrTextSizeValues(int i) {
        int[] textSizeArr = {12, 15, 17, 20, 23, 25, 28};
        return textSizeArr[i];
    }

    // set resume settings and scroll position
    public static int getReadedContent(Context context, int id) {
        // The key is "readed" plus the id, so id 5 reads "readed5"; an id never written returns 0.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("readed" + id, 0);
    }
    /**
     * Writes to the same per-id key that getReadedContent reads.
     */
    public static void setReadedContent(Context context, int id, int readedState) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("readed" + id, readedState);
        editor.commit();
    }

    public static int getScrollPositionSaved(Context context, int id) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Per-id key "posY" plus the id; an id with nothing saved gives 0, the top.
        return sharedPreferences.getInt("posY" + id, 0);
    }
    public static void setScrollPositionSaved(Context context, int id, int scrollPos) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("posY" + id, scrollPos);
        editor.commit();
    }
    // Rate app settings, show or not dialog when opened
    public static int getAppRateConfig(Context context) {
        // MyAppRater writes 1 here for "later" and 2 for both rate and never; 0 means no choice
        // has been stored.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("event", 0);
    }
    public static void setAppRateConfig(Context context, int eventCfg) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("event", eventCfg);
        editor.commit();
    }
    public static int getAppRateConfigCount(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A separate counter under "eventCount", independent of the "event" state.
        return sharedPreferences.getInt("eventCount", 0);
    }
    public static void setAppRateConfigCount(Context context, int eventCountCfg) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("eventCount", eventCountCfg);
        editor.commit();
    }

    /**
     * Generic int setter under any key; dayNightTheme reads it under "dayNight".
     */
    public static void setDayNightThemePrefs(Context context, String key, int value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static int getDayNightThemePrefs(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Stored 0 selects auto, 1 day and 2 night. Any other value matches no case and leaves the
     * current default night mode as it is.
     */
    public static void dayNightTheme(AppCompatActivity myActivity) {
        int modeValue = getDayNightThemePrefs(myActivity.getApplicationContext(), "dayNight");
        switch (modeValue) {
            case 0:
                Log.e("myLog", "auto");
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_AUTO);
                break;
            case 1:
                Log.e("myLog", "day");
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO);

                break;
            case 2:
                Log.e("myLog", "night");
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }
}
