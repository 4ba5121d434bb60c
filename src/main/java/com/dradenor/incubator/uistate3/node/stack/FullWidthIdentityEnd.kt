/*
 * Returns the given full width unchanged, same result as FullWidthIdentity.
 */
package com.dradenor.incubator.uistate3.node.stack

object FullWidthIdentityEnd : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return fullWidth
    }
}
