/*
 * Common base for the app's fragments: it logs each lifecycle step tagged with the subclass's
 * getName(), enables vector drawables, caches ConfigPreferences from the application component in
 * onCreate, and mirrors the activity's snack bar helpers. It also installs a toolbar as the host
 * activity's action bar and disposes RxJava subscriptions without failing on null. The host must
 * be an AppCompatActivity running in a StafettvarvetApp, since both casts depend on it.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences;

import timber.log.Timber;

/**
 * BaseFragment.
 * <p>
 * Provide common functionality and resources for fragments.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("%s onCreate", getName());
        // Allows vector drawables to be used from resources on older OS versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // getAppComponent goes through getActivity(), so this works only once the fragment is
        // attached; onCreate runs after attachment.
        mConfigPrefs = getAppComponent().configPrefs();
    }

    /**
     * showBackArrow turns the home-as-up arrow on or off, and the title is always hidden. In a
     * BaseActivity host, tapping the arrow reaches its onOptionsItemSelected and acts as Back. If
     * the activity still has no action bar, only setSupportActionBar runs and nothing is logged.
     */
    protected void setupDefaultToolbar(Toolbar toolbar, boolean showBackArrow) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Ensure that the activity's support action bar is set:
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(showBackArrow);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

            Timber.d("%s setupDefaultToolbar done", getName());
        }
    }

    @Override
    public void onStart() {
        Timber.d("%s onStart", getName());

        super.onStart();
    }

    @Override
    public void onResume() {
        Timber.d("%s onResume", getName());

        super.onResume();
    }

    @Override
    public void onPause() {
        Timber.d("%s onPause", getName());

        super.onPause();
    }

    @Override
    public void onStop() {
        Timber.d("%s onStop", getName());

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Timber.d("%s onDestroyView", getName());

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Timber.d("%s onDestroy", getName());

        super.onDestroy();
    }

    protected AppComponent getAppComponent() {
        // getActivity() returns null when the fragment is detached, which makes this throw
        // NullPointerException, so call it only between attach and detach.
        return ((StafettvarvetApp) getActivity().getApplication()).getApplicationComponent();
    }

    private ConfigPreferences mConfigPrefs;

    /**
     * Null until onCreate has run.
     */
    public ConfigPreferences getConfigPrefs() {
        return mConfigPrefs;
    }

    // Allows getting the name for debugging
    protected abstract String getName();

    /**
     * Separate from the activity's snack bar; each createSnackBar call overwrites it, and
     * showSnackBar shows whatever was just built.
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

    /**
     * Accepts null or an already disposed Disposable and then does nothing, so callers can dispose
     * fields unconditionally during teardown.
     */
    protected void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
