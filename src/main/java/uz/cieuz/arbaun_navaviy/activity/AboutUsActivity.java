package uz.cieuz.arbaun_navaviy.activity;

import android.os.Bundle;

import uz.cieuz.arbaun_navaviy.R;
import uz.cieuz.arbaun_navaviy.common.BaseActivity;

/**
 * Shows the app's name and a short text about it. Back returns to the hadith.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
