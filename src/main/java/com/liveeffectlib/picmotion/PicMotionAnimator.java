package com.liveeffectlib.picmotion;

/** Loop timing of the picture motion: one loop lasts frameTime ms from startTime (0 = not started). */
public class PicMotionAnimator {
    public long frameTime = 10000;
    public long startTime;

    /** Position in the loop, 0..1. */
    public float progress(long now) {
        if (startTime == 0) startTime = now;
        return frameTime <= 0 ? 0 : (now - startTime) % frameTime / (float) frameTime;
    }
}
