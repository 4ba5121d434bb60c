/*
 * Where a stack's bar can sit; only Top is defined.
 */
package com.dradenor.incubator.uistate3.node.stack

/**
 * Position of a stack's bar.
 */
enum class StackBarPosition {
    Top,
}
