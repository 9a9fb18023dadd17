/*
 * The constructor takes an activity and keeps nothing from it.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary.ToolbarParams;

import android.support.v7.app.AppCompatActivity;

public class ToolbarClass {

    public ToolbarClass(AppCompatActivity activity){
    }



}
