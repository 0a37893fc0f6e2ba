// SHELL (issue 13)
package com.quamerio.shell.more.layout2;

/** Opens a listed tab in another tab, a little later. */
final class DirectTabRunnable implements Runnable {
	DirectTabRunnable(MoreLayout2Fragment fragment, int index) {
	}

	@Override
	public final void run() {
	}
}
