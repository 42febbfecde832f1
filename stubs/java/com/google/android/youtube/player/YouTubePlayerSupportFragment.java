// Stand-in for the YouTube Android Player API: the player fragment, with an empty view.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private StandInYouTubePlayer mPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Always succeeds, posted to the main looper, with a fresh player.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final StandInYouTubePlayer player = new StandInYouTubePlayer();
        mPlayer = player;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    /**
     * Test hook: the player of the last initialize, null before it.
     */
    public StandInYouTubePlayer getPlayer() {
        return mPlayer;
    }
}
