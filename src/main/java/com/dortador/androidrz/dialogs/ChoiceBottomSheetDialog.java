/*
 * Shows a bottom sheet with an optional title over a list of ChoiceBottomOption rows. When a row
 * is tapped it reports the option to an OnChoiceBottomDialogResult callback with the request code
 * and an Intent holding an optional dataBack Bundle, then dismisses. Builder.show passes its
 * values to the static show, which copies them into a new fragment and skips showing if one with
 * the same tag is attached. onViewCreated restores saved values when recreated, then fills the
 * title and builds the list from the views found in initViews. onSaveInstanceState writes the
 * options, title and dataBack under the keys that onViewCreated reads back.
 */
package com.dortador.androidrz.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.adapters.view.type.ChoiceBottomOptionViewType;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.StringUtils;

import java.util.List;

@SuppressWarnings("unused")
public class ChoiceBottomSheetDialog
        extends AbstractBottomSheetDialogInterface<ChoiceBottomSheetDialog.OnChoiceBottomDialogResult>
        implements ChoiceBottomOptionViewType.ChoiceBottomOptionViewTypeInterface {

    /**
     * Keys shared by saved state; DATA_BACK_KEY is also the result Intent key read by getDataBack.
     */
    private static final String CHOICE_BOTTOM_OPTION_ITEMS_KEY = "choiceItems";
    private static final String TITLE_KEY = "title";
    private static final String DATA_BACK_KEY = "dataBack";

    /**
     * Defaults to an empty list so createAdapter's addAll has something to add when the Builder
     * gave no options.
     */
    private List<ChoiceBottomOption> options = ListsUtils.newArrayList();
    private String title;
    private Bundle dataBack;

    private TextView titleView;
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;

    /**
     * Null Builder options leave the empty default in place. The class-name tag keeps a repeated
     * call from stacking a second sheet while one is attached.
     */
    public static void show(Builder builder, FragmentManager fragmentManager, int requestCode) {

        ChoiceBottomSheetDialog dialogFragment = new ChoiceBottomSheetDialog();

        if (builder.options != null) dialogFragment.setOptions(builder.options);
        dialogFragment.setTitle(builder.title);
        dialogFragment.setDataBack(builder.dataBack);

        dialogFragment.setRequestCode(requestCode);

        String tag = getFragmentTag();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            dialogFragment.show(fragmentManager, tag);
        }
    }

    private static String getFragmentTag() {
        return ChoiceBottomSheetDialog.class.getName();
    }

    protected void setOptions(List<ChoiceBottomOption> options) {
        this.options = options;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    protected void setDataBack(Bundle data) {
        this.dataBack = data;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A recreated fragment is rebuilt without the setter calls, so the saved values replace
        // the field values here before any view uses them.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE_KEY);
            options = savedInstanceState.getParcelableArrayList(CHOICE_BOTTOM_OPTION_ITEMS_KEY);
            dataBack = savedInstanceState.getBundle(DATA_BACK_KEY);
        }

        setUpViews();
        createAdapter();
    }

    private void setUpViews() {
        // A null or empty title hides the title view completely rather than showing a blank line.
        if (StringUtils.isNullOrEmpty(getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(getTitle());
        }
    }

    /**
     * Layout manager and decoration are set before the adapter is attached. Options are copied
     * into a List<Object> because RecyclerAdapter takes mixed rows.
     */
    private void createAdapter() {
        setLayoutManager();
        setItemDecoration();
        List<Object> items = ListsUtils.newArrayList();

        items.addAll(options);

        setRecyclerAdapter(new RecyclerAdapter(getViewTypes(), items));
    }

    /**
     * Overridable so subclasses can register more row types; the default registers only the option
     * type, with this sheet as its click listener.
     */
    protected List<AbstractRecyclerViewType> getViewTypes() {
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();
        viewTypes.add(new ChoiceBottomOptionViewType(this, this));
        return viewTypes;
    }

    /**
     * swapAdapter with true recycles the old adapter's views; otherwise the adapter is simply
     * attached.
     */
    protected void setRecyclerAdapter(RecyclerAdapter recyclerAdapter) {
        this.recyclerAdapter = recyclerAdapter;
        if (recyclerView.getAdapter() != null) recyclerView.swapAdapter(this.recyclerAdapter, true);
        else recyclerView.setAdapter(this.recyclerAdapter);
    }

    protected void setLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    protected void setItemDecoration() {
    }

    public String getTitle() {
        return title;
    }

    public RecyclerAdapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Finds the title and list views that setUpViews and createAdapter later use.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        titleView = view.findViewById(R.id.title);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected Class<OnChoiceBottomDialogResult> getInterfaceClass() {
        return OnChoiceBottomDialogResult.class;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_choice_bottom_sheet;
    }

    /**
     * The callback runs before dismiss, so the receiver gets the result while the sheet is still
     * attached.
     */
    @Override
    public void onChoiceClick(ChoiceBottomOption choiceBottomOption) {
        getCallBack().onChoiceDialogResult(getRequestCode(), choiceBottomOption, getData());
        dismiss();
    }

    /**
     * Adds the extra only when dataBack is non-null, so getDataBack returns null for a result that
     * carries none.
     */
    protected Intent getData() {
        Intent result = new Intent();
        if (dataBack != null) {
            result.putExtra(DATA_BACK_KEY, dataBack);
        }
        return result;
    }

    protected List<ChoiceBottomOption> getOptions() {
        return options;
    }

    /**
     * Static helper for the callback receiver to read the dataBack Bundle out of the result
     * Intent.
     */
    public static Bundle getDataBack(Intent data) {
        return data.getBundleExtra(DATA_BACK_KEY);
    }

    /**
     * options is wrapped by ListsUtils.newArrayList because putParcelableArrayList needs an
     * ArrayList, not a plain List.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(CHOICE_BOTTOM_OPTION_ITEMS_KEY, ListsUtils.newArrayList(options));
        outState.putString(TITLE_KEY, title);
        outState.putBundle(DATA_BACK_KEY, dataBack);
    }

    /**
     * requestCode echoes the value passed to show so one receiver can tell sheets apart; data
     * carries dataBack.
     */
    public interface OnChoiceBottomDialogResult {
        void onChoiceDialogResult(int requestCode, ChoiceBottomOption choiceBottomOption, Intent data);
    }

    /**
     * Unlike the sheet, the Builder's options start as null, and the static show then keeps the
     * sheet's empty default.
     */
    public static class Builder {

        private List<ChoiceBottomOption> options;
        private String title;
        private Bundle dataBack;

        public List<ChoiceBottomOption> getOptions() {
            return options;
        }

        public String getTitle() {
            return title;
        }

        public Bundle getDataBack() {
            return dataBack;
        }

        public Builder setOptions(List<ChoiceBottomOption> options) {
            this.options = options;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDataBack(Bundle dataBack) {
            this.dataBack = dataBack;
            return this;
        }

        public void show(FragmentManager fragmentManager, int requestCode) {
            ChoiceBottomSheetDialog.show(this, fragmentManager, requestCode);
        }
    }

}
