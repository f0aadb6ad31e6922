/*
 * Screen with a navigation drawer whose header layout and menu come from subclass hooks. On a
 * fresh start it checks the default menu entry and passes it to onNavigationItemSelected so
 * subclasses open content; after recreation it restores only the saved title. When BaseActivity
 * installs a toolbar, the override here attaches an ActionBarDrawerToggle that links the toolbar's
 * navigation icon to the drawer. Back presses close an open drawer before any other handling.
 */
package com.dortador.androidrz.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dortador.androidrz.R;

public abstract class DrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener  {
    private static final String TITLE= "title";
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView needs the drawer layout that BaseActivity.onCreate inflated from getLayout.
        initView();
        if (savedInstanceState != null) {
            setTitle(savedInstanceState.getString(TITLE));
        } else {
            openDefaultItem();
        }
    }

    protected void openDefaultItem() {
        openMenuItem(getDefaultMenuItem());
    }

    /**
     * The menu position is turned into the item's id because NavigationView checks items by id.
     */
    protected void openMenuItem(int position) {
        navigationView.setCheckedItem(getMenuItem(position).getItemId());
        onNavigationItemSelected(getMenuItem(position));
    }

    private void initView() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The header is inflated before the menu and initHeaderView runs after both, so subclasses
        // can look up header views there.
        if(hasHeaderView()){
            navigationView.inflateHeaderView(getHeaderViewLayout());
        }
        navigationView.inflateMenu(getMenuRes());
        navigationView.setNavigationItemSelectedListener(this);
        initHeaderView();
    }

    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            this.mTitle = title;
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    protected MenuItem getMenuItem(int id) {
        return navigationView.getMenu().getItem(id);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_drawer;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    public boolean isDrawerOpen() {
        // isDrawerOpen, openDrawer and closeDrawer all use getDrawerGravity, so overriding it
        // moves all three together.
        return getDrawerLayout().isDrawerOpen(getDrawerGravity());
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            getDrawerLayout().closeDrawer(getDrawerGravity());
        }
    }

    protected void initHeaderView() {
    }

    protected boolean isContentFragment(String fragmentTag){
        return this.getSupportFragmentManager().findFragmentByTag(fragmentTag)!=null;
    }

    public void openDrawer() {
        getDrawerLayout().openDrawer(getDrawerGravity());
    }

    protected int getDefaultMenuItem() {
        return 0;
    }

    protected int getDrawerGravity() {
        return GravityCompat.START;
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        super.setToolbar(toolbar);
        // The toggle is built only when the drawer layout field is set; syncState aligns the
        // toolbar icon with the drawer's current open state.
        if (getDrawerLayout() != null) {
            if (toolbar != null) {
                actionBarDrawerToggle = new ActionBarDrawerToggle(this, getDrawerLayout(), toolbar, R.string.drawer_open, R.string.drawer_close);
                getDrawerLayout().addDrawerListener(actionBarDrawerToggle);
                actionBarDrawerToggle.syncState();
            } else {
                // A null toolbar detaches the toggle created by an earlier call.
                getDrawerLayout().removeDrawerListener(actionBarDrawerToggle);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed and the press ends there; otherwise the normal back handling
        // runs.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    protected boolean hasHeaderView(){
        return true;
    }

    @LayoutRes
    protected abstract int getHeaderViewLayout();

    @MenuRes
    protected abstract int getMenuRes();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the title instead of reopening the default item.
        outState.putString(TITLE, mTitle);
    }

    @Nullable
    @Override
    protected Fragment getFragment() {
        // Null keeps BaseActivity from attaching a fragment; content is opened through the menu
        // listener instead.
        return null;
    }
}
