/*
 * Shows the detail page of one photo-info item. onCreateView posts the item id from the arguments
 * to the server's photo-info action, and the reply is parsed into a PageInfors whose title and
 * HTML description fill the view. onCreate must run first, because it sets the activity, loading
 * dialog, server address and cache switch that onCreateView uses. With caching on, each raw reply
 * is stored under the request URL and id, and DealCacheView falls back to that copy after an empty
 * reply or a failed request. The share button, visible while the view exists, gathers share data
 * and then opens a grid of share routes.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.ShareButtonClickListener;
import com.quamerio.base.database.DatabaseManager;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ShareHelper;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.WXShareBean;
import com.quamerio.base.vo.nh.PageInfors;
import com.quamerio.chengdoukewaifudao.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:点picView的详细信息
 *
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level1Layout3DetailFragment extends AppsNormalFragment implements ShareButtonClickListener,
		HttpRequestListener, LoadingCancelListener {

	/**
	 * Read from config in onCreate. When false, replies are neither stored nor read back.
	 */
	protected Boolean openCache=false;
	private PageInfors pageInfo;

	private String contentId;
	HttpRequest httpRequest;
	FragmentActivity activity;

	private ScrollView scrollView;
	private AppsEmptyView emptyView;

	private String serverUrl;
	private String requestUrl;

	private TextView titleView;
	private WebView descriptionView;

	protected LoadingDialog loadingDialog;
	
    Dialog gridDialog;
    
    ShareHelper shareHelper=ShareHelper.getInstance();
	
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level1Layout3DetailFragment(AppsRootFragment mainFragment, int requestCodeFrom) {
		super(mainFragment, requestCodeFrom);
	}

	public Photo_Info_Tab_Level1Layout3DetailFragment() {

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_layout3_detail_view, container, false);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		
		// The list fragment stores the tapped item's id under the key id.
		contentId = (String) this.getArguments().get("id");
		
		initView(view);
		httpRequest = new HttpRequest(activity);

		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "vzmappcallback");
		params.put("hasBar", AppUtils.getHasBar(activity));

		StringBuffer path = new StringBuffer();
		// This URL, together with contentId, is the key under which replies are stored and read
		// back from the cache.
		requestUrl = path.append(serverUrl).append("/wc_mg/tabs_getPhotoInfoTab.action").toString();

		if (loadingDialog != null) {
			loadingDialog.show(AppUtils2.getString(activity, R.string.str_loading));
		}

		httpRequest.post(this, requestUrl, params);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = this.getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		
		openCache=(Boolean)ConfigStore.readConfig(activity, "cache.data", "OpenCache", false, ConfigStore.TYPE_BOOLEAN);
		
		// The fields are set before super.onCreate and so before onCreateView reads them.
		super.onCreate(savedInstanceState);
	}

	public void initView(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.level1_layout3_detail_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level1_layout3_detail_empty);

		titleView = (TextView) view.findViewById(R.id.level1_layout3_textview_title);
		descriptionView = (WebView) view.findViewById(R.id.level1_layout3_myshow_description);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String requestTag, String text) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(text)) {
			DealCacheView(true);
		}
		else {

			// The raw reply is saved only after subStringToJSONObject returns. If that call
			// throws, nothing is stored and pageInfo keeps its earlier value.
			try {
				JSONObject json = AppUtils.subStringToJSONObject(text);
				
				//存储到数据库
				if(openCache){
				 	DatabaseManager.defaultManager().saveAndClear(activity, requestUrl, contentId, text, 1);
				}
				
				if (null != json) {
					pageInfo = PageInfors.createFromJSON(json);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// A null page here means the reply gave no usable data, so the empty-content view
			// replaces the scroll view; the cache is not consulted on this path.
			if (pageInfo != null) {

				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {

					imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new ImageLoadCallback(this), true);

				}

				refreshView();

			}
			else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// A failed request goes to the cache with false, so the no-network view appears when no
		// cached page exists.
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	/**
	 * Needs pageInfo to be set; the WebView renders the description as HTML in UTF-8.
	 */
	public void refreshView() {

		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();	
		}		
	}

	/**
	 * Closes the loading dialog opened in appsShareBtClickt. It then shows a grid dialog whose
	 * choice Layout3ShareDialogCallback handles with these four strings.
	 */
	public void showShareDialog(String title,String currentTitle,String shareImgPath,String shareLink,boolean forBitmap){
		 loadingDialog.dismiss();		 		 
		 gridDialog=AppUtils.showGridDialog1(activity, new Layout3ShareDialogCallback(this,title,currentTitle,shareImgPath,shareLink));
	     if(!gridDialog.isShowing()){
	         	gridDialog.show();
	     }
	}

	@Override
	public void appsShareBtClickt(Button view) {
		// The click is ignored until a page has loaded. The loading dialog shown here is dismissed
		// in showShareDialog.
		if(pageInfo!=null){
			String title = getString(R.string.app_name);	
			String currentTitle=pageInfo.getTitle();
			String shareLink=pageInfo.getShareLink();
			loadingDialog.show();
			
			WXShareBean.createWXShareBean(activity, false,new WXShareBeanCallBack(this,title,currentTitle,shareLink));			
		}
	}
	
	/**
	 * Chooses what to show when no fresh reply can be used. With caching on and a page stored, it
	 * shows that page; otherwise it shows the empty view, where true (empty reply) selects empty
	 * content and false (failed request) selects no network. A cache hit refreshes the views but
	 * leaves the scroll view's visibility unchanged.
	 */
	public void DealCacheView(boolean isFileNotFoud){
		if(openCache){
			 PageInfors tempPageInfo=ReadCacheDate();
			 if(tempPageInfo!=null){
				 pageInfo=tempPageInfo;
				 if (pageInfo != null) {
					 if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						 imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new CacheImageLoadCallback(this), true);
					 }
					 refreshView();
				 }
			 }else{
				 emptyView.setVisibility(View.VISIBLE);

				 scrollView.setVisibility(View.GONE);
				 if(isFileNotFoud==true){
					 emptyView.setEmptyContentShow();
				 }else{
					 emptyView.setNotNetShow();
				 }
			 }
		 }else{
			 emptyView.setVisibility(View.VISIBLE);

			 scrollView.setVisibility(View.GONE);
			 if(isFileNotFoud==true){
				 emptyView.setEmptyContentShow();
			 }else{
				 emptyView.setNotNetShow();
			 }
		}
	}
	
	/**
	 * Hides the share button that onCreateView made visible.
	 */
	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		
		super.onDestroyView();
	}
	
	/**
	 * Returns null when caching is off, which callers treat like a cache miss. It relies on
	 * requestUrl, which onCreateView sets.
	 */
	public PageInfors ReadCacheDate(){
		if(openCache){
			
			return DatabaseManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId);
		}else{
			return null;
		}
	}
}
