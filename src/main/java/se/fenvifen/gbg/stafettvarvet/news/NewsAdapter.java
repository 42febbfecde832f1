/*
 * Feeds a RecyclerView with one header image at position 0 followed by one row per News. The
 * adapter position is always the list index plus one, so binding reads index i - 1 and each notify
 * call uses index + 1. add, change and remove apply single edits matched through News.equals, that
 * is by key, and setNews swaps the whole list. A row whose entry has a url opens it on tap with an
 * ACTION_VIEW intent.
 */
package se.fenvifen.gbg.stafettvarvet.news;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import se.fenvifen.gbg.stafettvarvet.R;

import timber.log.Timber;

class NewsAdapter extends RecyclerView.Adapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    /**
     * The adapter keeps and edits the very list passed in, so the caller's list changes along with
     * it.
     */
    private List<News> mNewsList;

    NewsAdapter(List<News> news) {
        this.mNewsList = news;
    }

    public void setNews(List<News> news) {
        mNewsList = news;
        notifyDataSetChanged();
    }

    /**
     * Entries that already exist by key are ignored; new ones go to list index 0, which sits at
     * adapter position 1, just below the header.
     */
    void add(News news) {
        if (!mNewsList.contains(news)) {
            mNewsList.add(0, news);
            notifyItemInserted(1);
        }
    }

    /**
     * The entry is replaced at the same index, so its row keeps its place and is only redrawn.
     */
    void change(News news) {
        int i = mNewsList.indexOf(news);
        if (i != -1) {
            mNewsList.remove(i);
            mNewsList.add(i, news);
            notifyItemChanged(i + 1);
        }
    }

    /**
     * remove(news) drops the first equal entry, which is the one found at i.
     */
    void remove(News news) {
        int i = mNewsList.indexOf(news);
        if (i != -1) {
            mNewsList.remove(news);
            notifyItemRemoved(i + 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type comes from getItemViewType: position 0 gets the header layout and every
        // other position gets a news row.
        if (viewType == HEADER_VIEW_TYPE) {
            View itemView = inflater.inflate(R.layout.item_image, parent, false);
            return new ImageViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_news, parent, false);
            return new NewsViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).onBindView();
        } else if (holder instanceof NewsViewHolder) {
            // Skips the header: adapter position 1 reads list index 0.
            News news = mNewsList.get(i - 1);
            ((NewsViewHolder) holder).onBindView(news);
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty list still shows one item.
        return mNewsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            // The root of item_image must itself be an ImageView, or this cast throws.
            mImageView = (ImageView) itemView;
        }

        void onBindView() {
            // Glide loads the bundled drawable center-cropped into the header on each bind.
            Glide.with(mImageView.getContext())
                    .load(mImageView.getResources().getDrawable(R.drawable.main))
                    .apply(RequestOptions.centerCropTransform())
                    .into(mImageView);
        }
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        private final View mItemView;
        private News mNews;

        @BindView(R.id.item_news_titleTV)
        TextView mTitleTV;

        @BindView(R.id.item_news_bodyTV)
        TextView mBodyTV;

        @BindView(R.id.item_news_dateTV)
        TextView mDateTV;

        @BindView(R.id.item_news_arrowIV)
        ImageView mArrowIV;

        NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemView = itemView;
        }

        void onBindView(News news) {
            Timber.d("Showing news: %s", news.title);

            // The click listener reads mNews when it runs, so a recycled holder opens the url of
            // the entry it shows at that moment.
            mNews = news;
            mTitleTV.setText(mNews.title);
            mBodyTV.setText(mNews.body);
            mDateTV.setText(mNews.getDate(mDateTV.getContext()));

            if (TextUtils.isEmpty(mNews.url)) {
                mArrowIV.setVisibility(View.GONE);
                // The holder may have been bound to an entry with a link before.
                mItemView.setOnClickListener(null);
            } else {
                mArrowIV.setVisibility(View.VISIBLE);
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting the intent can fail, for example when no app handles the url;
                        // the error is logged and the tap does nothing.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(mNews.url));
                            mItemView.getContext().startActivity(intent);
                        } catch (Exception e) {
                            Timber.e("Cannot show url: %1$s, %2$s", mNews.url, e.getMessage());
                        }
                    }
                });
            }
        }
    }
}
