/*
 * createDataBase copies the asset byte for byte to the database path unless a file already exists
 * there. openDataBase then opens that copy read-write into mDataBase. The helper's create and
 * upgrade hooks are empty, so schema and content come only from the asset. close shuts both the
 * opened copy and the helper's own database.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary.DataBase;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the book's database, which ships in assets and is copied once into the app's database
 * folder, so what the app writes there (favourites) stays across starts.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "book.db";

    private final Context mContext;
    private SQLiteDatabase mDataBase;

    public DataBaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade, so SQLiteOpenHelper never builds or
        // migrates tables itself.
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    public void createDataBase() throws IOException {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) return;
        // mkdirs makes the databases folder, which need not exist before the first database is
        // created.
        dbFile.getParentFile().mkdirs();
        InputStream input = mContext.getAssets().open(DB_NAME);
        OutputStream output = new FileOutputStream(dbFile);
        byte[] buffer = new byte[4096];
        int length;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.close();
        input.close();
    }

    public boolean openDataBase() throws SQLException {
        // Needs createDataBase first: with no file at that path, openDatabase throws
        // SQLiteException, a subclass of SQLException.
        mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        return mDataBase != null;
    }

    @Override
    public synchronized void close() {
        if (mDataBase != null) mDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
