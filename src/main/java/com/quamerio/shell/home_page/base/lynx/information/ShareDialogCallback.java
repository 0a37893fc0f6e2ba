package com.quamerio.shell.home_page.base.lynx.information;

import com.quamerio.base.utilities.ItemSelectCallback;

/**
 * Carries out the choice made in the share grid dialog. It uses the title, text, link and image
 * URL held by the loading listener, and the share helper of the owning detail fragment. Positions
 * 2 to 5 call sharConSina, sendSMS, shareTencentContext and ShareEmail; any other position shares
 * nothing.
 */
final class ShareDialogCallback implements ItemSelectCallback {
	final ShareImageLoadingListener listener;

	ShareDialogCallback(ShareImageLoadingListener listener) {
		this.listener = listener;
	}

	@Override
	public final void Back(int which) {
		switch (which) {
			case 2: {
				this.listener.owner.shareHelper.sharConSina(
						this.listener.title, 
						this.listener.owner.context,
						this.listener.text,
						this.listener.url, 
						this.listener.imageUrl);
				break;
			}
			case 3: {
				// SMS sharing sends only the text, without title, link or image.
				this.listener.owner.shareHelper.sendSMS(this.listener.owner.context,
						this.listener.text);
				break;
			}
			case 4: {
				this.listener.owner.shareHelper.shareTencentContext(
						this.listener.title, 
						this.listener.owner.context,
						this.listener.text, 
						this.listener.url,
						this.listener.imageUrl);
				break;
			}
			case 5: {
				this.listener.owner.shareHelper.ShareEmail(this.listener.title,
						this.listener.owner.context, this.listener.text,
						this.listener.url, this.listener.imageUrl);
			}
		}

		// Runs after every position, including unhandled ones, so the dialog closes after any tap.
		this.listener.owner.shareDialog.dismiss();
	}

}
