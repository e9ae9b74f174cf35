/*
 * Robolectric test that starts MainActivity from the launcher intent against a local server. It
 * prints the visible view tree and saves a PNG, then follows the next started activity, and if it
 * is HowToUsedActivity it builds that screen and captures it too. show measures, prints and draws
 * a screen, and print and safeName render each view.
 */
package com.belraria.videodownloader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: MainActivity from the launcher intent, against the stand-in server; prints
 * what the screen shows and writes target/app-start.png. Run with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Must run before the activity is built so its network calls reach this server.
        TestApp.pointAtServer();
        // Uses the launcher intent, so the launch path matches a real cold start.
        Intent intent = TestApp.context().getPackageManager().getLaunchIntentForPackage(TestApp.context().getPackageName());
        // setup runs create, start, resume and post-create, and visible attaches the window so the
        // decor view can be drawn.
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        show(main, "target/app-start.png");
        // Implicit intents have no component and are skipped until an explicit one or null.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(main).getNextStartedActivity();
        // Only the guide activity is followed; any other next activity is ignored.
        if (next != null && next.getComponent().getClassName().endsWith("HowToUsedActivity")) {
            System.out.println("First launch: the guide opens over it");
            // The class comes from the intent's component name and is built with the same intent.
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get(), "target/app-start-guide.png");
        }
        // Stopped at the end; an earlier exception skips this.
        TestApp.server.stop();
    }

    static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // An exact 480 by 800 measure gives a fixed screen size, independent of the device
        // Robolectric models.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Layout must follow measure so views get their positions and sizes before printing.
        root.layout(0, 0, 480, 800);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    static void print(View v, String indent) {
        // Views that are not VISIBLE, and their whole subtree, are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only positive ids are looked up; other views print without a name.
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Example output: two spaces, then TextView #tv_title "Login" 480x56.
        System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
                + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            // Children are indented two more spaces per level.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    static String safeName(View v) {
        try {
            // Ids with no resource entry make this throw, which the catch turns into an empty
            // name.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
