/*
 * Gives a horizontal offset of half xOffset; integer division turns 5 into 2.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal fun predictiveBackHalfOffset(xOffset: Int): Density.() -> IntOffset = {
    IntOffset(xOffset / 2, 0)
}
