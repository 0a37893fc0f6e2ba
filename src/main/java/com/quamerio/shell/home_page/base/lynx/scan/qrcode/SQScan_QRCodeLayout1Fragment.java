package com.quamerio.shell.home_page.base.lynx.scan.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.BitmapUtils;
import com.quamerio.base.utilities.PhotoPathHolder;
import com.quamerio.chengdoukewaifudao.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: takes a picture with the camera and reads the QR code in it. A web address opens in
 * VZHBWebView; other text is shown.
 */
public class SQScan_QRCodeLayout1Fragment extends AppsRootFragment implements View.OnClickListener {
	private View rootView;
	private TextView resultView;
	/**
	 * The path of the picture being taken, read back in onActivityResult.
	 */
	private String photoPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Capture starts before any view exists; resultView is filled only after the camera's
		// result arrives.
		takePicture();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once and reused, so resultView and its text survive the view being created
		// again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_scan_qrcode_layout1, container, false);
			resultView = (TextView) rootView.findViewById(R.id.scan_qrcode_result);
			rootView.findViewById(R.id.scan_qrcode_again).setOnClickListener(this);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(mContext.getString(R.string.scan_qrcode));
	}

	/** 重新扫描 */
	@Override
	public void onClick(View v) {
		takePicture();
	}

	private void takePicture() {
		AppUtils.takePhoto(mContext, this);
		// Copied right after takePhoto, so this capture's path is kept in the fragment.
		photoPath = PhotoPathHolder.cameraPath;
	}

	/** The camera's picture (request 1). */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the camera's; a cancelled capture leaves the previous result on
		// screen.
		if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
			return;
		}
		String text = decode(photoPath);
		if (text == null) {
			resultView.setText(R.string.scan_qrcode_none);
			return;
		}
		resultView.setText(text);
		if (text.startsWith("http://") || text.startsWith("https://")) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("url", text);
			VZHBWebView fragment = new VZHBWebView();
			fragment.setArguments(bundle);
			navigationFragment.pushNext(fragment, true);
		}
	}

	/** The text of the QR code in the picture, or null. The picture is read at most about 1024 pixels wide. */
	private static String decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only pass: it reads the picture's size without loading any pixels, to choose
		// the sample factor.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The factor passed is the longer side divided by 1024, and at least 1: a 4000x3000 photo
		// gives 3, and an 800x600 photo gives 0, which becomes 1.
		Bitmap bitmap = BitmapUtils.readPictureFroSDK(path, Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024));
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		// The ARGB pixels are copied out before recycle frees the bitmap's memory.
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		bitmap.recycle();
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER trades speed for accuracy, and CHARACTER_SET sets how the code's bytes are
		// turned into text.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			return new QRCodeReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
		} catch (Exception e) {
			return null;
		}
	}

}
