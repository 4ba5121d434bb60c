/*
 * Draws a screen with a top bar and an area for the current child component, or a centered message
 * when there is none. Changes of child are animated with a transition picked from AnimationType by
 * the extension function below: horizontal slides for Direct and Reverse, and a crossfade for
 * Enter and Exit.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.dradenor.incubator.uistate3.node.Component

@Composable
fun StackSystemPredictiveBack(
    modifier: Modifier,
    topBarState: ITopBarState,
    childComponent: Component?,
    animationType: AnimationType
) {
    Scaffold(
        modifier = modifier,
        topBar = { TopBar(topBarState) },
        content = { padding ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(padding)) {
                // The let block returns AnimatedContent's Unit, which is non-null, so the Text
                // fallback appears only when childComponent is null.
                childComponent?.let {
                    // A transition runs when the target component is not equal to the previous
                    // one, and the spec is read at that moment from the animationType passed to
                    // this composition.
                    AnimatedContent(
                        targetState = it,
                        transitionSpec = {
                            animationType.getTransitionByAnimationType()
                        }
                    ) {
                        // This it is the state AnimatedContent supplies, so the outgoing and
                        // incoming components each render their own UI while they animate.
                        it.RenderUi()
                    }
                } ?: Text(
                    "StackSystemPredictiveBack Empty Stack, Please add some children",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}

internal fun AnimationType.getTransitionByAnimationType(): ContentTransform =
    when (this){
        // Reverse swaps the two offsets used here, so it mirrors Direct; Direct sets 300 ms, while
        // Reverse uses tween's default duration.
        AnimationType.Direct ->
            slideInHorizontally(
                animationSpec = tween(300),
                initialOffsetX = FullWidthIdentity
            ) with
                    slideOutHorizontally(
                        animationSpec = tween(300),
                        targetOffsetX = FullWidthNegate
                    )

        AnimationType.Reverse ->
            slideInHorizontally(
                animationSpec = tween(),
                initialOffsetX = FullWidthNegate
            ) with
                    slideOutHorizontally(
                        animationSpec = tween(),
                        targetOffsetX = FullWidthIdentity
                    )

        // Enter and Exit share one crossfade with no horizontal movement.
        AnimationType.Enter,
        AnimationType.Exit ->
            fadeIn(
                animationSpec = tween()
            ) with
                    fadeOut(
                        animationSpec = tween()
                    )
    }
