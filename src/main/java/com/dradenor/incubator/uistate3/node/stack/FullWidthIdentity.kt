/*
 * Maps a full width to itself unchanged, as an Int function.
 */
package com.dradenor.incubator.uistate3.node.stack

object FullWidthIdentity : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return fullWidth
    }
}
