/*
 * Lists priced photo-info items with Layout4ListAdapter. On a tap it opens a
 * Photo_Info_Tab_Level1Layout4DetailFragment for the item's id and adds a show_price flag to its
 * arguments.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.vo.PageInfo;
import com.quamerio.base.vo.VO;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.List;

/*
 * 类型4	
 * */
public class Photo_Info_Tab_Level1Layout4Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment {
	Context context;
	@Override
	protected BaseListAdapter getListViewAdapyer(List list) {
		// Builds the adapter from getActivity() rather than from the context stored in onAttach.
		return new Layout4ListAdapter(getActivity(),R.layout.adapter_tabs_photo_info_tab_level1_layout4_cell, list);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = (FragmentActivity) activity;
	}

	@Override
	protected void onItemClick(VO vo) {
		PageInfo info=(PageInfo)vo;
		
		// onPutArguments runs after the id is stored, so its entries sit beside the id that the
		// detail fragment reads.
		Bundle arguments = new Bundle();	
		arguments.putSerializable("id",info.getId());
		onPutArguments(arguments);
		
		Photo_Info_Tab_Level1Layout4DetailFragment detailFragement = new Photo_Info_Tab_Level1Layout4DetailFragment(
				this, 0);
		detailFragement.setArguments(arguments);
		
		pushNext(detailFragement, true);		
	}

	@Override
	protected void onPutArguments(Bundle arguments) {
		arguments.putBoolean("show_price",true);
	}
}
