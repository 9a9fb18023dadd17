/*
 * Opens chapters from the list set up in startList and checks the chapter screen: title, text with
 * its loaded image, the read button, the kept scroll position, text size, the favourite action and
 * the ad counter on Back and Up. open taps a list row and builds ItemsActivity from the intent
 * that tap started. It restores the ad counter afterwards, so in these tests only Back and Up move
 * it. Settings made in one chapter are checked in the next one opened.
 */
package com.norbevan.buisness_book_memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norbevan.buisness_book_memory.SiyovushLibrary.Config.Config;
import com.norbevan.buisness_book_memory.SiyovushLibrary.DataBase.MethodDBClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ItemsActivityTest {

    CategoryActivity list;

    /**
     * launch resets Config's statics, so each test starts with the counter at 0 and every chapter
     * listed.
     */
    @Before
    public void startList() {
        list = CategoryActivityTest.launch();
    }

    /** Taps the chapter's row on the list and opens the screen that the tap starts. */
    ActivityController<ItemsActivity> open(int position) {
        // Taps share the ad counter with Back and Up: keep it where it was before the tap.
        int eventCountForAd = Config.eventCountForAd;
        shadowOf((ListView) list.findViewById(R.id.listView)).performItemClick(position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // For example, a counter of 1 before a tap that would make it 2 is put back to 1.
        Config.eventCountForAd = eventCountForAd;
        return Robolectric.buildActivity(ItemsActivity.class, intent).setup();
    }

    @Test
    public void chapterShowsTitleTextAndImage() throws InterruptedException {
        ItemsActivity chapter = open(0).get();
        assertEquals("Chapter 1. Start with a clear idea", chapter.getSupportActionBar().getTitle());
        TextView description = chapter.findViewById(R.id.description);
        assertTrue(description.getText().toString().contains("Every business begins as an answer"));

        // The image arrives as an ImageSpan from the HTML; its drawable has zero width until
        // Picasso delivers the bitmap.
        ImageSpan image = ((Spanned) description.getText()).getSpans(0, description.length(), ImageSpan.class)[0];
        // Picasso loads off the main thread and posts the result back, so the loop idles the
        // looper and sleeps, for up to 100 rounds, until the bounds are set.
        for (int i = 0; i < 100 && image.getDrawable().getBounds().width() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(120, image.getDrawable().getBounds().width());
        assertEquals(60, image.getDrawable().getBounds().height());
    }

    @Test
    public void readButtonHidesAndStaysHidden() {
        ActivityController<ItemsActivity> chapter = open(1);
        View readedBtn = chapter.get().findViewById(R.id.readedBtn);
        assertEquals(View.VISIBLE, readedBtn.getVisibility());
        // Stored per chapter id, and position 1 is id 1: the value is 1 before the tap and 2
        // after.
        assertEquals(1, Config.getReadedContent(list, 1));
        readedBtn.performClick();
        assertEquals(View.GONE, readedBtn.getVisibility());
        assertEquals(2, Config.getReadedContent(list, 1));
        chapter.pause().stop().destroy();

        // The reopened chapter keeps the button hidden, while the chapter at position 2 has its
        // own value and still shows it.
        assertEquals(View.GONE, open(1).get().findViewById(R.id.readedBtn).getVisibility());
        assertEquals(View.VISIBLE, open(2).get().findViewById(R.id.readedBtn).getVisibility());
    }

    @Test
    public void scrollPositionIsRestoredOnReopening() {
        ActivityController<ItemsActivity> chapter = open(0);
        ((ScrollView) chapter.get().findViewById(R.id.scrollView)).scrollTo(0, 100);
        // Back is pressed before the screen is destroyed; the position comes back only for the
        // same chapter, and the one at position 1 opens at the top.
        chapter.get().onBackPressed();
        chapter.pause().stop().destroy();

        assertEquals(0, ((ScrollView) open(1).get().findViewById(R.id.scrollView)).getScrollY());
        assertEquals(100, ((ScrollView) open(0).get().findViewById(R.id.scrollView)).getScrollY());
    }

    private static float sp(ItemsActivity chapter, int size) {
        // getTextSize returns pixels, so the expected sp sizes are converted through the display
        // metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, chapter.getResources().getDisplayMetrics());
    }

    @Test
    public void textSizeStepsWrapsAfter28AndHoldsForTheNextChapter() {
        ItemsActivity chapter = open(0).get();
        TextView description = chapter.findViewById(R.id.description);
        assertEquals(sp(chapter, 20), description.getTextSize(), 0.01);
        // Each click steps the size from 20 to 23, 25 and 28, then wraps to 12.
        for (int size : new int[]{23, 25, 28, 12}) {
            shadowOf(chapter).clickMenuItem(R.id.action_my_textsize);
            assertEquals(sp(chapter, size), description.getTextSize(), 0.01);
        }
        ItemsActivity next = open(1).get();
        // The last size chosen holds for the next chapter opened.
        assertEquals(sp(next, 12), ((TextView) next.findViewById(R.id.description)).getTextSize(), 0.01);
    }

    @Test
    public void favouriteActionTogglesIconAndDatabase() {
        ItemsActivity chapter = open(1).get();
        MenuItem favorite = chapter.toolbar.getMenu().findItem(R.id.action_my_favorite);
        assertEquals(R.drawable.ic_baseline_favorite_border_24px, shadowOf(favorite.getIcon()).getCreatedFromResId());

        shadowOf(chapter).clickMenuItem(R.id.action_my_favorite);
        assertEquals(1, Config.savedID);
        assertEquals(R.drawable.ic_baseline_favorite_24px, shadowOf(favorite.getIcon()).getCreatedFromResId());
        // Column 0 of the favourites result now holds chapter id 1.
        assertEquals("1", new MethodDBClass(chapter).getCatTableFav("", 1)[0][0]);

        shadowOf(chapter).clickMenuItem(R.id.action_my_favorite);
        assertEquals(0, Config.savedID);
        assertEquals(R.drawable.ic_baseline_favorite_border_24px, shadowOf(favorite.getIcon()).getCreatedFromResId());
        // With no favourite left, the query gives null.
        assertNull(new MethodDBClass(chapter).getCatTableFav("", 1));
    }

    /**
     * Up is the navigation ImageButton that the toolbar adds; every ImageButton child is clicked.
     */
    private static void clickUp(ItemsActivity chapter) {
        for (int i = 0; i < chapter.toolbar.getChildCount(); i++) {
            if (chapter.toolbar.getChildAt(i) instanceof ImageButton) chapter.toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void thirdBackOrUpShowsTheAdAndCloses() {
        ItemsActivity chapter = open(0).get();
        // Back makes the counter 1 and Up on a second opening makes it 2; open restores the
        // counter after each tap, so taps don't count.
        chapter.onBackPressed();
        clickUp(open(0).get());
        assertEquals(2, Config.eventCountForAd);
        assertTrue(chapter.isFinishing());

        chapter = open(0).get();
        ShadowLog.clear();
        // This is the third event, with the counter at 2: it resets to 0, the stub ad logs the
        // show, and the screen still closes.
        clickUp(chapter);
        assertEquals(0, Config.eventCountForAd);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("shown"));
        assertTrue(chapter.isFinishing());
    }
}
