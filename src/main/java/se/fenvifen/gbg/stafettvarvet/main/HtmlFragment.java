/*
 * Shows either a web page or a bundled asset page in a WebView under a toolbar whose title comes
 * from a string resource. newInstance stores both values in the fragment arguments, and
 * onCreateView reads them back, loads the page and sets up the toolbar. onSelected repeats the
 * toolbar setup each time this screen is shown again.
 */
package se.fenvifen.gbg.stafettvarvet.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.base.BaseFragment;

import timber.log.Timber;

public class HtmlFragment extends BaseFragment implements SelectableFragment {
    private static final String HTML_RES_EXTRA = "HTML_RES_EXTRA";
    private static final String TITLE_RES_EXTRA = "TITLE_RES_EXTRA";
    private static final String BASE_ASSET_URL = "file:///android_asset/";

    @BindView(R.id.fragment_html_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layout_toolbar_titleTV)
    TextView mToolbarTitle;

    @BindView(R.id.fragment_html_webView)
    WebView mWebView;

    /**
     * Read from the arguments in onCreateView and reused by each later setupToolbar call.
     */
    private int mTitleRes;

    @Override
    protected String getName() {
        return HtmlFragment.class.getSimpleName();
    }

    public static HtmlFragment newInstance(String htmlRes, @StringRes int titleRes) {
        HtmlFragment htmlFragment = new HtmlFragment();
        Bundle args = new Bundle();
        args.putString(HTML_RES_EXTRA, htmlRes);
        args.putInt(TITLE_RES_EXTRA, titleRes);
        htmlFragment.setArguments(args);
        return htmlFragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_html, container, false);
        ButterKnife.bind(this, view);

        // Without arguments nothing is loaded and the toolbar is left as inflated.
        if (getArguments() != null) {

            String url = getArguments().getString(HTML_RES_EXTRA);

            mWebView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            mWebView.setWebViewClient(new WebViewClient());

            if (url.startsWith("http")) {
                mWebView.loadUrl(url);
            } else {
                mWebView.loadUrl(BASE_ASSET_URL + url);
            }

            mTitleRes = getArguments().getInt(TITLE_RES_EXTRA);

            setupToolbar();
        }

        return view;
    }

    @Override
    public void onSelected() {
        setupToolbar();
    }

    /**
     * Also asks for options-menu callbacks, and it needs the toolbar views that onCreateView
     * binds.
     */
    private void setupToolbar() {
        setupDefaultToolbar(mToolbar, true);
        setHasOptionsMenu(true);
        mToolbarTitle.setText(mTitleRes);
    }
}
