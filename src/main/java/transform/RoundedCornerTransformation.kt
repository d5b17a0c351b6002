/*
 * Rounds a bitmap's corners for Glide. Equality, hash and disk cache key all derive from the
 * radius, so transformations with equal radii share cached results.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Glide transformation that rounds the bitmap's corners by [radius] pixels. */
class RoundedCornerTransformation(private val radius: Int = 12) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Radius 12 writes the class name followed by 12, and radius 8 the name followed by 8, so
        // their disk cache entries differ.
        messageDigest.update("transform.RoundedCornerTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornerTransformation && other.radius == radius

    override fun hashCode(): Int = radius + 31 * javaClass.name.hashCode()
}
