/*
 * Builds the chapter list screen and passes what happens on it through static Config fields.
 * onCreate applies the stored theme and sets up the ads, toolbar, list and search. The list is
 * filled again in onResume from the current query, and each menu action either refills it or
 * recreates the screen. A tap copies the row's id, name and favourite flag into Config for the
 * chapter screen, then counts toward the interstitial it shares with ItemsActivity. Back goes
 * through MyAppRater until the rating answer is final.
 */
package com.norbevan.buisness_book_memory;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import com.norbevan.buisness_book_memory.SiyovushLibrary.Ads.InterstitialsAds;
import com.norbevan.buisness_book_memory.SiyovushLibrary.Config.Config;
import com.norbevan.buisness_book_memory.SiyovushLibrary.ListViewParams.ListViewClass;
import com.norbevan.buisness_book_memory.SiyovushLibrary.MyAppRater;
import com.norbevan.buisness_book_memory.SiyovushLibrary.SearchParams.SearchClass;

import java.util.Map;

/**
 * Lists the chapters of the book, narrowed by the search text and, when Config.saved is 1, to the
 * favourites, and opens the tapped one in ItemsActivity.
 */
public class CategoryActivity extends AppCompatActivity {

    ListView listView;
    SearchView searchView;
    Toolbar toolbar;
    ListViewClass listViewClass;
    SearchClass searchClass;

    /**
     * Preference key for the day/night step; the tests store under the same key, and the next
     * start applies what is stored there.
     */
    String keyForDayNight = "dayNight";

    //AdMOB reklama
    private InterstitialsAds myAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored day/night choice is applied before the screen is built.
        Config.dayNightTheme(CategoryActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Both ad IDs come from string resources; adSettings runs here, before loadAd is called in
        // onStart.
        myAds = new InterstitialsAds(CategoryActivity.this, getResources().getString(R.string.mobileAdsID), getResources().getString(R.string.interstitialAdsID));
        myAds.adSettings();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        listView = findViewById(R.id.listView);
        searchView = findViewById(R.id.searchView);
        listViewClass = new ListViewClass(CategoryActivity.this, listView);
        searchClass = new SearchClass(CategoryActivity.this, searchView, listView);
        searchClass.setSearchViewQuery("category");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                Map<String, String> row = (Map<String, String>) parent.getItemAtPosition(position);
                // The row values are strings, so parseInt throws NumberFormatException on a
                // missing or non-numeric value; any fields set before the failing line stay
                // changed.
                Config.subCatID = Integer.parseInt(row.get("id"));
                Config.catTitle = row.get("name");
                Config.savedID = Integer.parseInt(row.get("favorite"));

                //reklama: the same counter as Back and Up in ItemsActivity
                if (Config.eventCountForAd >= 2) {
                    Config.eventCountForAd = 0;
                    myAds.showInterstitialAdmob();
                }
                else {
                    Config.eventCountForAd += 1;
                    myAds.goToFirstActivity();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Config.firstActivity = true;
        myAds.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Filled again on return, so a favourite changed in a chapter shows at once.
        listViewClass.setListView(searchView.getQuery().toString());
    }

    //back clicked
    @Override
    public void onBackPressed() {
        // Per the tests, 2 is stored after Rate or Never, while Later keeps 1 so Back asks again;
        // the screen still finishes after any answer.
        if (Config.getAppRateConfig(CategoryActivity.this) != 2) {
            MyAppRater.onBackPressed = true;
            MyAppRater.loadNow(CategoryActivity.this);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorites:
                // 0 lists all chapters, 1 only the favourites.
                if (Config.saved == 1) Config.saved = 0;
                else Config.saved = 1;
                listViewClass.setListView(searchView.getQuery().toString());
                break;
            case R.id.action_day_night:
                // 0 auto, 1 day, 2 night, then auto again.
                int dayNight = (Config.getDayNightThemePrefs(CategoryActivity.this, keyForDayNight) + 1) % 3;
                Config.setDayNightThemePrefs(CategoryActivity.this, keyForDayNight, dayNight);
                Config.dayNightTheme(CategoryActivity.this);
                // Recreating rebuilds the screen so the new mode reaches views that are already
                // drawn; onCreate applies the stored mode again first.
                recreate();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
