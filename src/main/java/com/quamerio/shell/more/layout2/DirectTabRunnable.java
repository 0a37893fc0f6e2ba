/*
 * Captures the fragment and tab index at construction, so the direct call runs with those values
 * whenever the queue gets to it.
 */
package com.quamerio.shell.more.layout2;

/**
 * Defers fragment.direct(index) until the runnable is run from a queue.
 */
final class DirectTabRunnable implements Runnable {
	final MoreLayout2Fragment fragment;
	final int index;

	DirectTabRunnable(MoreLayout2Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void run() {
		fragment.direct(index);
	}
}
