/*
 * Ships an SQLCipher database as an asset, copies it into the app's databases directory, and reads
 * values out of it. The constructor stores the context in a static field and runs initialize. If a
 * copy exists whose version saved in preferences differs from DATABASE_VERSION, that copy is
 * deleted, and a missing file is then copied from assets. Each getter opens a readable database
 * with a passphrase, either passed in or read from preferences, runs one query, and closes the
 * cursor and the database before returning. Several getters cut fixed numbers of characters from
 * each end of the stored strings.
 */
package com.tordarix.mpsi.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.tordarix.mpsi.preference.PreferenceConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class SqlLiteDbHelper extends SQLiteOpenHelper {

    private static final String DB_PATH_SUFFIX = "/databases/";
    public static final String DATABASE_NAME = "uselessdatadb.db";
    /**
     * This field is static, so every instance shares the context set by the latest constructor,
     * and the static getDatabasePath reads it.
     */
    static Context appContext;
    /**
     * Raising this number makes initialize replace the on-disk copy, because it is compared with
     * the version saved after the last successful copy.
     */
    private static final int DATABASE_VERSION = 11;

    public SqlLiteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = context;
        initialize();
    }

    private boolean databaseExists() {
        File dbFile = appContext.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    private static String getDatabasePath() {
        return appContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    private void initialize() {
        if (databaseExists()) {
            // A missing preference reads as 1. Example: a file exists but no version was saved, so
            // 1 != 11, and the file is deleted and copied again.
            if (DATABASE_VERSION != PreferenceConnector.readInteger(appContext, "DATABASE_VERSION", 1)) {
                File dbFile = appContext.getDatabasePath(DATABASE_NAME);
                // If the delete fails, the old file stays and the check below skips the copy, so
                // the old data is kept.
                if (!dbFile.delete()) {
                    Log.e("--", "Unable to update database");
                }
            }
        }
        // This is checked again after the possible delete, so a removed file is always copied
        // back.
        if (!databaseExists()) {
            CopyDataBaseFromAsset();
        }
    }

    public void CopyDataBaseFromAsset() {
        String outputFileName = getDatabasePath();

        File f = new File(appContext.getApplicationInfo().dataDir
                + DB_PATH_SUFFIX);
        // mkdir creates only this last folder. The folder must exist before FileOutputStream can
        // create the file.
        if (!f.exists())
            f.mkdir();

        try (InputStream myInput = appContext.getAssets()
                .open(DATABASE_NAME);
             OutputStream myOutput = new FileOutputStream(outputFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each chunk writes only the
            // bytes actually read.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // The version is saved only after every byte is written, so an interrupted copy is
            // never marked current.
            PreferenceConnector.writeInteger(appContext,"DATABASE_VERSION", DATABASE_VERSION);
            myOutput.flush();

        } catch (Exception e) {
            // A partial copy is removed, so that no open reads it, and the failure reaches the
            // caller.
            new File(outputFileName).delete();
            throw new RuntimeException("Error copying database from assets", e);
        }
    }

    public String Get_Fpath(String key) {

        String result = null;

        SQLiteDatabase db = getReadableDatabase(key);
        String Query = "SELECT * FROM DDDDD";

        Cursor cursor = db.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {

            // Only the first column of the first row is returned, and the result stays null if the
            // table has no rows.
            result = cursor.getString(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return result;
    }

    public ArrayList<String> Get_FirstDetail(String key) {
        ArrayList<String> result = new ArrayList<String>();

        SQLiteDatabase db = getReadableDatabase(key);
        String Query = "SELECT * FROM EEEEE";

        Cursor cursor = db.rawQuery(Query, null);
        // Returns the first two columns of the first row. It returns null, not an empty list, when
        // the table has no rows.
        if (cursor != null && cursor.moveToFirst()) {

            result.add(cursor.getString(0));
            result.add(cursor.getString(1));

            cursor.close();
            db.close();

            return result;
        } else {
            if (cursor != null) cursor.close();
            db.close();
            return null;
        }
    }


    public byte[] Get_IMG(String key) {
        byte[] imgByte = null;
        SQLiteDatabase db = getReadableDatabase(key);
        String Query = "SELECT * FROM TB1";

        Cursor cursor = db.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {

            // The first column of the first row is read as raw bytes.
            imgByte = cursor.getBlob(0);
            cursor.close();
            db.close();

            return imgByte;
        } else {
            if (cursor != null) cursor.close();
            db.close();
            return null;
        }
    }

    public ArrayList<String> Get_LOGDetail(Activity activity)
    {
        ArrayList<String> result = new ArrayList<String>();

        // The passphrase comes from preferences under that key, and it is "" when unset.
        SQLiteDatabase db = getReadableDatabase(PreferenceConnector.readString(activity, "AKBEDYbcd", ""));
        String Query = "SELECT * FROM LoginDetails";

        Cursor cursor = db.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {


            result.add(cursor.getString(0));
            result.add(cursor.getString(1));

            cursor.close();
            db.close();

            return result;
        } else {
            if (cursor != null) cursor.close();
            db.close();
            return null;
        }
    }

    public ArrayList<String> Get_IvrKey(Activity activity)
    {
        ArrayList<String> result = new ArrayList<String>();

        SQLiteDatabase db = getReadableDatabase(PreferenceConnector.readString(activity, "AKBEDYbcd", ""));
        String Query = "SELECT * FROM Credential";

        Cursor cursor = db.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            String Var = cursor.getString(0);
            String Var1 = cursor.getString(1);
            // Six characters are cut from the front and seven from the end. Example: a
            // 20-character value gives characters 6 to 12. A value shorter than 13 characters
            // throws StringIndexOutOfBoundsException.
            String Ivr = Var.substring(6,Var.length()-7);
            // Ten characters are cut from the front and five from the end, so the value needs at
            // least 15 characters.
            String Key = Var1.substring(10,Var1.length()-5);

            result.add(Ivr);
            result.add(Key);
            cursor.close();
            db.close();

            return result;
        } else {
            if (cursor != null) cursor.close();
            db.close();
            return null;
        }
    }
    public ArrayList<byte[]> Get_Images(String key, int Type)
    {
        SQLiteDatabase db = getReadableDatabase(key);
        String Query ="";
        Cursor cursor = null;
        // Only 1, 2 and 3 select a table (Hair, Beard, Mustache), so callers must pass one of
        // them.
        if(Type == 1) {
            Query = "SELECT * FROM Hair";
            cursor = db.rawQuery(Query, null);

        }
        else if(Type == 2)
        {
            Query = "SELECT * FROM Beard";
            cursor = db.rawQuery(Query, null);
        }
        else if(Type == 3)
        {
            Query = "SELECT * FROM Mustache";
            cursor = db.rawQuery(Query, null);
        }
        ArrayList<byte[]> Imagebytes = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // The blob is read by the column name "image", so the table's column order does
                // not matter.
                byte[] image = cursor.getBlob(cursor.getColumnIndex("image"));
                Imagebytes.add(image);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return Imagebytes;
    }

    /*Returns MCQ details*/

    public String Get_MCQDeatil(String chapterName,String key) {
        String result = null;

        SQLiteDatabase db = getReadableDatabase(key);

        // The chapter name is bound to the ? placeholder, so it is never spliced into the SQL
        // text.
        String Query = "SELECT tada FROM BBBBB where chpnm = ?";

        Cursor cursor = db.rawQuery(Query, new String[]{chapterName});
        if (cursor != null && cursor.moveToFirst()) {


            result = cursor.getString(0);

            cursor.close();
            db.close();

            return result;
        } else {
            if (cursor != null) cursor.close();
            db.close();
            return null;
        }
    }


    public String Get_ChapterDeatil(Activity activity) {
        String result = null;

        SQLiteDatabase db = getReadableDatabase(PreferenceConnector.readString(activity, "AKBEDYbcd", ""));

        String Query1 = "SELECT data FROM DataTable where datalabel = 'data'";

        Cursor cursor = db.rawQuery(Query1, null);
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getString(0);
            // getValue trims the stored string before it is returned.
            result = getValue(result);
            cursor.close();
            db.close();
            return result;
        } else {
            if (cursor != null) cursor.close();
            db.close();
            return null;
        }
    }

    public String getValue(String name)
    {
        // Five characters are cut from the front and ten from the end. Example: a 20-character
        // value returns characters 5 to 9. The value needs at least 15 characters.
        return name.substring(5,name.length()-10);
    }

    public ArrayList<byte[]> Get_VowelImageByName(Activity activity,String name)
    {
        SQLiteDatabase db = getReadableDatabase(PreferenceConnector.readString(activity, "AKBEDYbcd", ""));

         String Query = "SELECT * FROM Vowel where name=?";

        Cursor cursor = db.rawQuery(Query, new String[]{name});
        ArrayList<byte[]> Imagebytes = new ArrayList<>();
        // Unlike most getters here, this one returns an empty list, not null, when no row matches
        // the name.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                byte[] image = cursor.getBlob(cursor.getColumnIndex("image"));
                Imagebytes.add(image);
                cursor.moveToNext();
            }
            cursor.close();
            db.close();

            return  Imagebytes;
        } else {
            cursor.close();
            db.close();
            return Imagebytes;
        }
    }

    public ArrayList<byte[]> Get_ConsonantsImageByName(Activity activity,String name)
    {
        SQLiteDatabase db = getReadableDatabase(PreferenceConnector.readString(activity, "AKBEDYbcd", ""));

        String Query = "SELECT * FROM Consonants where name=?";

        Cursor cursor = db.rawQuery(Query, new String[]{name});
        ArrayList<byte[]> Imagebytes = new ArrayList<>();
        // As with vowels, no match gives an empty list, and every matching row adds one image
        // blob.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                byte[] image = cursor.getBlob(cursor.getColumnIndex("image"));
                Imagebytes.add(image);
                cursor.moveToNext();
            }
            cursor.close();
            db.close();

            return  Imagebytes;
        } else {
            cursor.close();
            db.close();
            return Imagebytes;
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v("oldVersion", "onupgrade");
        Log.v("oldVersion", "" + oldVersion);
        Log.v("newVersion", "" + newVersion);
        // The database is deleted and copied again from assets. Any copy failure is ignored, which
        // leaves whatever state the copy reached.
        if (newVersion > oldVersion) {
            boolean isdel = appContext.deleteDatabase(DATABASE_NAME);
            if (isdel) {
                try {
                    CopyDataBaseFromAsset();
                } catch (Exception e) {
                }
            }
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    public void openDataBase() {
        // The copy runs only when no database file exists yet, and a failure is rethrown as a
        // RuntimeException.
        if (!appContext.getDatabasePath(DATABASE_NAME).exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying success from Assets folder");
            } catch (Exception e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }
}
