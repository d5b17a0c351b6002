/*
 * Holds one mutable enabled flag, false by default, exposed as a plain Java field.
 */
package app.watermark2

class Settings2 {

    @JvmField
    var enabled = false

}
