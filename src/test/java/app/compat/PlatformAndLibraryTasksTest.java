/*
 * Robolectric tests of thin wrappers. The first test covers the locale's hour-minute pattern,
 * turning off status bar contrast, and every public static map* method of ViewAttributeMappers.
 * Those methods are driven through a proxy PropertyMapper that records each mapping call as a
 * string. The second test runs CallbackRunnable, ActionRunnable and UiTask with kind numbers
 * against real framework and library objects, and checks the visible effect of each.
 */
package app.compat;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Process;
import android.view.inspector.PropertyMapper;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;

import com.ironsource.kc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import app.tasks.ActionRunnable;
import app.tasks.CallbackRunnable;
import app.tasks2.UiTask;
import kotlin.Unit;

/** Platform wrappers and the library kinds of the dispatchers, mended to public calls. */
@RunWith(RobolectricTestRunner.class)
public class PlatformAndLibraryTasksTest {
    @Test
    public void platformWrappers() throws Exception {
        // Newer locale data can put a narrow no-break space before the AM/PM marker, so it is
        // normalised to a plain space before comparing.
        assertEquals("h:mm a", PlatformHelper.getHourMinutePattern(Locale.US).replace('\u202F', ' '));
        assertEquals("HH:mm", PlatformHelper.getHourMinutePattern(Locale.GERMANY));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewAttributeMappers.disableStatusBarContrast(activity.getWindow());
        assertFalse(activity.getWindow().isStatusBarContrastEnforced());

        TreeSet<String> mapped = new TreeSet<>();
        PropertyMapper mapper = (PropertyMapper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PropertyMapper.class}, (proxy, method, args) -> {
                    // Each call is recorded as the method name minus its "map" prefix, the
                    // property name and the id. The growing set size is returned as the id the
                    // mapper hands back.
                    mapped.add(method.getName().substring(3) + " " + args[0] + " " + args[1]);
                    return mapped.size();
                });
        for (Method m : ViewAttributeMappers.class.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || !m.getName().startsWith("map")) continue;
            // One-argument methods receive only the mapper; two-argument ones also receive 7 as
            // the attribute id, which is why most expected entries end in 7.
            int id = (Integer) (m.getParameterCount() == 1 ? m.invoke(null, mapper) : m.invoke(null, mapper, 7));
            // Each method must return the id from its last mapper call, which equals the record
            // count at that moment.
            assertEquals(mapped.size(), id);
        }
        String objects = "backgroundTint backgroundTintMode buttonTint buttonTintMode checkMarkTint checkMarkTintMode divider drawableTint drawableTintMode tint tintMode";
        TreeSet<String> expected = new TreeSet<>();
        for (String name : objects.split(" ")) expected.add("Object " + name + " 7");
        for (String name : "autoSizeMaxTextSize autoSizeMinTextSize autoSizeStepGranularity dividerPadding".split(" ")) {
            expected.add("Int " + name + " 7");
        }
        expected.add("Boolean measureWithLargestChild 7");
        // These five entries carry framework attribute ids, so their methods ignore the passed 7
        // and use the android.R.attr value.
        expected.add("Boolean baselineAligned " + android.R.attr.baselineAligned);
        expected.add("Int baselineAlignedChildIndex " + android.R.attr.baselineAlignedChildIndex);
        expected.add("Gravity gravity " + android.R.attr.gravity);
        expected.add("Float weightSum " + android.R.attr.weightSum);
        assertEquals(expected, mapped);
    }

    @Test
    public void libraryKindsAndBackgroundPriority() throws Exception {
        boolean[] called = {false, false};
        FullyDrawnReporter reporter = new FullyDrawnReporter(Runnable::run, () -> {
            called[0] = true;
            return Unit.INSTANCE;
        });
        // Kind 2 on a FullyDrawnReporter must report fully drawn; the Runnable::run executor makes
        // the report callback run synchronously, so called[0] is set before the assert.
        new CallbackRunnable(reporter, 2).run();
        assertTrue(reporter.isFullyDrawnReported() && called[0]);
        // Kind 16 must invoke the given functional object.
        new CallbackRunnable((kc.b) () -> called[1] = true, 16).run();
        assertTrue(called[1]);
        CountDownLatch latch = new CountDownLatch(2);
        // Kind 9 counts the latch down exactly once, from 2 to 1.
        new ActionRunnable(latch, 9).run();
        assertEquals(1, latch.getCount());
        ComponentDialog dialog = new ComponentDialog(Robolectric.buildActivity(ComponentActivity.class).setup().get());
        dialog.show();
        // Kind 2 on a shown dialog must dismiss it.
        new ActionRunnable(dialog, 2).run();
        assertFalse(dialog.isShowing());

        int[] priority = {0};
        // Kind 6 wraps a Runnable that samples its own thread's priority; on a fresh thread the
        // wrapper must have lowered that priority to background first.
        Thread worker = new Thread(new UiTask((Runnable) () -> priority[0] = Process.getThreadPriority(Process.myTid()), 6));
        worker.start();
        // join() both waits for the sample and makes the value written on the worker visible here.
        worker.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }
}
