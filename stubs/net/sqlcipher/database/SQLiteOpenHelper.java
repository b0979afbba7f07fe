// Stand-in for SQLCipher's helper (see SQLiteDatabase here): opens the named database in the
// app's database folder, and creates or upgrades it to the helper's version. See README.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {
    private final Context context;
    private final String name;
    private final int version;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }

    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        if (database != null && database.isOpen()) {
            return database;
        }
        database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), password, null);
        android.database.sqlite.SQLiteDatabase db = database.android();
        int current = db.getVersion();
        if (current != version) {
            db.beginTransaction();
            try {
                if (current == 0) {
                    onCreate(database);
                } else {
                    // A stored version above this helper's also goes to onUpgrade here, while
                    // SQLCipher's helper calls onDowngrade, which throws by default.
                    onUpgrade(database, current, version);
                }
                db.setVersion(version);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return database;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
