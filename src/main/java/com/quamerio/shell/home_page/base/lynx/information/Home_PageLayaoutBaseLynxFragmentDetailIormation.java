/*
 * Loads an information item: onCreateView shows the loading dialog and posts the id to the server.
 * The HttpRequestListener callbacks then close the dialog and either fill the title, the HTML text
 * and one row per comment, or show the empty view. The parsed reply is kept in information for the
 * share button, which does nothing until a reply with a title has arrived. The fragment also
 * serves as the dialog's cancel listener and hides the title bar's share button when its view
 * goes.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.ShareButtonClickListener;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ShareHelper;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.chengdoukewaifudao.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An information (news) item: its title ("inforName" argument), its text and its comments, read
 * from the server by id (tabs_getInformationDetail), and shared from the title bar.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentDetailIormation extends AppsNormalFragment implements HttpRequestListener,
		LoadingCancelListener, ShareButtonClickListener {
	/**
	 * Sent as the "id" parameter and fixed for the fragment's life, so a different item needs a
	 * new fragment.
	 */
	private final String informationId;
	private JSONObject information;

	Dialog shareDialog;
	Context context;
	ShareHelper shareHelper = ShareHelper.getInstance();
	LoadingDialog loadingDialog;

	private View scrollView;
	private AppsEmptyView emptyView;

	public Home_PageLayaoutBaseLynxFragmentDetailIormation(AppsRootFragment parent, int type, String id) {
		super(parent, type);
		informationId = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// The arguments must hold "inforName"; without any arguments this throws
		// NullPointerException.
		setTitle(getArguments().getString("inforName"));
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_information_detail, container, false);
		scrollView = view.findViewById(R.id.information_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.information_empty);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", informationId);
		// The reply comes back wrapped in this callback name, which is why httpRequestDidFinish
		// cuts the JSON out with subStringToJSONObject.
		params.put("jsoncallback", "vzmappcallback");
		loadingDialog.show(getString(R.string.str_loading));
		new HttpRequest(context).post(this,
				AppsDataInfo.getInstance(context).getServer() + "/wc_mg/tabs_getInformationDetail.action", params);
		return view;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		// Closed first, even when the view is gone, so the dialog never outlasts the request.
		onCancelLoadingDialog();
		View view = getView();
		JSONObject json = AppUtils.subStringToJSONObject(result);
		// getView is null after onDestroyView; a reply arriving then is dropped without touching
		// any view.
		if (view == null) {
			return;
		}
		// A reply that is not JSON, or has no title, shows the empty-content state;
		// httpRequestDidFail shows the no-network one instead.
		if (json == null || !json.has("title")) {
			showEmpty(true);
			return;
		}
		information = json;
		((TextView) view.findViewById(R.id.information_title)).setText(json.optString("title"));
		((WebView) view.findViewById(R.id.information_description)).loadDataWithBaseURL("",
				json.optString("detailDescription"), "text/html", "UTF-8", "");
		LinearLayout comments = (LinearLayout) view.findViewById(R.id.information_comments);
		// Cleared first, so a second reply replaces the comments instead of appending to them.
		comments.removeAllViews();
		JSONArray list = json.optJSONArray("commentList");
		CommentItemBuilder builder = new CommentItemBuilder();
		for (int i = 0; list != null && i < list.length(); i++) {
			// Rows follow the reply's order; each entry must be an object, since
			// CommentVO.createFromJSON reads from whatever optJSONObject returns.
			comments.addView(builder.getView(context, CommentVO.createFromJSON(list.optJSONObject(i))));
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		if (getView() != null) {
			showEmpty(false);
		}
	}

	private void showEmpty(boolean noContent) {
		scrollView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		if (noContent) {
			emptyView.setEmptyContentShow();
		} else {
			emptyView.setNotNetShow();
		}
	}

	/** The share grid opens once the share picture has loaded (ShareImageLoadingListener). */
	@Override
	public void appsShareBtClickt(Button view) {
		if (information != null) {
			// The loading dialog stays up while the picture loads; ShareImageLoadingListener gets
			// the app name, title, link and picture address for the share.
			String sharePic = information.optString("sharePic");
			loadingDialog.show(getString(R.string.str_loading));
			ImageLoader.getInstance().loadImage(sharePic, new ShareImageLoadingListener(this,
					getString(R.string.app_name), information.optString("title"), information.optString("shareLink"), sharePic));
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroyView() {
		// Hidden before the view goes, since the share button belongs to the title bar rather than
		// to this view.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
}
