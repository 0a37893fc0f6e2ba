// SHELL (issue 14)
package com.quamerio.shell.home_page.base.lynx.scan.qrcode;

import com.quamerio.base.AppsRootFragment;

/** The QR code scanner. */
public class SQScan_QRCodeLayout1Fragment extends AppsRootFragment {
}
