/*
 * Connects a SearchView to a ListViewClass built from the given ListView, so typing or submitting
 * reloads the list. The listener is installed only when setSearchViewQuery is called. Its from key
 * picks the list to refresh, and only "category" refreshes anything.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary.SearchParams;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SearchView;

import com.norbevan.buisness_book_memory.SiyovushLibrary.ListViewParams.ListViewClass;

public class SearchClass {
    AppCompatActivity activity;
    SearchView searchView;
    ListViewClass listViewClass;


    public SearchClass(AppCompatActivity activity, SearchView searchView, ListView listView){
        this.activity = activity;
        this.searchView = searchView;
        listViewClass = new ListViewClass(activity, listView);
    }

    public void setSearchViewQuery(final String from){


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
            @Override
            public boolean onQueryTextSubmit(String searchKey) {
                // A switch on a null String throws NullPointerException, so from must not be null.
                switch (from){
                    case "category":
                        listViewClass.setListView(searchKey);
                        break;
                    default:
                        break;
                }

                // Drops focus from the field after a submit; returning true marks the event as
                // handled.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String currentItem) {

                switch (from){
                    case "category":
                        // Runs on every text change, so clearing the field reloads with an empty
                        // search.
                        listViewClass.setListView(currentItem);
                        break;
                    default:
                        break;
                }

                return true;

            }
        });

    }


}
