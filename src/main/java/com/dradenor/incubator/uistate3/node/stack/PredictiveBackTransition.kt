/*
 * Wraps the chosen AnimationType's transition in a lambda for AnimatedContent over Component
 * values.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import com.dradenor.incubator.uistate3.node.Component

internal fun predictiveBackTransition(
    animationType: AnimationType
): (AnimatedContentScope<Component>.() -> ContentTransform) {
    // The transition is built again on every call, with the AnimatedContentScope as receiver.
    return { animationType.getTransitionByAnimationType() }
}
