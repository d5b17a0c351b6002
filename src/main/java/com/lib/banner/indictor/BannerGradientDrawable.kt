package com.lib.banner.indictor

import android.graphics.drawable.GradientDrawable

/** A dot of the banner indicator: a rounded shape in one colour. */
class BannerGradientDrawable(color: Int, radius: Float) : GradientDrawable() {
    init {
        shape = RECTANGLE
        // A radius of half the height makes each end a semicircle; BannerIndicator passes dotsSize
        // / 2.
        cornerRadius = radius
        setColor(color)
    }
}
