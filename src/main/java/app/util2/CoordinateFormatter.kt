/*
 * Groups stateless helpers: an uppercase MD5 hex digest of a string, a localized coordinate label
 * built from the signs and rounded sizes of latitude and longitude, a reflective check of whether
 * an activity's window theme is translucent or floating, and a mapping from list indices to
 * PropertyType values. The object holds no fields, so the methods share no state and can be called
 * in any order.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import app.watermark2.PropertyType
import com.torravia.cammark.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CoordinateFormatter {
    @JvmStatic
    fun md5Upper(data: String): String {
        // If the MD5 algorithm is unavailable, the input text is returned unchanged instead of a
        // digest.
        try {
            val md = MessageDigest.getInstance("MD5")
            val messageDigest = md.digest(data.toByteArray())
            val stringBuffer = StringBuffer()
            for (i in messageDigest.indices) {
                // Masking with 0xFF turns the signed byte into 0..255, and a one-digit hex value
                // gets a leading zero, e.g. byte 10 gives "a" then "0a", so the 16 digest bytes
                // always give 32 characters.
                val temp = Integer.toHexString(0xFF and messageDigest.get(i).toInt())
                if (temp.length < 2) stringBuffer.append(0)
                stringBuffer.append(temp)
            }
            return stringBuffer.toString().uppercase()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return data
        }
    }
    @JvmStatic
    fun formatCoordinates(context: Context, latitude: Double, longitude: Double): String {
        // Zero counts as north or east, and the sign is carried only by the letter, which is why
        // the minus is stripped from the numbers below.
        val n = if (latitude >= 0) "N" else "S"
        val e = if (longitude >= 0) "E" else "W"
        // Rounds to two decimals using the default locale, e.g. -33.456 becomes "-33.46" and then
        // "33.46", shown with "S".
        val lat = String.format("%.2f", latitude).replace("-", "")
        val long = String.format("%.2f", longitude).replace("-", "")

        // The arguments go longitude first, then its letter, then latitude and its letter, so the
        // format_pos placeholders must follow that order.
        return context.getString(
            R.string.format_pos,
            long,
            e,
            lat,
            n
        )
    }
    // Asks the hidden ActivityInfo.isTranslucentOrFloating through reflection
    @JvmStatic
    fun isActivityTranslucent(activity: Activity): Boolean {
        // Stays false whenever the styleable lookup, the attribute read or the reflective call
        // throws, since every exception is only printed.
        var result = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = styleableClass.getField("Window").get(null) as IntArray
            val a = activity.obtainStyledAttributes(windowStyleable)
            val method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating", TypedArray::class.java
            )
            method.setAccessible(true)
            result = method.invoke(null, a) as Boolean
            method.setAccessible(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
    @JvmStatic
    fun typeFromIndex(index: Int): PropertyType {
        // Indices 0 through 16 map to fixed types, and any other value, including a negative one,
        // gives PropertyType.None.
        return when (index) {
            0 -> PropertyType.Title
            1 -> PropertyType.Time
            2 -> PropertyType.Location
            3 -> PropertyType.Coordinate
            4 -> PropertyType.Remark
            5 -> PropertyType.WorkArea
            6 -> PropertyType.WorkContent
            7 -> PropertyType.WorkManager
            8 -> PropertyType.OfficeName
            9 -> PropertyType.PeopleNumber
            10 -> PropertyType.Altitude
            11 -> PropertyType.BrandImage
            12 -> PropertyType.ContactInformation
            13 -> PropertyType.PhotoPerson
            14 -> PropertyType.TestIc
            15 -> PropertyType.ScreenWater
            16 -> PropertyType.DeliveryPerson
            else -> PropertyType.None
        }
    }
}
