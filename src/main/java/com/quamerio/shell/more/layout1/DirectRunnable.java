/*
 * Defers a call to fragment.direct(id) until run, keeping the id given at construction.
 */
package com.quamerio.shell.more.layout1;

final class DirectRunnable implements Runnable {
	final MoreLayout1Fragment fragment;
	final int id;

	DirectRunnable(MoreLayout1Fragment fragment, int id) {
		this.fragment = fragment;
		this.id = id;

	}

	@Override
	public final void run() {
		fragment.direct(id);
	}
}
