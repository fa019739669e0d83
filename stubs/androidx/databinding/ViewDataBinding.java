// Stand-in for androidx.databinding (databinding-runtime is not served): the members this app calls.
package androidx.databinding;

import android.view.View;

/** Base of every binding: holds the root view of the inflated layout. */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
