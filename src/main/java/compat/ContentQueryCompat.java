/*
 * Static wrapper that hands a query-args Bundle straight to ContentResolver.query with no
 * cancellation signal, returning the cursor as is, which may be null.
 */
package compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class ContentQueryCompat {
    /** Query with a query-args Bundle (API 26+). */
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        return resolver.query(uri, projection, queryArgs, null);
    }
}
