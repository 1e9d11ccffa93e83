/*
 * Runs the app once under Robolectric with native drawing and saves its first screen as a PNG. The
 * backend is started and the launcher activity is brought up with the main looper drained. The
 * activity's decor view is then measured, laid out and drawn at a fixed 720×1280 into a bitmap,
 * which is written under target/screens.
 */
package com.lanrenor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the backend stand-in, lets Robolectric create MyApplication
 * from the manifest, starts the launcher activity and writes what it shows to target/screens/.
 * Not part of the test run (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + AppTestSupport.backend().url());
        Activity screen = AppTestSupport.startLauncher();
        AppTestSupport.idle();
        View root = screen.getWindow().getDecorView();
        // Measuring and layout must come before draw: without them every view keeps a zero size
        // and the bitmap stays blank.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file takes the activity's simple class name, so a later run replaces the earlier
        // picture of the same screen.
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens on the first run; its result is ignored because it is also
        // false when the folder already exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }
}
