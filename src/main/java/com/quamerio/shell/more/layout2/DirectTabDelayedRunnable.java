// SHELL (issue 13)
package com.quamerio.shell.more.layout2;

/** Opens a listed tab in the More tab, a little later. */
final class DirectTabDelayedRunnable implements Runnable {
	DirectTabDelayedRunnable(MoreLayout2Fragment fragment, int index) {
	}

	@Override
	public final void run() {
	}
}
