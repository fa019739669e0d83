/*
 * Keeps a container and two prebuilt views. The constructor puts the first view in the container,
 * labels the toggle with the first label and routes its clicks to ClickDispatcher3 with this
 * section and kind 9. createFirstView and createSecondView return the stored instances, so the
 * same two views are reused every time.
 */
package expand;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.listeners.ClickDispatcher3;
import com.model.creative.launcher.R;

/** Shows one of two views in a container; the toggle button switches between them. */
public class ExpandSection {
    public final ViewGroup container;
    public int mode;
    public int firstLabelRes;
    public int secondLabelRes;
    private final View firstView;
    private final View secondView;

    public ExpandSection(ViewGroup container, Button toggle, View firstView, View secondView) {
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        // Only the first view is added here; the second is not attached by the constructor.
        container.addView(firstView);
        toggle.setText(R.string.expand_section_label_first);
        toggle.setOnClickListener(new ClickDispatcher3(this, 9));
    }

    public View createFirstView() {
        return firstView;
    }

    public View createSecondView() {
        return secondView;
    }
}
