/*
 * Stores channels in a SQLite file in two tables with the same columns, favourite and recent. Each
 * table is keyed by the channel's id. Favourites are toggled by a lookup followed by a delete or
 * insert. Recent plays are inserted with replace-on-conflict, so replaying a channel overwrites
 * its row.
 */
package com.live.jssoft.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.live.jssoft.item.ChannelItem;

/**
 * The channels the user saved as favourites and the ones played recently.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * id is the primary key, which keeps one row per channel in each table.
     */
    private static final String COLUMNS = "(id TEXT PRIMARY KEY, title TEXT, type TEXT, url TEXT, image TEXT, views TEXT)";

    public DBHelper(Context context) {
        // Database file name and schema version 1; onCreate runs only when the file does not yet
        // exist.
        super(context, "channels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite " + COLUMNS);
        db.execSQL("CREATE TABLE recent " + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves the channel, or removes it when it was saved; true when it ends saved.
     */
    public boolean toggleFavourite(ChannelItem item) {
        if (isFavourite(item.getId())) {
            getWritableDatabase().delete("favourite", "id = ?", new String[]{item.getId()});
            return false;
        }
        getWritableDatabase().insert("favourite", null, values(item));
        return true;
    }

    public boolean isFavourite(String id) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM favourite WHERE id = ?", new String[]{id})) {
            // moveToFirst is true when a row with the id exists; the try-with-resources closes the
            // cursor.
            return cursor.moveToFirst();
        }
    }

    /**
     * Records the channel as played; a channel is held once.
     */
    public void addToRecent(ChannelItem item) {
        // A second play of the same id replaces the first row instead of failing on the primary
        // key.
        getWritableDatabase().insertWithOnConflict("recent", null, values(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    private ContentValues values(ChannelItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("title", item.getTitle());
        values.put("type", item.getType());
        values.put("url", item.getUrl());
        // The image key is stored under the column named image.
        values.put("image", item.getImageKey());
        values.put("views", item.getViews());
        return values;
    }
}
