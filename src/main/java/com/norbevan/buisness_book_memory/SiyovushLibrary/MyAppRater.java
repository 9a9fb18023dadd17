/*
 * Shows a non-cancelable rate-the-app dialog with three buttons. The choice is stored through
 * Config.setAppRateConfig: 2 for rate or never, 1 for later. When onBackPressed is set, the
 * activity passed to loadNow is finished after any button. The rate button opens the store listing
 * through a market URI and falls back to the web listing.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.norbevan.buisness_book_memory.R;
import com.norbevan.buisness_book_memory.SiyovushLibrary.Config.Config;

public abstract class MyAppRater {

    /**
     * The strings are resolved once, when the class loads, through MyApplication's context, so a
     * locale change later in the process does not update them.
     */
    private static String rateMe = MyApplication.getAppContext().getString(R.string.new_rate_dialog_title);
    private static String rateText = MyApplication.getAppContext().getString(R.string.rate_dialog_message);
    private static String rateNever = MyApplication.getAppContext().getString(R.string.new_rate_dialog_never);
    private static String rateLater = MyApplication.getAppContext().getString(R.string.new_rate_dialog_later);
    private static String rateRate = MyApplication.getAppContext().getString(R.string.new_rate_dialog_ok);

    /**
     * Static reference to the activity from the latest loadNow call, finished by the button
     * handlers.
     */
    private static AppCompatActivity myActivity;
    /**
     * Set by the caller before loadNow, so that any choice also finishes the activity.
     */
    public static boolean onBackPressed = false;


    public static void loadNow(AppCompatActivity activity) {
        myActivity = activity;
        showDialog(activity);
    }

    private static void showDialog(final AppCompatActivity context) {
        new AlertDialog.Builder(context)
                .setTitle(rateMe)
                .setMessage(rateText)
                .setCancelable(false)
                .setPositiveButton(rateRate, new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The store is opened first, and the state is then set to 2, the
                                // same value as "never".
                                goToGoogleForRateApp(context);
                                Config.setAppRateConfig(context, 2);
                                if (onBackPressed) {
                                    myActivity.finish();
                                }
                            }
                        })
                .setNegativeButton(rateNever,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "Never" stores the same 2 as "rate", so the stored value cannot
                                // tell those two apart.
                                Config.setAppRateConfig(context, 2);
                                if (onBackPressed) {
                                    myActivity.finish();
                                }
                            }
                        })
                .setNeutralButton(rateLater, new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "Later" stores 1, separate from the final state 2.
                                Config.setAppRateConfig(context, 1);
                                if (onBackPressed) {
                                    myActivity.finish();
                                }
                            }
                        })
                .show();
    }

    private static void goToGoogleForRateApp(Context context) {
        // The market scheme throws ActivityNotFoundException when nothing handles it. The catch
        // then opens the https listing, and that second start has no handler of its own.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + context.getPackageName())));
        }
    }
}
