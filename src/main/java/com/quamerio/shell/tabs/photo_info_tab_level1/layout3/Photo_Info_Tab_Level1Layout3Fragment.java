/*
 * Lists photo-info items with Layout3ListAdapter. On a tap it opens a
 * Photo_Info_Tab_Level1Layout3DetailFragment for the tapped item's id through pushNext.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout3;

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

public class Photo_Info_Tab_Level1Layout3Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment {
    
	Context context;
	/**
	 * Uses the context captured in onAttach, so the adapter must be built after the fragment is
	 * attached.
	 */
	@Override
	protected BaseListAdapter getListViewAdapyer(List list) {
		return new Layout3ListAdapter(context,R.layout.adapter_tabs_photo_info_tab_level1_base_adapterlist,list);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = (FragmentActivity) activity;
	}

	@Override
	protected void onItemClick(VO vo) {
		PageInfo info=(PageInfo)vo;
		
		// The detail fragment reads the item id back from the id key. onPutArguments then lets the
		// base class or a subclass add further entries to the same bundle.
		Bundle arguments = new Bundle();	
		arguments.putSerializable("id",info.getId());
		onPutArguments(arguments);
		
		Photo_Info_Tab_Level1Layout3DetailFragment detailFragement = new Photo_Info_Tab_Level1Layout3DetailFragment(
				this, 0);
		detailFragement.setArguments(arguments);
		
		pushNext(detailFragement, true);		
	}		
}
