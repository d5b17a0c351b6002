package app.watermark.edit

/**
 * Runs when an item's toggle is accepted: hands the dialog's whole item list on, so the watermark
 * shown is rebuilt from every item and not only the one toggled.
 */
class ItemModifyForwarder(
    private val callback: (MutableList<EditItem>) -> Unit,
    private val dialog: WatermarkEditDialog2
) : () -> Unit {
    override fun invoke() {
        // Read at call time, so the list holds every toggle made so far.
        callback.invoke(dialog.editAdapter.items)
    }
}
