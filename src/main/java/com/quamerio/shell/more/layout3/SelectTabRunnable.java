/*
 * Wraps a call to fragment.select with a fixed position, so that call can be posted and run later
 * as a Runnable.
 */
package com.quamerio.shell.more.layout3;

final class SelectTabRunnable implements Runnable {

	final MoreLayout3Fragment fragment;
	final int position;

	SelectTabRunnable(MoreLayout3Fragment moreLayout3Fragment, int position) {
		fragment = moreLayout3Fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.select(position);
	}
}
