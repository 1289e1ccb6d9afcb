/*
 * Fetches a URL into a file through repeated Range requests, each on a new connection, and appends
 * every body to one output stream. Status checks and error mapping are left to copyBodyTo and
 * downloadInto.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import java.io.File

/** Downloads in successive byte ranges; a server may answer the first with the whole body. */
internal class ChunkedMediaDownloader(private val chunkSize: Long = 1024 * 1024) : MediaDownloader2 {
    override suspend fun download(url: String, file: File): MediaDownloader.DownloadResult? =
        downloadInto(file) {
            file.outputStream().use { out ->
                var start = 0L
                while (true) {
                    val connection = openConnection(url)
                    // Range ends are inclusive, so start 0 and chunkSize 1000 ask for bytes=0-999.
                    connection.setRequestProperty("Range", "bytes=$start-${start + chunkSize - 1}")
                    val length = connection.copyBodyTo(out)
                    start += length
                    if (connection.responseCode == 200) break
                    // bytes first-last/total, where total may be *
                    val total = connection.getHeaderField("Content-Range")
                        ?.substringAfter('/')?.toLongOrNull()
                    // Ends when start reaches the total, such as 2500 after three 1000-byte
                    // requests, or, when the total is * or absent, after a chunk shorter than
                    // chunkSize.
                    if (start == total || total == null && length < chunkSize) break
                }
            }
        }
}
