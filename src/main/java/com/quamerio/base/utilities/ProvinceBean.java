/*
 * Immutable holder of one province name, which getPickerViewText returns for the picker to
 * display.
 */
package com.quamerio.base.utilities;

/** A province of the province/city/district picker. */
public class ProvinceBean {
	private final String name;

	public ProvinceBean(String name) {
		this.name = name;
	}

	public String getPickerViewText() {
		return name;
	}
}
