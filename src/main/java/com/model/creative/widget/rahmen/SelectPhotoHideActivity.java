/*
 * Opens the system content picker for images. A picked Uri is forwarded, with the same
 * "widget_id", to CropPhotoActivity, and the activity finishes either way.
 */
package com.model.creative.widget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SelectPhotoHideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker opens only on first creation, so a recreated activity does not open a second
        // picker while a result is pending.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, CropPhotoActivity.class).setData(data.getData())
                    .putExtra("widget_id", getIntent().getIntExtra("widget_id", 0)));
        }
        // The activity finishes even when the pick was cancelled or returned no Uri.
        finish();
    }
}
