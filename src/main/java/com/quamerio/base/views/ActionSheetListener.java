/*
 * Implemented by the item dialog's caller to receive its three events.
 */
package com.quamerio.base.views;

/**
 * Item callbacks of ItemsDialog: the first item, the second item and the back key.
 */
public interface ActionSheetListener {
	void DialogItems1OnClick();

	void DialogItems2OnClick();

	void callBack();
}
