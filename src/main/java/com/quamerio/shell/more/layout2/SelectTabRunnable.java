/*
 * Captures the fragment and tab index at construction, so the select call runs with those values
 * whenever the queue gets to it.
 */
package com.quamerio.shell.more.layout2;

/**
 * Defers fragment.select(index) until the runnable is run from a queue.
 */
final class SelectTabRunnable implements Runnable {
	final MoreLayout2Fragment fragment;
	final int index;

	SelectTabRunnable(MoreLayout2Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void run() {
		fragment.select(index);
	}
}
