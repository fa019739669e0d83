/*
 * Static helper that sets the requested visual media type on the caller's builder, builds the
 * request and launches it through the given ActivityResultLauncher.
 */
package mediapicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

/** Opens the system photo picker for one media type. */
public class PickerLauncher {
    public static void launchPicker(PickVisualMediaRequest.Builder builder,
            ActivityResultContracts.PickVisualMedia.VisualMediaType type,
            ActivityResultLauncher<PickVisualMediaRequest> launcher) {
        launcher.launch(builder.setMediaType(type).build());
    }
}
