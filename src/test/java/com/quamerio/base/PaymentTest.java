/*
 * Drives the bridge's payment entry point against a started app and the local server, then checks
 * what reaches the web page, the toasts and the payment SDK classes. setUp builds a fresh WebView
 * and a WebJsBridge on the current root fragment for every test. tearDown puts the PayTask result
 * status back to "4000" and clears AppUtils.rsaKey, because both are static and would otherwise
 * carry into the next test. The Alipay tests skip the sheet and feed a gateway reply straight into
 * AlipayPayment.httpRequestDidFinish. The last test checks that the pay account key decrypts only
 * once an app key is set.
 */
package com.quamerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.quamerio.AppTestSupport;
import com.quamerio.base.config.AppSettings;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.vo.AppsPasswordInfo;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/** Paying from a page: the pay-type sheet, Alipay and WeChat Pay (their SDKs are stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * The argument as a page sends it. hbCallback names the page function that receives the
	 * result, and orderInfo is itself a JSON string, so its quotes are escaped twice. The orderNO
	 * N123 is what the WeChat prepay id is checked against.
	 */
	private static final String ORDER = "{\"hbCallback\":\"payDone\",\"orderInfo\":\"{\\\"currency\\\":\\\"1\\\","
			+ "\\\"subject\\\":\\\"数学课\\\",\\\"totalFee\\\":\\\"0.01\\\",\\\"orderNO\\\":\\\"N123\\\"}\"}";
	private AppsMainActivity activity;
	private WebView web;
	private WebJsBridge bridge;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		activity = AppTestSupport.startApp().get();
		web = new WebView(activity);
		// The bridge answers the page by evaluating script on this web view, which is why the
		// tests read shadowOf(web).getLastEvaluatedJavascript().
		bridge = new WebJsBridge((AppsRootFragment) activity.GetCurrentFragment(), activity, web);
		// The field is static; a request left over from an earlier test would make the WeChat wait
		// pass at once.
		WXAPIFactory.lastRequest = null;
	}

	@After
	public void tearDown() {
		// Restores the default status. The unpaid-answer tests rely on it, and only
		// aPaidAnswerGivesSuccessAndOpensMyOrders sets "9000".
		PayTask.setResultStatus("4000");
		AppUtils.rsaKey = null;
	}

	@Test
	public void alipayFromTheSheetGetsTheUnpaidAnswerToThePage() throws Exception {
		new JavaScriptBridge(bridge).VZHBPaymentService(ORDER);
		ItemsDialog sheet = (ItemsDialog) ShadowDialog.getLatestDialog();
		// The first sheet item takes the Alipay path, and the click has to close the sheet before
		// the payment runs.
		sheet.findViewById(R.id.items1).performClick();
		assertFalse(sheet.isShowing());

		// The answer arrives asynchronously, so the failure toast is polled for rather than read
		// at once.
		AppTestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		String script = shadowOf(web).getLastEvaluatedJavascript();
		// The script carries the event name taken from hbCallback and result 0; the escaped quotes
		// show the result reaches the page as a JSON string.
		assertTrue(script, script.contains("\\\"event\\\":\\\"payDone\\\"") && script.contains("\\\"result\\\":\\\"0\\\""));
	}

	@Test
	public void weChatFromTheSheetSendsTheGatewaysPrepayRequest() throws Exception {
		new JavaScriptBridge(bridge).VZHBPaymentService(ORDER);
		((ItemsDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.items2).performClick();

		// The prepay request reaches WXAPIFactory later, off this call, so the test polls until it
		// appears.
		AppTestSupport.waitUntil(() -> WXAPIFactory.lastRequest != null);
		PayReq request = (PayReq) WXAPIFactory.lastRequest;
		// A prepay id made of wx plus the order number shows the request was built from the reply
		// for this order.
		assertTrue(request.prepayId, request.prepayId.startsWith("wxN123"));
		assertEquals("Sign=WXPay", request.packageValue);
	}

	/**
	 * Runs the bridge call first so the bridge holds the hbCallback. It then builds an
	 * AlipayPayment by hand with the same order fields, so a test can hand it a gateway reply
	 * directly without going through the sheet.
	 */
	private AlipayPayment alipay() {
		new JavaScriptBridge(bridge).VZHBPaymentService(ORDER);
		AlipayPayment payment = new AlipayPayment(activity, activity, bridge, "order");
		payment.setPayParams("N123", "数学课", "0.01", "0", "");
		payment.setHbCallback(bridge.getHbcallback());
		return payment;
	}

	@Test
	public void aPaidAnswerGivesSuccessAndOpensMyOrders() throws Exception {
		// Alipay's success status, which together with a logged-in member leads to the success
		// path.
		PayTask.setResultStatus("9000");
		AppUtils.setLogin(true, activity);

		// A reply with status 1 and an orderString is what carries on to PayTask.
		alipay().httpRequestDidFinish(null, "", "{\"status\":\"1\",\"statusMsg\":\"\",\"orderString\":\"biz=1\"}");

		// The success toast ends with the "order" string given to the AlipayPayment constructor.
		AppTestSupport.waitUntil(() -> "支付成功order".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\\\"result\\\":\\\"1\\\""));
		// Exactly one VZHBWebView in the root fragment's stack means the order page was opened
		// once.
		assertEquals(1, ((AppsRootFragment) activity.GetCurrentFragment()).fragmentIsExist(VZHBWebView.class));
	}

	@Test
	public void aRefusedOrderShowsTheGatewaysMessage() throws Exception {
		// Status 0 stops before any payment: the statusMsg is toasted at once, and no script
		// reaches the page.
		alipay().httpRequestDidFinish(null, "", "{\"status\":\"0\",\"statusMsg\":\"订单已关闭\"}");

		assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(web).getLastEvaluatedJavascript());
	}

	@Test
	public void thePayAccountKeyIsDecryptedWithTheAppKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		// The padding mode here has to match the one the app decrypts with, or the final assertion
		// fails.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keys.getPublic());
		String secret = "MIICdQIBADANBgkqhkiG9w0BAQEFAASC-partner-key";
		String encrypted = Base64.encodeToString(cipher.doFinal(secret.getBytes("UTF-8")), Base64.NO_WRAP);
		AppsPasswordInfo info = AppsPasswordInfo.getInstance(activity);
		// Checked before parsing so the test starts with no stored pay info.
		assertFalse(AppSettings.hasPasswordInfo);

		info.parseJSON("{\"private_key\":\"" + encrypted + "\",\"partner\":\"2088\",\"sellerAccount\":\"pay@shop\"}");
		// With no app key set, the getter returns null rather than the ciphertext, so decryption
		// happens when the key is read, not when it is parsed.
		assertNull(info.getPrivate_key());
		// The app key is the Base64 of the private key's encoded form, which getEncoded gives as
		// PKCS#8 for RSA keys.
		AppUtils.rsaKey = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP);

		assertEquals(secret, info.getPrivate_key());
		assertEquals("2088", info.getPartner());
	}
}
