/*
 * Transition kinds; Screens sets Direct on push and Reverse on back.
 */
package com.dradenor.incubator.uistate3.node.stack

/**
 * How a stack animates a change of its top child.
 */
enum class AnimationType {
    Direct,
    Reverse,
    Enter,
    Exit,
}
