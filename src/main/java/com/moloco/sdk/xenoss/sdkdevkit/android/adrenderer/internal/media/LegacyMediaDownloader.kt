/*
 * Streams one GET's body into the file, overwriting it, while copyBodyTo checks status and length
 * and downloadInto maps failures.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import java.io.File

/** Downloads the whole body with one GET. */
internal class LegacyMediaDownloader : MediaDownloader2 {
    override suspend fun download(url: String, file: File): MediaDownloader.DownloadResult? =
        downloadInto(file) {
            file.outputStream().use { openConnection(url).copyBodyTo(it) }
        }
}
