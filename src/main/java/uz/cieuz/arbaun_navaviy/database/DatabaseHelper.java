package uz.cieuz.arbaun_navaviy.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import uz.cieuz.arbaun_navaviy.utils.PreferencesManager;

/**
 * Serves a prebuilt database copied from assets. onCreate and onUpgrade stay empty because no
 * schema is built here.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "arbain.db";
    private static final String TABLE_HADITH = "hadith";
    private static final String COLUMN_TITLE_LATIN = "title_latin";
    private static final String COLUMN_TITLE_CYRILL = "title_cyrill";
    private static final String COLUMN_CONTENT_LATIN = "hadith_latin";
    private static final String COLUMN_CONTENT_CYRILL = "hadith_cyrill";
    private static final String COLUMN_CONTENT_ARABIC = "arabic";
    private static final String COLUMN_ID = "number";
    private static DatabaseHelper instance;

    /**
     * Replaces the shared helper with a new one so that its title and content columns match the
     * language stored at this moment.
     */
    public static synchronized DatabaseHelper getForceInstance(Context context) {
        // The previous helper is closed first, so its database handle is not left open.
        if (DatabaseHelper.instance != null) DatabaseHelper.instance.close();
        DatabaseHelper.instance = new DatabaseHelper(context);
        // The constructor already chose the columns, so this repeats the same selection.
        DatabaseHelper.instance.notifyLanguageChanges();
        return DatabaseHelper.instance;
    }

    private Context mContext;
    private final String DB_PATH;
    private SQLiteDatabase mDatabase;
    private PreferencesManager preferencesManager;
    private String mCurrentName;
    private String mCurrentContent;

    public DatabaseHelper(Context context) {
        // Version 1 is never used for upgrades; new content is installed through isLastVersionOfDb
        // and a fresh copy instead.
        super(context, DatabaseHelper.DB_NAME, null, 1);
        mContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + File.separator;
        preferencesManager = new PreferencesManager(mContext);
        // Order matters: choose the columns, copy the file if needed, then open it, so the file
        // exists before openDatabase runs.
        notifyLanguageChanges();
        checkDataBase();
        openDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void notifyLanguageChanges() {
        if (preferencesManager.isLatin()) {
            mCurrentName = COLUMN_TITLE_LATIN;
            mCurrentContent = COLUMN_CONTENT_LATIN;
        } else {
            mCurrentName = COLUMN_TITLE_CYRILL;
            mCurrentContent = COLUMN_CONTENT_CYRILL;
        }
    }

    /**
     * check the database if it is available or not in the app.
     */
    private void checkDataBase() {
        // Copies when the file is missing or the stored data version is not 1. The copy overwrites
        // any existing file.
        if (!new File(DB_PATH + DB_NAME).exists() || !preferencesManager.isLastVersionOfDb()) {
            try {
                copyDataBase(mContext);
                // The version is stored only after a successful copy, so a failed copy is retried
                // the next time a helper is built.
                preferencesManager.setDataVersion();
            } catch (IOException e) {
                // The failure is only printed, and openDatabase still runs afterwards. Opening
                // with OPEN_READWRITE throws if the file does not exist.
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     *
     * @param context Context;
     * @throws IOException Exception
     */
    private void copyDataBase(Context context) throws IOException {
        //Open your local db as the input stream
        InputStream myInput = context.getApplicationContext().getAssets().open(DB_NAME);
        //Path to the just created empty db
        File file = new File(DB_PATH);
        //Checking that if exist creating
        if (!file.exists()) file.mkdirs();
        //Open the empty db as the output stream; both streams are closed on success and on failure
        try (myInput; OutputStream myOutput = new FileOutputStream(DB_PATH + DB_NAME)) {
            //transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; the loop also stops on a read of 0.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    /**
     * Opens the database of your application.
     */
    private void openDatabase() {
        // The same file that copyDataBase wrote to DB_PATH + DB_NAME.
        String myPath = mContext.getDatabasePath(DB_NAME).getPath();
        // While the current handle is open, it is reused and no second one is opened.
        if (mDatabase != null && mDatabase.isOpen()) return;
        mDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Try to use normal sqlite close function for this;
     */
    @Override
    public synchronized void close() {
        // Closes the handle opened directly. super.close only closes handles obtained through
        // getReadableDatabase or getWritableDatabase.
        if (mDatabase != null) mDatabase.close();
        super.close();
    }

    /**
     * Returns all rows of the hadith table; the arguments are ignored.
     *
     * @return Cursor
     */
    public Cursor query(String TABLE_NAME, String[] projection, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy) {
        return mDatabase.query(TABLE_HADITH, null, null, null, null, null, null);
    }

    /**
     * You can use rawQuery or query function for using android method for querying
     * sql table;
     *
     * @param query    SQLite statement
     * @param matchArg String
     * @return Cursor
     */
    public Cursor rawQuerys(String query, String[] matchArg) {
        return mDatabase.rawQuery(query, matchArg);
    }

    /**
     * Returns list of hadith names;
     */
    public List<ListItem> loadHadithList() {
        List<ListItem> list = new ArrayList<>();
        String query = " SELECT " + COLUMN_ID
                + " , "
                + mCurrentName
                + " FROM " + TABLE_HADITH;

        Cursor cursor = mDatabase.rawQuery(query, new String[]{});
        // On an empty table moveToFirst returns false and isAfterLast is true, so an empty list is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new ListItem(
                    cursor.getInt(cursor.getColumnIndex(COLUMN_ID)),
                    cursor.getString(cursor.getColumnIndex(mCurrentName))));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * returns Hadith content
     *
     * @param id of hadith
     * @return Hadith model
     */
    public HadithModel loadHadith(long id) {
        // Negative ids are treated as 0. An id with no matching row returns an empty HadithModel
        // whose strings are null.
        if (id < 0) id = 0;
        HadithModel hadithModel = new HadithModel();
        String query = "SELECT " + COLUMN_ID
                + ", "
                + mCurrentName
                + ", "
                + mCurrentContent
                + ", "
                + COLUMN_CONTENT_ARABIC
                + " FROM " + TABLE_HADITH
                + " WHERE " + COLUMN_ID + " = " + id;

        Cursor cursor = mDatabase.rawQuery(query, new String[]{});
        cursor.moveToFirst();
        // If several rows share one number, the last row read wins.
        while (!cursor.isAfterLast()) {
            hadithModel = new HadithModel(
                    cursor.getLong(cursor.getColumnIndex(COLUMN_ID)),
                    cursor.getString(cursor.getColumnIndex(mCurrentName)),
                    cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT_ARABIC)),
                    cursor.getString(cursor.getColumnIndex(mCurrentContent))
            );
            cursor.moveToNext();
        }
        cursor.close();
        return hadithModel;
    }
}
