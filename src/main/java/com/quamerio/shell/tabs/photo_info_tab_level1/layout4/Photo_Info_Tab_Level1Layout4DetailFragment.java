/*
 * Shows the detail page of one priced photo-info item. onCreateView posts the item id from the
 * arguments to the server's photo-info action, and the parsed PageInfors fills in the title, HTML
 * description, picture, price with currency and unit, and rating. onCreate must run first to set
 * the activity, loading dialog, server address and cache switch. With caching on, each raw reply
 * is stored under the request URL and id, and DealCacheView shows that stored copy after an empty
 * reply or a failed request. The share button leads, through WXShareCallback, to a grid dialog
 * handled by Layout4ShareDialogCallback.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout4;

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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.quamerio.base.views.AppsRatingView;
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
 * 详细信息
 *
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level1Layout4DetailFragment extends AppsNormalFragment implements ShareButtonClickListener,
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
	
	private ImageView imageView;
	private TextView priceTitleView;
	private TextView priceView;
	private TextView priceUnitView;
	private AppsRatingView ratingView;
	
    Dialog gridDialog;
    
    ShareHelper shareHelper=ShareHelper.getInstance();

	public Photo_Info_Tab_Level1Layout4DetailFragment(AppsRootFragment mainFragment, int requestCodeFrom) {
		super(mainFragment, requestCodeFrom);
	}

	public Photo_Info_Tab_Level1Layout4DetailFragment() {

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_layout4_detail_view, container, false);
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
		scrollView = (ScrollView) view.findViewById(R.id.level1_layout4_detail_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level1_layout4_detail_empty);

		titleView = (TextView) view.findViewById(R.id.level1_layout4_textview_title);
		descriptionView = (WebView) view.findViewById(R.id.level1_layout4_myshow_description);
		// Kept hidden until refreshView has filled the page, which then shows it.
		descriptionView.setVisibility(View.GONE);
		
		imageView = (ImageView) view.findViewById(R.id.level1_layout4_imageview);
		priceTitleView =(TextView) view.findViewById(R.id.level1_layout4_price_titile);
		priceView = (TextView) view.findViewById(R.id.level1_layout4_price);
		priceUnitView =(TextView) view.findViewById(R.id.level1_layout4_price_unit);
		
		ratingView =(AppsRatingView) view.findViewById(R.id.level1_layout4_rating_view);
		
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String requestTag, String text) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(text)) {
			DealCacheView(true);
		}
		else{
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
			
			if (pageInfo != null) {
				// The network path loads picture1 through imageLoader, while DealCacheView loads
				// sharePic on the cache path.
				if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
					imageLoader.loadBitmap(activity, pageInfo.getPicture1(), null, new ImageLoadCallback(this), true);
				}
				refreshView();
			}
			else {
				// No usable page was parsed, so the empty-content view replaces the scroll view
				// without consulting the cache.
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
	 * Needs pageInfo to be set. Each optional field is guarded, so a bad value leaves only its own
	 * view untouched.
	 */
	public void refreshView() {

		titleView.setText(pageInfo.getTitle());
		
		// An empty description loads nothing, but the WebView is still made visible at the end.
		if(!TextUtils.isEmpty(pageInfo.getDetailDescription())){
			descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
		}
		
		// Only the first character of the rating is passed on, for example the 4 of "4". A null or
		// empty rating throws, the exception is ignored, and the rating view keeps its state.
		try{
			char rating=(pageInfo.getRating1().charAt(0));
			ratingView.setRating(rating);
		}catch(Exception ex){}
		
		priceView.setText(pageInfo.getPrice());	
		
		try{
			// With a unit, the text is the filtered currency, a slash and the filtered unit;
			// without one, it is the currency alone. Any exception leaves the unit text unchanged.
			if(!TextUtils.isEmpty(pageInfo.getUnit())){
				priceUnitView.setText(AppUtils.filterCurrency(pageInfo.getCurrency(),activity) + "/" + AppUtils2.filterUnit(pageInfo.getUnit().toString()));
			}else{
				priceUnitView.setText(AppUtils.filterCurrency(pageInfo.getCurrency(),activity));
			}
		}catch(Exception ex){}
		
		// Without a picture, the image view is hidden rather than loaded.
		if (pageInfo.getPicture1()!=null&&!pageInfo.getPicture1().equals(""))
		{
			Glide.with(activity)
			.load(pageInfo.getPicture1())
			.thumbnail(0.1f)
			.placeholder(R.drawable.defuilt_img)
			.dontAnimate()
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(imageView);
		}	
		else{
			imageView.setVisibility(View.GONE);
		}
		
		descriptionView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();	
		}		
	}

	public void showShareDialog(String title,String currentTitle,String shareImgPath,String shareLink,boolean forBitmap){
		 // Closes the loading dialog opened in appsShareBtClickt before showing the share grid.
		 loadingDialog.dismiss();		 		 
		 gridDialog=AppUtils.showGridDialog1(activity,new Layout4ShareDialogCallback(this,title,currentTitle,shareImgPath,shareLink) );
	     if(!gridDialog.isShowing()){
	         	gridDialog.show();
	     }
	}

	@Override
	public void appsShareBtClickt(Button view) {
		// Ignored until a page has loaded. WXShareCallback later calls showShareDialog with the
		// app name, the item title and the share link.
		if(pageInfo!=null){
			String title = getString(R.string.app_name);	
			String currentTitle=pageInfo.getTitle();
			String shareLink=pageInfo.getShareLink();
			loadingDialog.show();
			
			WXShareBean.createWXShareBean(activity, false,new WXShareCallback(this,title,currentTitle,shareLink));
		}
	}
	
	/**
	 * Chooses what to show when no fresh reply can be used. It shows a cached page if caching is
	 * on and one is stored; otherwise the empty view shows empty content for true (empty reply) or
	 * no network for false (failed request). A cache hit leaves the scroll view's visibility
	 * unchanged.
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
	@Override
	public void onDestroyView() {
		// Hides the share button that onCreateView made visible.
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
