/*
 * A Runnable that does nothing when run; it only carries an int mode that callers can read.
 */
package com.model.creative.launcher;

final class IndexedNoOpRunnable implements Runnable{
    public final int mode;

    public IndexedNoOpRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Intentionally does nothing
    }
}
