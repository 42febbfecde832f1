/*
 * Fills HtmlFragment's toolbar, title and WebView fields from a view tree and clears them again on
 * unbind.
 */
package se.fenvifen.gbg.stafettvarvet.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.fenvifen.gbg.stafettvarvet.R;

public class HtmlFragment_ViewBinding implements Unbinder {
    private HtmlFragment target;

    @UiThread
    public HtmlFragment_ViewBinding(HtmlFragment target, View source) {
        this.target = target;

        // Each view is looked up by id and cast to the field's type; the quoted text names the
        // field in the error raised when a view is absent.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_html_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_titleTV, "field 'mToolbarTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.fragment_html_webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HtmlFragment target = this.target;
        // A second unbind fails, because the first one nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mWebView = null;
    }
}
