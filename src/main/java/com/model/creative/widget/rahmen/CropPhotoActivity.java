/*
 * Shows the photo from the intent data in a draggable MySurfaceView, placed above OK and Cancel
 * buttons. It also loads the FrameData stored for the extra "widget_id" (0 when the extra is
 * absent) through FrameStore. Each button gets a fixed id, and both share one ClickDispatcher of
 * kind -1.
 */
package com.model.creative.widget.rahmen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import app.listeners.ClickDispatcher;
import com.model.creative.launcher.R;
import com.model.creative.widget.rahmen.util.MySurfaceView;

public class CropPhotoActivity extends Activity {
    public int maskResId = R.drawable.rahmen_mask;
    public int frameResId = R.drawable.rahmen_frame;
    public MySurfaceView surfaceView;
    public FrameStore frameStore;
    public FrameData frameData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameStore = new FrameStore(this);
        frameData = frameStore.load(getIntent().getIntExtra("widget_id", 0));
        surfaceView = new MySurfaceView(this);
        // Any exception while opening or decoding the stream is only printed. An undecodable
        // stream makes decodeStream return null, so photo stays null and the view draws nothing.
        try {
            surfaceView.photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(getIntent().getData()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 makes the photo view take all the height left after the two
        // buttons.
        root.addView(surfaceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(button(R.id.crop_ok, R.string.ok));
        root.addView(button(R.id.crop_cancel, R.string.cancel));
        setContentView(root);
    }

    private Button button(int id, int text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new ClickDispatcher(this, -1));
        return button;
    }
}
