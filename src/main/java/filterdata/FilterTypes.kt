package filterdata

import filtertype.FilterType

/** The filters in the order the sheet lists them and the renderer pages through them. */
object FilterTypes {
    /**
     * entries keeps declaration order, so the enum's order fixes both the sheet rows and the
     * pages.
     */
    val all: List<FilterType> = FilterType.entries

    /** The filter at each page index of the renderer. */
    val types: Map<Int, FilterType> = all.associateBy { it.ordinal }
}
