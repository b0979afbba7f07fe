// Stand-in for SQLCipher, whose served build holds only Android-ABI native libraries: it hands
// every call to Android's own SQLite and takes the passphrase without encrypting. See README.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

import java.io.File;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public interface CursorFactory {
    }

    /** Android's SQLite needs no native library of ours. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    public String getPath() {
        return db.getPath();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    android.database.sqlite.SQLiteDatabase android() {
        return db;
    }
}
