/*
 * Composable back button that floats over a Box's content at a chosen corner.
 */
package com.dradenor.incubator.uistate3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Being a BoxScope extension, it can only be called inside a Box.
 */
@Composable
fun BoxScope.FloatingBackButton(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    onClick: () -> Unit,
) {
    // The 8 dp padding follows alignment, which insets the button from the aligned edges.
    FloatingActionButton(
        onClick = { onClick() },
        modifier = modifier.align(alignment)
            .padding(8.dp)
    ) {
        Text("Back")
    }
}
