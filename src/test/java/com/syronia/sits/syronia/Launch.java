/*
 * Runs under Robolectric's native graphics mode, so drawing the decor view into a Bitmap renders
 * the screen's real pixels. launch starts the launcher activity through start. If that activity
 * both started another one and is finishing, it follows that hand-over once, e.g. MainActivity on
 * an empty table passing to RegisterActivity. printTexts then walks the view tree depth first and
 * prints what is visible.
 */
package com.syronia.sits.syronia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the host's part of launching the app. Run with {@code mvn -q test -Dtest=Launch}. It
 * opens the manifest's launcher activity, follows it to the screen it hands over to, prints that
 * screen's class and visible texts and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity shown = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = shadowOf(shown).getNextStartedActivity();
        // Both checks are needed: a screen that starts another but stays open is itself the one
        // shown. Only one hand-over is followed.
        if (next != null && shown.isFinishing()) {
            shown = start(next);
        }

        System.out.println("Screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);

        // The size comes from the layout pass done by setup(); Bitmap.createBitmap throws if
        // either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream fails if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed along so that its extras reach the started screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown is false for a view under any hidden ancestor, so returning here skips the whole
        // hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, so an empty form still shows its labels.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
