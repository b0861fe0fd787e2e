/*
 * Runs the app start as a single scripted walk rather than a check: resolve the launcher screen,
 * let it store its startup data and start MainActivity, then launch that. It prints the server
 * address, the stored home_url and every visible text on the main screen. It also renders the
 * window into a PNG under target. Native graphics mode makes the drawing produce real pixels, and
 * the qualifiers fix the screen size.
 */
package com.calnovo.huoyoyo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the host (see README): the replacement server in-process, the launcher intent,
 * SplashActivity's startup data, then MainActivity. Prints what the main screen shows and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.calnovo.huoyoyo");
        // Resolving the launcher through the package manager starts whatever the manifest marks as
        // the entry point instead of naming a class here.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo;
        Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup();
        // The launcher screen's setup starts the next screen; its intent is taken and passed to
        // launch below.
        Intent next = nextStarted();
        System.out.println("Server: " + SERVER.baseUrl() + "\nhome_url: " + prefs().getString("home_url", ""));
        MainActivity main = launch(MainActivity.class, next);
        waitFor(() -> true);
        View root = main.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        System.out.println("MainActivity shows:" + shown);
        // The bitmap matches the decor view's laid-out size; at w360dp-h640dp-xxhdpi (three pixels
        // per dp) that is 1080 by 1920 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Collects text depth first and drops any subtree that is not VISIBLE (INVISIBLE and GONE
     * alike), along with empty TextViews; each text goes on its own indented line.
     */
    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("\n  ").append(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
