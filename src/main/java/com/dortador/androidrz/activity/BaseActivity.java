/*
 * Base screen that sets its layout, wires an optional toolbar, passes incoming intent data to a
 * URI handler and shows the fragment supplied by subclasses in the container view. Subclasses
 * steer this through overridable hooks such as hasToolbar, getFragment, getUriHandler and
 * shouldHandleOnBackPressedOnFragment. Fragments register through setFragment into a name-keyed
 * map, and the activity then relays post-resume and back-press events to each registered fragment.
 * Subscriptions added to the shared CompositeDisposable are cleared in onDestroy, and setLoading
 * swaps the loading view against the container.
 */
package com.dortador.androidrz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import com.dortador.androidrz.R;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.interfaces.ActivityFragmentCommunicator;
import com.dortador.androidrz.interfaces.BaseFragmentInterface;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.uri.AbstractUriHandler;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.androidrz.utils.MapsUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collection;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements ActivityFragmentCommunicator, LogInterface, ObservableTaskListener {

    /**
     * Keyed by the name passed to setFragment; registering again under the same name replaces the
     * earlier entry, so each name has at most one fragment receiving onPostResume and
     * onBackPressed.
     */
    private Map<String, BaseFragmentInterface> fragmentInterfaces = MapsUtils.newHashMap();

    private Toolbar toolbar;
    private View loadingView;
    private View container;
    /**
     * Holds subscriptions for the activity's lifetime; onDestroy clears it, which disposes them
     * while leaving the container usable.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logD("onCreate", "");
        // The layout must be set before the view lookups below; the loading and container views
        // may be missing from a custom layout, which setLoading tolerates through its null checks.
        setContentView(getLayout());
        loadingView = findViewById(R.id.loadingLayout);
        container = findViewById(R.id.container);
        if (hasToolbar()) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setToolbar(toolbar);
        }
        // Dynamic links are handled only when the launching intent carries a data URI, and before
        // the content fragment is attached.
        if (getIntent() != null && getIntent().getData() != null) {
            manageDynamicLinks();
        }
        // A null fragment from the subclass skips attaching content, as BottomNavigationActivity
        // and DrawerActivity rely on.
        if (getFragment() != null) {
            setContentFragment();
        }

        // The colour attribute is resolved against the application theme, not the activity theme,
        // and only from Lollipop on, where the navigation bar colour can be set.
        if (shouldSetNavBarColor() && AndroidUtils.checkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            TypedValue typedValue = new TypedValue();
            getApplicationContext().getTheme().resolveAttribute(getNavBarColor(), typedValue, true);
            AndroidUtils.setNavBarColor(this, typedValue.data);
        }
    }

    protected void manageDynamicLinks() {
        // Repeats the intent checks so subclasses can call it directly; with the default
        // getUriHandler returning null this does nothing.
        if (getIntent() != null && getIntent().getData() != null && getUriHandler() != null) {
            getUriHandler().manageUri(getIntent().getData(), getIntent());
        }
    }

    public void setContentFragment(Fragment fragment) {
        // Tags the fragment with its class name, so another fragment of the same class is not
        // added while one with that tag is present.
        setContentFragment(fragment, fragment.getClass().getName());
    }

    protected void setContentFragment() {
        setContentFragment(getFragment(), getFragmentTag());
    }

    /**
     * If a fragment with this tag is already in the manager, for example one restored after
     * recreation, the transaction is committed empty and the existing fragment stays.
     */
    private void setContentFragment(Fragment fragment, String tag) {
        logD("setContentFragment - TAG:", tag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            transaction.replace(R.id.container, fragment, tag);
        }
        transaction.commit();
    }

    protected String getFragmentTag() {
        return getFragment().getClass().getName();
    }

    @Override
    protected void onStart() {
        super.onStart();
        logD("onStart", "");
    }

    @LayoutRes
    protected int getLayout() {
        // Keyed on the same hasToolbar flag that gates the toolbar lookup in onCreate.
        return hasToolbar() ? R.layout.activity_base : R.layout.activity_base_no_toolbar;
    }

    @Override
    protected void onPause() {
        super.onPause();
        logD("onPause", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logD("onResume", "");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Registered fragments are notified after the activity's own post-resume work, in the
        // map's iteration order.
        Collection<BaseFragmentInterface> interfaces = this.fragmentInterfaces.values();
        for (BaseFragmentInterface fragmentInterface : interfaces) {
            fragmentInterface.onPostResume();
        }
        logD("onPostResume", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription added through getDisposables.
        getDisposables().clear();
        logD("onDestroy", "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        logD("onStop", "");
    }

    @Override
    public void onStartTask(int taskId, Intent extras) {

    }

    @Override
    public void onFinishTask(int taskId, Intent extras) {

    }

    @Override
    public void onFinishFailedTask(int taskId, AbstractException exception, Intent extras) {

    }

    @Override
    public void setFragment(String fragmentName, BaseFragmentInterface fragment) {
        fragmentInterfaces.put(fragmentName, fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow takes the same path as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When a subclass opts into fragment handling, the framework back behaviour is skipped; in
        // both cases every registered fragment is then told of the press.
        if(!shouldHandleOnBackPressedOnFragment()) {
            super.onBackPressed();
        }
        for (BaseFragmentInterface fragmentInterface : fragmentInterfaces.values()) {
            fragmentInterface.onBackPressed();
        }
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            this.toolbar = toolbar;
            setSupportActionBar(toolbar);
            // When showBackOnToolbar is false the action bar's up setting is left as it is;
            // otherwise hasGoBack decides whether the up arrow is enabled.
            if (getSupportActionBar() != null && showBackOnToolbar()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(hasGoBack());
            }
        }
    }

    @Override
    public void executeOnUiThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    protected Context getContext() {
        return getBaseContext();
    }

    @Override
    public Intent getIntentActivity() {
        return getIntent();
    }

    /** Method(s) to set loading **/

    @Override
    public void setLoading(boolean isLoading) {
        // Loading and content are shown one at a time: true shows the loading view and hides the
        // container, false does the reverse.
        if(loadingView!= null) {
            loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        if(container!= null) {
            container.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }

    /** End methods **/
    protected String[] getStringArray(@ArrayRes int arrayRes) {
        return getResources().getStringArray(arrayRes);
    }

    public CompositeDisposable getDisposables() {
        return compositeDisposable;
    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setResultActivity(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    @Override
    public void redrawMenu() {
        supportInvalidateOptionsMenu();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void logD(String TAG, String message) {
        LogUtils.log(this, TAG, message);
    }

    @Override
    public void logE(String TAG, String message) {
        LogUtils.logError(this, TAG, message);
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean hasGoBack() {
        return true;
    }

    protected AbstractUriHandler getUriHandler() {
        // Null by default, so intent data is ignored unless a subclass supplies a handler.
        return null;
    }

    @Nullable
    protected abstract Fragment getFragment();

    protected boolean showBackOnToolbar() {
        return true;
    }

    @AttrRes
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    protected int getNavBarColor() {
        // Resolved against the theme in onCreate, and used only when shouldSetNavBarColor returns
        // true.
        return android.R.attr.colorPrimaryDark;
    }

    protected boolean shouldSetNavBarColor() {
        return false;
    }

    /**
     * Returning true keeps the back press from reaching the framework, leaving the registered
     * fragments to handle it.
     */
    protected boolean shouldHandleOnBackPressedOnFragment() {
        return false;
    }

}
