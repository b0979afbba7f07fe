/*
 * Robolectric tests of SqlLiteDbHelper against the database it copies into the app's database
 * folder. One test decrypts the stored chapter detail with the pair from Get_IvrKey and checks the
 * shape of each subject the screens read. Another calls the query getters on the shipped tables. A
 * third checks when constructing the helper replaces the copied file.
 */
package com.tordarix.mpsi.db;

import static org.junit.Assert.*;

import android.app.Activity;

import com.tordarix.mpsi.cryptography.AESEnDecryption;
import com.tordarix.mpsi.preference.PreferenceConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqlLiteDbHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    /**
     * Checks the first two bytes of the PNG signature; an array shorter than two bytes fails the
     * test with an exception.
     */
    private static void assertPng(byte[] image) {
        assertEquals((byte) 0x89, image[0]);
        assertEquals('P', image[1]);
    }

    @Test
    public void shippedContentDecryptsAsTheScreensReadIt() throws Exception {
        SqlLiteDbHelper helper = new SqlLiteDbHelper(activity);
        helper.openDataBase();
        ArrayList<String> ivrKey = helper.Get_IvrKey(activity);
        // Element 1 goes first and element 0 second; AESEnDecryptionTest shows that decryption
        // depends on the second argument.
        JSONObject all = new JSONObject(AESEnDecryption.decryptStrAndFromBase64(ivrKey.get(1), ivrKey.get(0),
                helper.Get_ChapterDeatil(activity)));
        // At least 1620 quiz items and 2190 one-liners (54 and 73 times 30).
        assertTrue(all.getJSONObject("GK").getJSONArray("Quiz").length() >= 54 * 30);
        assertTrue(all.getJSONObject("GK").getJSONArray("Single").length() >= 73 * 30);
        for (int page = 1; page <= 20; page++) {
            // Reasoning pages run to 18, while Maths pages run to 20.
            if (page <= 18) {
                assertTrue(all.getJSONObject("Reasoning").getJSONObject("Quiz").getJSONObject("Reasoning" + page).getJSONArray("data").length() > 0);
            }
            assertTrue(all.getJSONObject("Maths").getJSONObject("Quiz").getJSONObject("Maths" + page).getJSONArray("data").length() > 0);
        }
        JSONObject important = all.getJSONObject("ImportantQuestions");
        JSONArray index = important.getJSONArray("IndexFile");
        assertTrue(index.length() > 0);
        for (int i = 0; i < index.length(); i++) {
            // Each index entry's ActualFileName is the key of a topic object that must hold a
            // non-empty data array.
            String file = index.getJSONObject(i).getString("ActualFileName");
            assertTrue(important.getJSONObject(file).getJSONArray("data").length() > 0);
        }
        JSONObject hindi = all.getJSONObject("Hindi");
        // Exactly 23 Hindi topics. A missing main_heading, main_defination or subtype field makes
        // getString or getJSONArray throw, which fails the test.
        assertEquals(23, hindi.length());
        for (java.util.Iterator<String> names = hindi.keys(); names.hasNext(); ) {
            JSONObject topic = hindi.getJSONObject(names.next());
            assertFalse(topic.getString("main_heading").isEmpty());
            assertFalse(topic.getString("main_defination").isEmpty());
            assertTrue(topic.getJSONArray("type").getJSONObject(0).getJSONArray("subtype").length() > 0);
        }
    }

    @Test
    public void everyQueryReadsTheShippedTables() {
        SqlLiteDbHelper helper = new SqlLiteDbHelper(activity);
        String key = PreferenceConnector.readString(activity, "AKBEDYbcd", "");
        assertEquals("content/first", helper.Get_Fpath(key));
        assertEquals(2, helper.Get_FirstDetail(key).size());
        assertPng(helper.Get_IMG(key));
        assertEquals(2, helper.Get_LOGDetail(activity).size());
        for (int type = 1; type <= 3; type++) {
            ArrayList<byte[]> images = helper.Get_Images(key, type);
            assertEquals(2, images.size());
            assertPng(images.get(1));
        }
        assertEquals("first chapter", helper.Get_MCQDeatil("chapter1", key));
        // A name containing quotes must match no chapter literally, so the result is null rather
        // than any row.
        assertNull(helper.Get_MCQDeatil("chapter' OR '1'='1", key));
        assertEquals(1, helper.Get_VowelImageByName(activity, "अ").size());
        assertEquals(1, helper.Get_ConsonantsImageByName(activity, "क").size());
        // अ is found among the vowels but not among the consonants.
        assertTrue(helper.Get_ConsonantsImageByName(activity, "अ").isEmpty());
    }

    @Test
    public void aNewDatabaseVersionReplacesTheCopiedFile() throws Exception {
        new SqlLiteDbHelper(activity);
        File copy = activity.getDatabasePath(SqlLiteDbHelper.DATABASE_NAME);
        // Overwrites the copy with 14 bytes of text, so the file's length shows whether it was
        // replaced.
        try (FileOutputStream out = new FileOutputStream(copy)) {
            out.write("not a database".getBytes());
        }
        new SqlLiteDbHelper(activity);
        assertEquals("the same version keeps the file", 14, copy.length());

        // Storing an older version, 10, makes the next construction copy the database again, so
        // queries work and the stored version becomes 11.
        PreferenceConnector.writeInteger(activity, "DATABASE_VERSION", 10);
        SqlLiteDbHelper helper = new SqlLiteDbHelper(activity);
        assertEquals("content/first", helper.Get_Fpath(""));
        assertEquals(11, PreferenceConnector.readInteger(activity, "DATABASE_VERSION", 1));
    }
}
