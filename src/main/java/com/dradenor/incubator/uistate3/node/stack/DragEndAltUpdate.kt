/*
 * Frame callback that copies each animated value into the shared deltaX, ignoring velocity.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.runtime.MutableState

internal class DragEndAltUpdate(private val deltaX: MutableState<Float>) : (Float, Float) -> Unit {
    override fun invoke(current: Float, velocity: Float) {
        deltaX.value = current
    }
}
