/*
 * SQLite access layer over a database handled by DataBaseHelper, covering the category,
 * sub_category and items tables. Callers run createDatabase, then open, one query, then close, as
 * MethodDBClass does. Query methods turn rows into a column-major String[][], where the first
 * index is the column and the second is the row. When no row matches they return null, never an
 * empty array. Text searches are wrapped in % and bound as a LIKE parameter, so an empty search
 * matches every row whose column is non-null.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class DataBaseAdapter {
    protected static final String TAG = "DataAdapter";

    private final Context mContext;
    private SQLiteDatabase mDb;
    private DataBaseHelper mDbHelper;

    final String tbl_cat = "excat";
    String[] columns = null;
    String   selection = null;
    String selectionArgs[] = null;
    String groupBy;
    String orderBy;
    String useFunc;


    public DataBaseAdapter(Context context)
    {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * An IOException from the helper is rethrown as an Error, which catch (Exception) blocks do
     * not intercept. The method returns this so calls can be chained.
     */
    public DataBaseAdapter createDatabase() throws SQLException
    {
        try
        {
            mDbHelper.createDataBase();
        }
        catch (IOException mIOException)
        {
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * The helper is closed between openDataBase and getReadableDatabase. A SQLException is
     * rethrown unchanged to the caller. The query methods below do not use mDb; each takes its own
     * handle from the helper.
     */
    public DataBaseAdapter open() throws SQLException
    {
        try
        {
            mDbHelper.openDataBase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        }
        catch (SQLException mSQLException)
        {
            throw mSQLException;
        }
        return this;
    }

    public void close()
    {
        // Closes the helper, which also holds the handles the query methods took with
        // getWritableDatabase.
        mDbHelper.close();
    }
    // for categories
    public String[][] getCatTable(String search) {

        // The saved column is selected but never read. The result has two columns: [0] ids as
        // strings, [1] names. Example: rows (4, "Ideas") and (9, "Ideals") with search "Idea" give
        // {{"4","9"},{"Ideas","Ideals"}}.
        String sql = "SELECT id, name, saved" +
                " FROM category" +
                " WHERE name" +
                " like ?";
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + search + "%"});
        String[][] outSideArr;
        // moveToFirst is false on an empty result, which makes the method return null instead of a
        // zero-length array.
        if (cursor.moveToFirst()) {
            // get count and create array
            int count = cursor.getCount();
            // The arrays are sized from getCount before the loop, so i runs from 0 to count-1 and
            // fills each slot exactly once.
            outSideArr = new String[2][count];
            int i = 0;
            do {
                outSideArr[0][i] = String.valueOf(cursor.getInt(0));
                outSideArr[1][i] = cursor.getString(1);
                i++;
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        } else outSideArr = null;
        cursor.close();
        return outSideArr;
    }
    public String[][] getCatTableFav(String search, int isFavClicked) {

        String sql;
        // Only the value 1 adds the favorite = 1 filter; any other value lists every name match.
        if(isFavClicked == 1) {
            sql = "SELECT id, name, favorite" +
                    " FROM category" +
                    " WHERE name" +
                    " like ?" +
                    " AND favorite = 1";
        } else {
            sql = "SELECT id, name, favorite" +
                    " FROM category" +
                    " WHERE name" +
                    " like ?";
        }

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + search + "%"});

        String[][] outSideArr;
        if (cursor.moveToFirst()) {
            // get count and create array
            int count = cursor.getCount();
            // Three columns: id, name, and the favorite flag as "0" or "1" text.
            outSideArr = new String[3][count];
            int i = 0;
            do {
                outSideArr[0][i] = String.valueOf(cursor.getInt(0));
                outSideArr[1][i] = cursor.getString(1);
                outSideArr[2][i] = String.valueOf(cursor.getInt(2));
                i++;
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        } else outSideArr = null;
        cursor.close();
        return outSideArr;
    }
    // for SubCategories
    public String[][] getSubCatTable(String search, int subCatID) {

        // Filters category rows by sub_cat_id and reads the cat_id and cat_name columns instead of
        // id and name.
        String sql = "SELECT cat_id, cat_name" +
                " FROM category" +
                " WHERE sub_cat_id = " + subCatID +
                " AND cat_name" +
                " like ?";
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + search + "%"});
        String[][] outSideArr;
        if (cursor.moveToFirst()) {
            // get count and create array
            int count = cursor.getCount();
            outSideArr = new String[2][count];
            int i = 0;
            do {
                outSideArr[0][i] = String.valueOf(cursor.getInt(0));
                outSideArr[1][i] = cursor.getString(1);
                i++;
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        } else outSideArr = null;
        cursor.close();
        return outSideArr;
    }
    // for matter
    public String[][] getItemsTable(int cat_id, String title) {

        // Three columns: item id, text, and the saved flag as a string.
        String sql = "SELECT item_id, txt, saved" +
                "  FROM items" +
                " WHERE cat_id = " + cat_id +
                " AND txt" +
                " like ?";
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + title + "%"});
        String[][] outSideArr;
        if (cursor.moveToFirst()) {
            // get count and create array
            int count = cursor.getCount();
            outSideArr = new String[3][count];
            int i = 0;
            do {
                outSideArr[0][i] = String.valueOf(cursor.getInt(0));
                outSideArr[1][i] = cursor.getString(1);
                outSideArr[2][i] = String.valueOf(cursor.getInt(2));
                i++;
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        } else outSideArr = null;
        cursor.close();
        return outSideArr;
    }

    public int getOnlyItemsSaved(int itemID) {

        int itemsSavedID = 0;
        // If several rows share the item id, the loop keeps the last one. With no row, the method
        // returns 0, the same as an unsaved item.
        String sql = "SELECT saved" +
                "  FROM items" +
                " WHERE item_id = " + itemID;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                itemsSavedID =  cursor.getInt(0);
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        }
        cursor.close();
        return itemsSavedID;
    }

    public int getCountFromSubCatTable(int subCatID) {

        // Counts matching rows by stepping through the cursor, so the result is 0 when nothing
        // matches.
        String sql = "SELECT cat_id" +
                " FROM category" +
                " WHERE sub_cat_id = " + subCatID;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                i++;
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        }
        cursor.close();
        return i;
    }

    public int getCountFromItemsTable(int cat_id) {

        // Same counting pattern over items for one category.
        String sql = "SELECT item_id" +
                "  FROM items" +
                " WHERE cat_id = " + cat_id;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                i++;
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        }
        cursor.close();
        return i;
    }

    public String[][] getItemsFavorite(String title) {

        int fav = 1;
        // The third column holds cat_id, not a flag. MethodDBClass.getFavorite parses it to look
        // up the category and sub-category.
        String sql = "SELECT item_id, txt, cat_id" +
                " FROM items" +
                " WHERE saved = " + fav +
                " AND txt like ?";
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + title + "%"});
        String[][] outSideArr;
        if (cursor.moveToFirst()) {
            // get count and create array
            int count = cursor.getCount();
            outSideArr = new String[3][count];
            int i = 0;
            do {
                outSideArr[0][i] = String.valueOf(cursor.getInt(0));
                outSideArr[1][i] = cursor.getString(1);
                outSideArr[2][i] = String.valueOf(cursor.getInt(2));
                i++;
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        } else outSideArr = null;
        cursor.close();
        return outSideArr;
    }
    // get sub category title
    public String[][] getSubCatFavorite(int catID) {

        // Column order differs from the other queries: [0] is the name string, [1] is sub_cat_id
        // as a string.
        String sql = "SELECT cat_name, sub_cat_id" +
                "  FROM category" +
                " WHERE cat_id = " + catID;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        String[][] outSideArr;
        if (cursor.moveToFirst()) {
            // get count and create array
            int count = cursor.getCount();
            outSideArr = new String[2][count];
            int i = 0;
            do {
                outSideArr[0][i] = cursor.getString(0);
                outSideArr[1][i] = String.valueOf(cursor.getInt(1));
                i++;
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        } else outSideArr = null;
        cursor.close();
        return outSideArr;
    }
    // get category title
    public String getCatFavorite(int subCatID) {

        // Returns null when no sub_category row has this id; if several match, the last one wins.
        String result = null;
        String sql = "SELECT category" +
                "  FROM sub_category" +
                " WHERE id = " + subCatID;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                result =  cursor.getString(0);
            } while (cursor.moveToNext()); // сдвигаем курсор на следующую позицию
        }
        cursor.close();
        return result;
    }

    /**
     * Writes favorite on the category row whose id matches. An id with no row updates nothing and
     * raises no error.
     */
    public void UpdateRecord(int id, int favorite){

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("favorite", favorite);
        db.update("category", cv, "id=" + id, null);
        // This method closes its own handle, unlike the query methods.
        db.close();
    }
}
