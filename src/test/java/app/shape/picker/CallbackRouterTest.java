package app.shape.picker;

import static app.shape.picker.ThemeStoreTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.*;
import android.widget.TextView;

import app.tasks.LauncherWidgetTasks3Test;
import com.launcher.editlib.EditInfoActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import events.CalendarEventsWidget;

import java.io.*;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The calendar widget's refresh on calendar changes, and the pictures picked for the live effects and icons. */
@RunWith(RobolectricTestRunner.class)
public class CallbackRouterTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    Context app = RuntimeEnvironment.getApplication();

    Uri png(String name) throws IOException {
        File file = dir.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static <T extends Activity> T start(Class<T> type, String extra, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extra != null) intent.putExtra(extra, value instanceof Integer ? (int) (Integer) value : (String) value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view that opens the system picker and answers with data (cancels when null). */
    static ShadowActivity.IntentForResult pick(Activity activity, View button, Intent data) {
        button.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static View child(Activity activity, int i) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
    }

    @Test
    public void calendarWidgetReloadsWhenTheCalendarChanges() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.addOsWidget(6);
        ShadowLooper.idleMainLooper();
        CalendarEventsWidget widget = ClickActionHandlerTest.find(launcher.getWindow().getDecorView(), CalendarEventsWidget.class);
        waitFor(() -> widget.getChildCount() == 1);
        Robolectric.setupContentProvider(LauncherWidgetTasks3Test.Events.class, "com.android.calendar");
        launcher.getContentResolver().notifyChange(CalendarContract.Events.CONTENT_URI, null);
        waitFor(() -> widget.getChildCount() == 5);
        assertEquals(5, widget.eventItems.size());
        assertEquals("Holiday", ((TextView) widget.getChildAt(1)).getText().toString());
    }

    @Test
    public void picturesForThePictureEffect() throws Exception {
        PictureEffectSettingActivity activity = start(PictureEffectSettingActivity.class, "effect_type", "picture_disc");
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", png("a.png")));
        data.getClipData().addItem(new ClipData.Item(Uri.fromFile(new File(dir.getRoot(), "missing.png"))));
        data.getClipData().addItem(new ClipData.Item(png("b.png")));
        pick(activity, child(activity, 1), data);
        assertEquals("picture_disc", activity.getEffectAdapter().getSelectedKey());
        assertEquals(2, activity.getBitmaps().size());
        assertEquals(activity.getBitmapSize() * 3 / 4, activity.getBitmaps().get(1).getWidth());
        assertEquals(activity.getBitmapSize() * 3 / 4, activity.getBitmaps().get(1).getHeight());
        assertEquals(0, activity.getBitmaps().get(0).getPixel(0, 0));
        assertEquals(2, activity.getPreview().getChildCount());
        assertTrue(new File(activity.getFilesDir(), "picture_disc/1.png").exists());
        // Nothing picked: the pictures stay.
        pick(activity, child(activity, 1), new Intent());
        assertEquals(2, activity.getBitmaps().size());
    }

    @Test
    public void pictureForTheEditorByUriOrCachedCopy() throws Exception {
        Uri uri = png("a.png");
        EditActivity direct = start(EditActivity.class, "pick_mode", 0);
        pick(direct, child(direct, 0), new Intent().setData(uri));
        assertEquals("", direct.getImagePath());
        assertEquals(uri, direct.getImageUri());
        assertNotNull(direct.imageView.getDrawable());

        EditActivity cached = start(EditActivity.class, "pick_mode", 1);
        pick(cached, child(cached, 0), new Intent().setData(uri));
        File[] copies = cached.getExternalCacheDir().listFiles();
        assertEquals(1, copies.length);
        assertArrayEquals(Files.readAllBytes(new File(uri.getPath()).toPath()), Files.readAllBytes(copies[0].toPath()));
        assertNull(cached.getImagePath());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(copies[0].getPath(), cached.getImagePath());
        assertNotNull(cached.imageView.getDrawable());
    }

    @Test
    public void pictureForAnIconGoesToTheCrop() throws Exception {
        EditInfoActivity activity = start(EditInfoActivity.class, null, null);
        Uri uri = png("a.png");
        ShadowActivity.IntentForResult crop = pick(activity, activity.iconView, new Intent().setData(uri));
        assertEquals(16, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(uri, crop.intent.getData());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.app_icon_size), crop.intent.getIntExtra("outputX", 0));
        assertEquals(1, crop.intent.getIntExtra("aspectY", 0));
        assertTrue(activity.getCropPath().matches(EditInfoActivity.getCropDir() + "/launcher_[-0-9]+\\.png"));
        assertTrue(new File(EditInfoActivity.getCropDir()).isDirectory());
        assertEquals(uri, activity.getSourceUri());
    }

    @Test
    public void pictureForPicMotionOrCancel() throws Exception {
        PicMotionActivity activity = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        pick(activity, activity.binding.getPickButton(), new Intent().setData(png("a.png")));
        assertEquals(View.GONE, activity.binding.getPickHint().getVisibility());
        assertEquals(View.GONE, activity.binding.getPickButton().getVisibility());
        assertTrue(activity.getImageLoaded());
        assertSame(activity.getBitmap(), activity.binding.getCoordinateView().getBitmap());
        assertEquals(4, activity.binding.getCoordinateView().getPoints().size());
        pick(activity, activity.binding.getPickButton(), null);
        assertTrue(activity.isFinishing());
    }
}
