/*
 * Callback that takes a single string when going back.
 */
package app.themestore

interface BackListener {
    fun back(s: String)
}
