/*
 * Builds a tab bar from a JSON tab list, which is read from the cached file tabCache.info or, if
 * that file is empty, requested from the server. onCreate reads moreButtonHidden for the layout17
 * home page and then calls initTabBar. Cached text goes through initData, then initFragmentNet,
 * which turns each JSON entry into an AppsFragmentInfo with a derived fragment class name and
 * splits the entries into bar tabs and overflow tabs. Next comes initTab, which puts titles and
 * icons onto the prepared per-slot view lists, and last the initLayout hook. The per-slot view and
 * bitmap lists and lam must be set before these calls, because sizing and lifecycle forwarding
 * depend on them.
 */
package com.quamerio.base;

import android.app.LocalActivityManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.SpUtil;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.chengdoukewaifudao.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsTabFragmentContainerActivity extends AppsFragmentActivity {
    protected LinearLayout tabLayout;

    protected FrameLayout tabContentLayout;

    protected LocalActivityManager lam;

    protected TabHost mHost;

    protected TabWidget widget;

    /**
     * Holds one entry per bar slot; its size is the number of visible tabs when a More tab exists
     * and drives the loop in initTab.
     */
    public ArrayList<LinearLayout> mTabBgList;

    /**
     * These are indexed by slot, in parallel with mTabBgList.
     */
    public ArrayList<ImageView> mTabNemeImageList;

    public ArrayList<TextView> mTabNemeTextList;

    /**
     * Per-slot normal and pressed bitmaps; a slot without a local asset icon gets null so the
     * indices stay aligned.
     */
    public ArrayList<Bitmap> mNormalList;

    public ArrayList<Bitmap> mPressList;

    public LoadingDialog loginDialog;

    /**
     * Holds the last successful asset icon listing.
     */
    String[] list = null;
    public static final String ASSET_ICON_PATH = "assets://projectinfo/www/images/icon";

    /**
     * This is only read from preferences for the layout17 home page; for any other layout it stays
     * false.
     */
    boolean moreButtonHidden;

    /**
     * Tabs shown on the bar, in order, and tabs sent to the overflow list; initFragmentNet only
     * appends to them, so running it twice adds to the earlier entries.
     */
    public ArrayList<AppsFragmentInfo> fragmentNetInfoList = new ArrayList<AppsFragmentInfo>();
    public ArrayList<AppsFragmentInfo> fragmentNetMoreList = new ArrayList<AppsFragmentInfo>();

    /**
     * Maps a home page layout id to its fragment class name; any value other than layout14 to
     * layout17 gives null.
     */
    private String getHomePageFragmentClass(String homePageLayout){
        String className = null;
        if(homePageLayout.equals("layout14")){
            className = "com.quamerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment";
        }else if(homePageLayout.equals("layout15")){
            className = "com.quamerio.shell.home_page.base.lynx2.Home_PageLayoutBaseLynxkFragment2";
        }else if(homePageLayout.equals("layout16")){
            className = "com.quamerio.shell.home_page.base.lynx3.Home_PageLayoutBaseLynxkFragment3";
        }else if(homePageLayout.equals("layout17")){
            className = "com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New";
        }
        return className;
    }



    final void initData(String json) {

        // A null or empty string does nothing, so the tab bar is not built.
        if (!TextUtils.isEmpty(json)) {
            JSONArray customizeTabList = AppUtils.subStringToJSONArray(json);
            initFragmentNet(customizeTabList);
            initTab();
            initLayout();
        }
    }

    /**
     * On IOException the previous listing, possibly null, is returned.
     */
    public String[] getAssetsFileList() {

        try {
            list = getAssets().list("projectinfo/www/images/icon");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null for a null object or for a tab that AppsDataInfo marks as backend-only, and
     * callers skip such entries.
     */
    public AppsFragmentInfo getFragmentInfo(JSONObject jsonObject) {
        AppsFragmentInfo info = new AppsFragmentInfo();
        String homePageLayout = AppsDataInfo.getInstance(this).getHomePageLayout();

        if (jsonObject != null) {
            String sysTabName = null;
            if (jsonObject.has("sysTabName")) {
                info.setSysTabName(jsonObject.optString("sysTabName"));
            }
            if (jsonObject.has("sysTabNameTag")) {
                info.setSysTabNameTag(jsonObject.optString("sysTabNameTag"));
            }
            if (jsonObject.has("layout")) {
                String layout = jsonObject.optString("layout");
                // Keeps only the part after the last hyphen, for example "x-y-layout3" becomes
                // "layout3".
                if (layout.contains("-")) {
                    String[] strs = layout.split("-");
                    layout = strs[strs.length - 1];
                }
                info.setLayout(layout);
            }
            if (jsonObject.has("id")) {
                info.setCustomizeTabId(jsonObject.optString("id"));
            }
            if (jsonObject.has("tabTitle")) {
                info.setTitle(jsonObject.optString("tabTitle"));
            }

            if (jsonObject.has("iconURL")) {
                String iconURL = jsonObject.optString("iconURL");
                Log.v("iconURL",iconURL);
                info.setIconURL(iconURL);
            }
            // The home page layout is stored on every tab, not only the home tab.
            info.setHomePage(homePageLayout);
            // Under home page layout16 or layout17, the tab tagged LynxPhoto_H_Info_Tab_Level2 is
            // forced to layout8 before its class name is built.
            if ((homePageLayout.equals("layout16") || homePageLayout.equals("layout17")) && "LynxPhoto_H_Info_Tab_Level2".equals(info.getSysTabNameTag())) {
                info.setLayout("layout8");
            }

            boolean backendTab = false;
            // The home tab's class is chosen by the tab's own layout value.
            if ("Home-Page".equals(info.getSysTabName())) {
                // 添加首页
                info.setClassName(getHomePageFragmentClass(info.getLayout()));
            } else {
                StringBuffer fragmentName = new StringBuffer();
                /*
                    这里将唯一标识用作TabTAG,将带有水平方向的字符串替换 为空
                */
                if (TextUtils.isEmpty(info.getSysTabNameTag())) {
                    fragmentName.append("com.quamerio");
                    fragmentName.append(".");
                    fragmentName.append("shell");
                    fragmentName.append(".");
                    fragmentName.append("tabs");
                    fragmentName.append(".");
                    fragmentName.append(AppUtils2.filterHorizontalCharacterAndLowerCase(info.getSysTabName()));
                    fragmentName.append(".");
                    fragmentName.append(info.getLayout().toLowerCase());
                    fragmentName.append(".");
                    fragmentName.append(AppUtils2.filterHorizontalCharacter(info.getSysTabName()));
                    fragmentName.append(AppUtils2.upperFirstLetterHomePageLayout(info.getLayout()));
                    fragmentName.append("Fragment");
                    info.setClassName(fragmentName.toString());
                } else if ("LynxAbout_Merchant".equals(info.getSysTabNameTag()) || "LynxcLink_Web_Info_Tab".equals(info.getSysTabNameTag()) || "LynxPhoto_Info_Post_Tab".equals(info.getSysTabNameTag())) {
                    fragmentName.append("com.quamerio");
                    fragmentName.append(".");
                    fragmentName.append("shell");
                    fragmentName.append(".");
                    fragmentName.append("tabs");
                    fragmentName.append(".");
                    fragmentName.append(AppUtils2.filterHorizontalCharacterAndLowerCase(info.getSysTabNameTag()));
                    fragmentName.append(".");
                    fragmentName.append(info.getLayout().toLowerCase());
                    fragmentName.append(".");
                    fragmentName.append(AppUtils2.filterHorizontalCharacter(info.getSysTabNameTag()));
                    fragmentName.append(AppUtils2.upperFirstLetterHomePageLayout(info.getLayout()));
                    fragmentName.append("Fragment");
                    info.setClassName(fragmentName.toString());
                } else {
                    fragmentName.append("com.quamerio");
                    fragmentName.append(".");
                    fragmentName.append("shell");
                    fragmentName.append(".");
                    fragmentName.append("tabs");
                    fragmentName.append(".");
                    fragmentName.append(AppUtils2.filterHorizontalCharacterAndLowerCase(info.getSysTabName()));
                    fragmentName.append(".");
                    fragmentName.append(info.getLayout().toLowerCase());
                    fragmentName.append(".");
                    fragmentName.append(AppUtils2.filterHorizontalCharacter(info.getSysTabName()));
                    fragmentName.append(AppUtils2.upperFirstLetterHomePageLayout(info.getLayout()));
                    fragmentName.append("Fragment");
                    info.setClassName(fragmentName.toString());
                }

                try {
                    // A missing "sysTabName" key leaves sysTabName null; the exception is only
                    // printed.
                    sysTabName = jsonObject.getString("sysTabName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject.has("sysTabNameTag")) {
                    String sysTabNameTag = jsonObject.optString("sysTabNameTag");
                    // A backend-only tab is still fully built here, but it is dropped by the
                    // return below.
                    backendTab = AppsDataInfo.getInstance(this).tabOnlyForBackend(sysTabNameTag, sysTabName, info);
                }
            }
            return backendTab ? null : info;
        }
        return null;
    }

    public List<String> getLocalIcons(String path) {

        Log.v("url11111111111111", path);
        String[] strs = path.split("/");
        // Takes the last path segment up to its first dot, for example ".../icon/home.png" gives
        // "home".
        String fileName = strs[strs.length - 1].split("\\.")[0];
        List<String> localIcons = new ArrayList<String>();
        String[] assetsFile = getAssetsFileList();
        for (int i = 0; i < assetsFile.length; i++) {
            // Matching is by substring, so "home" matches both "home.png" and "home_press.png",
            // kept in asset listing order.
            if (assetsFile[i].contains(fileName)) {
                localIcons.add(assetsFile[i]);
            }
        }
        Log.v("url11111111111111", localIcons.size() + "");
        return localIcons;
    }

    public void initFragmentNet(JSONArray customizeTabList) {

        // limitNum is the number of tabs to place on the bar; count is how many have been placed
        // so far.
        int limitNum = 0;
        int count = 0;
        AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(this);
        boolean hasMore = appsDataInfo.hasMore();

        // The More entry's class is com.quamerio.shell.more.<moreLayout>.More<MoreLayout>Fragment,
        // and its icon comes from the asset icon folder.
        AppsFragmentInfo info = new AppsFragmentInfo();
        // The More tab is only built when AppsDataInfo reports one; otherwise info stays an empty
        // object and is never added.
        if (hasMore) {
            info.setSysTabName("More");
            info.setHomePage(appsDataInfo.getHomePageLayout());
            info.setTitle(appsDataInfo.getMoreTitle());
            info.setCustomizeTabId("");
            info.setLayout("");
            StringBuffer fragmentName = new StringBuffer();
            fragmentName.append("com.quamerio");
            fragmentName.append(".");
            fragmentName.append("shell");
            fragmentName.append(".");
            fragmentName.append("more");
            fragmentName.append(".");
            fragmentName.append(appsDataInfo.getMoreLayout());
            fragmentName.append(".");
            fragmentName.append(info.getSysTabName());
            fragmentName.append(AppUtils2.upperFirstLetterHomePageLayout(appsDataInfo.getMoreLayout()));
            fragmentName.append("Fragment");
            info.setClassName(fragmentName.toString());

            // The More icon is an asset path under ASSET_ICON_PATH that ImageLoader can resolve.
            info.setIconURL(ASSET_ICON_PATH + File.separator + appsDataInfo.getMoreIcon());
        }
        if (hasMore) {
            // With a More tab, the bar is capped at the number of slots; without one, every entry
            // may go on the bar.
            limitNum = mTabBgList.size();
        } else {
            limitNum = customizeTabList.length();
        }
        if (customizeTabList != null) {
            // index right after the last entry examined for the tab bar
            int pluszeroSise = 0;
            // The loop stops when the bar is full or the entries run out. Example: with 5 slots
            // and More, entries 0 to 7, and entry 2 filtered out, the bar gets 0, 1, 3, 4 and 5,
            // and pluszeroSise becomes 6.
            for (int i = 0; count < limitNum && i < customizeTabList.length(); i++) {

                AppsFragmentInfo appsFragmentInfo = getFragmentInfo(customizeTabList.optJSONObject(i));
                // These system tabs are never placed on the bar.
                if (appsFragmentInfo != null
                        && !appsFragmentInfo.getSysTabName().equals("Activity")
                        && !appsFragmentInfo.getSysTabName().equals("Activity-Group")
                        && !appsFragmentInfo.getSysTabName().equals("Member")
                        && !"SQ_CallMe".equals(appsFragmentInfo.getSysTabNameTag())
                        && !"About-APP".equals(appsFragmentInfo.getSysTabNameTag())
                        && !appsFragmentInfo.getSysTabName().equals("LongPush")
                        && !appsFragmentInfo.getSysTabName().equals("Activity-Kill")
                        && !appsFragmentInfo.getSysTabName().equals("CardNo")
                        && !appsFragmentInfo.getSysTabName().equals("Activity-Distribution")) {
                    fragmentNetInfoList.add(appsFragmentInfo);
                    count++;
                }
                pluszeroSise = i + 1;
            }
            // 更多按钮为最后一个按钮
            if (hasMore && !moreButtonHidden) {
                // The last bar tab gives its place to More, so the bar still holds limitNum items.
                if (fragmentNetInfoList.size() > 0) {
                    fragmentNetInfoList.remove(fragmentNetInfoList.size() - 1);
                    fragmentNetInfoList.add(info);
                }
            }

            // the tab replaced by the "More" button goes into the more list too
            if (moreButtonHidden || !hasMore) {
                pluszeroSise += 0;
            } else {
                // Steps back one so the replaced tab leads the overflow list: in the example
                // above, the overflow scan starts at entry 5.
                pluszeroSise -= 1;
            }

            for (int i = pluszeroSise; i < customizeTabList.length(); i++) {
                AppsFragmentInfo appsFragmentInfo = getFragmentInfo(customizeTabList.optJSONObject(i));
                if (appsFragmentInfo != null) {
                    // A More entry in the remaining data gives its icon to the last bar tab, which
                    // is the More tab here.
                    if ("More".equals(appsFragmentInfo.getSysTabName()) && !moreButtonHidden) {
                        int fragmentSize = fragmentNetInfoList.size();
                        fragmentNetInfoList.get(fragmentSize - 1).setIconURL(appsFragmentInfo.getIconURL());
                    } else {
                        Log.i("appsFragmentInfo", appsFragmentInfo.getTitle());
                        // This filter is not the bar's: Activity entries are allowed into
                        // overflow, while Online-Chat is kept out.
                        if (!appsFragmentInfo.getSysTabName().equals("Member")
                                && !"SQ_CallMe".equals(appsFragmentInfo.getSysTabNameTag())
                                && !"About-APP".equals(appsFragmentInfo.getSysTabNameTag())
                                && !appsFragmentInfo.getSysTabName().equals("LongPush")
                                && !appsFragmentInfo.getSysTabName().equals("Online-Chat")
                                && !appsFragmentInfo.getSysTabName().equals("CardNo"))
                            fragmentNetMoreList.add(appsFragmentInfo);
                    }
                }
            }
        }
    }

    /**
     * Subclass hook, run after initTab, to build the layout.
     */
    protected void initLayout() {
    }

    public void initNetWork() {
        // request is created once and then reused.
        if (request == null) {
            request = new HttpRequest(this);
        }
        Map<String, String> params = new HashMap<String, String>();
        // The tab list is requested from <server>/wc_mg/tabs_getCustomizeTabList.action with a
        // jsoncallback parameter.
        params.put("jsoncallback", "vzmappcallback");
        String url = AppsDataInfo.getInstance(this).getServer();
        StringBuffer parms = new StringBuffer();
        parms.append(url).append("/wc_mg/tabs_getCustomizeTabList.action");

        // An existing dialog is shown with the loading text; otherwise one is only created here.
        if (loginDialog != null) {
            loginDialog.show(AppUtils2.getString(this, R.string.str_loading));
        } else {
            loginDialog = new LoadingDialog(this, R.style.LoadingDialog, null);
        }
        // The response goes to TabListRequestCallback built with this activity.
        request.post(new TabListRequestCallback(this), parms.toString(), params);

    }

    public void initTab() {
        if (fragmentNetInfoList != null) {
            // Icons are rebuilt from scratch, so the bitmaps from an earlier run are dropped
            // first.
            if (mNormalList.size() > 0) {
                mNormalList.clear();
            }
            if (mPressList.size() > 0) {
                mPressList.clear();
            }
            for (int i = 0; i < mTabBgList.size(); i++) {
                // When the list is non-empty, it must have at least as many entries as mTabBgList,
                // because get(i) is called for every slot.
                if (fragmentNetInfoList.size() > 0) {
                    AppsFragmentInfo info = fragmentNetInfoList.get(i);
                    String title = info.getTitle();
                    mTabNemeTextList.get(i).setText(title);
                    String iconURL = info.getIconURL();
                    List<String> localIcons = getLocalIcons(iconURL);
                    // The first matching asset is the normal icon and the second, if present, is
                    // the pressed one; a missing pressed icon is stored as null.
                    if (localIcons.size() > 0) {
                        mNormalList.add(initTabButton(localIcons.get(0)));
                        if (localIcons.size() > 1) {
                            mPressList.add(initTabButton(localIcons.get(1)));
                        } else {
                            mPressList.add(null);
                        }
                    } else {
                        // android没有存在这个图片在本地
                        mNormalList.add(null);
                        mPressList.add(null);
                        if (!TextUtils.isEmpty(iconURL)) {
                            // Without a local asset, the remote icon is loaded by ImageLoader
                            // straight into the slot's ImageView, after its background is cleared.
                            mTabNemeImageList.get(i).setBackgroundDrawable(null);
                            ImageLoader.getInstance().displayImage(iconURL, mTabNemeImageList.get(i));
                        }
                    }
                }
            }
        }

    }

    /**
     * Reads the cached tab list. An empty file triggers a network fetch, while a missing file does
     * neither. The file is read line by line, so spaces inside JSON string values are kept.
     */
    public void initTabBar() {

        StringBuffer jsonStringBuffer = new StringBuffer();
        // The cache file lives in the app cache directory.
        File tablFile = new File(getCacheDir(), "tabCache.info");

        Scanner sc = null;
        try {
            sc = new Scanner(tablFile);
            while (sc.hasNextLine()) {
                jsonStringBuffer.append(sc.nextLine());
            }
            // The scanner is closed before parsing, so later failures cannot leave it open.
            sc.close();
            if (TextUtils.isEmpty(jsonStringBuffer.toString())) {
                initNetWork();
            } else {
                initData(jsonStringBuffer.toString());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获得是否显示"..."标签
        if (AppsDataInfo.getInstance(this).getHomePageLayout().contains("layout17")) {
            // Stored under "moreButtonHidden" in SpUtil preferences, with false as the default.
            moreButtonHidden = (Boolean) SpUtil.getDataToSp(this, "moreButtonHidden", false);
        }

        // This runs after super.onCreate, so any views that super sets up already exist when the
        // tabs are filled.
        initTabBar();
    }


    public void sendDirect(String message) {
        // homePage must already be set, or the message is dropped.
        if (homePage != null) {
            sendDirectFromTabHost(message);
        }
    }

    /**
     * Empty here; subclasses receive the message by overriding this.
     */
    public void sendDirectFromTabHost(String message) {

    }

    @Override
    public void onDestroy() {

        try {
            // lam receives each lifecycle event before super, passing whether the activity is
            // finishing. Any exception is rethrown wrapped in a RuntimeException.
            lam.dispatchDestroy(this.isFinishing());
            super.onDestroy();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {

        try {

            lam.dispatchPause(this.isFinishing());
            super.onPause();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {
        // lam must be set before the first resume, because it is used without a null check.
        lam.dispatchResume();
        super.onResume();

    }

    @Override
    public void onStop() {
        // Child activities are stopped before this activity is.
        lam.dispatchStop();
        super.onStop();
    }

}
