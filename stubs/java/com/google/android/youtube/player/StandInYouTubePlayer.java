// Stand-in for the YouTube Android Player API: a silent player that keeps state and posts events.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class StandInYouTubePlayer implements YouTubePlayer {
    private String mVideoId;
    private boolean mPlaying;
    private PlaybackEventListener mListener;

    StandInYouTubePlayer() {}

    /**
     * Test hook: the last cued video id, null before any.
     */
    public String getVideoId() {
        return mVideoId;
    }

    @Override
    public void cueVideo(String videoId) {
        mVideoId = videoId;
        mPlaying = false;
        post(() -> mListener.onStopped());
    }

    /**
     * Does nothing with no video cued or while playing.
     */
    @Override
    public void play() {
        if (mVideoId == null || mPlaying) {
            return;
        }
        mPlaying = true;
        post(() -> mListener.onPlaying());
    }

    /**
     * Does nothing unless playing.
     */
    @Override
    public void pause() {
        if (!mPlaying) {
            return;
        }
        mPlaying = false;
        post(() -> mListener.onPaused());
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        mListener = listener;
    }

    /**
     * The listener is read when the event runs, so one set right after the call still hears it.
     */
    private void post(final Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                event.run();
            }
        });
    }
}
