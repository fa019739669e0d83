/*
 * Robolectric tests for screens that react to outside input: the calendar widget refreshing when
 * calendar data changes, and screens that receive pictures from a picker. The pick helper plays
 * the picker's part. It taps the button, answers the started request with the given data, drains
 * the main looper, then returns any further request, such as a crop. Pictures are small PNG files
 * made in a temporary folder, and the calendar rows come from the Rows provider of
 * ActivityUiTasksTest.
 */
package app.shape.picker;

import static app.shape.picker.ThemeStoreTest.*;
import static app.tasks2.ActivityUiTasksTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import app.tasks2.ActivityUiTasksTest.Rows;
import com.launcher.editlib.EditInfoActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.picmotion.*;
import com.model.creative.launcher.*;
import events.CalendarEventsWidget;

import java.io.*;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The calendar widget's refresh on calendar changes, and the pictures picked for the live effects and icons. */
@RunWith(RobolectricTestRunner.class)
public class CallbackRouterTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    Uri png(String name) throws IOException {
        // Each picture is a 40×30 PNG, wider than tall, which fixes the ratio the disc test
        // expects.
        File file = dir.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the view that opens the system picker and answers with data (cancels when null). */
    static ShadowActivity.IntentForResult pick(Activity activity, View button, Intent data) {
        button.performClick();
        // Result code -1 is RESULT_OK and 0 is RESULT_CANCELED, and the request answered is the
        // one the tap just started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, data == null ? 0 : -1, data);
        ShadowLooper.idleMainLooper();
        // Robolectric returns null here when the result led to no further request.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void calendarWidgetReloadsWhenTheCalendarChanges() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Adding widget 6 places the calendar widget, which shows a single child before any rows
        // exist.
        launcher.addOsWidget(6);
        ShadowLooper.idleMainLooper();
        CalendarEventsWidget widget = ClickActionHandlerTest.find(launcher.getWindow().getDecorView(), CalendarEventsWidget.class);
        await(() -> widget.getChildCount() == 1);
        long now = System.currentTimeMillis();
        // Six events start now, and Holiday is the only one lasting a day. After the provider is
        // registered and the events URI is notified, the widget rebuilds with five children and
        // Holiday second.
        Rows.rows = new Object[][]{{"Standup", "255", now, now + 1}, {"Holiday", "255", now, now + 86400000}, {"A", "255", now, now},
                {"B", "255", now, now + 1}, {"C", "255", now, now + 1}, {"D", "255", now, now + 1}};
        Robolectric.setupContentProvider(Rows.class, "com.android.calendar");
        launcher.getContentResolver().notifyChange(CalendarContract.Events.CONTENT_URI, null);
        await(() -> widget.getChildCount() == 5);
        assertEquals("Holiday", text(widget.getChildAt(1)));
    }

    @Test
    public void picturesForThePictureEffect() throws Exception {
        PictureEffectSettingActivity activity = start(PictureEffectSettingActivity.class, "effect_type", "picture_disc");
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", png("a.png")));
        // The clip holds three items, the middle one a file that does not exist, and only the two
        // readable pictures are kept.
        data.getClipData().addItem(new ClipData.Item(Uri.fromFile(new File(dir.getRoot(), "missing.png"))));
        data.getClipData().addItem(new ClipData.Item(png("b.png")));
        View button = content(activity).getChildAt(1);
        pick(activity, button, data);
        assertEquals("picture_disc", activity.getEffectAdapter().getSelectedKey());
        assertEquals(2, activity.getBitmaps().size());
        // Disc pictures are round: squares of the shorter side.
        assertEquals(activity.getBitmapSize() * 3 / 4, activity.getBitmaps().get(1).getWidth());
        assertEquals(activity.getBitmapSize() * 3 / 4, activity.getBitmaps().get(1).getHeight());
        assertEquals(2, activity.getPreview().getChildCount());
        // The second kept picture is saved as 1.png under the effect's folder.
        assertTrue(new File(activity.getFilesDir(), "picture_disc/1.png").exists());
        // A result with no data leaves the two pictures as they are.
        pick(activity, button, new Intent());
        assertEquals(2, activity.getBitmaps().size());
    }

    @Test
    public void pictureForTheEditorByUriOrCachedCopy() throws Exception {
        Uri uri = png("a.png");
        // pick_mode 0 keeps the picked uri itself and leaves the image path empty.
        EditActivity direct = start(EditActivity.class, "pick_mode", 0);
        pick(direct, content(direct).getChildAt(0), new Intent().setData(uri));
        assertEquals("", direct.getImagePath());
        assertEquals(uri, direct.getImageUri());
        assertNotNull(direct.imageView.getDrawable());

        EditActivity cached = start(EditActivity.class, "pick_mode", 1);
        pick(cached, content(cached).getChildAt(0), new Intent().setData(uri));
        // pick_mode 1 copies the picture into the external cache. The path is set only once 500 ms
        // of main-looper time have passed, so it is still null right after the pick.
        File[] copies = cached.getExternalCacheDir().listFiles();
        assertArrayEquals(Files.readAllBytes(new File(uri.getPath()).toPath()), Files.readAllBytes(copies[0].toPath()));
        assertNull(cached.getImagePath());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(copies[0].getPath(), cached.getImagePath());
        assertNotNull(cached.imageView.getDrawable());
    }

    @Test
    public void pictureForAnIconGoesToTheCrop() throws Exception {
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        Uri uri = png("a.png");
        ShadowActivity.IntentForResult crop = pick(activity, activity.iconView, new Intent().setData(uri));
        // An icon picture is not used as picked. Its result starts crop request 16 on the same
        // uri, sized to the app icon size, with output to a launcher_ file named with digits and
        // dashes in the crop dir.
        assertEquals(16, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(uri, crop.intent.getData());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.app_icon_size), crop.intent.getIntExtra("outputX", 0));
        assertTrue(activity.getCropPath().matches(EditInfoActivity.getCropDir() + "/launcher_[-0-9]+\\.png"));
    }

    @Test
    public void pictureForPicMotionOrCancel() throws Exception {
        PicMotionActivity activity = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        PicMotionBinding binding = activity.binding;
        pick(activity, binding.getPickButton(), new Intent().setData(png("a.png")));
        // A picked image hides the hint, marks the image loaded and gives the coordinate view the
        // same bitmap with four points.
        assertEquals(View.GONE, binding.getPickHint().getVisibility());
        assertTrue(activity.getImageLoaded());
        assertSame(activity.getBitmap(), binding.getCoordinateView().getBitmap());
        assertEquals(4, binding.getCoordinateView().getPoints().size());
        // Cancelling the picker with null data finishes the screen.
        pick(activity, binding.getPickButton(), null);
        assertTrue(activity.isFinishing());
    }
}
