/*
 * GradientDrawable subclass that adds no fields or overrides of its own.
 */
package app.subscribe.ui2;

import android.graphics.drawable.GradientDrawable;

public final class RoundedBackground extends GradientDrawable {
}
