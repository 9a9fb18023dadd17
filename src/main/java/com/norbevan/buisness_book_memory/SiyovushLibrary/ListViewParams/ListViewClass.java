/*
 * Fills a ListView with chapter rows read from the database, filtered by a search string and by
 * Config.saved, and writes one row's favourite flag back. The constructor creates the
 * MethodDBClass held in a static field, so one instance must be built before updateSavedField is
 * called. Each new instance replaces the helper shared by all of them.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary.ListViewParams;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.norbevan.buisness_book_memory.SiyovushLibrary.Config.Config;
import com.norbevan.buisness_book_memory.SiyovushLibrary.DataBase.MethodDBClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListViewClass {
    ListView listView;
    AppCompatActivity activity;
    Context context;
    static MethodDBClass methodDBClass;

    public ListViewClass(AppCompatActivity activity, ListView listView){
        this.activity = activity;
        this.listView = listView;
        // The database helper gets the application context, not the activity.
        this.context = activity.getApplicationContext();
        methodDBClass = new MethodDBClass(context);


    }

    /**
     * Fills the list with the chapters whose name holds search, only favourites when Config.saved
     * is 1. Each row keeps its "id", "name" and "favorite", so a tap reads the row it sees.
     */
    public void setListView(String search){
        String[][] rows = methodDBClass.getCatTableFav(search, Config.saved);
        List<Map<String, String>> items = new ArrayList<>();
        // The result is read as three parallel columns (ids, names, favourite flags), and the
        // first column sets the count: rows[0].length of 3 gives three maps. A null result leaves
        // the adapter empty.
        for (int i = 0; rows != null && i < rows[0].length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("id", rows[0][i]);
            item.put("name", rows[1][i]);
            item.put("favorite", rows[2][i]);
            items.add(item);
        }
        // Only "name" is bound to text1.
        listView.setAdapter(new SimpleAdapter(activity, items, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
    }


    /**
     * Static, so it needs no instance, but it uses whichever helper the latest constructor stored.
     */
    public static void updateSavedField(int id, int saved){

        methodDBClass.setFavoriteSavedToItems(id, saved);

    }

}
