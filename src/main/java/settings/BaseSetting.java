/*
 * Both setContentView overloads lead to one that wraps the content in a vertical layout below a
 * title row. The content gets height 0 and weight 1, so it fills all space under the title. The
 * title's click goes to ClickDispatcher3 kind 5.
 */
package settings;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher3;

/** Base of the control-center setting screens: the content sits under a title row that closes the screen. */
public class BaseSetting extends Activity {
    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("\u2190 " + getTitle());
        title.setPadding(32, 32, 32, 32);
        title.setOnClickListener(new ClickDispatcher3(this, 5));
        root.addView(title);
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's layout params; the wrapper supplies new
        // ones.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }
}
