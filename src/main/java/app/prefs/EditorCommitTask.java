/*
 * Commits each cached editor of a PrefsStore target in turn. commit() writes synchronously, and
 * its result is ignored.
 */
package app.prefs;

import android.content.SharedPreferences;

/** kind 21: commits every cached editor of a PrefsStore. */
public final class EditorCommitTask implements Runnable {
    public final Object target;
    /**
     * run() never checks kind.
     */
    public final int kind;

    public EditorCommitTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object editor : ((PrefsStore) target).editorsByName.values()) {
            ((SharedPreferences.Editor) editor).commit();
        }
    }
}
