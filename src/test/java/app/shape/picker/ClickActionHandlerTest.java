package app.shape.picker;

import static app.shape.picker.ThemeStoreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;

import androidx.recyclerview.widget.RecyclerView;

import bean.ThemeEntry;
import bean.WallpaperBean;
import com.ironsource.x6;
import com.launcher.theme.store.*;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.folder.FolderSuperConfigActivity;
import com.model.creative.launcher.widget.ComposeWidgetView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Taps on a compose widget icon, a theme detail cell, a wallpaper search result, a super folder grid size and an ad item. */
@RunWith(RobolectricTestRunner.class)
public class ClickActionHandlerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static ViewGroup content(android.app.Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void composeWidgetIconOpensItsApp() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.addOsWidget(11);
        ShadowLooper.idleMainLooper();
        while (shadowOf(launcher).getNextStartedActivity() != null) ;
        find(launcher.getWindow().getDecorView(), ComposeWidgetView.class).getChildAt(0).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void themeDetailShowsOtherThemesAndWallpaperSearchOpensDetail() throws Exception {
        HttpServer server = serve(dir.getRoot());
        ThemeEntry blue = new ThemeEntry();
        blue.name = "Blue";
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class).putExtra("theme_data", blue)).setup().get();
        RecyclerView grid = (RecyclerView) content(detail).getChildAt(1);
        waitFor(() -> {
            layout(detail);
            return grid.getChildCount() == 1;
        });
        grid.getChildAt(0).performClick();
        assertEquals("Red", ((ThemeEntry) started(detail, ThemeDetailActivity.class, "theme_data")).name);

        ThemeSearchMainActivity.searchMode = 1;
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeSearchMainActivity.class).putExtra("query", "Blue")).setup().get();
        waitFor(() -> {
            layout(search);
            return search.list.getChildCount() == 2;
        });
        View sea = search.list.getChildAt(0);
        assertTrue(shadowOf(sea).getOnClickListener() instanceof ClickActionHandler);
        sea.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());
        sea.performClick();
        assertEquals("Sea", ((WallpaperBean) started(search, WallpaperDetailActivity.class, "wallpaper_data")).name);
        ThemeSearchMainActivity.searchMode = 0;
        server.stop(0);
    }

    @Test
    public void superFolderGridSizeAndAdItem() {
        FolderSuperConfigActivity config = Robolectric.buildActivity(FolderSuperConfigActivity.class).setup().get();
        ((ViewGroup) content(config).getChildAt(0)).getChildAt(3).performClick();
        assertEquals(5, config.getFolderSuperLayout().getColumnCount());
        assertEquals(25, config.getFolderSuperLayout().getChildCount());

        x6 ads = new x6();
        x6.b_2 item = new x6.b_2();
        Object[] clicked = {null};
        ads.i = it -> clicked[0] = it;
        View view = new View(config);
        ads.bindItem(view, item);
        view.performClick();
        assertSame(item, clicked[0]);
    }
}
