/*
 * Shows a list of single-choice items in a recycler view and reports taps to the parent fragment.
 * The parent fragment is cast to a dialog interface, and this page registers with it under its
 * request code. The parent supplies the starting selection, receives the index of each tapped
 * item, and pushes new lists back through the two update methods. The request code, the selection
 * and the items are saved to the Bundle and restored in onViewCreated, and each restore or update
 * rebuilds the adapter.
 */
package com.dortador.androidrz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.adapters.view.type.SingleChoiceViewType;
import com.dortador.androidrz.interfaces.SingleChoiceViewPagerDialogInterface;
import com.dortador.androidrz.interfaces.SingleChoiceViewPagerFragmentCommunicator;
import com.dortador.androidrz.utils.ListsUtils;

import java.util.List;

public class SingleChoiceViewPagerFragment extends BaseRecyclerFragment implements SingleChoiceViewPagerFragmentCommunicator,
		SingleChoiceViewType.SingleChoiceViewTypeInterface {

	//Keys SaveInstance
	private static final String REQUEST_CODE_KEY = "requestCode";
	private static final String ITEMS_KEY = "items";
	private static final String ITEM_SELECTED_KEY = "itemSelected";

	//Communicator Implemented
	private SingleChoiceViewPagerDialogInterface singleChoiceViewPagerDialogInterface;
	//Variables
	private int requestCode;
	private int itemSelected;

	//Data list
	private List<SingleChoice> items = ListsUtils.newArrayList();


	/**
	 * The values are stored directly in fields, not in an arguments Bundle, so after recreation
	 * they come back only through onSaveInstanceState.
	 */
	public static SingleChoiceViewPagerFragment newInstance(int requestCode, @NonNull List<SingleChoice> items) {
		SingleChoiceViewPagerFragment singleChoiceViewPagerFragment = new SingleChoiceViewPagerFragment();
		singleChoiceViewPagerFragment.setRequestCode(requestCode);
		singleChoiceViewPagerFragment.setItems(items);
		return singleChoiceViewPagerFragment;
	}

	private void setRequestCode(int requestCode){
		this.requestCode = requestCode;
	}

	private void setItems(@NonNull List<SingleChoice> items){
		this.items = items;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// If there is no parent, the call on the null result throws; a parent of another type
			// fails the cast. Both end in the catch with only a debug log.
			singleChoiceViewPagerDialogInterface = (SingleChoiceViewPagerDialogInterface) getParentFragment();
			singleChoiceViewPagerDialogInterface.setCommunicator(requestCode, this);
		} catch (Exception e) {
			logD("onAttach", "NO AbstractFragmentInterface implemented");
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if(savedInstanceState != null){
			requestCode = savedInstanceState.getInt(REQUEST_CODE_KEY);
			// onAttach ran before requestCode came back, so the page registers again under it.
			singleChoiceViewPagerDialogInterface.setCommunicator(requestCode, this);
			itemSelected = savedInstanceState.getInt(ITEM_SELECTED_KEY);
			items = savedInstanceState.getParcelableArrayList(ITEMS_KEY);
		}else {
			// On a fresh start the parent decides which row is selected for this request code.
			itemSelected = singleChoiceViewPagerDialogInterface.getItemSelected(requestCode);
		}
		// The adapter is built before scrolling so that the target position exists.
		createAdapter();
		scrollToItemSelected();
	}

	private void createAdapter(){
		// The items are copied into a List<Object> because a List<SingleChoice> cannot be passed
		// where RecyclerAdapter takes objects.
		List<Object> items = ListsUtils.newArrayList();
		items.addAll(this.items);
		RecyclerAdapter recyclerAdapter = new RecyclerAdapter(getViewTypes(), items);
		setRecyclerAdapter(recyclerAdapter);
	}

	protected List<AbstractRecyclerViewType> getViewTypes() {
		List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();
		SingleChoiceViewType singleChoiceViewType = new SingleChoiceViewType(this, this);
		viewTypes.add(singleChoiceViewType);
		return viewTypes;
	}

	private void scrollToItemSelected(){
		// A value of -1 means no selection, so the list keeps its current position.
		if(itemSelected != -1){
			getRecyclerView().scrollToPosition(itemSelected);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(REQUEST_CODE_KEY, requestCode);
		outState.putInt(ITEM_SELECTED_KEY, itemSelected);
		// putParcelableArrayList needs an ArrayList of Parcelable elements, so the items are
		// copied into one.
		outState.putParcelableArrayList(ITEMS_KEY, ListsUtils.newArrayList(items));
	}

	@Override
	public void onSingleChoiceClick(SingleChoice singleChoice) {
		// Items are matched by ID and the parent gets the position. For example, with IDs 7, 9 and
		// 12, tapping 9 reports 1. An ID that is not found reports nothing.
		int cont = 0;
		for(SingleChoice singleChoiceVariable  : items){
			if(singleChoiceVariable.getSingleChoiceID() == singleChoice.getSingleChoiceID()){
				singleChoiceViewPagerDialogInterface.itemSelected(requestCode, cont);
				break;
			}
			cont++;
		}
	}

	//SingleChoiceViewPagerFragmentCommunicator =======================================================
	@Override
	public void update(List<SingleChoice> items) {
		// The selection and scroll position are left as they were; only the rows are rebuilt.
		this.items = items;
		createAdapter();
	}

	@Override
	public void update(List<SingleChoice> items, int itemSelected) {
		this.itemSelected = itemSelected;
		this.items = items;
		createAdapter();
		scrollToItemSelected();
	}
}
