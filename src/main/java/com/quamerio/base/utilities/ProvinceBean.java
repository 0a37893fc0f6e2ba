// SHELL (issue 5)
package com.quamerio.base.utilities;

/** A province of the province/city/district picker. */
public class ProvinceBean {
	public String getPickerViewText() {
		return null;
	}
}
