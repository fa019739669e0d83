package selectoranim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;

/** Folder list of the image selector: kind 0 shows it as it slides in, kind 1 hides it after sliding out. */
public final class ImageAnimListener extends AnimatorListenerAdapter {
    public final ImageSelectorActivity activity;
    public final int kind;

    public ImageAnimListener(ImageSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 0) activity.folderList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            activity.folderList.setVisibility(View.INVISIBLE);
            activity.folderListMask.setVisibility(View.GONE);
        }
    }
}
