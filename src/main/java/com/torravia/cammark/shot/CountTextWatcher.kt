/*
 * Turns each text change in the header's count field into an int, stores it on the header and
 * passes it to the optional callback; text that is not a whole number, such as "12a" or an empty
 * field, counts as 0.
 */
package com.torravia.cammark.shot

import android.text.Editable
import android.text.TextWatcher

internal class CountTextWatcher(private val header: ConfigItem.Header, private val countCallback: ((Int) -> Unit)?) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.apply {
            val p = toString().toIntOrNull() ?: 0
            header.editValue = p
            countCallback?.invoke(p)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
