/*
 * Base for the app's activities. It plays slide animations when an activity opens and when it
 * pauses. It also forces the app's resources into the language code saved in preferences. The
 * locale is applied on create and again on every configuration change, so a system change does not
 * replace the stored choice.
 */
package uz.cieuz.arbaun_navaviy.common;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import java.util.Locale;

import uz.cieuz.arbaun_navaviy.R;
import uz.cieuz.arbaun_navaviy.utils.PreferencesManager;

public abstract class BaseActivity extends AppCompatActivity {
    protected PreferencesManager mPreferences;
    private String languageCode;

    /**
     * Set transition for activities;
     *
     * @param savedInstanceState default;
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //transition open
        overridePendingTransition(R.anim.open_to_left, R.anim.old_close_to_left);
        // This must run before changeLocale, which reads the language code through this helper; in
        // the other order it throws a NullPointerException.
        mPreferences = new PreferencesManager(getApplicationContext());
        changeLocale();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeLocale();
    }

    /**
     * Set transition for onPause function;
     */
    @Override
    protected void onPause() {
        super.onPause();
        //transition close
        overridePendingTransition(R.anim.old_open_to_right, R.anim.close_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Changes language depend on code of language;
     */
    public void changeLocale() {
        Locale locale = new Locale(mPreferences.getLanguageCode());
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // This changes the Configuration object that getResources returned, and
        // updateConfiguration applies it back, so later resource lookups use the stored language.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
        languageCode = mPreferences.getLanguageCode();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
