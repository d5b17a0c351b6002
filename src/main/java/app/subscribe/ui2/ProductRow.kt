package app.subscribe.ui2

/** One state of the product page: its products, the product shown, or loaded/failed. A bare row is the state before loading. */
open class ProductRow
