package app.watermark.model

/**
 * Label of a watermark template type (0 to 13, the types the template list and the watermark
 * views know) as it is sent with analytics events.
 */
object TemplateTypeLabels {
    /**
     * For example, 5 gives template_5; negatives and 14 or more give unknown.
     */
    fun labelOf(type: Int): String = if (type in 0..13) "template_$type" else "unknown"
}
