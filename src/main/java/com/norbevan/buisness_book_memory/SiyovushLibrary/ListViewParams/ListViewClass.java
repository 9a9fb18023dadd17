package com.norbevan.buisness_book_memory.SiyovushLibrary.ListViewParams;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.norbevan.buisness_book_memory.SiyovushLibrary.DataBase.MethodDBClass;

public class ListViewClass {
    ListView listView;
    AppCompatActivity activity;
    Context context;
    /**
     * Static and replaced by every constructor call, so updateSavedField always uses the helper
     * from the latest instance; construct one before calling it.
     */
    static MethodDBClass methodDBClass;

    public ListViewClass(AppCompatActivity activity, ListView listView){
        this.activity = activity;
        this.listView = listView;
        this.context = activity.getApplicationContext();
        methodDBClass = new MethodDBClass(context);


    }


    public static void updateSavedField(int id, int saved){

        methodDBClass.setFavoriteSavedToItems(id, saved);

    }

}
