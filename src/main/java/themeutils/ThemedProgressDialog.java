/*
 * ProgressDialog subclass that keeps a layout resource id from construction and installs it as the
 * content view when the dialog is created.
 */
package themeutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/** A progress dialog whose body is the given layout. */
public class ThemedProgressDialog extends ProgressDialog {
    private final int layoutRes;

    public ThemedProgressDialog(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(layoutRes);
    }
}
