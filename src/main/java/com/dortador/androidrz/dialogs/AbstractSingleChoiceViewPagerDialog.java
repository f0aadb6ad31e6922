/*
 * Multi-step single-choice dialog in which a ViewPager holds one page per list from getItems. The
 * toolbar title and navigation icon follow the current page, taken by index from getTitles and
 * getNavigationIcons. The page index lives in viewPagerActualPosition: goNext and goBack move it
 * by the step hooks, the page listener updates it, and the saved-state bundle preserves it. Child
 * pages register communicators through setCommunicator, and updateFragment pushes new items to the
 * registered one. Toolbar navigation steps back on later pages and dismisses the dialog on the
 * first.
 */
package com.dortador.androidrz.dialogs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.adapter.SingleChoiceViewPagerAdapter;
import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.interfaces.SingleChoiceViewPagerDialogInterface;
import com.dortador.androidrz.interfaces.SingleChoiceViewPagerFragmentCommunicator;
import com.dortador.androidrz.ui.DisableSwipeViewPager;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.androidrz.utils.MapsUtils;

import java.util.List;
import java.util.Map;

public abstract class AbstractSingleChoiceViewPagerDialog extends DialogFragment implements SingleChoiceViewPagerDialogInterface, LogInterface {
    private static final String VIEW_PAGER_ACTUAL_POSITION_KEY = "viewPagerActualPosition";

    /**
     * Keyed by the int passed to setCommunicator. updateFragment looks up entries by its
     * requestCode argument, so registrants and callers must use the same numbering.
     */
    private Map<Integer, SingleChoiceViewPagerFragmentCommunicator> communicatorMap = MapsUtils.newHashMap();
    private DisableSwipeViewPager disableSwipeViewPager;
    private Toolbar toolbar;
    private int viewPagerActualPosition = 0;

    protected abstract List<List<SingleChoice>> getItems();
    protected abstract List<Drawable> getNavigationIcons();
    protected abstract List<Integer> getRequestCodes();
    protected abstract List<String> getTitles();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the fragment is shown as a dialog, since getDialog() is null otherwise. The
        // title feature must be requested before the dialog's content is set, so this runs before
        // the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getCustomLayout(), container, false);
        // Binds the pager and toolbar fields that onViewCreated uses. A layout from an overridden
        // getCustomLayout needs views with the same ids, or initCustomView must be overridden too.
        initCustomView(view);
        return view;
    }
    @LayoutRes protected int getCustomLayout() {
        return R.layout.dialog_single_choice_view_pager;
    }
    protected Toolbar getToolbar() {
        return toolbar;
    }
    protected DisableSwipeViewPager getDisableSwipeViewPager() {
        return disableSwipeViewPager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the page index before the toolbar is configured from it.
        if (savedInstanceState != null) {
           onRestoreData(savedInstanceState);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPagerActualPosition != 0) {
                    goBack();
                } else {
                    getDialog().dismiss();
                }
            }
        });
        // getTitles and getNavigationIcons need one entry per page. For example, after recreation
        // on page 1, both lists are read at index 1.
        toolbar.setTitle(getTitles().get(getActualPosition()));
        toolbar.setNavigationIcon(getNavigationIcons().get(getActualPosition()));

        createAdapter();
        disableSwipeViewPager.setSwipeEnabled(isSwipeEnabled());
        disableSwipeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the field in step with the page the pager actually shows.
                viewPagerActualPosition = position;
                toolbar.setTitle(getTitles().get(position));
                toolbar.setNavigationIcon(getNavigationIcons().get(position));
                AbstractSingleChoiceViewPagerDialog.this.onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void initCustomView(View view) {
        disableSwipeViewPager = view.findViewById(R.id.viewPager);
        toolbar = view.findViewById(R.id.toolbar);
    }

    protected boolean isSwipeEnabled() {
        return false;
    }

    /**
     * The adapter uses the child fragment manager, so its pages are child fragments of this
     * dialog, and it receives the item lists and request codes together.
     */
    protected void createAdapter() {
        SingleChoiceViewPagerAdapter singleChoiceViewPagerAdapter =
                new SingleChoiceViewPagerAdapter(getChildFragmentManager(), getItems(), getRequestCodes());
        disableSwipeViewPager.setAdapter(singleChoiceViewPagerAdapter);
    }

    protected int getActualPosition() {
        return viewPagerActualPosition;
    }

    protected void goBack() {
        // There is no bounds check here. For example, from position 2 with the default step of 1
        // the index becomes 1; callers must keep the result within the page range, which is why
        // toolbar navigation calls goBack only off page 0.
        viewPagerActualPosition -= stepsBack();
        setCurrentItem(viewPagerActualPosition);
    }

    protected int stepsBack() {
        return 1;
    }

    protected void setCurrentItem(int item) {
        disableSwipeViewPager.setCurrentItem(item);
    }

    protected void goNext() {
        // Same rule going forward; isLastPosition can guard the call.
        viewPagerActualPosition += stepsForward();
        setCurrentItem(viewPagerActualPosition);
    }

    protected int stepsForward() {
        return 1;
    }

    @Override
    public void setCommunicator(int position, SingleChoiceViewPagerFragmentCommunicator communicator) {
        communicatorMap.put(position, communicator);
    }

    @Override
    public int getItemSelected(int requestCode) {
        // Default is -1 for every request code; subclasses override to report a selection.
        return -1;
    }

    protected void updateFragment(List<SingleChoice> items, int requestCode) {
        // Does nothing when no communicator is registered under this code.
        if (communicatorMap.get(requestCode) != null) {
            communicatorMap.get(requestCode).update(items);
        }
    }
    protected void updateFragment(List<SingleChoice> items, int requestCode, int selectedItem) {
        if (communicatorMap.get(requestCode) != null) {
            communicatorMap.get(requestCode).update(items, selectedItem);
        }
    }

    protected boolean isLastPosition(int position) {
        // For example, with three item lists the last position is 2.
        return getItems().size() - 1 == position;
    }

    protected void onPageChanged(int actualPosition) {
    }

    protected void onRestoreData(Bundle savedInstanceState) {
        viewPagerActualPosition = savedInstanceState.getInt(VIEW_PAGER_ACTUAL_POSITION_KEY);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onRestoreData, which onViewCreated calls only when a bundle exists.
        outState.putInt(VIEW_PAGER_ACTUAL_POSITION_KEY, viewPagerActualPosition);
    }

    @Override
    public void logD(String method, String message) {
        LogUtils.log(this, method, message);
    }

    @Override
    public void logE(String method, String message) {
        LogUtils.logError(this, method, message);
    }
}
