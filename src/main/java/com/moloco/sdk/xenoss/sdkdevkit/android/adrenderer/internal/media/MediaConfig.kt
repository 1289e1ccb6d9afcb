/*
 * Holds the flag that selects chunked or legacy media downloading; it defaults to off.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

internal data class MediaConfig(
    val isChunkingEnabled: Boolean = false
)
