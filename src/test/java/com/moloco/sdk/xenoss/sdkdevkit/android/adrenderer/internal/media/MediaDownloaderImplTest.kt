/*
 * Serves a 2500-byte body from a local HttpServer on a free port. The tests check that both
 * downloaders copy it exactly into a temp file, that MediaDownloaderImpl picks the chunked or the
 * legacy one by the MediaConfig flag, and that failures return as result values. The handler logs
 * each request's Range header, or null, in ranges, which shows which downloader ran and what it
 * asked for.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloader.DownloadResult
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MediaDownloaderImplTest {
    /**
     * Bytes cycle every 256, so with 1000-byte chunks a chunk written at the wrong offset would
     * not match.
     */
    private val body = ByteArray(2500) { it.toByte() }
    private val ranges = mutableListOf<String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Answers a Range with 206 and its bytes, but /media/whole with all of them (200).
        createContext("/media") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")?.takeIf { exchange.requestURI.path == "/media" }
            ranges += range
            // A request with no range serves 0-9999, which is cut to the body's 2500 bytes. A
            // request for bytes=2000-2999 gets the last 500, and Content-Range reports total 2500.
            val (first, last) = range?.removePrefix("bytes=")?.split('-')?.map { it.toInt() } ?: listOf(0, 9999)
            val bytes = body.copyOfRange(first, minOf(last + 1, body.size))
            exchange.responseHeaders.add("Content-Range", "bytes $first-${first + bytes.size - 1}/${body.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val file = File.createTempFile("media", null).apply { deleteOnExit() }

    @After
    fun stop() = server.stop(0)

    /**
     * A path gets the server's address and port prepended, while other strings such as "not a url"
     * pass through unchanged.
     */
    private fun download(downloader: MediaDownloader2, url: String = "/media") = runBlocking {
        downloader.download(if (url[0] == '/') "http://127.0.0.1:${server.address.port}$url" else url, file)
    }

    private fun assertDownloaded(result: DownloadResult?) {
        assertEquals(file, (result as DownloadResult.Success).file)
        assertEquals(body.toList(), file.readBytes().toList())
    }

    @Test
    fun routesByChunkingFlag() {
        fun impl(chunking: Boolean) =
            MediaDownloaderImpl(ChunkedMediaDownloader(1000), LegacyMediaDownloader(), MediaConfig(chunking))
        assertDownloaded(download(impl(true)))
        assertDownloaded(download(impl(false)))
        // The chunked run asks three ranges, the third ending on the total, and the single legacy
        // GET then logs null.
        assertEquals(listOf("bytes=0-999", "bytes=1000-1999", "bytes=2000-2999", null), ranges)
    }

    @Test
    fun legacyDownloadsTheBody() = assertDownloaded(download(LegacyMediaDownloader()))

    @Test
    fun chunkedDownloadsRangesInOrder() {
        assertDownloaded(download(ChunkedMediaDownloader(1000)))
        assertEquals(3, ranges.size)
        assertDownloaded(download(ChunkedMediaDownloader(1000), "/media/whole"))
    }

    @Test
    fun failuresComeBackAsResults() {
        // No context serves /missing, so the server answers 404, which is reported as NotFound.
        assertEquals(DownloadResult.NotFound, download(LegacyMediaDownloader(), "/missing"))
        assertEquals(DownloadResult.InvalidUrl, download(ChunkedMediaDownloader(), "not a url"))
    }
}
