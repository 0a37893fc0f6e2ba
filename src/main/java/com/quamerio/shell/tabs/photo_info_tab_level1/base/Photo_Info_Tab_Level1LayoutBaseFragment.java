// SHELL (issue 12)
package com.quamerio.shell.tabs.photo_info_tab_level1.base;

import android.os.Bundle;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.vo.VO;

import java.util.List;

/** A news list; the layouts give its rows and open its items. */
public abstract class Photo_Info_Tab_Level1LayoutBaseFragment extends AppsRootFragment {
	protected abstract BaseListAdapter getListViewAdapyer(List list);

	protected void onItemClick(VO vo) {
	}

	protected void onPutArguments(Bundle arguments) {
	}
}
