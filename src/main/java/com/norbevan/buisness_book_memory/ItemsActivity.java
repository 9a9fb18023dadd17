/*
 * Shows one chapter of HTML text from the app's assets, picked by the shared Config.subCatID, in a
 * justified TextView whose images are fetched through PicassoImageGetter. Static Config fields tie
 * this screen to others: catTitle sets the title, savedID holds the favorite flag, and
 * eventCountForAd counts exits. Scroll position is saved per chapter in onSaveInstanceState and
 * onDestroy and restored in onStart once layout is done. Text size is applied in onStart and
 * changed from the menu. Leaving via the toolbar arrow or back shows an interstitial on every
 * third exit instead of closing.
 */
package com.norbevan.buisness_book_memory;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norbevan.buisness_book_memory.SiyovushLibrary.Ads.InterstitialsAds;
import com.norbevan.buisness_book_memory.SiyovushLibrary.Config.Config;
import com.norbevan.buisness_book_memory.SiyovushLibrary.ListViewParams.ListViewClass;
import com.norbevan.buisness_book_memory.SiyovushLibrary.PicassoImageGetter;

import java.io.IOException;
import java.io.InputStream;

public class ItemsActivity extends AppCompatActivity {

    TextView description;
    ScrollView scrollView;
    LinearLayout linearLayout;
    Spannable html;
    Toolbar toolbar;
    MenuItem menuItem;

    /**
     * Preference key passed to Config.setTextSize both in onStart and from the text-size menu
     * item, so both places read and write the same stored size.
     */
    String keyForTextSize = "textSize";

    //AdMOB reklama
    private InterstitialsAds myAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);
        Log.d("checkc","onCreate");
        // The ad helper is built here, before onStart calls myAds.loadAd, so it is never null when
        // loading or showing ads.
        myAds = new InterstitialsAds( ItemsActivity.this, getResources().getString(R.string.mobileAdsID), getResources().getString(R.string.interstitialAdsID));
        myAds.adSettings();

        setTitle(Config.catTitle);

        scrollView = findViewById(R.id.scrollView);
        linearLayout = findViewById(R.id.linerL);
        description = findViewById(R.id.description);

        //API 26- da justifikatsiyani ishga tushirish uchun
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            description.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Uses the same exit counter as onBackPressed: with a count of 0, the first two taps
        // finish the screen and raise it to 2, and the third resets it to 0 and shows the ad
        // instead of calling finish here.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //reklama
                if (Config.eventCountForAd >= 2) {
                    Config.eventCountForAd = 0;
                    myAds.showInterstitialAdmob();
                }
                else {
                    Config.eventCountForAd += 1;
                    finish();
                }
            }
        });




        // Must run after description is looked up, because the image getter and setText both use
        // that view.
        LoadTxtDocument();



        //readedBtn
        final Button readedBtn = findViewById(R.id.readedBtn);

        //agar readedBtn bosilgan bo`lsa yoki yo`qligini aniqlash
        if (Config.getReadedContent(getApplicationContext(), Config.subCatID) == 2) {
            // A stored value of 2 means the button was pressed on an earlier visit.
            readedBtn.setVisibility(View.GONE);
        } else {
            readedBtn.setVisibility(View.VISIBLE);
            // The value 1 is written only when the stored value is not 2, so opening the chapter
            // again never undoes a press.
            Config.setReadedContent(ItemsActivity.this, Config.subCatID, 1);
        }

        readedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //checked tugmasi bosilganini saqlash
                Config.setReadedContent(getApplicationContext(), Config.subCatID, 2);
                readedBtn.setVisibility(View.GONE);
            }
        });
    }

    //back clicked
    @Override
    public void onBackPressed() {
        // With the counter at 2 or more it resets to 0 and shows the ad without calling
        // super.onBackPressed; otherwise it adds 1 and leaves normally.
        if (Config.eventCountForAd >= 2) {
            Config.eventCountForAd = 0;
            myAds.showInterstitialAdmob();
        }
        else {
            Config.eventCountForAd += 1;
            super.onBackPressed();
        }

    }

    private void LoadTxtDocument() {
        String htmlText = "";
        try {
            // IDs start at 0 and file names start at 1, so subCatID 0 loads files/Chapter1.html.
            // If the read fails, htmlText stays empty and no text is shown.
            InputStream inputStream = getAssets().open("files/Chapter" + (Config.subCatID + 1) + ".html");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            htmlText = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The getter is bound to description so that images arriving later can be placed into that
        // view.
        PicassoImageGetter imageGetter = new PicassoImageGetter(description);
        // The overload taking a flags argument exists only from API 24, so older devices use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = (Spannable) Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            html = (Spannable) Html.fromHtml(htmlText, imageGetter, null);
        }



        description.setText(html);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("checkc","onDestroy");

        // The position is keyed by chapter ID, so each chapter reopens where it was left.
        Config.setScrollPositionSaved(getApplicationContext(), Config.subCatID, scrollView.getScrollY());
        Log.e("posY", "config " + Config.getScrollPositionSaved(getApplicationContext(), Config.subCatID));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("checkc","onSaveInstanceState");

        Config.setScrollPositionSaved(getApplicationContext(), Config.subCatID, scrollView.getScrollY());
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("checkc","onStop");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("checkc","onStart");

        Log.e("posY", "config " + Config.getScrollPositionSaved(getApplicationContext(), Config.subCatID));
        //scroll layout tayyor bo`lgandan keyin bajariladi
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                //saqlangan scroll positionini tiklash
                scrollView.scrollTo(0, Config.getScrollPositionSaved(getApplicationContext(), Config.subCatID));
            }
        });

        // Passing false reads the stored size, while the menu item passes true; the returned size
        // is applied to the text in both cases.
        float textSize = Config.setTextSize(ItemsActivity.this, keyForTextSize, false);
        description.setTextSize(textSize);

        Config.firstActivity = false;
        myAds.loadAd();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_items, menu);

        menuItem = menu.findItem(R.id.action_my_favorite);
        favoriteIconChange();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            // Any savedID other than 1 becomes 1 and 1 becomes 0, then the icon is updated and the
            // new value is written for the current chapter through ListViewClass.
            case R.id.action_my_favorite:
                //favoritesga qoshish
                if (Config.savedID == 1) Config.savedID = 0;
                else Config.savedID = 1;

                //rasmini ozgartirish
                favoriteIconChange();


                ListViewClass.updateSavedField(Config.subCatID, Config.savedID);

                break;
            case R.id.action_my_textsize:
                //font size
                float textSize = Config.setTextSize(ItemsActivity.this, keyForTextSize, true);
                description.setTextSize(textSize);


                break;

        }

        // Both handled items break out of the switch, so the superclass result is always what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * menuItem is set only in onCreateOptionsMenu, so this must not run before the menu has been
     * created.
     */
    public void favoriteIconChange() {
        if (Config.savedID == 1) menuItem.setIcon(R.drawable.ic_baseline_favorite_24px);
        else menuItem.setIcon(R.drawable.ic_baseline_favorite_border_24px);
    }

}
