/*
 * Wraps one app-wide ExoPlayer, built from the application context and set up for music with audio
 * focus handling, behind static-style helpers for playback, seeking, speed and progress. playAudio
 * loads a new item and cancels any segment watcher. setPlaySegmentMode starts a main-thread
 * coroutine that polls the position and pauses at an end time; a later segment call, playAudio or
 * exitPlaySegmentMode cancels it. Only one event listener is attached at a time. The position and
 * duration getters report negative values as zero.
 */
package com.tormevex.base.util

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.tormevex.base.application
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AudioPlayer {
    private val simpleExoPlayer: SimpleExoPlayer =
        SimpleExoPlayer.Builder(application).build()
    /**
     * The single running segment-polling coroutine, kept so any later segment or playback call can
     * cancel it before starting anew.
     */
    private var lastPlaySegmentJob: Job? = null
    private var playEventListener: Player.EventListener? = null
    private var isPlaySegmentMode = false

    init {
        simpleExoPlayer.setAudioAttributes(
            AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .build(), true)
    }

    @JvmStatic
    fun setPlayListener(eventListener: Player.EventListener) {
        // Detaches the previous listener first, so only the most recently set one receives player
        // events.
        playEventListener?.let { simpleExoPlayer.removeListener(it) }
        playEventListener = eventListener
        simpleExoPlayer.addListener(eventListener)
    }

    @JvmStatic
    fun setSpeed(speed: Float) {
        // Pitch is fixed at 1f, so only tempo changes with speed.
        val playbackParameters = PlaybackParameters(speed, 1f)
        simpleExoPlayer.playbackParameters = playbackParameters
    }

    @JvmStatic
    fun playAudio(uri: Uri) {
        isPlaySegmentMode = false
        // Cancels the segment watcher so it cannot pause or seek the newly loaded item.
        lastPlaySegmentJob?.cancel()
        lastPlaySegmentJob = null
        val mediaItem = MediaItem.fromUri(uri)
        simpleExoPlayer.setMediaItem(mediaItem)
        simpleExoPlayer.prepare()
        simpleExoPlayer.play()
    }

    @JvmStatic
    fun getSpeed(): Float {
        return simpleExoPlayer.playbackParameters.speed
    }

    /**
     * Plays from [startTime] and pauses once [endTime] is reached, polling every 100 ms.
     */
    @JvmStatic
    fun setPlaySegmentMode(
        startTime: Long,
        endTime: Long,
        backToStartPos: Boolean = false,
        keepPlaySegmentState: Boolean = false
    ) {
        isPlaySegmentMode = true
        lastPlaySegmentJob?.cancel()
        // A fresh scope on the main thread each call; the player is only touched from there, and
        // the job stays reachable only through lastPlaySegmentJob. Playback is not started here,
        // only the seek. Example: start 2000, end 5000 seeks to 2000, then checks every 100 ms
        // until the position reaches 5000, pauses, and seeks to 2000 or 5000.
        lastPlaySegmentJob = CoroutineScope(Dispatchers.Main).launch {
            simpleExoPlayer.seekTo(startTime)
            delay(100)
            while (true) {
                if (simpleExoPlayer.currentPosition >= endTime) {
                    simpleExoPlayer.pause()
                    if (backToStartPos) {
                        simpleExoPlayer.seekTo(startTime)
                    } else {
                        simpleExoPlayer.seekTo(endTime)
                    }
                    // With keepPlaySegmentState the loop never ends by itself and pauses again
                    // whenever the position reaches endTime; only cancelling the job stops it.
                    if (!keepPlaySegmentState) {
                        break
                    }
                }
                delay(100)
            }
        }
    }

    @JvmStatic
    fun exitPlaySegmentMode() {
        isPlaySegmentMode = false
        lastPlaySegmentJob?.cancel()
        lastPlaySegmentJob = null
    }

    fun isPlaySegmentMode(): Boolean {
        return isPlaySegmentMode
    }


    @JvmStatic
    fun stop() {
        simpleExoPlayer.stop()
    }

    @JvmStatic
    fun pause() {
        simpleExoPlayer.pause()
    }

    @JvmStatic
    fun play() {
        simpleExoPlayer.play()
    }

    @JvmStatic
    fun release() {
        // Speed goes back to 1 and the playlist is emptied, but the player instance is kept, so
        // playAudio can be called again afterwards.
        setSpeed(1f)
        simpleExoPlayer.stop()
        simpleExoPlayer.clearMediaItems()
    }

    @JvmStatic
    fun forwardTimeMs(timeMs: Long) {
        val currentPosition = simpleExoPlayer.currentPosition + timeMs
        // Clamps to the end. Example: position 58000, duration 60000, forward 5000 gives 63000, so
        // it seeks to 60000.
        if (currentPosition > simpleExoPlayer.duration) {
            seekTo(simpleExoPlayer.duration)
        } else {
            seekTo(currentPosition)
        }
    }

    @JvmStatic
    fun rewindTimeMs(timeMs: Long) {
        val currentPosition = simpleExoPlayer.currentPosition - timeMs
        // Example: position 3000, rewind 5000 gives -2000, so it seeks to 0.
        if (currentPosition < 0) {
            seekTo(0)
        } else {
            seekTo(currentPosition)
        }
    }

    @JvmStatic
    fun seekTo(pro: Float, maxPro: Float) {
        // Scales a value on 0..maxPro to a position. Example: duration 60000, pro 30, maxPro 100
        // gives 18000. Results below zero become 0, and results past the duration become the
        // duration.
        val duration = if (simpleExoPlayer.duration == 0L) {
            0L
        } else {
            (simpleExoPlayer.duration * (pro / maxPro)).toLong()
        }
        if (duration < 0) {
            simpleExoPlayer.seekTo(0L)
        } else if (simpleExoPlayer.duration < duration) {
            simpleExoPlayer.seekTo(simpleExoPlayer.duration)
        } else {
            simpleExoPlayer.seekTo(duration)
        }
    }

    @JvmStatic
    fun seekTo(progress: Long) {
        simpleExoPlayer.seekTo(progress)
    }

    @JvmStatic
    fun isPlaying(): Boolean {
        return simpleExoPlayer.isPlaying
    }

    @JvmStatic
    fun curPlayUri(): Uri? {
        return simpleExoPlayer.currentMediaItem?.playbackProperties?.uri
    }

    @JvmStatic
    fun isPlayEnded(): Boolean {
        return simpleExoPlayer.playbackState == Player.STATE_ENDED
    }

    @JvmStatic
    fun duration(): Long {
        val duration = simpleExoPlayer.duration
        // ExoPlayer reports an unknown duration as a negative constant, which is returned as 0.
        return if (duration < 0) {
            0L
        } else duration
    }

    @JvmStatic
    fun currentPosition(): Long {
        val currentPosition = simpleExoPlayer.currentPosition
        return if (currentPosition < 0) {
            0L
        } else currentPosition
    }

    @JvmStatic
    fun computePlayProgress(max: Int) = computePlayProgress(max.toFloat())

    @JvmStatic
    fun computePlayProgress(max: Float): Float {
        // Returns 0 before anything has played or when the duration is zero.
        if (simpleExoPlayer.duration == 0L || simpleExoPlayer.currentPosition == 0L) {
            return 0f
        }
        // Example: position 15000, duration 60000, max 100 gives a ratio of 0.25 and a result of
        // 25, clamped to 0..max.
        val ratio = simpleExoPlayer.currentPosition.toFloat() / simpleExoPlayer.duration.toFloat()
        val begin = 0f //起点
        return if (begin > ratio * max) {
            0f
        } else if (max < ratio * max) {
            max
        } else {
            ratio * max
        }
    }
}
