/*
 * Declares three enum options, each built with a float constructor argument.
 */
package app.dialog

enum class DialogOption(mode: Float) {
    OptionOne(1.0f),
    OptionTwo(1.5f),
    OptionThree(2.0f)
}
