package app.camera.filter

/**
 * Stand-in for the GL camera toolkit's filters (a GPU renderer, not available on this host): each
 * filter is its [kind] (0 draws the camera image unchanged) and keeps the calls the renderer made
 * on it, in order, in [calls]; nothing is drawn.
 */
open class GlFilter(val kind: Int) {
    val calls = ArrayList<String>()
    var width = 0
    var height = 0

    fun initialize() {
        calls.add("initialize")
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        calls.add("setSize")
    }

    fun draw(textureId: Int) {
        calls.add("draw $textureId")
    }

    fun release() {
        calls.add("release")
    }
}

class GlFilter1 : GlFilter(1)
class GlFilter2 : GlFilter(2)
class GlFilter3 : GlFilter(3)
class GlFilter4 : GlFilter(4)
class GlFilter5 : GlFilter(5)
class AboutUsClick : GlFilter(6)
class GlFilter7 : GlFilter(7)
class GlFilter8 : GlFilter(8)
class PrivacyPolicyClick : GlFilter(9)
class UserAgreementClick : GlFilter(10)
class GlFilter11 : GlFilter(11)
class GlFilter12 : GlFilter(12)
class GlFilter13 : GlFilter(13)
class GlFilter14 : GlFilter(14)
class GlFilter15 : GlFilter(15)
class GlFilter16 : GlFilter(16)
