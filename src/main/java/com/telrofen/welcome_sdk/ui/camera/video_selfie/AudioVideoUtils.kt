/*
 * Keeps the video selfie as one file on disk. concatVideos joins the video recorded so far and the
 * part just recorded into a side file with MediaMuxer, deletes both inputs and renames the result
 * onto the video path, so each call grows the same video. clearFiles deletes both files.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/**
 * The video selfie's recorded files.
 */
object AudioVideoUtils {

    /**
     * Deletes the video selfie and its part being recorded.
     */
    @JvmStatic
    fun clearFiles(repository: IncodeWelcomeRepository) {
        File(repository.videoSelfiePath).delete()
        File(repository.videoSelfieTempPath).delete()
    }

    /**
     * Appends the part just recorded to the video selfie recorded so far; the video selfie is then
     * the one file that is uploaded.
     */
    @JvmStatic
    fun concatVideos(repository: IncodeWelcomeRepository): Single<File> = Single.fromCallable {
        val video = File(repository.videoSelfiePath)
        // Only existing files are joined, the video first, so a first call with only the new part
        // yields a video of that part alone.
        val parts = listOf(video, File(repository.videoSelfieTempPath)).filter { it.isFile }
        if (parts.isEmpty()) {
            throw IOException("no recorded video")
        }
        // A failed join throws before the deletes below, so both inputs are kept.
        val joined = File(video.path + ".joining")
        concat(parts, joined)
        parts.forEach { it.delete() }
        if (!joined.renameTo(video)) {
            throw IOException("the joined video could not be kept")
        }
        video
    }

    /** Copies the samples of each part's tracks one after the other into [output]. */
    @SuppressLint("WrongConstant")
    private fun concat(parts: List<File>, output: File) {
        // Output tracks come from the first part only, at most one per kind, audio or video.
        val muxer = MediaMuxer(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val tracks = HashMap<String, Int>()
        // Microseconds added to the current part's sample times: the end of everything written
        // before it.
        var offset = 0L
        val buffer = ByteBuffer.allocate(1024 * 1024)
        val info = MediaCodec.BufferInfo()
        try {
            parts.forEachIndexed { partIndex, part ->
                val extractor = MediaExtractor()
                try {
                    extractor.setDataSource(part.path)
                    val partTracks = HashMap<Int, String>()
                    for (index in 0 until extractor.trackCount) {
                        val format = extractor.getTrackFormat(index)
                        val kind = if (format.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) "audio" else "video"
                        // A later part's track of a kind the first part lacked is neither selected
                        // nor written.
                        if (partIndex == 0 && kind !in tracks) {
                            tracks[kind] = muxer.addTrack(format)
                        }
                        if (kind in tracks) {
                            partTracks[index] = kind
                            extractor.selectTrack(index)
                        }
                    }
                    // The muxer starts once the first part's tracks are added and before any
                    // sample is written.
                    if (partIndex == 0) {
                        muxer.start()
                    }
                    var end = offset
                    while (true) {
                        val size = extractor.readSampleData(buffer, 0)
                        if (size < 0) {
                            break
                        }
                        // For example, if the first part's last sample is at 4,980,000 us, end and
                        // so offset become 4,980,001, and the second part's sample at 0 is written
                        // at 4,980,001.
                        info.set(0, size, offset + extractor.sampleTime, extractor.sampleFlags)
                        muxer.writeSampleData(tracks.getValue(partTracks.getValue(extractor.sampleTrackIndex)), buffer, info)
                        end = maxOf(end, info.presentationTimeUs + 1)
                        extractor.advance()
                    }
                    offset = end
                } finally {
                    extractor.release()
                }
            }
            muxer.stop()
        } finally {
            muxer.release()
        }
    }
}
