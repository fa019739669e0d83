/*
 * Decodes the mask and frame drawables named by the extras (an id of 0 gives null), shows the
 * intent's photo in a draggable MySurfaceView, and adds three buttons that share a
 * ClickDispatcher3 of kind 20. The photo-picker launcher also feeds setSource, so the first photo
 * and later picks take the same path.
 */
package com.widgetbox.lib.framewidget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ClickDispatcher3;
import bounds.BoundsFinder;
import com.model.creative.launcher.R;
import com.model.creative.widget.rahmen.util.MySurfaceView;

/**
 * Crops the photo (intent data) to the mask (extra "extra_mask_res", a drawable) and, when extra
 * "extra_frame_res" names one, draws the frame over it; returns the crop and a copy of the source.
 */
public class NewCropPhotoActivity extends ComponentActivity {
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    public MySurfaceView surfaceView;
    public Bitmap workBitmap;
    public Bitmap maskBitmap;
    public Bitmap croppedBitmap;
    public Bitmap frameBitmap;
    public Bitmap outputBitmap;
    public BoundsFinder boundsFinder = new BoundsFinder(512);
    public Uri sourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is registered in onCreate, before the activity starts, as the result API
        // requires. Each result goes straight to setSource.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::setSource);
        Intent intent = getIntent();
        maskBitmap = decode(intent.getIntExtra("extra_mask_res", 0));
        frameBitmap = decode(intent.getIntExtra("extra_frame_res", 0));
        surfaceView = new MySurfaceView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(surfaceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(button(R.id.btn_crop_photo, "Photo"));
        root.addView(button(R.id.btn_complete, "Done"));
        // Cancel has no id, unlike the other two buttons.
        root.addView(button(View.NO_ID, "Cancel"));
        setContentView(root);
        // This runs after surfaceView exists, because setSource writes into it.
        setSource(intent.getData());
    }

    private Bitmap decode(int res) {
        // A resource id of 0 means the extra was absent, so nothing is decoded.
        return res == 0 ? null : BitmapFactory.decodeResource(getResources(), res);
    }

    private Button button(int id, String text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new ClickDispatcher3(this, 20));
        return button;
    }

    private void setSource(Uri uri) {
        // A cancelled pick or a missing intent Uri keeps the current photo and sourceUri.
        if (uri == null) return;
        // sourceUri is set before decoding, so it holds the new Uri even when decoding fails.
        sourceUri = uri;
        try {
            surfaceView.photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigning the photo field does not redraw the view, so it is invalidated here.
        surfaceView.invalidate();
    }
}
