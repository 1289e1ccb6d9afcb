/*
 * Routes each download call to one of two injected downloaders, forwarding the URL and target file
 * unchanged and returning that downloader's result as is, null included.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.MolocoLogger
import java.io.File

/**
 * Delegates media downloads to the chunked or the legacy downloader,
 * depending on [MediaConfig.isChunkingEnabled].
 */
internal class MediaDownloaderImpl(
    private val chunkedMediaDownloader: ChunkedMediaDownloader,
    private val legacyMediaDownloader: LegacyMediaDownloader,
    private val mediaConfig: MediaConfig
) : MediaDownloader2 {
    private val tag = "MediaDownloaderImpl"

    override suspend fun download(url: String, file: File): MediaDownloader.DownloadResult? {
        // With a default MediaConfig the flag is false, so every call takes the legacy branch; the
        // flag is a val, so one instance never switches branches.
        return if (mediaConfig.isChunkingEnabled) {
            MolocoLogger.debug(
                tag,
                "Downloading media using chunked downloader"
            )
            chunkedMediaDownloader.download(url, file)
        } else {
            MolocoLogger.debug(
                tag,
                "Downloading media using legacy downloader"
            )
            legacyMediaDownloader.download(url, file)
        }
    }
}
