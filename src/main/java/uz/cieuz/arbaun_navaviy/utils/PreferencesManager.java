/*
 * Wraps one private SharedPreferences file with the app's settings: language code, a
 * language-changed flag, the bundled database version, the first-launch flag, the last opened
 * hadith, the font size step and night mode. Every setter writes through the single shared editor
 * and commits at once. The generic getters return fixed defaults for absent keys: 1 for numbers,
 * an empty string and false. getCssName combines the font size step with night mode to choose a
 * stylesheet file name.
 */
package uz.cieuz.arbaun_navaviy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferencesManager {
    private static final String PREF_NAME = "ARBAUN_NAVAVIY";
    private static final String LANG_CODE = "lang_code";
    private static final String IS_LANG_CHANGED = "is_lang_changed";
    private static final String DATA_VERSION = "DATA_VERSION";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String LAST_HADITH_ID = "LAST_HADITH_ID";
    private static final String FONT_SIZE = "FONT_SIZE";
    private static final String IS_NIGHT_MODE = "IS_NIGHT_MODE";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    Gson gson;


    public PreferencesManager(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        gson = new Gson();
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public long getLastHadithId() {
        return getLong(LAST_HADITH_ID);
    }

    public void setLastHadithId(long lastId) {
        editor.putLong(LAST_HADITH_ID, lastId);
        editor.commit();
    }

    public long getLong(String key) {
        // Checking contains first keeps absent keys at 1, so LAST_HADITH_ID and FONT_SIZE both
        // start at 1.
        return pref.contains(key) ? pref.getLong(key, 1) : 1;
    }

    public int getInt(String key) {
        return pref.contains(key) ? pref.getInt(key, 1) : 1;
    }

    public String getString(String key) {
        return pref.contains(key) ? pref.getString(key, "") : "";
    }

    public boolean getBoolean(String key) {
        return pref.contains(key) && pref.getBoolean(key, false);

    }

    /**
     * Only the stored code is trimmed, so an argument of " uz" never matches a stored "uz".
     */
    public boolean isSameLanguage(String code) {
        return (getLanguageCode().trim().toLowerCase().equals(code.toLowerCase()));
    }

    public boolean isLanguageChanged() {
        return getBoolean(IS_LANG_CHANGED);
    }

    public String getLanguageCode() {
        return getString(LANG_CODE);
    }

    /**
     * This also raises IS_LANG_CHANGED, which stays true until setLanguageChanged(false) is
     * called.
     */
    public void setLanguageCode(String code) {
        editor.putString(LANG_CODE, code);
        editor.commit();
        setLanguageChanged(true);
    }

    public void setLanguageChanged(boolean changed) {
        editor.putBoolean(IS_LANG_CHANGED, changed);
        editor.commit();
    }

    /**
     * DatabaseHelper picks the Latin columns only for the exact code "uz"; any other code,
     * including none stored, selects the Cyrillic columns.
     */
    public boolean isLatin() {
        return getLanguageCode().equals("uz");
    }

    public boolean isLastVersionOfDb() {
        // Must agree with the value written by setDataVersion. If they differ, the database is
        // copied again on every start. A missing key is not current.
        return pref.contains(DATA_VERSION) && getLong(DATA_VERSION) == 1L;
    }

    public void setDataVersion() {
        editor.putLong(DATA_VERSION, 1L);
        editor.commit();
    }

    public String getCssName() {
        String pathCss = "day_default.css";
        // Night mode shifts the font step by 3: step 2 with night mode gives 5, which is
        // night_medium.css. A step outside 1 to 3 hits no case and keeps day_default.css.
        switch (getInt(FONT_SIZE) + (isNightMode() ? 3 : 0)) {
            case 1:
                pathCss = "day_default.css";
                break;
            case 2:
                pathCss = "day_medium.css";
                break;
            case 3:
                pathCss = "day_large.css";
                break;
            case 4:
                pathCss = "night_default.css";
                break;
            case 5:
                pathCss = "night_medium.css";
                break;
            case 6:
                pathCss = "night_large.css";
                break;
        }
        return pathCss;
    }

    public boolean isNightMode() {
        return getBoolean(IS_NIGHT_MODE);
    }

    public void changeNightDayMode() {
        boolean lastVal = getBoolean(IS_NIGHT_MODE);
        editor.putBoolean(IS_NIGHT_MODE, !lastVal);
        editor.commit();
    }

    public void changeFontSize() {
        // This cycles the step 1, 2, 3 and then back to 1, matching the three sizes in getCssName.
        int fontSize = (getInt(FONT_SIZE) != 3) ? getInt(FONT_SIZE) + 1 : 1;
        editor
                .putInt(FONT_SIZE, fontSize);
        editor.commit();
    }


}
