package loader

import android.content.Context
import android.graphics.BitmapFactory

/**
 * Stand-in for the GL camera filter toolkit's texture loader (a GPU renderer, not on this host): it
 * decodes the asset image as the real loader would before uploading it, and hands out a new texture
 * id for it; nothing is uploaded. An asset that is missing or no image gives 0, GL's "no texture".
 */
object FilterLoader {
    private var lastTextureId = 0

    fun loadTexture(context: Context, assetPath: String): Int {
        val bitmap = runCatching { context.assets.open(assetPath).use { BitmapFactory.decodeStream(it) } }.getOrNull()
            ?: return 0
        bitmap.recycle()
        // These ids only count up from 1; no GL texture exists behind any of them.
        return synchronized(this) { ++lastTextureId }
    }
}
