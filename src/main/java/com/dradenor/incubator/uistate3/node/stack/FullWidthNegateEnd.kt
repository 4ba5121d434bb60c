/*
 * Returns the negated full width, same result as FullWidthNegate.
 */
package com.dradenor.incubator.uistate3.node.stack

object FullWidthNegateEnd : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return -fullWidth
    }
}
