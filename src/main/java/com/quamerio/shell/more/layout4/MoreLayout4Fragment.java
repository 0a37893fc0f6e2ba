/*
 * Shows a "more" page as a WebView over a bundled HTML page and opens the listed tab fragments
 * when a position, title or tab id is chosen. onCreate must run first: it sets mContext, builds
 * the server URLs and tab lists, and may start a member-info request; onCreateView then inflates
 * the cached view and calls initView, which loads the page and filters the intent-supplied list.
 * Every HTTP reply comes back through httpRequestDidFinish or httpRequestDidFail, which pick the
 * member-info, profile-update or login handling by comparing the request URL with UserURL, destUrl
 * and url. Photo capture and gallery results flow through onActivityResult into upload helpers
 * that share paths via PhotoPathHolder.
 */
package com.quamerio.shell.more.layout4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.VZHBWebView;
import com.quamerio.base.WebJsBridge;
import com.quamerio.base.lynx.car.LynxProductListLayout1CarFragment;
import com.quamerio.base.lynx.order.LynxProductListLayout1OrderFragment;
import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.ConfigStore;
import com.quamerio.base.utilities.BitmapUtils;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ImageUtils;
import com.quamerio.base.utilities.PhotoPathHolder;
import com.quamerio.base.utilities.SpUtil;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.CustomToast;
import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.base.vo.nh.MicroMallMemberVo;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_ChangePassword;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_UserInformation;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment_VipApplyJoinDetail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多页布局
 */
@SuppressLint("ValidFragment")
public class MoreLayout4Fragment extends AppsMoreFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener,
        HttpRequestListener, LoadingCancelListener {

    /**
     * Cached across onCreateView calls, so initView runs only on the first inflate and later calls
     * just re-parent the same view.
     */
    private View view;
    /**
     * Read from the hosting activity's intent in onCreate and filtered in initView; whenever it is
     * non-empty it takes precedence over dataSource for every index lookup in select, direct and
     * sendDirect.
     */
    public List<AppsFragmentInfo> fragmentNetMoreList;
    /**
     * The more-tab list without the member fragment; the same list object is handed to
     * WebJsBridge, and getDataSource refills it in place with clear and addAll, so the bridge sees
     * each refill.
     */
    private ArrayList<AppsFragmentInfo> dataSource = new ArrayList<AppsFragmentInfo>();
    /**
     * Keyed by the decimal string of a list index, e.g. "2"; direct reuses an entry for that
     * index, while the select methods overwrite it.
     */
    private Map<String, AppsFragment> fragmentMap = new HashMap<String, AppsFragment>();
    private Resources resources;
    public int itemHeigth = 0;
    protected List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
    /**
     * Filled only from a member-info reply; while null, the member detail, password, level and
     * call helpers do nothing or ask the user to log in.
     */
    MicroMallMemberVo mMemberVo;
    /**
     * Built in initData; the HTTP callbacks compare each reply's URL with it to recognise
     * member-info responses.
     */
    private String UserURL;
    private HttpRequest Userrequest;
    private String ServerUrL;
    /**
     * Login state captured once in onCreate; onResume reloads the page when the user is logged in
     * now but was logged out when this value was set.
     */
    boolean UnLogin = true;
    boolean isClickRigister;
    protected LoadingDialog loginDialog;
    private CustomToast mToastView;
    /**
     * Kept from postData until a successful login reply, which writes both values into the login
     * config file.
     */
    private String mUserPhoneLogin;
    private String mPasswordLogin;
    com.quamerio.base.utilities.HttpRequest request;
    /**
     * Login endpoint built in onCreate; httpRequestDidFail uses it to show a login-specific
     * failure toast.
     */
    String url;
    /**
     * Member-update endpoint; replies to it are treated as the result of a profile or
     * head-portrait change.
     */
    String destUrl;
    /**
     * Assigned from getActivity() in onCreate; every other method reads it, so none of them may
     * run before onCreate.
     */
    Activity mContext;

    public MoreLayout4Fragment() {
        super();
    }
    /**
     * Sets navigationFragment to this instance, so the pushNext calls in the member helpers push
     * onto this fragment's own stack.
     */
    public MoreLayout4Fragment(AppsFragmentActivity context , int keyValue) {
        super(context, keyValue);
        navigationFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Depends on mContext, which onCreate has already set.
        resources = mContext.getResources();

        // Android lets a view have only one parent, so a reused view is detached from its previous
        // container before being returned again.
        if (view == null) {
            view = inflater
                    .inflate(R.layout.fragment_more_layout2, container, false);
            initView(view);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // A new dialog is created on every call, with this fragment as its cancel listener, so
        // cancelling it routes to onCancelLoadingDialog.
        loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
        return view;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void initView(View view) {

        mWebView = (WebView) view.findViewById(R.id.webview);
        // The bridge receives the dataSource list object itself rather than a snapshot, so later
        // in-place refills stay visible to the page.
        mWebViewUtil = new WebJsBridge(navigationFragment, mContext, mWebView);
        mWebViewUtil.setDataSource(dataSource);
        appid = AppsProjectInfo.getInstance(getActivity()).appID;
        Log.v("appid2", appid);
        // The login flag goes into the page's query string so the bundled page can render its
        // logged-in or logged-out state.
        if (AppUtils.isLogin(mContext)) {
            webUrl = WEBURL_HOST + "?appId=" + appid
                    + "&isAppPublish=true&isAppLogin=true";
        } else {
            webUrl = WEBURL_HOST + "?appId=" + appid
                    + "&isAppPublish=true&isAppLogin=false";

        }
        mWebView.loadUrl(webUrl);
        mWebView.setWebViewClient(new PageFinishedWebViewClient(this));

        mToastView = new CustomToast(mContext);
        mToastView.setDuration(500);
        mToastView.setGravity(Gravity.CENTER, 0, 0);

        // Refills dataSource a second time, after onCreate already did, so the list reflects the
        // data as it stands when the view is built.
        getDataSource();

        // Builds a new list holding only the entries whose title matches none of four fixed
        // titles, then swaps the reference, so the list object read from the intent is left
        // unchanged. Example: five entries with one excluded title leave four, and every later
        // position shifts down past the removed one. Each entry must have a non-null title, or the
        // equals call throws.
        if (fragmentNetMoreList != null && fragmentNetMoreList.size() > 0) {
            List<AppsFragmentInfo> aList = new ArrayList<AppsFragmentInfo>();
            for (int i = 0; i < fragmentNetMoreList.size(); i++) {
                Log.v("-----------", fragmentNetMoreList.get(i).getClassName());
                Log.v("-----------", fragmentNetMoreList.get(i).getTitle());
                if (!(fragmentNetMoreList.get(i).getTitle().equals("PC配置") || fragmentNetMoreList.get(i).getTitle().equals("应用描述"))) {
                    if (!(fragmentNetMoreList.get(i).getTitle().equals("信息中心") || fragmentNetMoreList.get(i).getTitle().equals("会员中心"))) {
                        aList.add(fragmentNetMoreList.get(i));
                    }
                }
            }
            fragmentNetMoreList = aList;
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Resolves a tab by index in the same list select uses, so the index must be in range for that
     * list. The first call for an index pushes a new fragment through pushMore and caches it; a
     * later call with the same index re-activates the cached fragment instead. Example: direct(2)
     * pushes and stores key "2"; a second direct(2) calls selfShouldBeActive on that fragment.
     */
    public void direct(int tabIndex) {

        AppsFragmentInfo fragmentInfo = null;
        if (fragmentNetMoreList != null && fragmentNetMoreList.size() != 0) {
            fragmentInfo = fragmentNetMoreList.get(tabIndex);
        } else {
            fragmentInfo = dataSource.get(tabIndex);
        }
        String className = fragmentInfo.getClassName();
        Bundle data = new Bundle();
        data.putString("fragment", fragmentInfo.getClassName());
        data.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
        data.putString("sysTabName", fragmentInfo.getSysTabName());
        data.putString("homePage", fragmentInfo.getHomePage());
        data.putString("title", fragmentInfo.getTitle());
        data.putInt("index", 0);
        // getSysTabName must be non-null here; "Flexi-Form" tabs get an extra flag asking them to
        // open on their list.
        if (fragmentInfo.getSysTabName().equals("Flexi-Form")) {
            data.putString("jumptoList", "jumptoList");
        }
        AppsFragment fragment = fragmentMap.get("" + tabIndex);
        if (fragment != null) {
            // 回退
            fragment.selfShouldBeActive();
        } else {
            fragment = super.pushMore(className, true,
                    data);
            fragmentMap.put("" + tabIndex, fragment);
        }
    }

    /**
     * Copies the more-tab list, minus the member fragment, into dataSource. Because memberIndex is
     * overwritten on every match, only the last matching entry is removed; with matches at 1 and
     * 4, index 4 goes and index 1 stays. The remove call acts on the list object returned by
     * getMoreTabList.
     */
    public void getDataSource() {

        dataSource.clear();
        List<AppsFragmentInfo> appList = AppsDataInfo.getInstance(mContext)
                .getMoreTabList();
        Log.v("AppsFragmentInfo0000000", "" + appList.size());

        boolean hasMember = false;
        int memberIndex = 0;
        for (int j = 0; j < appList.size(); j++) {
            Log.v("AppsFragmentInfo33333", "" + appList.get(j).getTitle());
            if (appList.get(j)
                    .getClassName()
                    .equals("com.quamerio.shell.tabs.member.layout1.MemberLayout1Fragment")) {
                hasMember = true;
                Log.v("AppsFragmentInfo11111", "tttttttttttttttttt");
                memberIndex = j;
            }
        }
        if (hasMember) {
            appList.remove(memberIndex);
        }
        Log.v("AppsFragmentInfo22222222", "" + appList.size());
        dataSource.addAll(appList);
    }

    @Override
    public void onCancelLoadingDialog() {
        // Also called at the start of both HTTP callbacks, so any reply or failure closes the
        // loading dialog.
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequest httpRequest, String url,
                                     String responseString) {
        // An empty reply is ignored for every request type; only the dialog is closed.
        onCancelLoadingDialog();
        if (TextUtils.isEmpty(responseString)) {
            return;
        }
        // Replies are told apart only by request URL: UserURL means member info, destUrl means
        // profile update, and anything else is handled as a login reply.
        if (url.equals(UserURL)) {
            JSONObject jsonObject = AppUtils
                    .subStringToJSONObject(responseString);
            Log.i("ggmorlayout2", "UserURL---responseData" + responseString);
            // If parsing throws, mMemberVo keeps its earlier value, and the page is refreshed only
            // if that value is non-null.
            try {
                mMemberVo = MicroMallMemberVo.createFromJSON(jsonObject);
                mWebViewUtil.setMemberVo(mMemberVo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mMemberVo != null) {
                showUserInformation();
            }
        } else if ((url.equals(destUrl))) {

            //判断是否修改头像成功
            String errorMessage = null;
            boolean sucess = false;
            if (!TextUtils.isEmpty(responseString)) {

                try {
                    // Keeps the text from the first "{" up to, but not including, the last
                    // character, removing a JSONP-style wrapper. Example: cb({"status":1}) becomes
                    // {"status":1}. A reply with no "{" makes indexOf return -1 and substring
                    // throw, which the catch turns into a failure.
                    String str = responseString.substring(
                            responseString.indexOf("{"),
                            responseString.length() - 1);
                    JSONObject jsonObject = new JSONObject(str);
                    int status = jsonObject.getInt("status");
                    // Only status 1 counts as success; any other value, a missing field or a parse
                    // error takes a failure path.
                    sucess = (status == 1) ? true : false;
                    if (jsonObject.has("reason")) {
                        errorMessage = jsonObject.getString("reason");
                    }
                } catch (Exception e) {
                    sucess = false;
                }
            } else {
                sucess = false;
            }
            // On success the head-portrait URL from the last binary upload is written into the
            // member data and pushed to the page, then the shared photo paths and URLupload are
            // cleared so the next pick starts fresh.
            if (sucess) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.sumbit_sucess), Toast.LENGTH_SHORT).show();

                if (mMemberVo != null) {
                    if (!TextUtils.isEmpty(URLupload)) {
                        mMemberVo.setHeadPortrait(URLupload);
                        showUserInformation();
                    }
                }
                PhotoPathHolder.photoPath = null;
                PhotoPathHolder.imagePath = null;
                URLupload = null;
            } else if (!TextUtils.isEmpty(errorMessage)) {
               createDialog(errorMessage);
            } else {

				   createDialog(mContext.getResources().getString(R.string.sumbit_faile));
            }
        }
        //登录
        else {
            // Login reply: fields stay null when absent, and only the status field is required.
            int Status = 0;
            String id = null;
            String type = null;
            String activated = null;
            String cardNo = null;
            String reason = null;
            String userName = null;
            try {
                // Drops the first five characters and the last one. Example: call({"status":1})
                // becomes {"status":1}. The catch below handles JSONException only.
                String json = responseString.substring(5,
                        responseString.length() - 1);// 裁剪掉头尾成为规范的json
                // 创建一个包含原始json串的json对象
                JSONObject jsonObject = new JSONObject(json);
                Status = jsonObject.getInt("status");
                if (jsonObject.has("id")) {
                    id = jsonObject.getString("id");
                }
                if (jsonObject.has("type")) {
                    type = jsonObject.getString("type");
                }
                if (jsonObject.has("activated")) {
                    activated = jsonObject.getString("activated");
                }
                if (jsonObject.has("cardNo"))
                    cardNo = jsonObject.getString("cardNo");
                if (jsonObject.has("reason"))
                    reason = jsonObject.getString("reason");
                if (jsonObject.has("userName"))
                    userName = jsonObject.getString("userName");

                // Success sets the login flag first, then saves the reply's ids plus the login
                // name and password captured in postData to the MicroMallloginFile config.
                if (Status == 1) {
                    AppUtils.setLogin(true, mContext);
                    //cardNo,id
                    //MicroMallloginFile.xml
                    ConfigStore.saveConfig(mContext, "MicroMallloginFile",
                            "cardNo", cardNo, ConfigStore.TYPE_STRING, true);
                    ConfigStore.saveConfig(mContext, "MicroMallloginFile",
                            "memberId", id, ConfigStore.TYPE_STRING, true);
                    Log.i("cx", "memberId--login" + id);
                    //登录名
                    ConfigStore.saveConfig(mContext, "MicroMallloginFile",
                            "loginName", mUserPhoneLogin,
                            ConfigStore.TYPE_STRING, true);
                    //用户名
                    ConfigStore.saveConfig(mContext, "MicroMallloginFile",
                            "savemUsername", userName,
                            ConfigStore.TYPE_STRING, true);
                    ConfigStore.saveConfig(mContext, "MicroMallloginFile",
                            "password", mPasswordLogin,
                            ConfigStore.TYPE_STRING, true);
                    // Reads back the flag set just above, so the saved IsLogin value is true.
                    ConfigStore.saveConfig(mContext, "MicroMallloginFile",
                            "IsLogin", AppUtils.isLogin(mContext),
                            ConfigStore.TYPE_BOOLEAN, true);
                    //type类型
                    ConfigStore.saveConfig(mContext, "MicroMallloginFile",
                            "type", type, ConfigStore.TYPE_STRING, true);
                    ConfigStore.saveConfig(mContext, "MicroMallloginFile",
                            "activated", activated, ConfigStore.TYPE_STRING,
                            true);

                    mToastView.setToastTitle(resources
                            .getString(R.string.login_success));
                    mToastView.setToastTextView(true);
                    mToastView.show();

                    // Read with a default of false, so the navigation bar is hidden only when the
                    // stored flag is explicitly true.
                    boolean iosOnekeyHidden = (Boolean) SpUtil.getDataToSp(mContext, "iosOnekeyHidden", false);
                    if (iosOnekeyHidden) {
                        super.showNavigationBar(false);
                    }
                    onCancelLoadingDialog();
                    // Fetches the new member's data; its reply comes back into the UserURL branch
                    // and refreshes the page.
                    initData();
                } else if (!TextUtils.isEmpty(reason)) {

                    mToastView.setToastTitle(reason);
                    mToastView.setToastTextView(false);
                    mToastView.show();
                } else {
                    mToastView.setToastTitle(resources
                            .getString(R.string.login_faile));
                    mToastView.setToastTextView(false);
                    mToastView.show();
                }

            } catch (JSONException e) {
                mToastView.setToastTitle(resources
                        .getString(R.string.login_faile));
                mToastView.setToastTextView(false);
                mToastView.show();
                e.printStackTrace();
            }

        }

    }

    @SuppressLint("NewApi")
    private void showUserInformation() {

        // imgurl keeps its previous value when the member has no head portrait, so an earlier
        // image stays on the page.
        if (mMemberVo != null) {
            if (mMemberVo != null
                    && !TextUtils.isEmpty(mMemberVo.getHeadPortrait())) {

                imgurl = mMemberVo.getHeadPortrait();

            }
        }

        if (mMemberVo != null) {

            name = mMemberVo.getSurname();
            // Joined as name,imageUrl, e.g. "Li,a.png"; a null surname becomes the text "null"
            // through string concatenation.
            information = name + "," + imgurl;
            // 转义后作为JS字符串参数传入
            String script = "javascript:updateUserInfoInAndroid("
                    + JSONObject.quote(information) + ")";

            // 做一下版本判断
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.loadUrl(script);
            } else {
                mWebView.evaluateJavascript(script, new WebValueCallback(this));

            }
        }

    }


    /**
     * The left button is the confirm action; the listener receives both this fragment and the
     * dialog.
     */
    private void loginOut() {
        final ButtonDialog buttondialog = new ButtonDialog(mContext,
                2);
        buttondialog.show();
        buttondialog.setDialogMessage(mContext.getResources().getString(
                R.string.is_logout));
        buttondialog.setDialogLeftButText(R.string.sure);// 确定
        buttondialog.setDialogRightButText(R.string.quit);// 取消

        buttondialog.setDialogBtClickinterfaceListen(new LogoutDialogListener(this,buttondialog));
    }


    private final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Request code for a gallery pick, matched in onActivityResult.
     */
    private final int PHOTOGET = 2; // 选择图片

    private String MROOT_DIR = null;

    private String MROOT_DIR_BG = null;

    /**
     * Request code for a camera shot, used both when building the launch code and in
     * onActivityResult.
     */
    private final int PHOTOHRAPH = 1; // 拍照

    /**
     * Message code for UploadImageHandler; it has the same value as PHOTOHRAPH but belongs to a
     * different namespace.
     */
    private final int REFLEASHVIEW = 1; // 更新View

    /**
     * Compared with resultCode; Activity.RESULT_CANCELED is also 0, so a cancelled pick or shot
     * returns early.
     */
    private int NONE = 0; // 无

    private final int MAX_IMAGEDATA_LEN = 500000;

    private final String tempPath = "xinpu_temp.jpg";
    /**
     * Bundled asset page; initView appends the app id and the login flags as query parameters.
     */
    private final String WEBURL_HOST = "file:///android_asset/HybridH5/myCenter1.html";
    /**
     * Set from the binary upload reply in postPhotofile and used by a successful member update as
     * the new head portrait.
     */
    String URLupload = null;
    /**
     * Set when the upload reply's message reports too many uploads.
     */
    boolean isUPToMany = false;
    String name = "";
    String imgurl = "";
    String information = "";
    private String appid;

    private String webUrl;
    WebView mWebView;
    private WebJsBridge mWebViewUtil;

    /**
     * The target path is stored in PhotoPathHolder.photoPath before the camera starts, because the
     * camera writes to that file and onActivityResult needs the path afterwards. Without external
     * storage, only a toast is shown.
     */
    protected void takePhoto() {
        if (!BitmapUtils.isHasSdcard()) {
            Toast.makeText(mContext, R.string.no_sdcard,
                    Toast.LENGTH_LONG).show();
            return;
        }
        try {
            File file = new File(this.MROOT_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intent = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            // 指定开启系统相机的Action
            File photofile = new File(file,
                    ImageUtils.createPhotoName());
            PhotoPathHolder.photoPath= photofile.getAbsolutePath();

            Uri uriForPhoto = Uri.fromFile(photofile);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    uriForPhoto);

            // Encodes this fragment's tag in the upper digits, e.g. tag "3" gives 31. The tag must
            // parse as an integer; otherwise the exception is caught and the camera is not
            // launched.
            int requestCode = Integer.parseInt(getUniqueTag())*10+PHOTOHRAPH;
            // A nested activity starts the camera through its parent, so the result arrives at the
            // parent.
            if(mContext.getParent()==null){
                mContext.startActivityForResult(
                        intent, requestCode);
            }else{
                mContext.getParent().startActivityForResult(
                        intent, requestCode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectPic() {
        final ItemsDialog itemdialog = new ItemsDialog(mContext);
        itemdialog.show();
        itemdialog.setDialogItems1Message(mContext.getResources().getString(R.string.albums));
        itemdialog.setDialogItems2Message(mContext.getResources().getString(R.string.camera));
        // The album entry and the camera entry are handled by ImagePickerListener, which receives
        // this fragment and the dialog.
        itemdialog.setDialogItemsBtClickinterfaceListen(new ImagePickerListener(this,
                itemdialog));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code of 0 stops here, before super.onActivityResult is reached.
        if (resultCode == NONE) {
            return;
        }
        try {
            // 拍照
            if (requestCode == PHOTOHRAPH) {
                if (resultCode == mContext.RESULT_OK) {
                    // Cleared first so an earlier image path is never uploaded again.
                    PhotoPathHolder.imagePath=null;

                    if (!TextUtils.isEmpty(PhotoPathHolder.photoPath)) {
                        PhotoPathHolder.imagePath = PhotoPathHolder.photoPath;
                        if (!TextUtils.isEmpty(PhotoPathHolder.imagePath)) {
                            new PhotoUploadTask(this,mContext).execute();
                        }
                    }else {
                        // With no recorded photo path there is nothing to upload, so a failure
                        // dialog is shown and super is skipped.
                        final ButtonDialog dialog = new ButtonDialog(mContext, 1);
                        dialog.show();
                        dialog.setDialogMessage(R.string.operation_faile);
                        dialog.setDialogLeftButText(R.string.sure);
                        dialog.setDialogBtClickinterfaceListen(new NoPhotoDialogListener(this,dialog));
                        return;
                    }
                }
            } else if (requestCode == PHOTOGET) {
                if (data == null){
                    Toast.makeText(mContext, "data null", Toast.LENGTH_LONG).show();
                    return;
                }
                // The resolver thread receives both the raw URI path and the URI itself.
                PhotoPathHolder.imagePath = null;
                Uri uri = data.getData();
                final String filePath = uri.getPath();
                new ImagePathResolveThread(this, filePath, uri).start();
            }
            // Reached only when no branch returned early.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            // Any exception while handling the result ends in a generic failure dialog.
            e.printStackTrace();
            final ButtonDialog dialog = new ButtonDialog(mContext, 1);
            dialog.show();
            dialog.setDialogMessage(R.string.operation_faile);
            dialog.setDialogBtClickinterfaceListen(new ResultErrorDialogListener(this, dialog));

        }

    }

    private void createDialog(String message) {

        // One-button dialog; its closing is handled by MessageDialogListener.
        final ButtonDialog dialog = new ButtonDialog(mContext,
                1);
        dialog.show();
        dialog.setDialogMessage(message);
        dialog.setDialogBtClickinterfaceListen(new MessageDialogListener(this, dialog));
    }


    /**
     * 图片Url上传
     */
    final boolean postPeoPleImageData(String name, String headPortrait) {
        // Sends only the non-empty fields plus the stored memberId; jsoncallback asks for a
        // wrapped reply, which httpRequestDidFinish unwraps in the destUrl branch. It returns true
        // as soon as the request is queued, because the outcome arrives later through the
        // callbacks.
        Map<String, String> params = new HashMap<String, String>();

        params.put("jsoncallback", "?");
        if (!TextUtils.isEmpty(headPortrait)) {
            params.put("headPortrait",
                    headPortrait);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("surname", name);
        }
        params.put("memberId", (String) ConfigStore.readConfig(mContext, "MicroMallloginFile",
                "memberId", null, ConfigStore.TYPE_STRING));
        try {

            // Checking isShowing first avoids showing the dialog twice when a submit is already
            // running.
            if (!loginDialog.isShowing()) {
                loginDialog.show(AppUtils2.getString(mContext,
                        R.string.sumbiting));
            }
            new HttpRequest(mContext).post(this,
                    destUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 图片二进制上传
     */
    @SuppressWarnings("deprecation")
    final boolean postPhotofile(String filepath) {
        // A blocking multipart POST over Apache HttpClient, so it must run off the main thread. It
        // returns the reply's boolean status, or false when the path is empty, the reply is empty
        // or the request or parse fails.
        boolean bstatus = false;
        String Token = (String) ConfigStore.readConfig(mContext, "tokenFile", "token", null, ConfigStore.TYPE_STRING);
        StringBuffer buffer = new StringBuffer();
        String uploadUrl = AppsDataInfo.getInstance(mContext).getServer()
                + "/wc_mg/imageUpload_uploadImage.action";
        org.apache.http.entity.mime.MultipartEntity mulEntity = new org.apache.http.entity.mime.MultipartEntity();
        try {
            // Errors while building these text parts are only logged; the request still goes out.
            mulEntity.addPart("appId", new org.apache.http.entity.mime.content.StringBody(AppsProjectInfo
                    .getInstance(mContext).appID));
            mulEntity.addPart("token", new org.apache.http.entity.mime.content.StringBody(Token));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // An empty path returns false before any network work.
        if (TextUtils.isEmpty(filepath))
            return false;
        File file = new File(filepath);
        JSONObject jsonObject = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            // A missing file leaves out the file part, but the request is still sent.
            if (file.exists()) {
                mulEntity.addPart("file", new org.apache.http.entity.mime.content.FileBody(file));
            }
            HttpPost post = new HttpPost(uploadUrl);
            post.setEntity(mulEntity);
            HttpResponse response = httpClient.execute(post);
            HttpEntity resEntity = response.getEntity();
            InputStream inputStream = resEntity.getContent();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));
            String line;
            // Lines are joined without separators, which is enough for a single JSON object.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            String responseString = buffer.toString();
            if (TextUtils.isEmpty(responseString)) {
                return false;
            }
            // Unlike the JSONP replies, this one must be plain JSON with a boolean status;
            // URLupload is reset once parsing succeeds, so a reply without url leaves it null
            // instead of stale.
            jsonObject = new JSONObject(responseString);
            URLupload = null;
            bstatus = jsonObject.getBoolean("status");
            if (jsonObject.has("url")) {
                URLupload = jsonObject.getString("url");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns inside the try, so the connection
            // manager is always shut down.
            httpClient.getConnectionManager().shutdown();
        }
        try {
            // A missing msg field throws and is only logged; the status read earlier is still
            // returned.
            String msg = jsonObject.getString("msg");
            if (!bstatus) {
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.equals("image upload too many")) {
                        isUPToMany = true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bstatus;
    }

    // 处理Handler和Fragment的内存泄漏的问题
    // 弱引用
    public class UploadImageHandler extends Handler {

        /**
         * The weak reference lets a queued message be handled without keeping the fragment alive.
         */
        WeakReference<MoreLayout4Fragment> mActivity;

        UploadImageHandler(com.quamerio.shell.more.layout4.MoreLayout4Fragment activity) {
            mActivity = new WeakReference<MoreLayout4Fragment>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFLEASHVIEW:

                    break;
                case 2:
                    break;
            }
        }

    }

    final Handler mHandler = new com.quamerio.shell.more.layout4.UploadImageHandler(this);

    /**
     * 根据memberId获取会员信息
     */
    public void initData() {

        // Created once and reused for later member-info requests.
        if (Userrequest == null)
            Userrequest = new com.quamerio.base.utilities.HttpRequest(mContext);

        Map<String, String> params = new HashMap<String, String>();
        // Uses the about-merchant tab's id when one exists, otherwise an empty string.
        params.put(
                "customizetabId",
                (AppUtils.getAboutMerchantFragmentInfo(mContext) != null) ? AppUtils.getAboutMerchantFragmentInfo(mContext)
                        .getCustomizeTabId() : "");
        Log.d("zxw", "login CustomizeTabId()" + fragmentInfo.getCustomizeTabId());

        params.put("jsoncallback", "vzmappcallback");
        params.put("memberId", (String) ConfigStore.readConfig(mContext, "MicroMallloginFile",
                "memberId", null, ConfigStore.TYPE_STRING));
        StringBuffer buffer = new StringBuffer();
        // ServerUrL must already be set; onCreate assigns it before its own initData call.
        UserURL = buffer.append(ServerUrL)
                .append("/wc_mg/tabs_getMember.action")
                .toString();
        Userrequest.post(this, UserURL, params);


    }

    @Override
    public void httpRequestDidFail(HttpRequest httpRequest, String url) {
        // Member-info failures are silent, login failures show a toast, and any other failure is
        // treated as a failed profile update.
        onCancelLoadingDialog();

        if (url.equals(UserURL)) {
            return;
        }
        if (url.equals(this.url)) {
            mToastView.setToastTitle(resources.getString(R.string.login_faile));
            mToastView.setToastTextView(false);
            mToastView.show();
        } else {
            createDialog(mContext.getResources().getString(
                    R.string.sumbit_faile));
        }

    }

    private void postData(String UserName, String Password) {
        try {

            // Held until the login reply so a successful login can save them.
            mUserPhoneLogin = UserName;
            mPasswordLogin = Password;
            if (request == null) {
                request = new com.quamerio.base.utilities.HttpRequest(mContext);
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("projectId", AppsProjectInfo.getInstance(mContext).appID);
            params.put("userName", UserName);
            params.put("password", Password);
            String Token = (String) ConfigStore.readConfig(mContext, "tokenFile", "token", null, ConfigStore.TYPE_STRING);
            params.put("token", Token);
            if (loginDialog != null) {

                loginDialog.show(AppUtils2.getString(mContext,
                        R.string.Verification));
            }
            // The reply has no special URL match, so it falls into the login branch of
            // httpRequestDidFinish.
            request.post(this, url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void OpenUrl(String url) {
        // startActivity throws ActivityNotFoundException when no app handles the URI.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come first: every later step here and in the other callbacks reads mContext.
        mContext = getActivity();
        Log.v("-------------", "di2ge");

        if (AppUtils.isLogin(mContext)) {
            UnLogin = false;
        } else {
            UnLogin = true;
        }
        // Camera photos are written under external storage in a folder named after the package,
        // e.g. <external>/<package>/photos.
        MROOT_DIR = Environment.getExternalStorageDirectory().
                getAbsolutePath() + File.separator + mContext.getPackageName() + File.separator + "photos";
        getDataSource();
        ServerUrL = AppsDataInfo.getInstance(mContext).getServer();

        // Server base plus the login action path; destUrl is built the same way for member
        // updates.
        url = new StringBuffer().append(ServerUrL).append("/wc_mg/tabs_memberLogin.action").toString();

        destUrl = AppsDataInfo.getInstance(mContext).getServer()
                + "/wc_mg/tabs_updateMember.action";

        fragmentList.clear();
        List<AppsFragmentInfo> homePageTabList = AppsDataInfo
                .getInstance(getActivity()).getHomePageTabList();
        fragmentList.addAll(homePageTabList);
        if (AppUtils.isLogin(mContext)) {
            // Runs only for a logged-in user; onResume also calls initData, so a logged-in first
            // show sends two member-info requests.
            initData();
        }
        fragmentNetMoreList = mContext
                .getIntent().getParcelableArrayListExtra("fragmentList");

        // Non-null only when initView has already run on this instance; on a first create it is
        // still null.
        if (mWebViewUtil != null)
            mWebViewUtil.setDataSource(dataSource);//给webview传递点击更多页面时的数据
    }

    @Override
    public void onLowMemory() {
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onLowMemory();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {

        super.onResume();
        // fragmentInfo must be set before the fragment resumes.
        super.setTitle(fragmentInfo.getTitle());
        Log.v("-------------", "111111111111111");

        if (AppUtils.isLogin(mContext)) {
            initData();
        }

        // 重新刷新页面。
        if (AppUtils.isLogin(mContext) && mWebView != null && UnLogin) {
            mWebView.post(new ReloadWebViewRunnable(this));
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        select(position);
    }

    @Override
    public void select(int position) {

        // Same tab resolution as direct, but it always pushes a new fragment and overwrites the
        // map entry rather than reusing one.
        AppsFragmentInfo fragmentInfo = null;
        if (fragmentNetMoreList != null && fragmentNetMoreList.size() != 0) {
            fragmentInfo = fragmentNetMoreList.get(position);
        } else {
            fragmentInfo = dataSource.get(position);
        }
        String className = fragmentInfo.getClassName();
        Bundle data = new Bundle();
        data.putString("fragment", fragmentInfo.getClassName());
        data.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
        data.putString("sysTabName", fragmentInfo.getSysTabName());
        data.putString("homePage", fragmentInfo.getHomePage());
        data.putString("title", fragmentInfo.getTitle());
        data.putInt("index", 0);
        if (fragmentInfo.getSysTabName().equals("Flexi-Form")) {
            data.putString("jumptoList", "jumptoList");
        }

        // When LogOutJumpToMember returns true, nothing is pushed here.
        if (fragmentInfo == null || !AppUtils.LogOutJumpToMember(mContext, fragmentInfo)) {
            AppsFragment fragment = super
                    .pushMore(className, true, data);
            fragmentMap.put("" + position, fragment);
        }
    }

    /** select() 与 direct() 所用的列表：更多列表，否则 dataSource */
    private List<AppsFragmentInfo> listedTabs() {
        return fragmentNetMoreList != null && fragmentNetMoreList.size() != 0 ? fragmentNetMoreList : dataSource;
    }

    public void select(String string) {

        // Finds the first tab whose title equals the argument; with no match the index stays 0, so
        // titles [A, B, C] with "B" open index 1 and "Z" opens index 0. The argument must be
        // non-null.
        int index = 0;
        List<AppsFragmentInfo> tabs = listedTabs();
        for (int i = 0; i < tabs.size(); i++) {
            if (string.equals(tabs.get(i).getTitle())) {
                index = i;
                break;
            }
        }
        AppsFragmentInfo fragmentInfo = null;
        if (fragmentNetMoreList != null && fragmentNetMoreList.size() != 0) {
            fragmentInfo = fragmentNetMoreList.get(index);
        } else {
            fragmentInfo = dataSource.get(index);
        }

        String className = fragmentInfo.getClassName();
        Log.v("className", className);
        Bundle data = new Bundle();
        data.putString("fragment", fragmentInfo.getClassName());
        data.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
        data.putString("sysTabName", fragmentInfo.getSysTabName());
        data.putString("homePage", fragmentInfo.getHomePage());
        data.putString("title", fragmentInfo.getTitle());
        data.putInt("index", 0);
        if (fragmentInfo.getSysTabName().equals("Flexi-Form")) {
            data.putString("jumptoList", "jumptoList");
        }

        if (fragmentInfo == null || !AppUtils.LogOutJumpToMember(mContext, fragmentInfo)) {
            AppsFragment fragment = super
                    .pushMore(className, true, data);
            fragmentMap.put("" + index, fragment);
        }
    }

    @Override
    public void sendDirect(String CustomizeId, boolean isTab) {
        // Only the first tab with a matching id is scheduled; with no match nothing happens. The
        // 200 ms delay runs on a Handler bound to the calling thread's looper, and every id
        // checked before a match must be non-null.
        List<AppsFragmentInfo> tabs = listedTabs();
        if (isTab) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getCustomizeTabId().equals(CustomizeId)) {
                    // 延迟加载
                    new Handler().postDelayed(new SelectTabRunnable(this,i), 200);
                    return;
                }
            }

        } else {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getCustomizeTabId().equals(CustomizeId)) {
                    // 延迟加载
                    new Handler().postDelayed(new DirectTabRunnable(this,i), 200);
                    break;
                }
            }
        }


    }

    /**
     * Searches fragmentNetMoreList only, which must be non-null, and returns the first matching
     * index or 0 when none matches.
     */
    private int indexOfClass(String className) {
        int ret = 0;
        for (int i = 0; i < fragmentNetMoreList.size(); i++) {
            Log.v("12222222", fragmentNetMoreList.get(i).getTitle());
            if (fragmentNetMoreList.get(i).getClassName().equals(className)) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    //跳转到个人详情页面
    private void memberInformationClick() {
        if (mMemberVo != null) {
            // Copies this fragment's tab id, system name and layout into a fresh info object,
            // which is assigned to the pushed fragment after pushNext returns.
            AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
            fragmentInfo.setCustomizeTabId(this.fragmentInfo
                    .getCustomizeTabId());
            fragmentInfo.setSysTabName(this.fragmentInfo.getSysTabName());
            fragmentInfo.setLayout(this.fragmentInfo.getLayout());
            MemberLayout1Fragment_UserInformation members = new MemberLayout1Fragment_UserInformation();
            navigationFragment.pushNext(members, true);
            // 设置fragmentInfo
            members.fragmentInfo = fragmentInfo;
        }
    }

    //跳转到重置密码的页面
    private void resetPsd() {

        if (mMemberVo != null) {
            MemberLayout1Fragment_ChangePassword fChangePassword = new MemberLayout1Fragment_ChangePassword();

            navigationFragment.pushNext(fChangePassword, true);
        }
    }

    // 跳转会员等级
    private void memberGoodClick() {
        if (mMemberVo != null) {

            MemberLayout1Fragment_VipApplyJoinDetail mVipApplyJoinDetail = new MemberLayout1Fragment_VipApplyJoinDetail();
            Bundle data = new Bundle();
            // Passes the member's score rule string under the key "mMemberVo"; without member data
            // the user is asked to log in instead.
            data.putString("mMemberVo", mMemberVo.getScoreRule());
            mVipApplyJoinDetail.setArguments(data);
            navigationFragment.pushNext(mVipApplyJoinDetail, true);
        } else {
            // 请登录
            AppUtils.LoginMember(mContext);
        }
    }

    //跳转到订单管理
    private void orderManngerClick() {
        // Pushed without checking for member data, unlike the other member helpers.
        LynxProductListLayout1OrderFragment pListLayout1OrderFragment = new LynxProductListLayout1OrderFragment();
        navigationFragment.pushNext(pListLayout1OrderFragment, true);
    }

    //联系商家 打电话
    private void applyJoinClick() {

        if (mMemberVo != null) {
            // An empty phone number shows a toast; otherwise ACTION_CALL dials at once, which
            // needs the CALL_PHONE permission or Android throws SecurityException.
            if (TextUtils.isEmpty(mMemberVo.getJoinphone())) {
                Toast.makeText(mContext, "电话号码为空", Toast.LENGTH_SHORT).show();
                Log.v("applyJoinClick", "没进来了");
            } else {
                Log.v("applyJoinClick", "进来了");
                Intent intent = new Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:" + mMemberVo.getJoinphone()));
                mContext.startActivity(intent);
            }

        } else {

            AppUtils.LoginMember(mContext);
        }

    }

    //跳转到购物车
    private void goToCar() {
        // Uses the activity's current fragment and its navigation stack, so mContext must be an
        // AppsFragmentActivity. A negative result means no cart is on the stack and a new one is
        // pushed with copied tab info; otherwise the stack is popped back to the existing cart.
        AppsFragment currentFragment = ((AppsFragmentActivity) mContext)
                .GetCurrentFragment();
        int fragmentIsExist = currentFragment.navigationFragment
                .fragmentIsExist(LynxProductListLayout1CarFragment.class);
        if (fragmentIsExist < 0) {
            AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
            fragmentInfo.setCustomizeTabId(currentFragment.fragmentInfo
                    .getCustomizeTabId());
            fragmentInfo.setSysTabName(currentFragment.fragmentInfo
                    .getSysTabName());
            fragmentInfo
                    .setLayout(currentFragment.fragmentInfo.getLayout());
            LynxProductListLayout1CarFragment pListLayout1CarFragment = new LynxProductListLayout1CarFragment(
                    currentFragment.navigationFragment, 0);
            boolean animated = true;
            currentFragment.navigationFragment.pushNext(pListLayout1CarFragment,
                    animated);
            pListLayout1CarFragment.fragmentInfo = fragmentInfo;
        } else {
            currentFragment.navigationFragment.pop(fragmentIsExist);
        }
    }

    /**
     * 我的团
     */
    private void my_pintuan() {
        // Opens a fixed web page in a VZHBWebView fragment, passing its URL under the "url"
        // argument.
        Bundle data = new Bundle();
        String url = "http://www.h5-host.example/HybridH5/myGroup.html";
        data.putSerializable("url",url);//中间传递值用的是setArguments;
        VZHBWebView fragment = new VZHBWebView();
        fragment.setArguments(data);
        navigationFragment.pushNext(fragment, true);
    }

    /**
     * 我的优惠券
     */
    private void my_coupon() {
        // Same flow as my_pintuan, with the coupon page's URL.
        Bundle data = new Bundle();
        String url = "http://www.h5-host.example/HybridH5/myCoupon.html";
        data.putSerializable("url",url);//中间传递值用的是setArguments;
        VZHBWebView fragment = new VZHBWebView();
        fragment.setArguments(data);
        navigationFragment.pushNext(fragment, true);
    }
}
