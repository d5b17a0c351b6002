package app.camera.filter

/**
 * Stand-in for the GL filter that blends the camera image with a lookup texture (a GPU renderer,
 * not available on this host): it holds the ids of the textures loaded for it, slot 0 being the
 * lookup map.
 */
class GlFilterHolder : GlFilter(17) {
    val textureIds = IntArray(1)
}
