/*
 * Shop screen that loads in two stages. On first inflation, onCreateView shows a loading dialog
 * and posts the shop id to tabs_getBranchInfo, and httpRequestDidFinish tells the replies apart by
 * comparing the url with infoUrl. A good shop reply fills the header views from SQEnterprise and
 * requests product page 1; product replies are added to productList, which ShopProductAdapter
 * shows, and currentPage drives load-more. Failures show a one-button dialog, which closes the
 * page when the shop record itself failed. Sharing needs the shop record: it loads the first
 * picture, then opens the share grid.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.ShareButtonClickListener;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ShareHelper;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.views.AppsRefreshListViewListener;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.SpecialPhotoInfoTabVO;
import com.quamerio.base.vo.WXShareBean;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A shop with its pictures, address, phone and products: the shop record from the server
 * (tabs_getBranchInfo), then its products page by page (tabs_getBranchProductList). The picture
 * opens the gallery, the location button the map, the phone button calls; the title bar shares the
 * shop.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentShopDetail extends AppsNormalFragment implements HttpRequestListener,
		LoadingCancelListener, ShareButtonClickListener, AppsRefreshListViewListener, View.OnClickListener {
	Context mContext;
	ShareHelper shareUtils = ShareHelper.getInstance();
	Dialog share_dialog;
	ImageView mImageView;
	/**
	 * Set only after a good shop reply and null until then, which the share button and the
	 * description popup check.
	 */
	SQEnterprise mSQEnterprise;
	TextView merchant_location_btTextView;
	TextView merchant_phoneTextView;
	String title;
	PopupWindow popupWindow;
	/**
	 * The shop id is sent as "id" for the record and as "branchId" for the product pages.
	 */
	private final String shopId;
	private View rootView;
	private TextView nameView;
	private TextView addressView;
	private TextView descriptionView;
	private AppsRefreshListView listView;
	private ShopProductAdapter adapter;
	/**
	 * Owned here and handed to the adapter, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	private final ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> productList = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
	/**
	 * The page number the server last returned; load-more asks for the one after it.
	 */
	private int currentPage;
	private LoadingDialog loadingDialog;
	/**
	 * Kept so replies can be matched to the shop request; every other url is treated as a product
	 * page.
	 */
	private String infoUrl;

	public Home_PageLayaoutBaseLynxFragmentShopDetail(AppsRootFragment parent, int type, String id) {
		super(parent, type);
		shopId = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// Everything in this block, including the first request, runs once per fragment instance;
		// a recreated view reuses rootView and loads nothing again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home_page_base_lynx_shop_detail, container, false);
			mImageView = (ImageView) rootView.findViewById(R.id.shop_detail_image);
			nameView = (TextView) rootView.findViewById(R.id.shop_detail_name);
			addressView = (TextView) rootView.findViewById(R.id.shop_detail_address);
			descriptionView = (TextView) rootView.findViewById(R.id.shop_detail_description);
			merchant_location_btTextView = (TextView) rootView.findViewById(R.id.merchant_location_bt);
			merchant_phoneTextView = (TextView) rootView.findViewById(R.id.merchant_phone);
			DetailClickListener clickListener = new DetailClickListener(this);
			mImageView.setOnClickListener(clickListener);
			merchant_location_btTextView.setOnClickListener(clickListener);
			merchant_phoneTextView.setOnClickListener(clickListener);
			descriptionView.setOnClickListener(this);
			listView = (AppsRefreshListView) rootView.findViewById(R.id.shop_detail_products);
			// Only paging onward is used here; whether load-more is on is decided after each
			// product page.
			listView.setPullRefreshEnable(false);
			listView.setRefreshListViewListener(this);
			adapter = new ShopProductAdapter(productList, mContext);
			listView.setAdapter(adapter);
			appsFragmentsetShareBtVisiable();
			appsFragmentsetShareBtClicktListener(this);
			loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
			loadingDialog.show(AppUtils2.getString(mContext, R.string.str_loading));
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", shopId);
			params.put("jsoncallback", "vzmappcallback");
			infoUrl = AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_getBranchInfo.action";
			new HttpRequest(mContext).post(this, infoUrl, params);
		}
		// the view is kept while the screen is covered: it leaves its old parent first
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	private void loadProducts(int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("branchId", shopId);
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "vzmappcallback");
		new HttpRequest(mContext).post(this,
				AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/tabs_getBranchProductList.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		// Parsed before the url check; each branch below handles a null result in its own way.
		JSONObject json = AppUtils.subStringToJSONObject(result);
		if (url.equals(infoUrl)) {
			onCancelLoadingDialog();
			// status must be 1 and branch must be present. Otherwise the server's msg, or the
			// default text when msg is empty or json is null, is shown, and the dialog closes the
			// page.
			if (json == null || json.optInt("status") != 1 || json.optJSONObject("branch") == null) {
				showMessageDialog(json == null || TextUtils.isEmpty(json.optString("msg")) ? mContext.getString(R.string.shop_load_faile)
						: json.optString("msg"), true);
				return;
			}
			mSQEnterprise = SQEnterprise.createFromJSON(json.optJSONObject("branch"));
			title = mSQEnterprise.getName();
			setTitle(title);
			nameView.setText(mSQEnterprise.getName());
			addressView.setText(mSQEnterprise.getAddress());
			descriptionView.setText(mSQEnterprise.getDescription());
			merchant_phoneTextView.setText(mSQEnterprise.getTel());
			// Only the first picture is shown here; an empty list leaves the image view blank.
			if (mSQEnterprise.getPicArr().size() > 0) {
				ImageLoader.getInstance().displayImage(mSQEnterprise.getPicArr().get(0), mImageView);
			}
			// Products are requested only after the shop record succeeded, so a failed record
			// never loads any products.
			loadProducts(1);
			return;
		}
		// Ends the load-more spinner for every product reply, good or bad.
		listView.stopLoadMore();
		SpecialPhotoInfoTabVO page = SpecialPhotoInfoTabVO.createFromJSON(json);
		if (page == null) {
			showMessageDialog(mContext.getString(R.string.shop_products_load_faile), false);
			return;
		}
		currentPage = page.getCurrent();
		// Page 1 replaces the list, on first load or on refresh; later pages are appended.
		if (currentPage == 1) {
			productList.clear();
		}
		productList.addAll(page.getPageInfoList());
		adapter.notifyDataSetChanged();
		// more pages remain while fewer products are shown than the shop has
		listView.setPullLoadEnable(productList.size() < page.getCount());
		// Example: with a count of 25 and 20 shown, load-more stays on; once a page adds 5 more,
		// 25 >= 25 marks the last page and turns it off.
		listView.setIsLastPage(productList.size() >= page.getCount());
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// A failed shop record closes the page; a failed product page keeps the products already
		// shown.
		if (url.equals(infoUrl)) {
			onCancelLoadingDialog();
			showMessageDialog(mContext.getString(R.string.shop_load_faile), true);
		} else {
			listView.stopLoadMore();
			showMessageDialog(mContext.getString(R.string.shop_products_load_faile), false);
		}
	}

	/** A one-button message; with pop the button (or back) also closes the shop page. */
	private void showMessageDialog(String message, boolean pop) {
		// The dialog is shown before its message and button are set.
		ButtonDialog dialog = new ButtonDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(pop ? new DialogPopListener(this, dialog) : new DialogCancelListener(this, dialog));
	}

	@Override
	public void onRefresh() {
		// Always starts again at page 1, and the list is cleared when that reply arrives.
		loadProducts(1);
	}

	@Override
	public void onLoadMore() {
		// Uses the page the server last reported: after page 2 it asks for page 3.
		loadProducts(currentPage + 1);
	}

	/** The description, in full in a popup under it. */
	@Override
	public void onClick(View v) {
		TextView text = new TextView(mContext);
		// If tapped before the shop has loaded, the popup shows empty text.
		text.setText(mSQEnterprise == null ? "" : mSQEnterprise.getDescription());
		text.setTextColor(mContext.getResources().getColor(R.color.text_dark));
		text.setPadding(20, 20, 20, 20);
		// focusable true lets the popup take touches and back; together with the background and
		// outside-touchable, a tap outside dismisses it.
		popupWindow = new PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.showAsDropDown(v);
	}

	@Override
	public void appsShareBtClickt(Button button) {
		// Ignored until the shop record has arrived.
		if (mSQEnterprise == null) {
			return;
		}
		// The first picture is the share image; with no pictures the url is null.
		String imageUrl = mSQEnterprise.getPicArr().size() > 0 ? mSQEnterprise.getPicArr().get(0) : null;
		WXShareBean.createWXShareBean(mContext, false, new WxShareCompleteListener(this, mSQEnterprise.getName(),
				mSQEnterprise.getAddress(), imageUrl, mSQEnterprise.getShareUrl()));
	}

	/** Loads the share picture first; the share grid opens when it is there (or failed). */
	void showShareDialog(String title, String content, String imageUrl, String shareUrl, boolean wxShare) {
		loadingDialog.show(AppUtils2.getString(mContext, R.string.str_loading));
		// The loading dialog shown here stays up until showShareDialogNow dismisses it.
		ImageLoader.getInstance().loadImage(imageUrl, new ShareImageLoadingListener(this, title, content, imageUrl, shareUrl, wxShare));
	}

	/**
	 * Second half of sharing: it closes the loading dialog from showShareDialog and keeps the grid
	 * dialog in share_dialog.
	 */
	void showShareDialogNow(String title, String content, String imageUrl, Bitmap bitmap, String shareUrl, boolean wxShare) {
		onCancelLoadingDialog();
		share_dialog = AppUtils.showGridDialog1(mContext, new ShareChannelCallback(this, title, content, shareUrl, imageUrl));
	}

	@Override
	public void onCancelLoadingDialog() {
		// loadingDialog is null until the view is first created.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			// The adapter exists only if a view was created; its bitmaps are freed when the
			// fragment is destroyed.
			adapter.releaseBitmap();
		}
	}
}
