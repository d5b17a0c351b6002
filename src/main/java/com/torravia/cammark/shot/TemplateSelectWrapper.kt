/*
 * Forwards each selected template head type, unchanged, to the wrapped function.
 */
package com.torravia.cammark.shot

import collage.HeadType

internal class TemplateSelectWrapper(private val listener: ((HeadType) -> Unit)) : (HeadType) -> Unit {
    override fun invoke(headType: HeadType) {
        listener.invoke(headType)
    }
}
