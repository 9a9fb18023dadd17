/*
 * Drives the chapter list under Robolectric as a user would. launch opens the screen that the
 * splash screen starts, and rows reads the names held by the list's adapter. The tests check
 * search, the favourites filter, the day/night cycle, the tap counter behind the interstitial and
 * the rating dialog on Back, all against the shipped book database. Config's statics and the
 * stored preferences carry state between screens, so each step is checked through them.
 */
package com.norbevan.buisness_book_memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.SearchView;

import com.norbevan.buisness_book_memory.SiyovushLibrary.Config.Config;
import com.norbevan.buisness_book_memory.SiyovushLibrary.DataBase.MethodDBClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /** Starts the app from its launcher entry, which opens the list and finishes. */
    static CategoryActivity launch() {
        // Config's fields are static and outlive a test: a start begins with a new process's values.
        Config.saved = 0;
        Config.eventCountForAd = 0;
        Config.firstActivity = false;
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash screen finishes itself and starts the list; its intent is reused so the list
        // opens as it does from the launcher.
        assertTrue(splash.isFinishing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    /**
     * Reads the adapter's row maps, not the views, so rows off screen count too; an empty list
     * gives "".
     */
    static String rows(Activity activity) {
        ListView listView = activity.findViewById(R.id.listView);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < listView.getCount(); i++) {
            names.append(((Map<?, ?>) listView.getItemAtPosition(i)).get("name")).append('\n');
        }
        return names.toString();
    }

    @Test
    public void startListsEveryChapter() {
        CategoryActivity list = launch();
        assertEquals("Business Book", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Chapter 1. Start with a clear idea\nChapter 2. Know your customer\n"
                + "Chapter 3. Keep money in view\nChapter 4. Build a team that lasts\n", rows(list));
    }

    @Test
    public void searchNarrowsOnChangeAndSubmitAndClearingRestores() {
        CategoryActivity list = launch();
        SearchView searchView = list.findViewById(R.id.searchView);
        // false only changes the text and true also submits; the list narrows in both cases.
        searchView.setQuery("money", false);
        assertEquals("Chapter 3. Keep money in view\n", rows(list));
        searchView.setQuery("team", true);
        assertEquals("Chapter 4. Build a team that lasts\n", rows(list));
        searchView.setQuery("nothing like this", true);
        assertEquals("", rows(list));
        searchView.setQuery("", false);
        // split drops the trailing empty string, so four names give length 4.
        assertEquals(4, rows(list).split("\n").length);
    }

    @Test
    public void favouritesActionShowsOnlyFavourites() {
        CategoryActivity list = launch();
        shadowOf(list).clickMenuItem(R.id.action_favorites);
        assertEquals(1, Config.saved);
        // The shipped database has no favourite chapter, so the filter leaves nothing.
        assertEquals("", rows(list));

        // Flags chapter id 1 (Chapter 2). The list is not refreshed by this call, so the action is
        // clicked off, showing all four, and on again, showing only Chapter 2.
        new MethodDBClass(list).setFavoriteSavedToItems(1, 1);
        shadowOf(list).clickMenuItem(R.id.action_favorites);
        assertEquals(4, rows(list).split("\n").length);
        shadowOf(list).clickMenuItem(R.id.action_favorites);
        assertEquals("Chapter 2. Know your customer\n", rows(list));
    }

    @Test
    public void dayNightActionStepsAppliesAndHoldsAtNextStart() {
        // Built directly rather than through launch; step 0 expects the stored value 0 to become
        // 1.
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        int[] modes = {AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_AUTO};
        for (int step = 0; step < 3; step++) {
            shadowOf(controller.get()).clickMenuItem(R.id.action_day_night);
            // Lets the main looper finish the recreate before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals((step + 1) % 3, Config.getDayNightThemePrefs(controller.get(), "dayNight"));
            // Stored 1, 2 and 0 map in turn to day, night and auto.
            assertEquals(modes[step], AppCompatDelegate.getDefaultNightMode());
            if (step == 1) {
                // The action recreated the screen; the new one is drawn at night.
                assertEquals(Configuration.UI_MODE_NIGHT_YES,
                        controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            }
        }
        // Night is stored while the mode is forced to day, so the new launch must apply the stored
        // value again.
        Config.setDayNightThemePrefs(controller.get(), "dayNight", 2);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void tapOpensChapterAndThirdTapOpensItAfterTheAd() {
        CategoryActivity list = launch();
        ListView listView = list.findViewById(R.id.listView);
        ((SearchView) list.findViewById(R.id.searchView)).setQuery("customer", false);
        shadowOf(listView).performItemClick(0);
        assertEquals(1, Config.subCatID);
        assertEquals("Chapter 2. Know your customer", Config.catTitle);
        assertEquals(0, Config.savedID);
        assertEquals(ItemsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Config.eventCountForAd);

        shadowOf(listView).performItemClick(0);
        assertEquals(2, Config.eventCountForAd);
        // Drops the second tap's started intent so the last check sees the third tap's.
        shadowOf(list).getNextStartedActivity();
        // Clears older logs so the entry found is the third tap's; the InterstitialAd stub logs
        // "shown" when show runs.
        ShadowLog.clear();
        shadowOf(listView).performItemClick(0);
        assertEquals(0, Config.eventCountForAd);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("shown"));
        assertEquals(ItemsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private static void answerRateDialog(CategoryActivity list, int button) {
        // Back with no final answer stored opens the rating dialog; idling afterwards lets the
        // button's work run.
        list.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksToRateUntilRateOrNever() {
        CategoryActivity list = launch();
        // Neutral keeps the value at 1, so the next launch asks again; the screen closes either
        // way.
        answerRateDialog(list, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, Config.getAppRateConfig(list));
        assertTrue(list.isFinishing());

        list = launch();
        answerRateDialog(list, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, Config.getAppRateConfig(list));
        // Rate stores the final 2 and opens the store page for this package.
        assertEquals("market://details?id=com.norbevan.buisness_book_memory",
                shadowOf(list).getNextStartedActivity().getDataString());
        assertTrue(list.isFinishing());

        list = launch();
        // Reset so that a null latest dialog proves Back opened none.
        ShadowDialog.reset();
        list.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(list.isFinishing());
    }

    @Test
    public void neverIsAFinalAnswer() {
        CategoryActivity list = launch();
        // Never also stores 2, so Back stops asking.
        answerRateDialog(list, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, Config.getAppRateConfig(list));
        assertTrue(list.isFinishing());
    }
}
