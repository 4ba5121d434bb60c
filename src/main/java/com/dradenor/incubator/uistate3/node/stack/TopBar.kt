/*
 * Draws a title-less app bar whose only control is a Back text button. The button forwards to
 * handleBackPress, which Screens implements by popping the top screen.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable

/**
 * Top bar of a stack; its navigation button goes back.
 */
@Composable
fun TopBar(topBarState: ITopBarState) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { topBarState.handleBackPress() }) {
                Text("Back")
            }
        }
    )
}
