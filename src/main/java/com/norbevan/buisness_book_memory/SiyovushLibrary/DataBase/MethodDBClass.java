/*
 * Facade that hides the adapter's lifecycle. Each method runs createDatabase, open, one adapter
 * call and close, so callers make a single call. Results also land in instance fields, and each
 * call overwrites them. getFavorite joins the saved-items query with two per-row lookups into one
 * five-column result.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary.DataBase;

import android.content.Context;

public class MethodDBClass {

    DataBaseAdapter db;
    Context context;
    String[][] result;
    int resultSaved;
    int count;
    String[][] favResult;

    public MethodDBClass(Context context){
        this.context = context;
        // A single adapter is created per instance and reused by every call.
        db = new DataBaseAdapter(context);

    }
    // for category
    public String[][] getCatTable(String search) {

        // Both createDatabase and open must run before a query. close follows right after, so no
        // handle outlives the call.
        db.createDatabase();
        db.open();
        result = db.getCatTable(search);
        db.close();
        return result;
    }
    public String[][] getCatTableFav(String search, int isFavClicked) {

        db.createDatabase();
        db.open();
        result = db.getCatTableFav(search, isFavClicked);
        db.close();
        return result;
    }
    // for sub category
    public String[][] getSubCatTable(String search, int subCatID) {

        db.createDatabase();
        db.open();
        result = db.getSubCatTable(search, subCatID);
        db.close();
        return result;
    }
    // for matters
    public String[][] getItemsTable(int catID, String search) {

        db.createDatabase();
        db.open();
        result = db.getItemsTable(catID, search);
        db.close();
        return result;
    }

    public int getOnlyItemsSaved(int itemID) {

        db.createDatabase();
        db.open();
        resultSaved = db.getOnlyItemsSaved(itemID);
        db.close();
        return resultSaved;
    }

    public int getCountFromSubCatTable(int subCatID) {

        db.createDatabase();
        db.open();
        count = db.getCountFromSubCatTable(subCatID);
        db.close();
        return count;
    }

    public int getCountFromItemsTable(int catID) {

        db.createDatabase();
        db.open();
        count = db.getCountFromItemsTable(catID);
        db.close();
        return count;
    }

    public void setFavoriteSavedToItems(int itemID, int onlySaved) {

        db.createDatabase();
        db.open();
        // Passes the item id to UpdateRecord, which writes the favorite column of the category row
        // with that id.
        db.UpdateRecord(itemID, onlySaved);
        db.close();
    }

    /**
     * Output columns: [0] item id, [1] text, [2] cat_id, [3] category name from getSubCatFavorite,
     * [4] sub_category.category from getCatFavorite. Example: item 12 in cat 3, whose sub_cat_id
     * is 2, gives "12", its text, "3", the name for cat 3, and the category for sub_category id 2.
     */
    public String[][] getFavorite(String search) {

        db.createDatabase();
        db.open();
        String[][] favItems = db.getItemsFavorite(search);
        db.close();
        // Both null and an empty first column return null, so callers test for null only.
        if (favItems != null && favItems[0].length > 0) {
            favResult = new String[5][favItems[0].length];
            for (int i = 0; i < favItems[0].length; i++) {
                // get ids
                favResult[0][i] = favItems[0][i];
                favResult[1][i] = favItems[1][i];
                favResult[2][i] = favItems[2][i];
                // find subcat and cat
                String[][] subCatFav = db.getSubCatFavorite(Integer.parseInt(favItems[2][i]));
                favResult[3][i] = subCatFav[0][0];
                favResult[4][i] = db.getCatFavorite(Integer.parseInt(subCatFav[1][0]));
            }
            db.close();
        } else return null;
        return favResult;
    }
}
