/*
 * Robolectric tests that tap views on three screens and check which activity each tap starts or
 * what it changes. find walks a view tree to reach the compose widget, while the theme and
 * wallpaper test borrows ThemeStoreTest's static helpers to run a local server, start screens and
 * read started intents. Each test builds its own activities and shares no state with the others.
 */
package app.shape.picker;

import static app.shape.picker.ThemeStoreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;

import androidx.recyclerview.widget.RecyclerView;

import bean.*;
import com.launcher.theme.store.*;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.folder.FolderSuperConfigActivity;
import com.model.creative.launcher.widget.ComposeWidgetView;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

/** Taps on a compose widget icon, a theme detail cell, a wallpaper search result and a super folder grid size. */
@RunWith(RobolectricTestRunner.class)
public class ClickActionHandlerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Depth-first search that returns the view itself when it matches, otherwise the first match
     * among its children in child order, or null. The instanceof check in the loop condition makes
     * a leaf view skip the loop.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void composeWidgetIconOpensItsApp() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.addOsWidget(11);
        // Runs posted work, and the line after it empties the queue of activities started during
        // setup. The intent read after the click is therefore the one that click caused.
        ShadowLooper.idleMainLooper();
        while (shadowOf(launcher).getNextStartedActivity() != null) ;
        find(launcher.getWindow().getDecorView(), ComposeWidgetView.class).getChildAt(0).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), intent.getComponent().getClassName());
        // The launch intent must carry FLAG_ACTIVITY_NEW_TASK; masking the flags isolates that one
        // bit.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void themeDetailShowsOtherThemesAndWallpaperSearchOpensDetail() throws Exception {
        // The server serves the JSON catalogues written by serve, which hold the two themes Blue
        // and Red.
        HttpServer server = serve(dir.getRoot());
        ThemeEntry blue = new ThemeEntry();
        blue.name = "Blue";
        ThemeDetailActivity detail = start(ThemeDetailActivity.class, "theme_data", blue);
        // The grid is the second child of the layout root. Opening Blue waits for one cell, and
        // tapping it starts a new detail screen for Red.
        RecyclerView grid = (RecyclerView) content(detail).getChildAt(1);
        waitShown(detail, grid, 1);
        grid.getChildAt(0).performClick();
        assertEquals("Red", ((ThemeEntry) started(detail, ThemeDetailActivity.class, "theme_data")).name);

        // searchMode is static and must be set before the activity is built. It is put back to 0
        // once the results are shown so that later screens start from the default.
        ThemeSearchMainActivity.searchMode = 1;
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class).setup().get();
        search.search("Blue");
        waitShown(search, search.list, 2);
        ThemeSearchMainActivity.searchMode = 0;
        View sea = search.list.getChildAt(0);
        // The result row's click listener must be a ClickActionHandler. primeFirst then taps
        // twice, because the first tap only shows a dialog.
        assertTrue(shadowOf(sea).getOnClickListener() instanceof ClickActionHandler);
        primeFirst(search, sea);
        assertEquals("Sea", ((WallpaperBean) started(search, WallpaperDetailActivity.class, "wallpaper_data")).name);
        server.stop(0);
    }

    @Test
    public void superFolderGridSize() {
        FolderSuperConfigActivity config = Robolectric.buildActivity(FolderSuperConfigActivity.class).setup().get();
        ((ViewGroup) content(config).getChildAt(0)).getChildAt(3).performClick();
        assertEquals(5, config.getFolderSuperLayout().getColumnCount());
        assertEquals(25, config.getFolderSuperLayout().getChildCount());
    }
}
