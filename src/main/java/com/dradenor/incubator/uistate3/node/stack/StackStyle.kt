package com.dradenor.incubator.uistate3.node.stack

/**
 * Style configuration for a stack.
 *
 * @property stackBarPosition Position of the stack bar
 */
class StackStyle(
    val stackBarPosition: StackBarPosition = StackBarPosition.Top,
)
