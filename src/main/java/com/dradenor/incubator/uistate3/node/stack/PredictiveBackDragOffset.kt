/*
 * Builds a Density-scoped lambda shifting content horizontally by xOffset pixels, logging each
 * evaluation.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal fun predictiveBackDragOffset(xOffset: Int): Density.() -> IntOffset = {
    println("Dragged Component xOffset = $xOffset")
    IntOffset(xOffset, 0)
}
