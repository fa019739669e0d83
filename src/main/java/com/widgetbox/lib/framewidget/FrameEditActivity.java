/*
 * Hosts a FramePicker as the content view and registers a photo-picker launcher. A picked Uri is
 * stored as slot 0 of frameItem.croppedPhotos and shown in the picker.
 */
package com.widgetbox.lib.framewidget;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import frameedit.FramePicker;

/** Edits a photo frame: the picked photo goes into slot 0 of the frame. */
public class FrameEditActivity extends ComponentActivity {
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    public FramePicker framePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        framePicker = new FramePicker(this);
        // registerForActivityResult must run before the activity is started, which is why it is
        // called in onCreate. A cancelled pick returns null and changes nothing.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                framePicker.frameItem.croppedPhotos.put(0, uri);
                framePicker.setImageURI(uri);
            }
        });
        setContentView(framePicker);
    }
}
