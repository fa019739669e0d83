package com.liveeffectlib.rgbLight;

import com.liveeffectlib.LiveEffectSettingActivity;

/** Breath-light effect settings: same screen, slider mode 4. */
public class BreathLightSettingActivity extends LiveEffectSettingActivity {
    @Override
    protected int seekMode() {
        return 4;
    }
}
