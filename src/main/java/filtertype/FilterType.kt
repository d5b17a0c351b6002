package filtertype

/**
 * The camera's colour filters. The ordinal is the filter's page in the renderer (0 is no filter)
 * and its row in the filter sheet, where res arrays list_filter and list_filter_icon give the name
 * and icon in the same order.
 */
enum class FilterType {
    /**
     * Inserting or reordering a constant moves every later page and row. list_filter and
     * list_filter_icon must follow the same change.
     */
    NONE, FRESH, WARM, COOL, VIVID, FADE, SEPIA, VINTAGE, FILM, LOMO, SUNSET,
    ROMANCE, SKETCH, NOSTALGIA, CRISP, DUSK, MOONLIGHT, INKWELL, NEON, EMERALD, GLOW
}
