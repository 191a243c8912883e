/*
 * Stores video download records in SQLite, one row per vid and bitrate, through one shared helper
 * whose database file follows the video SDK's current download folder. Callers get the helper from
 * getInstance and check isAdd before insert. update reports progress by writing both the
 * PolyvDownloadInfo and its row, getAll reads the list back, and delete removes a row by the same
 * vid and bitrate key.
 */
package com.nornemex.vipapp.polyv.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.nornemex.vipapp.polyv.bean.PolyvDownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The video downloads, one row per vid and bitrate, with their progress.
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "polyv_download.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "downloadlist";
    /**
     * Selection shared by every single-row call; task() fills its two placeholders in vid, bitrate
     * order.
     */
    private static final String WHERE_TASK = "vid = ? AND bitrate = ?";

    private static PolyvDownloadSQLiteHelper sInstance;

    private PolyvDownloadSQLiteHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    /**
     * The records of the downloads in the video SDK's download folder (a user's own), in a database
     * named after that folder, so that each user's downloads are listed apart.
     */
    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        // Example: a folder named u1 gives u1_polyv_download.db; with no folder, the plain name is
        // used.
        String name = dir == null ? DATABASE_NAME : dir.getName() + "_" + DATABASE_NAME;
        if (sInstance == null || !name.equals(sInstance.getDatabaseName())) {
            // Using the application context keeps the static instance from holding a caller's
            // activity.
            sInstance = new PolyvDownloadSQLiteHelper(context.getApplicationContext(), name);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows only one row per vid and bitrate; percent and total
        // default to 0.
        db.execSQL("CREATE TABLE " + TABLE + " (vid TEXT NOT NULL, courseId TEXT, duration TEXT, filesize INTEGER,"
                + " bitrate INTEGER NOT NULL, url TEXT, title TEXT, percent INTEGER DEFAULT 0, total INTEGER DEFAULT 0,"
                + " PRIMARY KEY (vid, bitrate))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every recorded download and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    private static String[] task(PolyvDownloadInfo info) {
        // Selection arguments must be strings, so bitrate goes in as text; the column's INTEGER
        // affinity turns it back into a number for the comparison.
        return new String[]{info.getVid(), String.valueOf(info.getBitrate())};
    }

    /**
     * Whether the download of this vid at this bitrate is recorded.
     */
    public boolean isAdd(PolyvDownloadInfo info) {
        // Counts the matching rows; the primary key allows at most one.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, WHERE_TASK, task(info)) > 0;
    }

    public void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("courseId", info.getCourseId());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("url", info.getUrl());
        values.put("title", info.getTitle());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        // SQLiteDatabase.insert returns -1 instead of throwing when the key already exists, so
        // re-inserting a recorded task leaves the old row and its progress as they were.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Records current of total bytes received.
     */
    public void update(PolyvDownloadInfo info, long current, long total) {
        // The object is changed before the row is, even when no row matches and the database
        // update changes nothing.
        info.setPercent(current);
        info.setTotal(total);
        ContentValues values = new ContentValues();
        values.put("percent", current);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, WHERE_TASK, task(info));
    }

    public void delete(PolyvDownloadInfo info) {
        getWritableDatabase().delete(TABLE, WHERE_TASK, task(info));
    }

    /**
     * Every download, oldest first.
     */
    public List<PolyvDownloadInfo> getAll() {
        List<PolyvDownloadInfo> infos = new ArrayList<>();
        // The cursor is closed by try-with-resources. An empty table gives an empty list, and a
        // missing column throws IllegalArgumentException.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(
                        cursor.getString(cursor.getColumnIndexOrThrow("vid")),
                        cursor.getString(cursor.getColumnIndexOrThrow("courseId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("duration")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("filesize")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("bitrate")),
                        cursor.getString(cursor.getColumnIndexOrThrow("url")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")));
                info.setPercent(cursor.getLong(cursor.getColumnIndexOrThrow("percent")));
                info.setTotal(cursor.getLong(cursor.getColumnIndexOrThrow("total")));
                infos.add(info);
            }
        }
        return infos;
    }
}
