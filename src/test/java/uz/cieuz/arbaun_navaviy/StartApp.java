package uz.cieuz.arbaun_navaviy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import uz.cieuz.arbaun_navaviy.activity.MainActivity;
import uz.cieuz.arbaun_navaviy.adapter.HadithAdapter;
import uz.cieuz.arbaun_navaviy.database.ListItem;

/**
 * The app's start on its host, Robolectric: launches MainActivity as the launcher does, prints
 * what the screen shows and saves a screenshot to target/screen.png. Run it with
 * {@code mvn test -Dtest=StartApp}; plain {@code mvn test} skips it by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The background loads run as soon as they are queued; their results reach the screen
        // when the main looper idles during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()))
                .setup().get();

        StringBuilder toolbar = new StringBuilder();
        collectTexts(activity.findViewById(R.id.toolbar), toolbar);
        System.out.println("Toolbar:" + toolbar);
        System.out.println("Drawer:");
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        for (ListItem item : ((HadithAdapter) recycler.getAdapter()).getItems()) {
            System.out.println("  " + item.getTitle());
        }
        WebView page = activity.findViewById(R.id.webDetail);
        System.out.println("Page:\n" + shadowOf(page).getLastLoadDataWithBaseURL().data);

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
