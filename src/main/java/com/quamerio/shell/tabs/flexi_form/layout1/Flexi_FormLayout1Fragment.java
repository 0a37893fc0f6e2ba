/*
 * Opens the base flexible form for a tab whose arguments carry the id under "customizedTabId".
 */
package com.quamerio.shell.tabs.flexi_form.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.shell.tabs.flexi_form.base.Flexi_Form_BaseShowFlexiForm_Fragment;

/**
 * 定制服务 tab: the root screen of a flexible form tab (or opened by select / pushMore), showing the
 * form of its tab "customizedTabId" under the tab's title.
 */
public class Flexi_FormLayout1Fragment extends Flexi_Form_BaseShowFlexiForm_Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Copies the id to the key the base class reads; it must come before super.onCreateView,
		// which looks that key up, and the arguments must be present.
		getArguments().putString("customizeTabId", getArguments().getString("customizedTabId"));
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
