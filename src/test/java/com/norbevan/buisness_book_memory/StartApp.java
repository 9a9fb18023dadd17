/*
 * Follows the launcher intent screen by screen: each activity is built and set up, and if it
 * finishes at once, the intent it started is opened next. The first screen that stays open is
 * printed, and show reads its toolbar title and the list rows on screen.
 */
package com.norbevan.buisness_book_memory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric from its launcher entry, as a user does, and prints what the
 * first screen shows. The README's start command runs it; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Ends without output if a finishing screen started nothing.
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            if (!activity.isFinishing()) {
                show(activity);
                return;
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ListView listView = activity.findViewById(R.id.listView);
        System.out.println("\n=== " + toolbar.getTitle() + " ===");
        // getChildCount counts only rows that are laid out, and each row is taken to be a
        // TextView.
        for (int i = 0; i < listView.getChildCount(); i++) {
            System.out.println("  " + ((TextView) listView.getChildAt(i)).getText());
        }
        System.out.println();
    }
}
