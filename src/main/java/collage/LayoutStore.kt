package collage

internal object LayoutStore {
    val layouts = ArrayList<LayoutConfig>()
    var current: LayoutConfig? = null
}
