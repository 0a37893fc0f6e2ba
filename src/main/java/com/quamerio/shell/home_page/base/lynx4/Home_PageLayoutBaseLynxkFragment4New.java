/*
 * Builds a home screen that shows either a web view or a native pull-to-refresh list of section
 * views, depending on flags that arrive with the server's index data. onCreate collects the tab
 * list from the activity's intent extras, normalises the search bar color and creates the section
 * views and the adapter. onCreateView inflates the layout once, and initView wires up the list,
 * the web view and the click and refresh listeners. onResume either reapplies a cached HomeModel
 * or calls loadHomeData, and both the index request and the product page requests come back
 * through httpRequestDidFinish, which tells them apart by URL. Scroll callbacks fade the search
 * bar background and broadcast the same color, and camera and gallery results lead to an image
 * upload.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.ProgressWebView;
import com.quamerio.base.WebJsBridge;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.utilities.DensityUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.PhotoPathHolder;
import com.quamerio.base.utilities.ResourceUtils;
import com.quamerio.base.utilities.SpUtil;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppInfo;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsSplashActivity;
import com.quamerio.shell.home_page.base.lynx.HomeListAdapter;
import com.quamerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import com.quamerio.shell.home_page.base.lynx.view.LynxBaseView;
import com.quamerio.shell.home_page.base.lynx.view4.BottomAutoPlayViewpage4;
import com.quamerio.shell.home_page.base.lynx.view4.HotSaleMoreView;
import com.quamerio.shell.home_page.base.lynx.view4.HotSaleView;
import com.quamerio.shell.home_page.base.lynx.view4.ProductClassView;
import com.quamerio.shell.home_page.base.lynx.view4.ProductRowView;
import com.quamerio.shell.home_page.base.lynx.view4.RecommendBranchView;
import com.quamerio.shell.home_page.base.lynx3.BranchAutoPlayViewpage3;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx3.model.HomeModel;
import com.quamerio.shell.home_page.base.lynx3.model.ProductList;
import com.quamerio.shell.home_page.base.lynx4.customer.InfomationView;
import com.quamerio.shell.home_page.base.lynx4.customer.MidView;
import com.quamerio.shell.home_page.base.lynx4.customer.TitleView;
import com.quamerio.shell.home_page.base.lynx4.customer.TouTiaoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * The fragment acts as its own listener for four things: clicks on the scan and search controls,
 * list scrolling that drives the search bar fade, replies to both kinds of HTTP request, and
 * cancellation of the loading dialog.
 */
public class Home_PageLayoutBaseLynxkFragment4New extends AppsRootFragment implements View.OnClickListener, AbsListView.OnScrollListener, HttpRequestListener, LoadingCancelListener {
    /**
     * Set in onCreate. onDestroy clears it only while it still points at the instance being
     * destroyed, so a newer instance keeps its reference.
     */
    public static Home_PageLayoutBaseLynxkFragment4New currentFragment;
    private View rootView;
    /**
     * Reused broadcast intent with the action "STATUCOLOR_ACTION". Each color change puts the ARGB
     * int under "COLOR_VALUE" and sends it. onScrollStateChanged replaces it with a fresh intent
     * of the same action.
     */
    private Intent statusColorIntent;

    TitleView titleView;//标题
    private MidView midView;//中间标题
    private TouTiaoView touTiaoView;//头条
    private InfomationView infomationView;//资讯
    private ProductClassView productClassView;//产品分类
    private HotSaleView hotSaleView;//热销
    private HotSaleMoreView hotSaleMoreView;//热销
    BottomAutoPlayViewpage4 bottomAutoPlayView;
    BranchAutoPlayViewpage3 branchAutoPlayView;
    private RecommendBranchView recommendBranchView;//推荐门店

    LoadingDialog loadingDialog;
    FragmentActivity activity;

    private ProgressWebView webView;
    WebJsBridge jsBridge;
    private RelativeLayout mainLayout;

    private LinearLayout searchBar;

    /**
     * This is the same list object handed to HomeListAdapter in onCreate, so clearing it or adding
     * to it changes what the adapter shows. Each change is followed by setCount and
     * notifyDataSetChanged.
     */
    private ArrayList<LynxBaseView> viewList;
    private HomeListAdapter adapter;
    private PullToRefreshListView pullToRefreshListView;
    private AppsEmptyView emptyView;
    private ListView listView;

    /**
     * Holds the URL of the most recent index request. httpRequestDidFinish compares each reply's
     * URL against it: a match means index data, and anything else is treated as a product page.
     */
    private String requestUrl;
    HttpRequest httpRequest;
    private HomeModel homeModel;
    String serverUrl;

    int pageNumber = 1;
    /**
     * Cleared by the first reply, whether it succeeds or fails.
     */
    boolean firstLoad = true;
    protected Boolean isLoaded = false;


    /**
     * Derived in onScroll as half the scroll offset. For example, scrollY 300 gives alpha 150,
     * written as hex "96" before the color digits.
     */
    private int alpha;//透明度
    private int scrollY = 0;//标题栏Y轴偏移量
    /**
     * Six hex RGB digits with no '#'. onScroll prefixes a two-digit alpha to them, and onCreate
     * replaces them with the configured search bar color when one is set.
     */
    private String searchBarHex = "f06a2a";//默认颜色值

    Handler uiHandler = new UiHandler(this);

    /**
     * Taken in onCreate from the product list fragment info. It is sent with each product page
     * request and passed to the search fragment.
     */
    String customizeTabId;//商城列表id
    private LinearLayout topLayout;

    public ArrayList<AppsFragmentInfo> moreFragmentInfoList;
    public ArrayList<AppsFragmentInfo> netFragmentInfoList;
    public AppInfo appInfo;

    /**
     * Filled in onCreate from two intent extras, with the first net tab and one "More" tab
     * removed. It is read by the lookup and jump methods below.
     */
    public List<AppsFragmentInfo> tabList = new ArrayList<AppsFragmentInfo>(); //添加底部行业+更多tab

    final Handler imageResultHandler = new ImageResultHandler(this);

    //加载首页数据
    final void loadHomeData() {
        // Region data is fetched on a background thread only when the stored province and city
        // JSON is empty, so later loads skip it.
        if (TextUtils.isEmpty(AppUtils.getProvinceCityJson(activity))) {
            new Thread(new RegionDataFetcher(this)).start();
        }

        // The HttpRequest is created lazily and shared with loadNextProductData. Both post with
        // this fragment as the listener, so both replies reach httpRequestDidFinish.
        if (httpRequest == null)
            httpRequest = new HttpRequest(activity);

        Map<String, String> params = new HashMap<String, String>();
        params.put("projectId", AppsProjectInfo.getInstance(activity).appID);
        params.put("jsoncallback", "vzmappcallback");
        params.put("status", "2");
        // requestUrl must be set before the post, because httpRequestDidFinish uses it to
        // recognise this reply as index data.
        requestUrl = new StringBuffer().append(serverUrl).append("/wc_mg/tabs_getIndexDetail3.action").toString();
        httpRequest.post(this, requestUrl, params);
    }

    //加载商品列表数据
    void loadNextProductData(int page) {
        Log.i("xiaochengxuylw", "newnewnewnewnewnew11111111111111111111111");
        if (httpRequest == null) {
            httpRequest = new HttpRequest(activity);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("jsoncallback", "vzmappcallback");
        // The tab id is sent only when it is non-empty. Without it, the request carries just the
        // callback name and the page number.
        if (!TextUtils.isEmpty(customizeTabId)) {
            params.put("customizeTabId", customizeTabId);
        }
        params.put("current", String.valueOf(page));
        // This URL is not stored in requestUrl, so its reply falls into the product page branch of
        // httpRequestDidFinish.
        String url = new StringBuffer().append(serverUrl).append("/wc_mg/tabs_getProdPage.action").toString();
        // The dialog is dismissed by onCancelLoadingDialog, which both HTTP callbacks call.
        if (loadingDialog != null) {
            loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
        }
        httpRequest.post(this, url, params);
    }

    private final String imageMimeType = "image/*";
    private final int galleryRequestCode = 2;
    private String tempImagePath = null;
    private String cropImagePath = null;
    private final int cameraRequestCode = 1;
    private final int resultRequestCode = 1;
    /**
     * Zero is the value of Activity.RESULT_CANCELED. onActivityResult returns early on it, without
     * calling super.
     */
    private int cancelResultCode = 0;
    private final int maxImageBytes = 500000;
    private final String tempFileName = "xinpu_temp.jpg";
    String uploadedImageUrl = null;

    private boolean uploadInProgress = false;

    public Home_PageLayoutBaseLynxkFragment4New() {

    }

    /**
     * Sends a blocking multipart POST with appId, token and the file on the calling thread, so it
     * must run off the main thread. It returns the server's "status" boolean and stores any
     * returned "url" in uploadedImageUrl. An empty path returns false before any request is made,
     * and any exception during the request or the parsing returns false.
     */
    final boolean uploadImage(String filePath) {
        boolean result = false;
        // The token comes from the "token" key of the "tokenFile" config store, with null as the
        // default.
        String token = (String) ConfigStore.readConfig(activity, "tokenFile", "token", null, 5);
        StringBuffer buffer = new StringBuffer();
        String targetUrl = AppsDataInfo.getInstance(this.activity).getServer() + "/wc_mg/imageUpload_uploadImage.action";
        MultipartEntity httpEntity = new MultipartEntity();
        try {
            // A failure while adding these string parts is only logged, and the upload still goes
            // ahead.
            httpEntity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(this.activity).appID));
            httpEntity.addPart("token", new StringBody(token));

        } catch (Exception e) {
            e.printStackTrace();
        }
        BufferedReader br = null;
        JSONObject json;
        try {
            if (TextUtils.isEmpty(filePath)) {
                return result;
            }
            File f = new File(filePath);
            // When the file does not exist, the request is still sent, just without a "file" part.
            if (f.exists()) {
                httpEntity.addPart("file", new FileBody(f));
            }
            HttpPost post = new HttpPost(targetUrl);
            post.setEntity(httpEntity);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(post);
            InputStream inputStream = response.getEntity().getContent();
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
            String responseStr = buffer.toString();
            // An empty response body counts as a failed upload.
            if (TextUtils.isEmpty(responseStr)) {
                return false;
            }
            json = new JSONObject(responseStr);
            // The URL is reset before parsing so a URL from an earlier upload does not survive a
            // reply that lacks one. A missing "status" key makes getBoolean throw, which takes the
            // catch path and returns false.
            uploadedImageUrl = null;
            result = json.getBoolean("status");
            if (json.has("url")) {
                uploadedImageUrl = json.getString("url");
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            return result;
        }
        try {
            String msg = json.getString("msg");
            if (!result && !TextUtils.isEmpty(msg)) {
                msg.equals("image upload too many");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 立即咨询tabId
     *
     * @return
     */
    public String getCyzxCustomizeId() {
        // Returns the first tab with this tag, or null. A tab without a tag is passed over.
        for (int i = 0; i < this.tabList.size(); i++) {
            if ("LynxPhoto_H_Info_Tab_Level2".equals(tabList.get(i).getSysTabNameTag())) {
                return this.tabList.get(i).getCustomizeTabId();
            }
        }
        return null;
    }

    /**
     * 最新资讯tabId
     *
     * @return
     */
    public String getZxzxCustomizeId() {
        // Returns the customize id of the first tab named "Photo-Info-Tab-Level2" whose tag is
        // null or empty, or null when there is none. The name is dereferenced, so each tab scanned
        // needs a non-null sys tab name.
        for (int i = 0; i < this.tabList.size(); i++) {
            if (tabList.get(i).getSysTabName().equals("Photo-Info-Tab-Level2")) {
                if ((tabList.get(i).getSysTabNameTag() == null) || (TextUtils.isEmpty(tabList.get(i).getSysTabNameTag()))) {
                    return this.tabList.get(i).getCustomizeTabId();
                }
            }
        }
        return null;
    }

    /**
     * HttpRequestListener***********************************************************************************************************************************************
     */
    @Override
    public void httpRequestDidFail(HttpRequest request, String error) {
        // Failure handling: dismiss the dialog, end the pull-to-refresh state and hide the top
        // layout. An empty successful reply is routed here too.
        onCancelLoadingDialog();
        if (this.firstLoad) {
            this.firstLoad = false;
            this.pullToRefreshListView.onRefreshComplete();
        }
        this.pullToRefreshListView.onRefreshComplete();
        topLayout.setVisibility(View.GONE);
    }

    /**
     * Defaults to true. Each index reply overwrites it from AppInfo, and onResume reads it to
     * choose between the web view and the native layout.
     */
    private boolean iosOnekeyHidden = true;
    /**
     * Chooses the packaged asset page over the remote page in both web view branches.
     */
    private boolean useLocalHtml = true;

    @Override
    public void httpRequestDidFinish(HttpRequest request, String url, String responseString) {
        // An empty response is handled as a failure: the loading dialog is dismissed and the
        // refresh is completed.
        if (TextUtils.isEmpty(responseString)) {
            httpRequestDidFail(request, url);
            return;
        }

        // A match means this is the index reply; every other reply is handled as a product page in
        // the else branch.
        if (url.equalsIgnoreCase(requestUrl)) {
            try {
                // The request asked for a jsoncallback wrapper, and the reply is passed through an
                // AppUtils helper before it is read as JSON.
                JSONObject json = AppUtils.subStringToJSONObject(responseString);
                AppUtils.setAppInfo(activity, json.optString("appInfo"));
                AppUtils.setMinaInfo(activity, json.optString("minaInfo"));
                System.out.println(json.optString("minaInfo"));
                if (json != null) {
                    // fastjson maps the whole reply onto HomeModel, and the "appInfo" member is
                    // parsed again on its own into AppInfo.
                    homeModel = JSON.parseObject(json.toString(), HomeModel.class);
                    appInfo = JSON.parseObject(json.optString("appInfo"), AppInfo.class);

                    iosOnekeyHidden = appInfo.isIosOnekeyHidden();
                    if (iosOnekeyHidden) {
                        Log.v("url_type", "LOCAL_BEFORE_GROUNDING");
                        mainLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        if (useLocalHtml) {
                            //加载本地
                            webView.loadUrl("file:///android_asset/HybridH5/index1.html?autoId=49232");
                        } else {
                            //加载远程
                            webView.loadUrl("http://www.mall-host.example/HybridH5/join.html");
                        }
                        super.setTitle("首页");
                    } else {
                        //页面地址-加载原生模板数据
                        String url_type = "file:///android_asset/HybridH5/index1.html".trim();
                        if (url_type.equals("file:///android_asset/HybridH5/")) {
                            Log.v("url_type", "yuansheng");
                            mainLayout.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            super.showNavigationBar(false);
                        } else {
                            mainLayout.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            if (useLocalHtml) {
                                Log.v("url_type", "LOCAL_GROUNDING");
                                //加载本地
                                webView.loadUrl("file:///android_asset/HybridH5/index1.html");
                            } else {
                                //加载远程
                                webView.loadUrl("http://www.mall-host.example/HybridH5/");
                            }
                            super.setTitle("首页");
                        }
                    }
                    //保存更多按钮、一键隐藏、购物车隐藏标识
                    SpUtil.putDataToSp(activity, "moreButtonHidden", appInfo.isMoreButtonHidden());
                    SpUtil.putDataToSp(activity, "iosOnekeyHidden", appInfo.isIosOnekeyHidden());
                    SpUtil.putDataToSp(activity, "isHiddenShopCar", appInfo.isShangJiaEd());

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (homeModel != null) {
                // The section list is rebuilt from scratch on every index reply. A section is
                // added only when its data is non-empty, and the order of the adds is the order on
                // screen.
                viewList.clear();

                if (homeModel.getAdvertisements().size() > 0) {
                    viewList.add(titleView);//标题
                }
                if (homeModel.getProductClass().size() > 0) {
                    viewList.add(productClassView);
                }

                /** 自定义内容和商品列表 */
                if (appInfo != null) {
                    pullToRefreshListView.setMode(Mode.BOTH);//可上拉下拉
                    if (homeModel.getRecommendBranchInfoList().size() > 0) {
                        viewList.add(recommendBranchView);
                    }
                    if (homeModel.getHotSaleList().size() > 0) {
                        viewList.add(hotSaleView);
                    }
                    // The "more" view is added only beyond five hot sale items. For example, 6
                    // items add both hotSaleView and hotSaleMoreView, while 5 items add only
                    // hotSaleView.
                    if (homeModel.getHotSaleList().size() > 5) {
                        viewList.add(hotSaleMoreView);
                    }

                    viewList.add(bottomAutoPlayView);

                    //商品列表
                    int rowSize = homeModel.getProductList().size() % 2 == 0 ? homeModel.getProductList().size() / 2 : homeModel.getProductList().size() / 2 + 1;
                    if (homeModel.getProductList().size() > 0) {
                        //UI展示商品列表
                        ProductRowView productRowView = new ProductRowView(activity, this, rowSize);
                        // The product row view is always appended last. The paging branch replaces
                        // the final entry of viewList when it is a row view, so nothing may be added
                        // after it.
                        viewList.add(productRowView);
                    }
                } else {
                    pullToRefreshListView.setMode(Mode.PULL_FROM_START);//只能下拉
                }

                // Every entry is cast to LynxBaseViewLynx3, so any view put in viewList must be of
                // that type or this loop throws ClassCastException.
                for (int i = 0; i < viewList.size(); i++) {
                    ((LynxBaseViewLynx3) viewList.get(i)).setmHomeModel(homeModel);

                    viewList.get(i).showUi();
                }

                // Every section is flagged for refresh before the adapter is told about the new
                // list.
                setViewRefeash(true);
                adapter.setCount(viewList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // The list starts out empty, so a parse failure produces the "last page" toast rather
            // than an exception. A null result from parseArray is handled the same way.
            List<ProductList> productLists = new ArrayList<ProductList>();
            try {
                JSONObject jsonObject = new JSONObject(AppUtils.subString(responseString));
                productLists = JSON.parseArray(jsonObject.getString("productList"), ProductList.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (productLists == null || productLists.size() <= 0) {
                Toast.makeText(activity, "亲！已经是最后一页了", Toast.LENGTH_SHORT).show();
            } else {
                // New products are appended to the model's own list, which means homeModel must
                // already have been loaded by an index reply.
                homeModel.getProductList().addAll(productLists);
                // The row count covers the whole accumulated list. For example, 8 earlier products
                // plus 5 new ones give 13, which becomes 13/2+1 = 7 rows.
                int rowSize = homeModel.getProductList().size() % 2 == 0 ? homeModel.getProductList().size() / 2 : homeModel.getProductList().size() / 2 + 1;
                //UI展示商品列表
                ProductRowView productRowView = new ProductRowView(activity, this, rowSize);
                // Replaces the previous row view, which the home branch left as the final entry
                // when it had products, with one sized for the whole accumulated list.
                if (viewList.get(viewList.size() - 1) instanceof ProductRowView) {
                    viewList.remove(viewList.get(viewList.size() - 1));
                }
                viewList.add(productRowView);
                viewList.trimToSize();
                // Only the new row view is given the model and redrawn here; the other sections
                // stay as they were.
                productRowView.setmHomeModel(homeModel);
                productRowView.showUi();
                adapter.setCount(viewList);
                adapter.notifyDataSetChanged();
            }
        }

        // This ending is shared by both branches: dismiss the dialog, hide the top layout and end
        // any refresh in progress.
        onCancelLoadingDialog();
        topLayout.setVisibility(View.GONE);
        if (this.firstLoad) {
            this.firstLoad = false;
            this.pullToRefreshListView.onRefreshComplete();
        }
        this.pullToRefreshListView.onRefreshComplete();
    }

    @SuppressLint("NewApi")
    public void initView(View view) {

        // Remote debugging of web content is switched on only on API 19 and above, and only for
        // builds whose application flags mark them debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        mainLayout = (RelativeLayout) view.findViewById(R.id.mainview);
        webView = (ProgressWebView) view.findViewById(R.id.webview);

        // The bridge ties the navigation fragment, the activity and the web view together.
        // onResume and onStop tell it when the page appears and disappears.
        jsBridge = new WebJsBridge(super.navigationFragment, activity, webView);

        webView.setWebViewClient(new SslIgnoringWebViewClient(this));

        ImageView img_scan = (ImageView) view.findViewById(R.id.img_qrcode_17);
        LinearLayout search_layout = (LinearLayout) view.findViewById(R.id.search_content);
        img_scan.setOnClickListener(this);
        search_layout.setOnClickListener(this);

        searchBar = (LinearLayout) view.findViewById(R.id.search_bar_17);

        // A 20 dp top margin is added to the search bar only when the recorded screen width is
        // exactly 1920.
        if (AppsSplashActivity.screenWidth == 1920) {
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) searchBar.getLayoutParams();
            para.setMargins(0, DensityUtils.dip2px(activity, 20), 0, 0);
            searchBar.setLayoutParams(para);
        }


        // Starts hidden and is hidden again after every reply, whether it succeeds or fails.
        topLayout = (LinearLayout) view.findViewById(R.id.top_layout);
        topLayout.setVisibility(View.GONE);

        emptyView = (AppsEmptyView) view.findViewById(R.id.homepage15_emtyView);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView = pullToRefreshListView.getRefreshableView();
        // The empty view takes the list's place while the adapter reports no items.
        listView.setEmptyView(emptyView);
        listView.setDividerHeight(0);
        // The adapter is created in onCreate, which runs before onCreateView in the fragment
        // lifecycle, so it already exists here.
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);//设置滚动监听器

        Log.v("hhhhhhhhhhhhhhhhhhhhhhhhhhhh", "1111111111111111");

        // Puts the list into the refreshing state without the scroll animation. The refresh is
        // ended by onRefreshComplete in the HTTP callbacks.
        pullToRefreshListView.setRefreshing(false);
        pullToRefreshListView.setOnRefreshListener(new PullRefreshListener(this));
    }


    /*立即咨询*/
    public void jupToCyzx() {
        for (int i = 0; i < this.tabList.size(); i++) {
            String strSysTabNameTagLevel2 = tabList.get(i).getSysTabNameTag();

            // There is no break, so every tab with this tag is pushed, one after another. A tab
            // without a tag is passed over.
            if ("LynxPhoto_H_Info_Tab_Level2".equals(strSysTabNameTagLevel2)) {
                jupToTab(tabList.get(i));
            }
        }
    }

    /**
     * 跳转至指定tab
     */
    public void jupToTab(AppsFragmentInfo tab) {
        // Packs the tab's class name, ids, type, home page and title into a Bundle, with index 0.
        // "Flexi-Form" tabs also get a "jumptoList" marker. When AppUtils.LogOutJumpToMember
        // returns true, nothing is pushed here; otherwise the tab's fragment is pushed with
        // pushMore.
        String className = tab.getClassName();
        Log.v("fragment", "" + tab.getClassName());
        Log.v("customizedTabId", "" + tab.getCustomizeTabId());
        Log.v("sysTabName", "" + tab.getSysTabName());
        Log.v("homePage", "" + tab.getHomePage());
        Log.v("title", "" + tab.getTitle());

        Bundle bundle = new Bundle();
        bundle.putString("fragment", tab.getClassName());//Fragment的ClassName
        bundle.putString("customizedTabId", tab.getCustomizeTabId());
        bundle.putString("sysTabName", tab.getSysTabName());//类型
        bundle.putString("homePage", tab.getHomePage());
        bundle.putString("title", tab.getTitle());
        bundle.putInt("index", 0);

        // The sys tab name is dereferenced here, so a tab passed in needs a non-null name.
        if (tab.getSysTabName().equals("Flexi-Form")) {
            bundle.putString("jumptoList", "jumptoList");
        }
        if (tab != null && AppUtils.LogOutJumpToMember(activity, tab)) {//会员中心
        } else {
            super.pushMore(className, true, bundle);
        }
    }

    /*最新资讯*/
    public void jupToZixun() {
        // This loop has no break either, so every tab that matches is pushed in turn, unlike
        // getZxzxCustomizeId, which returns the first match.
        for (int i = 0; i < this.tabList.size(); i++) {
            String strSysTabNameLevel2 = tabList.get(i).getSysTabName();
            String strSysTabNameTagLevel1 = tabList.get(i).getSysTabNameTag();

            if (strSysTabNameLevel2.equals("Photo-Info-Tab-Level2") && TextUtils.isEmpty(strSysTabNameTagLevel1)) {

                AppsFragmentInfo tab = tabList.get(i);
                jupToTab(tab);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A cancelled result returns straight away, before any request-code handling and
            // without calling super.
            if (resultCode == cancelResultCode) {
                return;
            }
            if (requestCode == cameraRequestCode) {
                if (FragmentActivity.RESULT_OK == resultCode) {
                    // 照相结果
                    PhotoPathHolder.selectedPhotoPath = null;
                    String strPhotoPath = PhotoPathHolder.photoPath;
                    if (!TextUtils.isEmpty(strPhotoPath)) {
                        new File(strPhotoPath);
                        // The same path is stored both as the upload path and as the selected
                        // path. The upload task is started only when that path is non-empty.
                        PhotoPathHolder.uploadPath = PhotoPathHolder.selectedPhotoPath = strPhotoPath;
                        Toast.makeText(activity, "---" + strPhotoPath, Toast.LENGTH_SHORT).show();
                        if (!TextUtils.isEmpty(PhotoPathHolder.selectedPhotoPath)) {
                            new ImageUploadTask(this, activity).execute();
                        }
                    } else {
                        ButtonDialog buttonDialog = new ButtonDialog(activity, 1);
                        buttonDialog.show();
                        buttonDialog.setDialogMessage(R.string.operation_faile);
                        buttonDialog.setDialogLeftButText(R.string.sure);
                        buttonDialog.setDialogBtClickinterfaceListen(new NoPhotoDialogListener(this, buttonDialog));
                        return;
                    }
                }
            }
            if (requestCode == galleryRequestCode) {
                // A gallery result without data shows a toast and returns.
                if (data == null) {
                    Toast.makeText(activity, "data null", Toast.LENGTH_LONG).show();
                    return;
                }
                PhotoPathHolder.selectedPhotoPath = null;
                Uri uriData = data.getData();
                String path = uriData.getPath();
                // The picked URI and its raw path go to a resolver thread that works out the image
                // path.
                new ImagePathResolver(this, path, uriData).start();
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            // Any exception while handling the result is logged and shown as an error dialog.
            e.printStackTrace();
            ButtonDialog buttonDialog = new ButtonDialog(activity, 1);
            buttonDialog.show();
            buttonDialog.setDialogMessage(R.string.operation_faile);
            buttonDialog.setDialogBtClickinterfaceListen(new ResultErrorDialogListener(this, buttonDialog));
        }
    }

    @Override
    public void onCancelLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.img_qrcode_17://扫一扫
                navigationFragment.pushNext(new SQScan_QRCodeLayout1Fragment(), true);
                break;
            case R.id.search_content://搜索框 - 跳转至搜索界面
                Home_PageLayoutBaseLynxSearchTextFragment fragment = new Home_PageLayoutBaseLynxSearchTextFragment();
                bundle = new Bundle();
                // The search screen gets the same product list tab id that the product paging
                // requests use.
                bundle.putString("customizeTabId", customizeTabId);
                fragment.setArguments(bundle);
                navigationFragment.pushNext(fragment, true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static reference points at the most recently created instance until it is destroyed.
        currentFragment = this;
        // Makes the first onResume skip the bridge notification. Later resumes call didAppare.
        this.firstResume = true;
        activity = getActivity();
        /******  商品列表维度-customizeTabId **********/
        AppsFragmentInfo fragmentInfo = AppUtils.getLynxProductListFragmentInfo(activity);
        if (fragmentInfo != null) {
            customizeTabId = fragmentInfo.getCustomizeTabId();
        }
        String strSearchColor = AppsDataInfo.getInstance(this.activity).getHomePage().getSearchBarColor();
        // A null or "default" setting keeps the built-in digits. Any other value has its first
        // character dropped, so "#3a7bd5" becomes "3a7bd5".
        searchBarHex = (strSearchColor == null || strSearchColor.equals("default")) ? "f06a2a" : AppsDataInfo.getInstance(this.activity).getHomePage().getSearchBarColor().substring(1, AppsDataInfo.getInstance(this.activity).getHomePage().getSearchBarColor().length());
        // Three-digit shorthand is expanded by doubling each digit, so "abc" becomes "aabbcc".
        // This needs at least three characters, otherwise charAt throws.
        if (searchBarHex.length() < 6) {
            StringBuffer buffer = new StringBuffer();
            searchBarHex = buffer.append(searchBarHex.charAt(0)).append(searchBarHex.charAt(0)).append(searchBarHex.charAt(1)).append(searchBarHex.charAt(1)).append(searchBarHex.charAt(2)).append(searchBarHex.charAt(2)).toString();
        }
        moreFragmentInfoList = getActivity().getIntent().getParcelableArrayListExtra("fragmentNetMoreList");
        netFragmentInfoList = getActivity().getIntent().getParcelableArrayListExtra("fragmentNetInfoList");
        // The net tabs are added first, so remove(0) drops the first net tab and leaves the "more"
        // tabs untouched.
        if (netFragmentInfoList != null && netFragmentInfoList.size() > 0) {//底部行业+更多 tab add list
            tabList.addAll(netFragmentInfoList);
            tabList.remove(0);
        }
        if (moreFragmentInfoList != null && moreFragmentInfoList.size() > 0) {
            tabList.addAll(moreFragmentInfoList);
        }
        // Only the first tab named "More" is removed. The break ends the loop right after the
        // removal, so the index shift it causes does not matter.
        for (int i = 0; i < tabList.size(); i++) {
            //包含 更多 tab <去除>
            if ("More".equals(tabList.get(i).getSysTabName())) {
                tabList.remove(tabList.get(i));//删除该更多tab
                break;
            }
        }
        serverUrl = AppsDataInfo.getInstance(this.activity).getServer();
        // The fragment is passed in as the cancel listener, so cancelling the dialog calls
        // onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);

        titleView = new TitleView(activity);
        bottomAutoPlayView = new BottomAutoPlayViewpage4(activity, this);
        bottomAutoPlayView.configHW(750, 272);
        branchAutoPlayView = new BranchAutoPlayViewpage3(activity, this);
        branchAutoPlayView.configHW(750, 264);

        midView = new MidView(activity);
        midView.setFragmentNetList(tabList);//设置各个tab
        midView.setFragment(this);
        touTiaoView = new TouTiaoView(activity);
        touTiaoView.setHomePageFragment(this);
        infomationView = new InfomationView(activity);
        productClassView = new ProductClassView(activity, this);
        hotSaleView = new HotSaleView(activity, this);
        hotSaleMoreView = new HotSaleMoreView(activity, this);
        recommendBranchView = new RecommendBranchView(activity, this);

        // This list is the initial set of sections that the adapter shows before data arrives. The
        // first index reply clears it and rebuilds it.
        viewList = new ArrayList<LynxBaseView>();
        adapter = new HomeListAdapter(viewList, activity);
        viewList.add(titleView);
        viewList.add(recommendBranchView);
        viewList.add(hotSaleView);
        viewList.add(hotSaleMoreView);
        viewList.add(bottomAutoPlayView);
        statusColorIntent = new Intent("STATUCOLOR_ACTION");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated and wired only once. Later calls reuse the cached root view,
        // which keeps its state across view recreation.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home_page_base_lynx_home_main4, container, false);
            initView(rootView);
        }

        // A view can have only one parent, so the cached root is detached from its previous
        // container before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // On pause, the search bar goes fully transparent and that color is broadcast as well.
        int color = Color.parseColor("#00000000");
        searchBar.setBackgroundColor(color);

        statusColorIntent.putExtra("COLOR_VALUE", color);
        activity.sendBroadcast(statusColorIntent);
    }

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            if (jsBridge != null) {
                jsBridge.didAppare();
            }
        }

        // With a model already loaded, the sections are reattached and the earlier web-or-native
        // choice is reapplied without any network call. Only when there is no model is a fresh
        // index load started.
        if (homeModel != null) {
            pullToRefreshListView.onRefreshComplete();
            adapter.setCount(viewList);
            for (int i = 0; i < viewList.size(); i++) {
                ((LynxBaseViewLynx3) viewList.get(i)).setmHomeModel(homeModel);
            }
            setViewRefeash(true);
            adapter.notifyDataSetChanged();
            if (iosOnekeyHidden) {
                mainLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                super.setTitle("首页");
            } else {
                //页面地址-加载原生模板数据
                String url_type = "file:///android_asset/HybridH5/index1.html".trim();
                if (url_type.equals("file:///android_asset/HybridH5/")) {
                    mainLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    super.showNavigationBar(false);
                } else {
                    mainLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    super.setTitle("首页");
                }
            }
        } else {
            loadHomeData();
        }
        Log.v("----------------------", "" + iosOnekeyHidden);
    }

    @Override
    @SuppressLint("NewApi")
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int color;
        // The title view moves up as the list scrolls, so minus its Y position gives the scroll
        // offset. The fade applies only for offsets from 1 to 500.
        scrollY = (int) -titleView.getY();
        if (scrollY <= 500 && scrollY > 0) {
            alpha = (int) (scrollY * 0.5);

            // For example, scrollY 20 gives alpha 10, which is hex "a" and is written "#0a"
            // followed by the color digits. scrollY 500 gives alpha 250, which is "fa".
            if (alpha < 16) {
                // 透明度小于0x10时，十六进制只有一位，需在其前补0，否则ARGB各位会错位
                color = Color.parseColor("#0" + Integer.toHexString(alpha) + searchBarHex);
                searchBar.setBackgroundColor(color);

                statusColorIntent.putExtra("COLOR_VALUE", color);
                activity.sendBroadcast(statusColorIntent);
            } else {
                color = Color.parseColor("#" + Integer.toHexString(alpha) + searchBarHex);
                searchBar.setBackgroundColor(color);

                statusColorIntent.putExtra("COLOR_VALUE", color);
                activity.sendBroadcast(statusColorIntent);
            }
        }
        // Past 500, or once the first visible item position exceeds 1, the bar is drawn fully opaque
        // with alpha "ff".
        if (scrollY > 500 || firstVisibleItem > 1) {
            color = Color.parseColor("#ff" + searchBarHex);
            searchBar.setBackgroundColor(color);

            statusColorIntent.putExtra("COLOR_VALUE", color);
            activity.sendBroadcast(statusColorIntent);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int color;
        //还原背景
        if (scrollState == SCROLL_STATE_IDLE && titleView.getY() == 0) {
            color = Color.parseColor("#00f06a2a");
            searchBar.setBackgroundColor(color);

            statusColorIntent = new Intent("STATUCOLOR_ACTION");
            statusColorIntent.putExtra("COLOR_VALUE", color);
            activity.sendBroadcast(statusColorIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference, so it is cleared only
        // when it still points here.
        if (currentFragment == this) {
            currentFragment = null;
        }
    }

    @Override
    public void onStop() {
        // The bridge is told the page is disappearing before the superclass stops.
        if (jsBridge != null) {
            jsBridge.didDisappare();
        }
        super.onStop();
    }

    /**
     * 设置UI刷新
     *
     * @param refeash
     */
    public void setViewRefeash(boolean refeash) {
        // Each view in viewList is flagged with setRefeash(true).
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setRefeash(true);
        }
    }

}
