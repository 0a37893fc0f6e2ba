/*
 * Search entry screen: a tap on the button trims the field's text and shows a toast if it is
 * empty. Otherwise it pushes Home_PageBaseLynxProductsListNoFragment with the text as "text" and,
 * when this fragment was given arguments, their categoryCode.
 */
package com.quamerio.shell.home_page.base.lynx.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListNoFragment;

/**
 * Product search: the name typed in the field opens the products found by it (in the category of
 * the "categoryCode" argument, if any). An empty field is refused.
 */
public class Home_PageLayoutBaseLynxSearchTextFragment extends AppsRootFragment implements View.OnClickListener {
	private EditText searchEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated again each time the view is created, so typed text lives only as long as that
		// view.
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_search_text, container, false);
		searchEdit = (EditText) view.findViewById(R.id.search_edit);
		view.findViewById(R.id.search_button).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		showNavigationBar(true);
		setTitle(getString(R.string.product_search_title));
	}

	@Override
	public void onClick(View v) {
		// Because of the trim, input made only of spaces counts as empty and is refused.
		String text = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(getActivity(), R.string.product_search_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		// Without arguments no categoryCode is passed on to the results screen.
		if (getArguments() != null) {
			bundle.putString("categoryCode", getArguments().getString("categoryCode"));
		}
		Home_PageBaseLynxProductsListNoFragment fragment = new Home_PageBaseLynxProductsListNoFragment();
		fragment.setArguments(bundle);
		navigationFragment.pushNext(fragment, true);
	}
}
