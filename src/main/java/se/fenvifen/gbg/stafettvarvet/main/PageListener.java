/*
 * Lets a child screen ask the page that hosts it to show an HTML page or another fragment on top
 * of itself.
 */
package se.fenvifen.gbg.stafettvarvet.main;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

public interface PageListener {
    void showHtml(String htmlRes, @StringRes int titleRes);
    void showFragment(Fragment fragment);
}
