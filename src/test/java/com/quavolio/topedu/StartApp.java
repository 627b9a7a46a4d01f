/*
 * Starts the app under Robolectric the way a launcher does and reports its first screen. The
 * package manager's launch intent names the activity class, which is loaded, driven through setup
 * and given a looper idle so posted work runs. The decor view is then drawn into a bitmap and
 * saved as PNG, with native graphics and a fixed 360×640 dp xhdpi screen so the picture has real
 * pixels and a known size. The server address, the activity name and the shown texts go to
 * standard output.
 */
package com.quavolio.topedu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import schoolserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not one of the tests): the replacement server on a loopback port,
 * the setting pointing the app at it, then the app started as a tap on its icon starts it (the
 * Application, then the manifest's LAUNCHER activity). Prints what the first screen shows and
 * saves its picture as target/start-screen.png. Run: mvn -B -ntp -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is obtained before the activity is built, so it already exists when the first
        // screen starts.
        SchoolServer server = SchoolServer.get();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher entry names a class that is not an
        // Activity.
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume until it is visible, with the
        // launch intent as its intent.
        Activity screen = Robolectric.buildActivity(first, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View window = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi's factor of 2 the 360 dp width
        // is 720 px.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("school server: " + server.url());
        System.out.println("first screen: " + first.getName());
        // trim drops the trailing space that every text leaves.
        System.out.println("it shows: " + shown(window).trim());
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** The texts on the screen: those of the TextViews that are shown. */
    private static String shown(View view) {
        // isShown is false when the view or any ancestor is not VISIBLE, so texts in hidden layers
        // are left out; each text found ends in a space.
        String text = view instanceof TextView && view.isShown() ? ((TextView) view).getText() + " " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += shown(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
