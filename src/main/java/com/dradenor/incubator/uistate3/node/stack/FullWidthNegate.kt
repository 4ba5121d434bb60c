/*
 * Maps a full width to its negation, so 300 becomes -300.
 */
package com.dradenor.incubator.uistate3.node.stack

object FullWidthNegate : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return -fullWidth
    }
}
