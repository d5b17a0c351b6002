/*
 * Names the three camera capture modes: photo, video and shot.
 */
package camera.ui

enum class CameraMode {

    Mode_Photo, Mode_Video, Mode_Shot
}
