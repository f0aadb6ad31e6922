/*
 * Screen with a bottom navigation bar whose menu and colour tints come from subclass hooks. On a
 * fresh start it checks the default item and routes it through onNavigationItemSelected, where
 * subclasses swap content. After recreation it only restores the saved toolbar title and leaves
 * the fragments the system restored. Items are addressed by menu position, not by item id.
 */
package com.dortador.androidrz.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MenuItem;

import com.dortador.androidrz.R;

public abstract class BottomNavigationActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener {

    private static final String TITLE_KEY = "title";

    private BottomNavigationView bottomNavigationView;

    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseActivity.onCreate has set the layout returned by getLayout, so the
        // navigation view lookup in initView finds it.
        initView();
        if (savedInstanceState != null) {
            setTitle(savedInstanceState.getString(TITLE_KEY));
        } else {
            openDefaultItem();
        }
    }

    protected void openDefaultItem() {
        openMenuItem(getDefaultMenuItem());
    }

    /**
     * Position is the zero-based index in the menu, so 0 is the first item; checking it first
     * keeps the bar's highlight in step with the content the listener opens.
     */
    protected void openMenuItem(int position) {
        getMenuItem(position).setChecked(true);
        onNavigationItemSelected(getMenuItem(position));
    }

    protected void initView() {
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        bottomNavigationView.inflateMenu(getMenuRes());
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.setItemIconTintList(getColorState(getIconColorStateList()));
        bottomNavigationView.setItemTextColor(getColorState(getTextColorStateList()));
    }

    @Nullable
    protected ColorStateList getColorState(@ColorRes int colorId) {
        return ResourcesCompat.getColorStateList(getResources(), colorId, null);
    }

    @ColorRes
    protected int getIconColorStateList() {
        return R.color.bottom_navigation_icon_color;
    }

    @ColorRes
    protected int getTextColorStateList() {
        // Uses the icon colour resource by default, so text and icon tints match unless
        // overridden.
        return R.color.bottom_navigation_icon_color;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {

    }

    protected void setTitle(String title) {
        // Without an action bar the title is neither shown nor stored, so nothing is saved for it
        // on rotation.
        if (getSupportActionBar() != null) {
            this.title = title;
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(this.title);
        }
    }

    protected MenuItem getMenuItem(int id) {
        return bottomNavigationView.getMenu().getItem(id);
    }

    protected BottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bottom_navigation;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no title was set, and setTitle then receives null on restore.
        outState.putString(TITLE_KEY, title);
    }

    protected int getDefaultMenuItem() {
        return 0;
    }

    @MenuRes
    protected abstract int getMenuRes();

    protected boolean isContentFragment(String fragmentTag){
        return this.getSupportFragmentManager().findFragmentByTag(fragmentTag)!=null;
    }

    @Nullable
    @Override
    protected Fragment getFragment() {
        return null;
    }

    @Override
    protected boolean showBackOnToolbar() {
        return false;
    }
}
