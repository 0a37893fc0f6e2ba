/*
 * Runnable that is posted with a delay after a pull-down refresh and sends message 1001 to the
 * fragment's UI handler, which it reaches through its listener.
 */
package com.quamerio.shell.home_page.base.lynx4;

final class DelayedRefreshTask implements Runnable{
	final PullRefreshListener pullListener;
	DelayedRefreshTask(PullRefreshListener pullListener){
		this.pullListener=pullListener;
	}
	public final void run() {
		pullListener.fragment. uiHandler
				.sendEmptyMessage(
						1001);
	}
	
}
