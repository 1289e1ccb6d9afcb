/*
 * Describes a suspending download from a URL whose outcome is either a Success holding the File or
 * one of many stateless failure objects grouped by cause.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import java.io.File

internal interface MediaDownloader {
    /**
     * The result type is nullable, so callers must handle null besides every DownloadResult case.
     */
    suspend fun download(url: String): DownloadResult?

    sealed class DownloadResult {
        // Only Success carries data; each failure is a singleton, compared by identity.
        class Success(val file: File) : DownloadResult()

        // Cancelation errors
        object Canceled : DownloadResult()

        // Timeout errors
        object Timeout : DownloadResult()

        // Network errors
        object NotFound : DownloadResult()
        object NetworkError : DownloadResult()
        object ServerError : DownloadResult()
        object InvalidUrl : DownloadResult()
        object Unauthorized : DownloadResult()
        object Forbidden : DownloadResult()
        object Expired : DownloadResult()

        // Content errors
        object Corrupted : DownloadResult()
        object InsufficientStorage : DownloadResult()

        // Infrastructure errors
        object Interrupted : DownloadResult()
        object Unsupported : DownloadResult()
        object UnknownFailure : DownloadResult()
    }
}
