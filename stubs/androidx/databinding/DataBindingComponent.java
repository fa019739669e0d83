// Stand-in for androidx.databinding (databinding-runtime is not served): the members this app calls.
package androidx.databinding;

/** Hands binding adapters to a binding; this app uses none. */
public interface DataBindingComponent {
}
