package app.camera.effect

import app.camera.filter.GlFilter

/** Stand-ins for the GL toolkit's effect filters (see [GlFilter]). */
class GlFilter18 : GlFilter(18)
class GlFilter19 : GlFilter(19)
class GlFilter20 : GlFilter(20)
