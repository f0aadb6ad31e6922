/*
 * Base preference screen with the same host wiring as BaseFragment: it captures the
 * ActivityFragmentCommunicator in onAttach, forwards finish and result calls to it, and clears its
 * RxJava subscriptions in onDestroy. Subclasses supply the preference XML and the
 * shared-preferences file name, which onCreatePreferences applies before inflating. The remaining
 * helpers look preferences up by key to set summaries, listeners, enabled state or list entries,
 * or to remove them.
 */
package com.dortador.androidrz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.XmlRes;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;

import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.interfaces.ActivityFragmentCommunicator;
import com.dortador.androidrz.interfaces.BaseFragmentInterface;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements LogInterface, BaseFragmentInterface, ObservableTaskListener {

    private ActivityFragmentCommunicator activityFragmentCommunicator;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logD("onCreate", "");
    }

    @Override
    public void onAttach(Context context) {
        try {
            // A host without the interface leaves the communicator null; runOnUiThread then does
            // nothing, while finish and setResult expect it to be set.
            activityFragmentCommunicator = (ActivityFragmentCommunicator) context;
            activityFragmentCommunicator.setFragment(getClass().getName(), this);
        } catch (Exception e) {
            logD("onAttach", "NO AbstractFragmentInterface implemented");
        }

        super.onAttach(context);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        logD("onCreatePreferences", "");
        // Mode and file name are set before setPreferencesFromResource because inflating the XML
        // already reads initial values through the manager, so setting them afterwards would bind
        // the preferences to the default store.
        getPreferenceManager().setSharedPreferencesMode(getPreferenceMode());
        getPreferenceManager().setSharedPreferencesName(getSharedPreferenceName());
        setPreferencesFromResource(getPreferenceXml(), rootKey);
    }

    /**
     * Each key helper calls findPreference, which gives null for a key absent from the inflated
     * hierarchy, so the key must exist.
     */
    protected void setSummary(String key, String summary) {
        findPreference(key).setSummary(summary);
    }

    protected void setOnPreferenceClickListener(String key, Preference.OnPreferenceClickListener preferenceClickListener) {
        findPreference(key).setOnPreferenceClickListener(preferenceClickListener);
    }

    protected void setOnPreferenceChangeListener(String key, Preference.OnPreferenceChangeListener preferenceChangeListener) {
        findPreference(key).setOnPreferenceChangeListener(preferenceChangeListener);
    }

    protected void disablePreference(String key) {
        findPreference(key).setEnabled(false);
    }

    protected void enablePreference(String key) {
        findPreference(key).setEnabled(true);
    }

    protected @XmlRes
    abstract int getPreferenceXml();

    /**
     * The typed getters cast the found preference, so the key must name a preference of that type.
     */
    protected PreferenceScreen getPreferenceScreen(String key) {
        return (PreferenceScreen) findPreference(key);
    }

    protected CheckBoxPreference getCheckBoxPreference(String key) {
        return (CheckBoxPreference) findPreference(key);
    }

    /**
     * removePreference only removes a direct child of the given screen, and its boolean result is
     * ignored, so a key deeper in the tree is left in place.
     */
    protected void hidePreference(String screenKey, String preferenceKey) {
        getPreferenceScreen(screenKey).removePreference(findPreference(preferenceKey));
    }

    protected ListPreference findListPreference(String key) {
        return (ListPreference) findPreference(key);
    }

    /**
     * ListPreference pairs entries with entry values by index, so set both to arrays of the same
     * length.
     */
    protected void setPreferenceEntries(String key, String[] entries) {
        findListPreference(key).setEntries(entries);
    }

    protected void setPreferenceEntryValues(String key, String[] entries) {
        findListPreference(key).setEntryValues(entries);
    }

    /**
     * Subclasses may override this; the default keeps the file private to the app.
     */
    protected int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }

    protected abstract String getSharedPreferenceName();

    @Override
    public void onPause() {
        super.onPause();
        logD("onPause", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        logD("onResume", "");
    }

    @Override
    public void onStop() {
        super.onStop();
        logD("onStop", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes all subscriptions and keeps the container reusable.
        getDisposables().clear();
        logD("onDestroy", "");
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    protected void runOnUiThread(Runnable runnable) {
        if (activityFragmentCommunicator != null) {
            activityFragmentCommunicator.executeOnUiThread(runnable);
        }
    }

    public ActivityFragmentCommunicator getActivityFragmentCommunicator() {
        return activityFragmentCommunicator;
    }

    /**
     * finish and the setResult variants reach the activity through the communicator;
     * setResultAndFinish sets the result before finishing.
     */
    protected void finish() {
        getActivityFragmentCommunicator().finishActivity();
    }

    protected void setResult(int result) {
        setResult(result, null);
    }

    protected void setResult(int result, Intent data) {
        getActivityFragmentCommunicator().setResultActivity(result, data);
    }

    protected void setResultAndFinish(int result) {
        setResultAndFinish(result, null);
    }

    protected void setResultAndFinish(int result, Intent data) {
        setResult(result, data);
        finish();
    }

    /**
     * Forwards both strings, with this fragment as the source, to LogUtils.
     */
    @Override
    public void logD(String s, String s1) {
        LogUtils.log(this, s, s1);
    }

    @Override
    public void logE(String s, String s1) {
        LogUtils.logError(this, s, s1);
    }

    /**
     * Empty defaults; subclasses override only the task and back-press callbacks they handle.
     */
    @Override
    public void onStartTask(int taskId, Intent bundle) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onFinishTask(int taskId, Intent bundle) {

    }

    @Override
    public void onFinishFailedTask(int taskId, AbstractException e, Intent bundle) {

    }
}
