/*
 * Receives a list of loaded media items, which may be null.
 */
package app.media.picker

interface MediaListCallback {
    fun onResult(result: java.util.ArrayList<MediaItem>?)
}
