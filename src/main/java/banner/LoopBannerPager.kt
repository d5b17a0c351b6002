package banner

/**
 * The pager a banner indicator follows: how many real pages the looping banner has, which of them
 * shows, and the scroll of the pages.
 */
interface LoopBannerPager {
    /**
     * Counts real pages only; the shown page folds onto them modulo this count.
     */
    val count: Int

    /** The shown page, folded onto the real pages (page 7 of 3 real pages is 1). */
    fun getCurrentPosition(): Int

    /** [onScrolled] gets the real position and the offset of each scroll step. */
    fun addOnPageScrolled(onScrolled: (position: Int, offset: Float) -> Unit)
}
