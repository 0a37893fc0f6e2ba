package com.quamerio.base.views;

import android.widget.AdapterView;

/** Told of clicks on the rows of a list. */
public interface AppsListItemClickListener extends AdapterView.OnItemClickListener {
}
