/*
 * Shows the information tab as one scrolling list: a live stream row at the top, then two titled
 * sections of info pages, each taken from an enum that pairs a title string with a page name.
 * onCreateView builds the adapter once and keeps it across view recreations, and a tapped page row
 * goes through itemSelected to the page listener. onSelected resumes a paused player. The
 * adapter's live stream row listens to a database value holding the stream id and drives a YouTube
 * player fragment, showing a placeholder image when there is no id, a database error or a player
 * failure. onDestroyView detaches that player fragment and the database listener before the view
 * goes.
 */
package se.fenvifen.gbg.stafettvarvet.info;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.MainChildFragment;
import se.fenvifen.gbg.stafettvarvet.main.SelectableFragment;

import timber.log.Timber;

public class InfoFragment extends MainChildFragment implements SelectableFragment {
    /**
     * These three views are filled by ButterKnife.bind in onCreateView, so they can be used only
     * after it has run.
     */
    @BindView(R.id.fragment_info_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.layout_toolbar_titleTV)
    TextView mToolbarTitle;

    @BindView(R.id.fragment_info_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created on the first onCreateView and kept when the view is destroyed, so its section lists
     * and player state outlive one view; onSelected and onDestroyView expect it to be non-null.
     */
    private InfoAdapter mInfoAdapter;

    @Override
    protected String getName() {
        return InfoFragment.class.getSimpleName();
    }

    /**
     * First list section, with rows in constant order; each entry's page name is what itemSelected
     * passes to the page listener when its row is tapped.
     */
    enum InfoPage implements IInfoPage {
        SIGN_UP(R.string.good_to_know_at_sign_up, "anmalan.html"),
        EXPO(R.string.expo, "expo.html"),
        COMPANY_VILLAGE(R.string.company_village, "village.html"),
        PARTNERS(R.string.our_partners, "partners.html"),
        FAQ(R.string.common_questions_answers, "https://forum.example/org/race/");

        @StringRes
        private final int mTitleRes;

        private final String mHtmlRes;

        InfoPage(@StringRes int titleRes, String htmlRes) {
            mTitleRes = titleRes;
            mHtmlRes = htmlRes;
        }

        @Override
        public int getTitleRes() {
            return mTitleRes;
        }

        @Override
        public String getHtmlRes() {
            return mHtmlRes;
        }
    }

    /**
     * Second list section, built the same way as InfoPage, with rows in constant order.
     */
    enum RaceInfoPage implements IInfoPage {
        START(R.string.when_is_the_start, "start.html"),
        START_AREA(R.string.start_area, "startarea.html"),
        START_KIT(R.string.start_kit, "startkit.html"),
        TRACK(R.string.the_race_track, "track.html"),
        RULES(R.string.this_is_how_it_works, "rules.html");

        @StringRes
        private final int mTitleRes;

        private final String mHtmlRes;

        RaceInfoPage(@StringRes int titleRes, String htmlRes) {
            mTitleRes = titleRes;
            mHtmlRes = htmlRes;
        }

        @Override
        public int getTitleRes() {
            return mTitleRes;
        }

        @Override
        public String getHtmlRes() {
            return mHtmlRes;
        }
    }

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, rootView);

        setupDefaultToolbar(mToolbar, false);
        mToolbarTitle.setText(R.string.relay_lap_2018);

        // Only the first view creation builds the adapter; headerTexts and infos are filled in
        // step so that header i titles section i, which the adapter's index lookups rely on.
        if (mInfoAdapter == null) {
            List<Integer> headerTexts = new ArrayList<>();
            List<List<IInfoPage>> infos = new ArrayList<>();

            headerTexts.add(R.string.info_about_the_relay_lap);
            infos.add(Arrays.asList(InfoPage.values()));

            headerTexts.add(R.string.info_about_the_race);
            infos.add(Arrays.asList(RaceInfoPage.values()));

            mInfoAdapter = new InfoAdapter(infos, headerTexts);
        }

        // Each view creation brings a new RecyclerView, so the layout manager, adapter and divider
        // are attached every time, even when the adapter is reused.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mInfoAdapter);

        // Vertical orientation, so a line is drawn between stacked rows.
        final DividerItemDecoration decoration =
                new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        final Drawable drawable = getResources().getDrawable(R.drawable.divider_line);
        decoration.setDrawable(drawable);
        mRecyclerView.addItemDecoration(decoration);

        return rootView;
    }

    @Override
    public void onSelected() {
        // Resumes the stream only if a player already exists and is not playing; mInfoAdapter is
        // set in onCreateView, so this needs the view to have been created.
        mInfoAdapter.playLiveStream();
    }

    public void itemSelected(final IInfoPage page) {
        // Null or empty page names are skipped, as is any tap while no page listener is set.
        if (!TextUtils.isEmpty(page.getHtmlRes()) && mPageListener != null) {
            mPageListener.showHtml(page.getHtmlRes(), page.getTitleRes());
        }
    }

    @Override
    public void onDestroyView() {
        // The player fragment lives in the activity's fragment manager rather than in this view,
        // so it is removed before the view goes; this also drops the stream listener and player
        // reference, so a rebuilt view starts fresh.
        mInfoAdapter.removeYouTubeFragment();
        super.onDestroyView();
    }

    /**
     * Flattens the sections into one position space: position 0 is the live stream, then each
     * section contributes a header row followed by its pages. getSectionPosition maps a position
     * back to a section and offset, and both the view type and the binding read from it.
     */
    public class InfoAdapter extends RecyclerView.Adapter {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private final static int LIVE_STREAM_VIEW_TYPE = 0;
        private final static int HEADER_VIEW_TYPE = 1;
        private final static int ITEM_VIEW_TYPE = 2;
        /**
         * Database path whose string value is the current live stream id; an absent value means
         * there is no stream.
         */
        private final static String LIVE_STREAM_ID_PATH = "/configuration/liveStreamId";
        private final List<List<IInfoPage>> mSectionPages;
        private final List<Integer> mHeaderTexts;
        /**
         * The player fragment and the player belong to the adapter, not to a holder: the holder
         * sets them, and playLiveStream and removeYouTubeFragment read and clear them.
         */
        private YouTubePlayerSupportFragment mYouTubePlayerFragment;
        private YouTubePlayer mYouTubePlayer;
        /**
         * Set once playback has been started for the current stream id and reset to false when a
         * new id arrives, so the stop callback starts play only once per id.
         */
        private boolean mVideoStarted;
        /**
         * The live stream row's database listener, attached while the row is bound.
         */
        private ValueEventListener mLiveStreamListener;

        /**
         * A new click listener is set on every bind, which replaces the previous page's listener
         * when a holder is recycled.
         */
        public class InfoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_info_titleTV)
            public TextView mTitleTV;

            InfoViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void onBindViewHolder(final IInfoPage infoPage) {
                mTitleTV.setText(infoPage.getTitleRes());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        itemSelected(infoPage);
                    }
                });
            }
        }

        /**
         * The root view of the header layout is itself the TextView, so it is cast directly
         * instead of being looked up by id.
         */
        class InfoHeaderViewHolder extends RecyclerView.ViewHolder {
            private final TextView mHeaderTitleTV;

            InfoHeaderViewHolder(final View itemView) {
                super(itemView);
                mHeaderTitleTV = (TextView) itemView;
            }
        }

        public class LiveStreamViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_live_stream_youTubeFragmentHolder)
            View mYouTubeFragmentHolder;

            @BindView(R.id.item_live_stream_youTubeImagePlaceholder)
            View mYouTubeImagePlaceholder;

            /**
             * Last stream id read from the database; the init callback cues this value, so it has
             * to be set before initialize is called, which onDataChange does.
             */
            private String mLiveStreamId;

            /**
             * Runs once the player fragment finishes initializing. A fresh player cues the stream
             * and gets a playback listener; a restored player keeps its earlier video and gets
             * neither.
             */
            private final YouTubePlayer.OnInitializedListener mVideoListener = new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(final YouTubePlayer.Provider provider,
                                                    final YouTubePlayer youTubePlayer,
                                                    final boolean wasRestored) {
                    mYouTubePlayer = youTubePlayer;

                    if (!wasRestored) {
                        // Load a video
                        mYouTubePlayer.cueVideo(mLiveStreamId);

                        // Start playback once the first time the player reports it has stopped
                        mYouTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                            @Override
                            public void onPlaying() {
                                // Playback has begun, so the video replaces the placeholder image.
                                showImage(false);
                                Timber.d("YouTube video Playing");
                            }

                            @Override
                            public void onPaused() {
                                Timber.d("YouTube video onPaused");
                            }

                            @Override
                            public void onStopped() {
                                Timber.d("YouTube video onStopped");

                                // The flag lets only the first stop after each new id start
                                // playback, so later stops are not turned back into play.
                                if (!mVideoStarted) {
                                    mYouTubePlayer.play();
                                    mVideoStarted = true;
                                }
                            }

                            @Override
                            public void onBuffering(final boolean b) {

                            }

                            @Override
                            public void onSeekTo(final int i) {

                            }
                        });
                    }
                }

                @Override
                public void onInitializationFailure(final YouTubePlayer.Provider provider,
                                                    final YouTubeInitializationResult youTubeInitializationResult) {
                    // Any initialization failure leaves the placeholder image showing in place of
                    // the player.
                    showImage(true);
                }
            };

            /**
             * The player fragment is looked up by id in the activity's support fragment manager,
             * not in this fragment's child manager, and stored in the adapter so it can be removed
             * later.
             */
            LiveStreamViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                final FragmentManager fm =
                        InfoFragment.this.getActivity().getSupportFragmentManager();

                mYouTubePlayerFragment = (YouTubePlayerSupportFragment) fm.findFragmentById(R.id.item_live_stream_youTubeFragment);
            }

            /**
             * The listener fires with the current value and again on every change of the stream
             * id. The player is initialized only while none exists; after that a new id is just
             * cued. The listener of an earlier bind is removed first.
             */
            public void onBindViewHolder() {
                FirebaseDatabase database = FirebaseDatabase.getInstance();
                removeLiveStreamListener();
                // The returned listener is kept so that removeLiveStreamListener can detach this
                // same instance later.
                mLiveStreamListener = database.getReference().child(LIVE_STREAM_ID_PATH).addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(final DataSnapshot dataSnapshot) {
                        Timber.d("Got value for live stream");
                        // Null when the path holds no value, which leads to the placeholder branch
                        // below.
                        mLiveStreamId = dataSnapshot.getValue(String.class);

                        if (mLiveStreamId != null) {

                            mVideoStarted = false;

                            if (mYouTubePlayer == null) {
                                // Example: a first value "abc" with no player initializes the
                                // fragment, whose callback cues "abc"; a later value "def" goes
                                // straight to cueVideo on the existing player.
                                mYouTubePlayerFragment.initialize(getString(R.string.google_api_key), mVideoListener);
                            } else {
                                mYouTubePlayer.cueVideo(mLiveStreamId);
                            }
                        } else {
                            // No live stream ID set, show the placeholder image
                            if (mYouTubePlayer != null) {
                                mYouTubePlayer.pause();
                            }

                            showImage(true);
                        }
                    }

                    @Override
                    public void onCancelled(final DatabaseError databaseError) {
                        // A cancelled listen, such as a denied read, pauses playback and shows the
                        // placeholder, the same as an absent id.
                        Timber.e("database error: %s", databaseError.getMessage());

                        if (mYouTubePlayer != null) {
                            mYouTubePlayer.pause();
                        }

                        showImage(true);
                    }
                });
            }

            /**
             * Exactly one of the two views is visible; INVISIBLE keeps the hidden view's space, so
             * the row height does not change.
             */
            private void showImage(boolean show) {
                mYouTubeImagePlaceholder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                mYouTubeFragmentHolder.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        }

        /**
         * Both lists are stored as given and must have the same length, with header i belonging to
         * section i.
         */
        InfoAdapter(final List<List<IInfoPage>> sectionPages,
                    final List<Integer> headerTexts) {
            mSectionPages = sectionPages;
            mHeaderTexts = headerTexts;
        }

        /**
         * Returns (section, offset): (-1, 0) for the live stream row; otherwise offset 0 is the
         * section header and offset k is page k - 1. With two sections of five pages each,
         * position 1 gives (0, 0), 6 gives (0, 5) for the fifth page, 7 gives (1, 0) and 12 gives
         * (1, 5). Valid input runs from 0 to getItemCount() - 1.
         */
        private Pair<Integer, Integer> getSectionPosition(int position) {
            int section = -1;

            if (position == 0) {
                // Live stream
            } else {
                // Skips the live stream row; each section then spans its pages plus one header,
                // which is the +1 in the loop.
                position--;
                section = 0;
                for (final List<IInfoPage> pages : mSectionPages) {
                    if (position < pages.size() + 1) {
                        break;
                    }
                    position -= pages.size() + 1;
                    section++;
                }
            }

            return new Pair<>(section, position);
        }

        @Override
        public int getItemViewType(final int position) {
            final Pair<Integer, Integer> pair = getSectionPosition(position);
            final int section = pair.first;
            final int subPosition = pair.second;

            int viewType;

            if (section == -1) {
                viewType = LIVE_STREAM_VIEW_TYPE;
            } else if (subPosition == 0) { // We're at the header of a new section
                viewType = HEADER_VIEW_TYPE;
            } else {
                viewType = ITEM_VIEW_TYPE;
            }

            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder;

            // Unknown type codes fall through to the plain item row, so every code yields a
            // holder.
            switch (viewType) {
                case LIVE_STREAM_VIEW_TYPE:
                    View v = inflater.inflate(R.layout.item_live_stream, parent, false);
                    viewHolder = new LiveStreamViewHolder(v);
                    break;

                case HEADER_VIEW_TYPE:
                    v = inflater.inflate(R.layout.item_info_header, parent, false);
                    viewHolder = new InfoHeaderViewHolder(v);
                    break;

                case ITEM_VIEW_TYPE:
                default:
                    v = inflater.inflate(R.layout.item_info, parent, false);
                    viewHolder = new InfoViewHolder(v);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final Pair<Integer, Integer> pair = getSectionPosition(position);
            final int section = pair.first;
            final int subPosition = pair.second;

            // The holder's class, not the computed view type, picks the branch; the header and
            // item branches index by section, and items by subPosition - 1 to skip the header
            // slot.
            if (holder instanceof LiveStreamViewHolder) {
                final LiveStreamViewHolder liveStreamHolder = (LiveStreamViewHolder) holder;
                liveStreamHolder.onBindViewHolder();
            } else if (holder instanceof InfoHeaderViewHolder) {
                final InfoHeaderViewHolder headerHolder = (InfoHeaderViewHolder) holder;
                final int headerResId = mHeaderTexts.get(section);
                headerHolder.mHeaderTitleTV.setText(headerResId);
            } else if (holder instanceof InfoViewHolder) {
                final InfoViewHolder infoHolder = (InfoViewHolder) holder;
                final IInfoPage infoPage = mSectionPages.get(section).get(subPosition - 1);
                infoHolder.onBindViewHolder(infoPage);
            }
        }

        @Override
        public int getItemCount() {
            // One live stream row, one header per header text and one row per page: with the two
            // sections here that is 1 + 2 + 10 = 13 rows.
            int count = 1; // "+"1 --> live stream "item"
            count += mHeaderTexts.size();
            for (List<IInfoPage> sectionPages : mSectionPages) {
                count += sectionPages.size();
            }
            return count;
        }

        void playLiveStream() {
            // Does nothing before the player has initialized or after removeYouTubeFragment has
            // cleared it.
            if (mYouTubePlayer != null && !mYouTubePlayer.isPlaying()) {
                mYouTubePlayer.play();
            }
        }

        @Override
        public boolean onFailedToRecycleView(final RecyclerView.ViewHolder holder) {
            // RecyclerView calls this when a holder with transient state cannot be recycled; for
            // the live stream row the player fragment and listener are released, and the default
            // decision is returned unchanged.
            if (holder instanceof LiveStreamViewHolder) {
                Timber.d("LiveStream onFailedToRecycleView");
                removeYouTubeFragment();
            }
            return super.onFailedToRecycleView(holder);
        }

        void removeYouTubeFragment() {
            // Only remove the fragment if the activity is still alive
            if (mYouTubePlayerFragment != null && InfoFragment.this.getActivity() != null
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                    || !InfoFragment.this.getActivity().isDestroyed())) {
                // Activity.isDestroyed exists only from JELLY_BEAN_MR1, so older versions skip
                // that check and rely only on getActivity() being non-null.
                InfoFragment.this.getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(mYouTubePlayerFragment).commit();
            }

            // Cleared whether or not the removal ran, so the adapter stops referring to the old
            // player, and no stream id reaches it any more.
            mYouTubePlayerFragment = null;
            mYouTubePlayer = null;
            removeLiveStreamListener();
        }

        private void removeLiveStreamListener() {
            // A second call after a removal does nothing, because the field is nulled; the removal
            // uses the same path the listener was added on.
            if (mLiveStreamListener != null) {
                FirebaseDatabase.getInstance().getReference().child(LIVE_STREAM_ID_PATH)
                        .removeEventListener(mLiveStreamListener);
                mLiveStreamListener = null;
            }
        }
    }
}
