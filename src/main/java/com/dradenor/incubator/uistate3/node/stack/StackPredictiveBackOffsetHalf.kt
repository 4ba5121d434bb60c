/*
 * Ignores Density and shifts horizontally by half of xOffset using integer division that truncates
 * toward zero, so 121 gives (60, 0) and -121 gives (-60, 0).
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class StackPredictiveBackOffsetHalf(private val xOffset: Int) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // horizontal shift by half the offset
        return IntOffset(xOffset / 2, 0)
    }
}
