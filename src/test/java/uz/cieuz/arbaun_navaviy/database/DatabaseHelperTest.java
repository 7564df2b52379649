/*
 * Checks when DatabaseHelper copies the shipped arbain.db into the app's database path, guided by
 * the DATA_VERSION long in the ARBAUN_NAVAVIY preferences, and what its public reads return.
 * openCopy opens that copied file directly so a test can change rows behind the helper and then
 * see whether a new helper keeps or replaces them.
 */
package uz.cieuz.arbaun_navaviy.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SQLiteDatabase openCopy() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath("arbain.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the cursor after counting so each call does not leave a cursor open.
     */
    private static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void copiesOverAFileWithoutDataVersionThenAgainForAnOldOne() {
        // An empty file and no stored version, as a failed copy leaves them.
        context.openOrCreateDatabase("arbain.db", Context.MODE_PRIVATE, null).close();
        // With no version stored the helper copies over the empty file and records version 1.
        new DatabaseHelper(context).close();
        assertTrue(context.getDatabasePath("arbain.db").exists());
        assertEquals(1L, context.getSharedPreferences("ARBAUN_NAVAVIY", Context.MODE_PRIVATE)
                .getLong("DATA_VERSION", 0));
        SQLiteDatabase copy = openCopy();
        // Removing row 3 marks the copy: two rows means it was reused, three means it was copied
        // again.
        copy.delete("hadith", "number = ?", new String[]{"3"});
        copy.close();

        DatabaseHelper reused = new DatabaseHelper(context);
        assertEquals(2, count(reused.query(null, null, null, null, null, null, null)));
        reused.close();

        // Setting the version back to 0 makes the next helper treat the file as old and copy it
        // again.
        context.getSharedPreferences("ARBAUN_NAVAVIY", Context.MODE_PRIVATE).edit()
                .putLong("DATA_VERSION", 0).commit();
        DatabaseHelper copiedAgain = new DatabaseHelper(context);
        assertEquals(3, count(copiedAgain.query(null, null, null, null, null, null, null)));
        copiedAgain.close();
    }

    @Test
    public void publicCallsReadTheShippedRows() {
        DatabaseHelper helper = new DatabaseHelper(context);

        // query ignores its arguments and returns every row.
        assertEquals(3, count(helper.query("x", null, "number = 1", null, null, null, null)));

        Cursor cursor = helper.rawQuerys("SELECT title_latin FROM hadith WHERE number = ?", new String[]{"2"});
        cursor.moveToFirst();
        assertEquals("2-hadis. Islom, iymon va ehson", cursor.getString(0));
        cursor.close();

        // A number with no row gives an empty model: id 0 and a null title.
        HadithModel unknown = helper.loadHadith(99);
        assertEquals(0, unknown.getId());
        assertNull(unknown.getTitle());

        SQLiteDatabase copy = openCopy();
        ContentValues zero = new ContentValues();
        zero.put("number", 0);
        zero.put("title_cyrill", "zero");
        copy.insert("hadith", null, zero);
        copy.close();
        // A negative number reads the row with number 0, inserted just above.
        assertEquals("zero", helper.loadHadith(-4).getTitle());
        helper.close();
    }
}
