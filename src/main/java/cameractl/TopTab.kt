package cameractl

/** The home screen's three top tabs (title, subtitle and hint texts), in their order on screen. */
enum class TopTab { TITLE, SUBTITLE, HINT }
