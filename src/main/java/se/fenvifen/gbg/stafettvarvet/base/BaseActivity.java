/*
 * Common base for the app's activities: it enables vector drawables from resources, reads
 * ConfigPreferences from the application component in onCreate, offers snack bar helpers that
 * allow up to six lines of text, and treats the toolbar home button as Back. Subclasses must call
 * super.onCreate before using getConfigPrefs, which returns null until then.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    private ConfigPreferences mConfigPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows vector drawables to be used from resources on older OS versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        mConfigPreferences = getApp().getApplicationComponent().configPrefs();
    }

    protected StafettvarvetApp getApp() {
        // The cast assumes the running Application is a StafettvarvetApp; any other type throws
        // ClassCastException.
        return (StafettvarvetApp) getApplication();
    }

    public ConfigPreferences getConfigPrefs() {
        return mConfigPreferences;
    }

    /**
     * Holds the most recently created snack bar. showSnackBar shows it right after createSnackBar
     * assigns it, and each create replaces the previous reference.
     */
    private Snackbar mErrorSnackBar;

    protected void showSnackBar(final String oopsMessage, View snackBarHolder) {
        createSnackBar(oopsMessage, snackBarHolder, null);
        mErrorSnackBar.show();
    }

    protected void showSnackBar(@StringRes int oopsMessage, View snackBarHolder) {
        createSnackBar(oopsMessage, snackBarHolder, null);
        mErrorSnackBar.show();
    }

    protected Snackbar createSnackBar(@StringRes int oopsMessage,
                                      View snackBarHolder,
                                      View.OnClickListener onClickListener) {
        return createSnackBar(getString(oopsMessage), snackBarHolder, onClickListener);
    }

    protected Snackbar createSnackBar(final String errorMessage,
                                      View snackBarHolder,
                                      View.OnClickListener onClickListener) {
        mErrorSnackBar = Snackbar.make(
                snackBarHolder,
                errorMessage,
                Snackbar.LENGTH_LONG);
        // With a click listener the bar is remade with LENGTH_INDEFINITE, so it stays until
        // dismissed; without one it closes after the long duration.
        if (onClickListener != null) {
            mErrorSnackBar = Snackbar.make(
                    snackBarHolder,
                    errorMessage,
                    Snackbar.LENGTH_INDEFINITE);
        }

        // Always allow a six lines long snack bar text:
        TextView snackBarText = mErrorSnackBar.getView().findViewById(R.id.snackbar_text);
        snackBarText.setMaxLines(6);

        return mErrorSnackBar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("onOptionsItemSelected");
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
