/*
 * Starts Main with FirstRunDoneApp as the application and checks the state it starts in. The
 * activity stays up, and the controller held by App has exactly one tab, which shows the home page
 * with the bottom bar and the shortcut grid.
 */
package ego.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import ego.browser.Activity.Main;
import ego.browser.Core.BrowserUiController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = FirstRunDoneApp.class)
public class MainStartTest {

    @Test
    public void launcherComesUpWithOneHomeTabBottomBarAndShortcutGrid() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertFalse(main.isFinishing());

        // The controller lives on App rather than on the activity, so it is reached through
        // getApplication.
        BrowserUiController controller = ((App) main.getApplication()).uiController;
        // The tab count and the tab adapter's item count are both checked, so the tab list and
        // what its adapter shows must agree.
        assertEquals(1, controller.tabControl.getTabsCount());
        assertEquals(1, controller.tabControl.adapter.getItemCount());
        assertTrue(controller.currentTab.homeShowing);
        assertEquals(View.VISIBLE, controller.bottomBar.getVisibility());
        assertNotNull(main.findViewById(R.id.gridViewShortcuts));
        // findViewById only proves the grid is in the layout; isShown also needs it and every
        // ancestor to be visible.
        assertTrue(main.findViewById(R.id.gridViewShortcuts).isShown());
    }
}
