/*
 * Shows one hadith as an HTML page in a WebView, with a drawer list of hadith titles to switch
 * between them. onCreate starts two background database loads: the last viewed hadith, by the id
 * kept in preferences, and the title list. Their results come back on the UI thread through
 * setHadith and setHadithList. currentHadith is the state they share: the page, share, font size
 * and day/night actions all read it, and the page is rebuilt from a template plus a stylesheet
 * name taken from preferences. The language options save a code and restart this activity with its
 * own intent.
 */
package uz.cieuz.arbaun_navaviy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import uz.cieuz.arbaun_navaviy.R;
import uz.cieuz.arbaun_navaviy.adapter.HadithAdapter;
import uz.cieuz.arbaun_navaviy.common.BaseActivity;
import uz.cieuz.arbaun_navaviy.database.DatabaseHelper;
import uz.cieuz.arbaun_navaviy.database.HadithModel;
import uz.cieuz.arbaun_navaviy.database.ListItem;

public class MainActivity extends BaseActivity {

    @BindView(R.id.recycler)
    protected RecyclerView recycler;

    @BindView(R.id.webDetail)
    protected WebView webDetail;

    @BindView(R.id.languageParent)
    protected View groupParent;

    @BindString(R.string.share_title)
    protected String shareTitle;

    /**
     * Stays null until the first hadith load finishes, so every reader checks for null or runs
     * only after that load.
     */
    HadithModel currentHadith;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The enter animation is chosen here, before the language-changed flag is cleared on the
        // next step, so a flag set before this start still picks the slide animation. Later pauses
        // see the cleared flag and use the empty animation.
        overridePendingTransition(getEnterAnimation(), R.anim.empty);

        mPreferences.setLanguageChanged(false);

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Both loads use AsyncTask.execute, which runs tasks one at a time on the default serial
        // executor, so the hadith query runs before the list query.
        loadHadith(mPreferences.getLastHadithId());
        loadHadithList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.empty, getExitAnimation());
    }

    private int getEnterAnimation() {
        return mPreferences.isLanguageChanged() ? R.anim.main_activity_open_to_top : R.anim.empty;
    }

    private int getExitAnimation() {
        return mPreferences.isLanguageChanged() ? R.anim.main_activity_close_to_top : R.anim.empty;
    }

    @Override
    public void onBackPressed() {

        DrawerLayout mDrawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (mDrawer.isDrawerOpen(Gravity.START))
            mDrawer.closeDrawer(Gravity.START);
        else
            super.onBackPressed();
    }

    @SuppressLint("StaticFieldLeak")
    private void loadHadithList() {
        AsyncTask<Void, Void, List<ListItem>> asyncTask = new AsyncTask<Void, Void, List<ListItem>>() {
            @Override
            protected List<ListItem> doInBackground(Void... voids) {
                // Runs on a worker thread. onPostExecute then passes the list to setHadithList on
                // the UI thread.
                return DatabaseHelper.getForceInstance(getApplicationContext()).loadHadithList();
            }

            @Override
            protected void onPostExecute(List<ListItem> itemList) {
                super.onPostExecute(itemList);
                setHadithList(itemList);
            }
        };
        asyncTask.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void loadHadith(long id) {
        AsyncTask<Long, Void, HadithModel> asyncTask = new AsyncTask<Long, Void, HadithModel>() {
            @Override
            protected HadithModel doInBackground(Long... value) {
                // value[0] is the id handed to execute on the last line of this method.
                return DatabaseHelper.getForceInstance(getApplicationContext()).loadHadith(value[0]);
            }

            @Override
            protected void onPostExecute(HadithModel hadithModel) {
                super.onPostExecute(hadithModel);
                setHadith(hadithModel);
            }
        };
        asyncTask.execute(id);
    }

    private void setHadithList(List<ListItem> list) {
        // The layout manager and adapter are set when the list arrives, not in onCreate, so the
        // recycler shows nothing until the query returns.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        // A tapped row closes the drawer and stores its id before loading it, so the next onCreate
        // reopens this hadith. The row index is not used.
        recycler.setAdapter(new HadithAdapter(list, (index, hadithId) -> {

            DrawerLayout mDrawer = findViewById(R.id.drawer_layout);
            mDrawer.closeDrawer(Gravity.START);

            mPreferences.setLastHadithId(hadithId);
            loadHadith(hadithId);
        }));
    }

    private void setHadith(HadithModel hadithModel) {
        currentHadith = hadithModel;

        setDataToWebView();
    }

    private void setDataToWebView() {

        String html = "<!DOCTYPE html>\n<html lang=\"ar\">\n<head>\n    <meta charset=\"UTF-8\">\n    <meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0;\">\n    <link href=\"css_name\" rel=\"stylesheet\" type=\"text/css\" media=\"all\">\n</head>\n<body>\n<section>\n    <article><arabtype_content>{arabic_content}</arabtype_content></article>\n    <article><mequran_content>{content}</mequran_content></article>\n</section>\n</body>\n</html>"
                .replace("{arabic_content}", currentHadith.getArabicContent())
                .replace("{content}", currentHadith.getContent())
                .replace("css_name", mPreferences.getCssName());

        webDetail.getSettings().setBuiltInZoomControls(false);
        webDetail.getSettings().setSupportZoom(true);
        webDetail.getSettings().setDisplayZoomControls(false);
        // The asset base URL is what lets the relative stylesheet link load. Loading the page
        // again replaces the previous one.
        webDetail.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        webDetail.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgNavMenu)
    public void navMenuOnClick() {
        DrawerLayout mDrawer = findViewById(R.id.drawer_layout);
        mDrawer.openDrawer(Gravity.START);
    }

    @OnClick(R.id.imgSettings)
    public void settingsOnClick() {

        // Tapping toggles the language panel: it hides the panel if it is shown and shows it
        // otherwise.
        if (groupParent.getVisibility() == View.VISIBLE) {
            groupParent.setVisibility(View.GONE);
            return;
        }

        groupParent.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgShare)
    public void shareOnClick() {

        // Before the first hadith has loaded, share does nothing. The shared text is the hadith's
        // share value, a blank line, then the share title.
        if (currentHadith != null) {
            String shareBody = currentHadith.getShareValue()
                    .concat("\n\n").concat(shareTitle);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, this.getResources().getString(R.string.share)));
        }
    }

    @OnClick(R.id.imgFontSize)
    public void fontSizeOnClick() {

        // The preference changes first, so the page rebuilt in updateCss picks up the new
        // stylesheet name.
        mPreferences.changeFontSize();
        updateCss();
    }

    @OnClick(R.id.imgBackground)
    public void backgroundChangeOnClick() {

        mPreferences.changeNightDayMode();
        updateCss();
    }

    @OnClick(R.id.imgInfo)
    public void imgInfoOnClick() {

        startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
    }

    @OnClick(R.id.tvLatin)
    public void tvLatinOnClick() {

        // The panel always closes, but the activity restarts only when the chosen code differs
        // from the current one. finish and then startActivity with the same intent build a fresh
        // screen after the code has been saved.
        groupParent.setVisibility(View.GONE);
        if (!mPreferences.isSameLanguage("uz")) {
            mPreferences.setLanguageCode("uz");
            Intent i = getIntent();
            finish();
            startActivity(i);
        }
    }

    @OnClick(R.id.tvCyrill)
    public void tvCyrillOnClick() {

        groupParent.setVisibility(View.GONE);
        // The same restart logic as the Latin option, using this option's code.
        if (!mPreferences.isSameLanguage("")) {
            mPreferences.setLanguageCode("");
            Intent i = getIntent();
            finish();
            startActivity(i);
        }
    }

    private void updateCss() {

        // Before the first hadith load there is no page yet; it is built with the new stylesheet
        // when the load finishes.
        if (currentHadith != null) setDataToWebView();
    }
}
