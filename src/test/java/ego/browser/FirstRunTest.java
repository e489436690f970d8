/*
 * Follows a fresh install end to end in one test. Main on a first run finishes and hands off to
 * Splash; Splash opens Main only after a download ends; the test then checks what the first run
 * stored: the hosts list, the font file, 15 menu rows and one shortcut with its icon. It then
 * calls the App's onCreate a second time to show that a later start stores nothing twice, requests
 * no hosts file, and reads the hosts set anew. The second onCreate must come after the first run
 * is marked done, which the splash does.
 */
package ego.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import ego.browser.Activity.Main;
import ego.browser.Activity.Splash;
import ego.browser.Core.AppSettings;
import ego.browser.Core.HostsStore;
import ego.browser.Model.MenuItemModel;
import ego.browser.Model.ShortcutModel;
import ego.browser.Ui.BottomMainMenu.MenuActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FirstRunTest {

    @Test
    public void firstRunSeedsDownloadsAndGoesThroughSplashToMain() throws Exception {
        Main first = Robolectric.buildActivity(Main.class).setup().get();
        // On a first run Main does not stay open; it finishes itself and records a start of
        // Splash.
        assertTrue(first.isFinishing());
        Intent toSplash = shadowOf(first).getNextStartedActivity();
        assertEquals(Splash.class.getName(), toSplash.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, toSplash).setup().get();

        // The hosts download ends the splash: wait for it, then for the splash's 2 s.
        Context app = RuntimeEnvironment.getApplication();
        File assets = app.getDir("assets", Context.MODE_PRIVATE);
        Intent toMain = null;
        // Up to 100 rounds of 50 ms real sleep followed by idling, about 5 s of wall time; toMain
        // stays null if Splash never started Main, and the assert below reports that.
        for (int i = 0; i < 100 && toMain == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            toMain = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("Splash opens Main", toMain);
        assertEquals(Main.class.getName(), toMain.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(AppSettings.isFirstRun());

        assertTrue(HostsStore.getInstance().hosts.contains("ads.example.com"));
        assertTrue(new File(assets, "hosts.dat").length() > 0);
        // The copied font has the same byte length as the file the backend serves from
        // stubs/backend/files.
        assertEquals(new File("stubs/backend/files/font.ttf").length(), new File(assets, "font.ttf").length());

        // Sorted by POS so the first and last rows can be checked by index.
        List<MenuItemModel> items = MenuItemModel.findWithQuery(MenuItemModel.class, "SELECT * FROM MENU_ITEM_MODEL ORDER BY POS");
        assertEquals(15, items.size());
        assertEquals(MenuActions.addBookmarkAction, items.get(0).getItemActionName());
        assertEquals(MenuActions.exitAppAction, items.get(14).getItemActionName());
        List<ShortcutModel> shortcuts = ShortcutModel.listAll(ShortcutModel.class);
        assertEquals(1, shortcuts.size());
        assertEquals("http://google.com", shortcuts.get(0).getUrl());
        assertTrue(shortcuts.get(0).getIconBitmapByte().length > 0);

        Main main = Robolectric.buildActivity(Main.class, toMain).setup().get();
        assertFalse(main.isFinishing());

        // A later start of the app is no first run: nothing is seeded or downloaded twice.
        int requests = StandInApp.backend().requests.size();
        ((App) app).onCreate();
        assertEquals(15, MenuItemModel.count(MenuItemModel.class));
        assertEquals(1, ShortcutModel.count(ShortcutModel.class));
        assertFalse(StandInApp.backend().requests.subList(requests, StandInApp.backend().requests.size()).contains("/files/hosts.dat"));
        // and its hosts are read anew, not added to those read before.
        assertEquals(Files.readAllLines(new File(assets, "hosts.dat").toPath()).size(), HostsStore.getInstance().hosts.size());
    }
}
