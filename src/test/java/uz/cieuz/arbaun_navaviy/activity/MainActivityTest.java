/*
 * Drives MainActivity on Robolectric as a user would, with its background loads run the moment
 * they are queued, so every start or tap has finished loading before the asserts. The helpers
 * start the activity, tap a view and let the drawer animation finish, then read state back from
 * three places: the HTML last handed to the WebView, the titles in the drawer rows now laid out,
 * and the "lang_code" preference. Preferences written during one start stay visible to a later
 * start in the same test, which is how restarts are checked.
 */
package uz.cieuz.arbaun_navaviy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import uz.cieuz.arbaun_navaviy.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test, so a test that must hold the loads back has to override the executor
     * again after this, as the queued-load test does.
     */
    @Before
    public void runBackgroundLoadsAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the first hadith
     * and the drawer list are already shown when this returns.
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * A plain explicit intent with no extras, as a launcher start would send.
     */
    private static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * idleFor moves the paused main looper's clock forward one second so that delayed animation
     * steps run; the closing idle runs whatever the draw posted.
     */
    private static void settle(MainActivity activity) {
        // This host draws no frames, so one draw lets the drawer's slide settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * performClick calls the listener at once; settle is what lets a drawer opening or closing
     * finish before the caller checks it.
     */
    private static void click(MainActivity activity, View view) {
        view.performClick();
        settle(activity);
    }

    private static void click(MainActivity activity, int id) {
        click(activity, activity.findViewById(id));
    }

    /**
     * Only the latest loadDataWithBaseURL call is kept, so this returns the page from the most
     * recent load.
     */
    private static String page(MainActivity activity) {
        WebView webView = activity.findViewById(R.id.webDetail);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Reads only the rows that are laid out now, so it lists every title only while all of them
     * fit on screen, as the three rows here do.
     */
    private static List<String> titles(MainActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(((TextView) recycler.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return titles;
    }

    /**
     * Null means the key was never written; switching back to Cyrillic stores an empty string
     * instead.
     */
    private static String storedLanguage() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ARBAUN_NAVAVIY", Context.MODE_PRIVATE)
                .getString("lang_code", null);
    }

    /**
     * The first start uses the day stylesheet at default size and shows the drawer titles in
     * Cyrillic.
     */
    @Test
    public void firstStartShowsHadithOneAndEveryTitle() {
        MainActivity activity = start();

        String page = page(activity);
        assertTrue(page.contains("<link href=\"day_default.css\""));
        assertTrue(page.contains("<arabtype_title>الحديث الأول</arabtype_title>"));
        assertTrue(page.contains("<mequran_content><p>Умар розияллоҳу"));
        assertEquals(List.of("1-ҳадис. Амаллар ниятга боғлиқ", "2-ҳадис. Ислом, иймон ва эҳсон",
                "3-ҳадис. Исломнинг беш устуни"), titles(activity));
    }

    @Test
    public void menuOpensDrawerAndBackClosesItBeforeLeaving() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        click(activity, R.id.imgNavMenu);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The first back press only closes the open drawer; the second one finishes the activity.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingATitleShowsItAndTheNextStartKeepsIt() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity, R.id.imgNavMenu);

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Row index 1 is the second hadith; tapping it closes the drawer and loads that hadith.
        click(activity, recycler.getChildAt(1));

        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(page(activity).contains("Жаброил алайҳиссалом"));
        // A fresh start in the same test opens hadith two again, so the choice is stored and
        // survives a restart.
        assertTrue(page(start()).contains("<arabtype_title>الحديث الثاني</arabtype_title>"));
    }

    @Test
    public void settingsShowsThenHidesTheLanguagePanel() {
        MainActivity activity = start();
        View panel = activity.findViewById(R.id.languageParent);
        assertEquals(View.GONE, panel.getVisibility());

        // Each tap on settings toggles the language panel between GONE and VISIBLE.
        click(activity, R.id.imgSettings);
        assertEquals(View.VISIBLE, panel.getVisibility());

        click(activity, R.id.imgSettings);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void scriptSwitchStoresTheCodeAndRestartsWithTheOtherColumns() {
        MainActivity activity = start();

        // The script in use only hides the panel.
        click(activity, R.id.imgSettings);
        click(activity, R.id.tvCyrill);
        assertEquals(View.GONE, activity.findViewById(R.id.languageParent).getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.imgSettings);
        // Choosing Latin writes "uz", finishes this activity and starts a new one; that started
        // intent is fed to start to follow the restart.
        click(activity, R.id.tvLatin);
        assertEquals("uz", storedLanguage());
        assertTrue(activity.isFinishing());
        MainActivity latin = start(shadowOf(activity).getNextStartedActivity());
        assertTrue(page(latin).contains("<mequran_content><p>Umar roziyallohu"));
        assertEquals("1-hadis. Amallar niyatga bog'liq", titles(latin).get(0));

        // Tapped without opening the panel first; performClick still fires on a hidden view.
        click(latin, R.id.tvCyrill);
        assertEquals("", storedLanguage());
        assertTrue(latin.isFinishing());
        MainActivity cyrillic = start(shadowOf(latin).getNextStartedActivity());
        assertEquals("1-ҳадис. Амаллар ниятга боғлиқ", titles(cyrillic).get(0));
    }

    @Test
    public void fontSizeCyclesTheStylesheet() {
        MainActivity activity = start();

        // Three taps go default, medium, large and then wrap back to default.
        click(activity, R.id.imgFontSize);
        assertTrue(page(activity).contains("href=\"day_medium.css\""));
        click(activity, R.id.imgFontSize);
        assertTrue(page(activity).contains("href=\"day_large.css\""));
        click(activity, R.id.imgFontSize);
        assertTrue(page(activity).contains("href=\"day_default.css\""));
    }

    @Test
    public void nightModeKeepsTheSizeAndSwitchesBack() {
        MainActivity activity = start();
        click(activity, R.id.imgFontSize);

        // The background toggle swaps only the day or night prefix of the stylesheet and keeps the
        // size chosen before it.
        click(activity, R.id.imgBackground);
        assertTrue(page(activity).contains("href=\"night_medium.css\""));
        click(activity, R.id.imgBackground);
        assertTrue(page(activity).contains("href=\"day_medium.css\""));
    }

    @Test
    public void shareSendsTitleAndTextWithoutTags() {
        MainActivity activity = start();

        click(activity, R.id.imgShare);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text is the title, a newline, the body with its HTML tags stripped, a blank
        // line and the share_title string.
        assertEquals("1-ҳадис. Амаллар ниятга боғлиқ\nУмар розияллоҳу анҳу айтади: Расулуллоҳ соллаллоҳу"
                        + " алайҳи васаллам: «Албатта, амаллар ниятларга боғлиқдир ва ҳар бир кишига ният"
                        + " қилган нарсаси бўлади», дедилар.\n\n" + activity.getString(R.string.share_title),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAndFontSizeBeforeAHadithLoads() {
        // The loads wait in a queue until the controls are tapped.
        List<Runnable> loads = new ArrayList<>();
        // Loads are collected here and not run, so the taps below happen while no hadith is shown
        // yet.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        MainActivity activity = start();

        click(activity, R.id.imgShare);
        click(activity, R.id.imgFontSize);

        // Share does nothing without a loaded hadith, yet the earlier font-size tap still applies
        // once the load finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        loads.forEach(Runnable::run);
        // Running the loads posts their results to the main looper; this idle delivers them to the
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity).contains("href=\"day_medium.css\""));
    }

    @Test
    public void infoOpensTheAboutScreen() {
        MainActivity activity = start();

        click(activity, R.id.imgInfo);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is used to build the about screen, whose content must include
        // about_text.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        View root = about.findViewById(android.R.id.content);
        assertTrue(shadowOf(root).innerText().contains(about.getString(R.string.about_text)));
    }
}
