package camera.ui

/** What the burst (continuous shot) panel asks its screen to do. */
interface ShotOptionsListener {

    /**
     * Each method is one panel action, and none returns a result.
     */
    fun onWatermarkClick()

    fun onSwitchCamera()

    fun onLayoutSetting()

    fun onCancelShots()

    fun onShot()

    fun onAbandon()

    fun onComplete()
}
