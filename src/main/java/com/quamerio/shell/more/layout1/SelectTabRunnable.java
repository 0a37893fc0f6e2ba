/*
 * Holds a tab index and calls fragment.select with it when run, so the selection can be deferred.
 */
package com.quamerio.shell.more.layout1;

final class SelectTabRunnable implements Runnable {
	final MoreLayout1Fragment fragment;
	final int index;

	SelectTabRunnable(MoreLayout1Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void run() {
		fragment.select(index);
	}
}
