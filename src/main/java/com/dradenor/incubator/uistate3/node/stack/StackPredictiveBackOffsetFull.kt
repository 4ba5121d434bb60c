/*
 * Ignores the supplied Density and shifts only horizontally by the stored xOffset, so xOffset 120
 * yields IntOffset(120, 0).
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class StackPredictiveBackOffsetFull(private val xOffset: Int) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // horizontal shift by the full offset
        return IntOffset(xOffset, 0)
    }
}
