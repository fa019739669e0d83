// Stand-in for an obfuscated ironSource SDK class holding the UI-ready callback.
package com.ironsource;

public class kc {
    public interface b {
        void onUIReady();
    }
}
