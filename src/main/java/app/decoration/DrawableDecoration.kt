package app.decoration

import android.graphics.drawable.Drawable

/** The drawable a divider decoration paints into each gap. */
class DrawableDecoration(val drawable: Drawable)
