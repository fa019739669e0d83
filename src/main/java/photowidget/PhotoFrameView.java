/*
 * Image view that shows the first saved image of the frame widget with id widgetId. refresh loads
 * that widget's FrameData from a new FrameStore and decodes the first name in imageNames from the
 * app's files directory; an empty list keeps the current image. Attaching refreshes once and
 * registers a receiver that calls refresh on the update action, so widgetId must be set before the
 * view is attached.
 */
package photowidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.listeners.ClickDispatcher2;
import com.model.creative.widget.rahmen.FrameData;
import com.model.creative.widget.rahmen.FrameStore;

import java.io.File;

public class PhotoFrameView extends ImageView {
    public int widgetId;
    final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public PhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher2(this, -1));
    }

    public void refresh() {
        FrameData data = new FrameStore(getContext()).load(widgetId);
        if (!data.imageNames.isEmpty()) {
            // decodeFile returns null for a missing or undecodable file, and a null bitmap clears
            // the image.
            setImageBitmap(BitmapFactory.decodeFile(new File(getContext().getFilesDir(), data.imageNames.get(0)).getPath()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // RECEIVER_NOT_EXPORTED stops other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(getContext(), updateReceiver, new IntentFilter("com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getContext().unregisterReceiver(updateReceiver);
    }
}
