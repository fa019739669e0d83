package frameedit;

import android.net.Uri;

import java.util.HashMap;

/** One photo frame: the cropped photo of each slot. */
public class FrameItem {
    public final HashMap<Integer, Uri> croppedPhotos = new HashMap<>();
}
