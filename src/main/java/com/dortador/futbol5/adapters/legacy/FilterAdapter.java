/*
 * Shows an expandable list of categories whose children are checkbox or radio filters, and changes
 * each filter's checked state in place when a row is clicked. getChildViewType and
 * onBindChildViewHolder both decide by Filter.isCheckbox, so the holder built for a type is the
 * one cast to on bind. Each click changes the shared Category and Filter objects and then calls
 * notifyParentChanged, which rebinds the category and its children from those objects. Expanding
 * and collapsing also rebind the category, so its arrow and colors follow isExpanded.
 */
package com.dortador.futbol5.adapters.legacy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Filter;
import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import java.util.List;

public class FilterAdapter extends ExpandableRecyclerAdapter<Category, Filter, FilterAdapter.CategoryHolder, ChildViewHolder>
    implements ExpandableRecyclerAdapter.ExpandCollapseListener {

  /**
   * Child view types. isParentViewType treats every other value as a parent row, so parent view
   * types must not be 1 or 2.
   */
  private static final int CHECKBOX_ITEM = 1;
  private static final int RADIO_ITEM = 2;

  private LayoutInflater layoutInflater;
  private Context context;
  private FilterAdapterInterface mCallBack;

  public FilterAdapter(Context context, @NonNull List<Category> categoryList, FilterAdapterInterface mCallBack) {
    super(categoryList);
    this.context = context;
    layoutInflater = LayoutInflater.from(context);
    this.mCallBack = mCallBack;
    // The adapter listens to its own expand and collapse events so it can refresh the category
    // row.
    setExpandCollapseListener(this);
  }

  @Override
  @NonNull
  public CategoryHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
    View categoryView = layoutInflater.inflate(R.layout.view_type_category, parentViewGroup, false);
    return new CategoryHolder(categoryView);
  }

  @NonNull
  @Override
  public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
    // The checkbox layout is inflated first and replaced only for RADIO_ITEM, so any view type
    // other than RADIO_ITEM gets a checkbox holder.
    View categoryView = layoutInflater.inflate(R.layout.view_type_filter_checkbox, childViewGroup, false);
    if (viewType == RADIO_ITEM) {
      categoryView = layoutInflater.inflate(R.layout.view_type_filter_radio, childViewGroup, false);
      return new FilterRadioHolder(categoryView);
    }
    return new FilterCheckBoxHolder(categoryView);
  }

  @Override
  public void onBindParentViewHolder(@NonNull CategoryHolder parentViewHolder, int parentPosition, @NonNull Category category) {
    parentViewHolder.bind(category);
  }

  @Override
  public void onBindChildViewHolder(@NonNull ChildViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull Filter filter) {
    // The cast holds because getChildViewType chose the holder class with this same isCheckbox
    // test.
    if (filter.isCheckbox()) {
      ((FilterCheckBoxHolder) childViewHolder).bind(filter);
    } else {
      ((FilterRadioHolder) childViewHolder).bind(filter);
    }
  }

  @Override
  public int getChildViewType(int parentPosition, int childPosition) {
    Category category = getParentList().get(parentPosition);
    Filter filter = category.getChildList().get(childPosition);
    return filter.isCheckbox() ? CHECKBOX_ITEM : RADIO_ITEM;
  }

  @Override
  public void onParentExpanded(int parentPosition) {
    // Rebinding the parent makes CategoryHolder.bind read the new isExpanded value for the arrow
    // and colors.
    notifyParentChanged(parentPosition);
  }

  @Override
  public void onParentCollapsed(int parentPosition) {
    notifyParentChanged(parentPosition);
  }

  class CategoryHolder extends ParentViewHolder<Category, Filter> {

    private ImageView categoryIcon;
    private TextView name;
    private ImageView expandIcon;

    CategoryHolder(View itemView) {
      super(itemView);
      name = (TextView) itemView.findViewById(R.id.categoryName);
      expandIcon = (ImageView) itemView.findViewById(R.id.expandIcon);
      categoryIcon = (ImageView) itemView.findViewById(R.id.categoryIcon);
    }

    void bind(Category category) {
      name.setText(category.getCategoryName());
      categoryIcon.setImageDrawable(ContextCompat.getDrawable(context, category.getIcon()));

      // An expanded category shows the collapse arrow and the accent color on both icon and name.
      // A collapsed one shows the expand arrow in black.
      expandIcon.setImageDrawable(ContextCompat.getDrawable(context,
          isExpanded() ? R.drawable.ic_expand_less : R.drawable.ic_expand_more));
      categoryIcon.setColorFilter(isExpanded() ?
          ResourcesCompat.getColor(context.getResources(), R.color.colorAccent, null) :
          ResourcesCompat.getColor(context.getResources(), R.color.black, null));
      name.setTextColor(isExpanded() ?
          ResourcesCompat.getColor(context.getResources(), R.color.colorAccent, null) :
          ResourcesCompat.getColor(context.getResources(), R.color.black, null));
    }
  }

  private class FilterRadioHolder extends ChildViewHolder<Filter> implements View.OnClickListener {

    private RadioButton radioButton;

    FilterRadioHolder(View itemView) {
      super(itemView);
      radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
      radioButton.setOnClickListener(this);
    }

    void bind(Filter child) {
      radioButton.setText(child.getName());
      radioButton.setChecked(child.isChecked());
    }

    @Override
    public void onClick(View v) {
      // Every sibling is cleared before the clicked filter is checked, so exactly one radio filter
      // in the category stays checked.
      Category category = getParentList().get(getParentAdapterPosition());
      for (Filter filter : category.getChildList()) {
        filter.setChecked(false);
      }
      getChild().setChecked(true);
      notifyParentChanged(getParentAdapterPosition());

      // Only a filter whose ID is -4 reports the click through the callback, and only after its
      // checked state has been stored.
      if (getChild().getID() == -4) {
        mCallBack.onCustomRangeDateClick(getChild());
      }
    }
  }

  private class FilterCheckBoxHolder extends ChildViewHolder<Filter> implements View.OnClickListener {

    private CheckBox checkBox;

    FilterCheckBoxHolder(View itemView) {
      super(itemView);
      checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
      checkBox.setOnClickListener(this);
    }

    void bind(Filter child) {
      checkBox.setText(child.getName());
      checkBox.setChecked(child.isChecked());
    }

    @Override
    public void onClick(View v) {
      Category category = getParentList().get(getParentAdapterPosition());
      for (Filter filter : category.getChildList()) {
        // If the clicked filter is an 'all' filter, every filter in the category is cleared.
        // Otherwise only 'all' filters and the filter with ID -4 are cleared. Example: A is 'all'
        // and checked, and B is clicked: A is cleared and B toggles to checked. If A is clicked
        // next, A and B are both cleared, then the toggle below sets A back to true.
        if (getChild().isAll() || filter.getID() == -4) {
          filter.setChecked(false);
        } else if (filter.isAll()) {
          filter.setChecked(false);
        }
      }
      // The toggle reads the state the loop left behind. A clicked 'all' filter or the ID -4
      // filter was just cleared, so it always ends up checked. Any other filter flips.
      getChild().setChecked(!getChild().isChecked());
      // Unchecking the last checked filter leaves the category with nothing checked, and
      // manageEmptyChecked then checks the 'all' filter.
      manageEmptyChecked(category.getChildList());
      notifyParentChanged(getParentAdapterPosition());
    }

    private void manageEmptyChecked(List<Filter> categoryFilters) {
      boolean anyIsChecked = false;
      for (Filter filter : categoryFilters) {
        if (filter.isChecked()) {
          anyIsChecked = true;
          break;
        }
      }
      if (!anyIsChecked) checkAll(categoryFilters);
    }
  }

  /**
   * Checks only the first 'all' filter in the list. If the category has none, nothing gets checked
   * and the category stays empty.
   */
  private void checkAll(List<Filter> categoryFilters) {
    /*PARA QUE ALGÚN FILTRO SIEMPRE TENGA QUE ESTAR TILDADO*/
    for (Filter filter : categoryFilters) {
      if (filter.isAll()) {
        filter.setChecked(true);
        break;
      }
    }
  }

  @Override
  public boolean isParentViewType(int viewType) {
    return (viewType != CHECKBOX_ITEM && viewType != RADIO_ITEM);
  }

  /**
   * Implemented by the object passed to the constructor. It receives the radio filter with ID -4
   * after that filter has been selected.
   */
  public interface FilterAdapterInterface {
    void onCustomRangeDateClick(Filter filter);
  }
}
