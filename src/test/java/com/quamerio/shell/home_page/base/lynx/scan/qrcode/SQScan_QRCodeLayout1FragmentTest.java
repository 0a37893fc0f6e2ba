/*
 * Drives the QR scanner screen under Robolectric, as opened from the member page. The camera
 * helper answers the scanner's camera request by rendering a QR picture into the file the scanner
 * named in EXTRA_OUTPUT, then returning RESULT_OK. The test checks three outcomes: a web address
 * pushes a web view that loads it, other text stays on the scanner and is shown, and a blank
 * picture gives the not-found text. Each camera answer needs a scan started just before it, by
 * opening the scanner or by clicking scan-again.
 */
package com.quamerio.shell.home_page.base.lynx.scan.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quamerio.MemberPage;
import com.quamerio.base.VZHBWebView;
import com.quamerio.chengdoukewaifudao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

/** The scanner as the page's tab_qrcode_scanner opens it; the camera answers with a QR picture. */
@RunWith(RobolectricTestRunner.class)
public class SQScan_QRCodeLayout1FragmentTest {

	/** The camera writes a picture of this QR code (or a blank one) where the scanner asked. */
	private static void camera(MemberPage page, String text) throws Exception {
		// The intent is popped from the started-for-result queue, so a scan must have been started
		// first or this is null.
		Intent camera = shadowOf(page.activity).getNextStartedActivityForResult().intent;
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		// With null text a dummy "-" is still encoded, and the loop below paints every one of the
		// 90000 pixels white.
		BitMatrix matrix = new QRCodeWriter().encode(text == null ? "-" : text, BarcodeFormat.QR_CODE, 300, 300,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 300; y++) {
				image.setRGB(x, y, matrix.get(x, y) && text != null ? 0 : 0xFFFFFF);
			}
		}
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ImageIO.write(image, "png", new File(output.getPath()));
		// receiveResult matches the original camera intent, so the scanner's own result handling
		// runs; idle then drains what it posted.
		shadowOf(page.activity).receiveResult(camera, Activity.RESULT_OK, null);
		MemberPage.idle();
	}

	@Test
	public void aWebAddressOpensOtherTextIsShown() throws Exception {
		MemberPage page = new MemberPage();
		SQScan_QRCodeLayout1Fragment scanner = (SQScan_QRCodeLayout1Fragment) page.open("tab_qrcode_scanner");

		camera(page, "http://www.mall.example/qr");
		VZHBWebView web = (VZHBWebView) page.top();
		assertEquals("http://www.mall.example/qr", shadowOf((WebView) web.getView().findViewById(R.id.webview)).getLastLoadedUrl());

		// Back pops the web view so the scanner is on top before scan-again starts the next
		// request.
		page.activity.onBackPressed();
		MemberPage.idle();
		scanner.getView().findViewById(R.id.scan_qrcode_again).performClick();
		camera(page, "会员卡 VIP0001");
		assertEquals(scanner, page.top());
		assertEquals("会员卡 VIP0001", MemberPage.text(scanner.getView(), R.id.scan_qrcode_result));

		scanner.getView().findViewById(R.id.scan_qrcode_again).performClick();
		camera(page, null);
		assertEquals("没有识别到二维码", MemberPage.text(scanner.getView(), R.id.scan_qrcode_result));
	}
}
