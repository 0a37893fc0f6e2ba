/*
 * Callback that receives the position of a chosen list item.
 */
package com.quamerio.base.utilities;

public interface ItemSelectCallback {
	public void Back(int position);
}
