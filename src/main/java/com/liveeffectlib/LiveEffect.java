package com.liveeffectlib;

/** A particle effect drawn by LiveEffectView. */
public class LiveEffect {
    public int maxParticleAmount = 50;
    public int color = 0xFFFFFFFF;
}
