package app.grid.model

/**
 * One gap between two cells of a list or grid. A horizontal divider lies between two rows, so its
 * thickness is a height; a vertical one lies between two columns.
 */
class Divider(val orientation: Orientation) {

    enum class Orientation {
        HORIZONTAL,
        VERTICAL;

        /**
         * True for a divider between rows, whose thickness is a height.
         */
        fun isHorizontal() = this == HORIZONTAL
    }
}
