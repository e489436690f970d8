/*
 * Starts Main from a launcher intent under Robolectric, follows each activity the app starts until
 * a live Main is in front, then lets pending main-thread work run. It then walks the decor view
 * tree and prints each shown view that has a resource id or text, indented by depth. Last, it
 * draws the decor view into a bitmap and writes it as a PNG.
 */
package ego.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ego.browser.Activity.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way the system does (App, then the launcher activity; on a fresh install the
 * first run goes through Splash), pointed at the backend stand-in, then prints what the screen shows
 * and saves it as target/screen.png. Run: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The explicit class name makes the intent resolve straight to Main, with the same action
        // and category the system launcher would send.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("ego.browser", Main.class.getName());
        Activity activity = Robolectric.buildActivity(Main.class, launcher).setup().get();
        // Follow the activities the app starts (Splash on a first run, then Main), for up to 10 s.
        for (int i = 0; i < 200 && (activity.isFinishing() || !(activity instanceof Main)); i++) {
            // getNextStartedActivity hands back and consumes the next intent the current activity
            // started. When it is null, nothing has started yet, so the else branch waits 50 ms
            // and drains the main looper; 200 rounds give the 10 s limit.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The class comes from the intent's component; asSubclass throws
                // ClassCastException if that class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("started " + type.getSimpleName());
                activity = Robolectric.buildActivity(type, next).setup().get();
            } else {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Once Main is in front, a further second plus an idle lets work it posted after setup
        // finish before the screen is read.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("screen of " + activity.getClass().getSimpleName() + ":");
        print(root, "  ");
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws
        // IllegalArgumentException if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    /**
     * Prunes whole subtrees, since isShown is false when the view or any ancestor is not visible.
     * Views with neither an id nor text are not printed, but their children are still visited one
     * indent deeper.
     */
    private static void print(View view, String indent) {
        if (!view.isShown())
            return;
        // Only views whose id is set get a lookup; the entry name is the id's name in R.id, such
        // as #gridViewShortcuts.
        String id = view.getId() != View.NO_ID ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty())
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
