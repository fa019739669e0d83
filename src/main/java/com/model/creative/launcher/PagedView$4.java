package com.model.creative.launcher;

/** Kind 1: ends the "purchase starting" state of the Prime screen. */
public final class PagedView$4 implements Runnable {
    private final Folder$1 mTarget;
    private final int mKind;

    public PagedView$4(Folder$1 target, int kind) {
        mTarget = target;
        mKind = kind;
    }

    @Override
    public void run() {
        if (mKind == 1) mTarget.this$0.onPurchaseEnd();
    }
}
