/*
 * Starts the app against the local server and checks how the tab list becomes the bottom bar. On a
 * fresh install the list is fetched and cached; when tabCache.info already exists it is read from
 * there; in both cases it is split between five bar slots and the More list. barTitles reads the
 * titles as drawn, while titles reads them from the parsed AppsFragmentInfo lists, so a test can
 * compare what is shown with what was parsed. The last test loads project settings directly,
 * without starting the activity.
 */
package com.quamerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quamerio.AppTestSupport;
import com.quamerio.base.vo.AppProjectJs;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.shell.chengdoukewaifudao.AppsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The start: splash screen, tab list from the server or the cache, tab bar. */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

	@Before
	public void setUp() throws Exception {
		// Every test starts the server, but only the tests that call startApp launch the activity.
		AppTestSupport.startServer();
	}

	private static List<String> barTitles(AppsMainActivity activity) {
		List<String> titles = new ArrayList<String>();
		// The activity's bar labels, kept in bar order.
		for (TextView text : activity.mTabNemeTextList) {
			titles.add(text.getText().toString());
		}
		return titles;
	}

	private static List<String> titles(List<AppsFragmentInfo> infos) {
		List<String> titles = new ArrayList<String>();
		for (AppsFragmentInfo info : infos) {
			titles.add(info.getTitle());
		}
		return titles;
	}

	@Test
	public void newInstallFetchesTheTabListAndShowsTheBar() throws Exception {
		AppsMainActivity activity = AppTestSupport.startApp().get();

		// Five slots: four tabs from the list, with More in the last slot.
		assertEquals(java.util.Arrays.asList("首页", "资讯", "案例", "门店", "更多"), barTitles(activity));
		File cache = new File(activity.getCacheDir(), "tabCache.info");
		// The cache keeps the reply as received, including the JSONP wrapper, which is the format
		// the second test writes by hand.
		assertTrue(new String(Files.readAllBytes(cache.toPath()), "UTF-8").startsWith("vzmappcallback(["));
		AppsFragment first = activity.GetCurrentFragment();
		// The fragment shown first is the class named by the first bar entry, and it is already
		// attached.
		assertEquals(activity.fragmentNetInfoList.get(0).getClassName(), first.getClass().getName());
		assertTrue(first.isAdded());
	}

	@Test
	public void secondStartReadsTheSavedTabList() throws Exception {
		// Written before startApp so the activity finds the file on its first launch.
		File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tabCache.info");
		FileOutputStream out = new FileOutputStream(cache);
		// Six entries. The first four fill the bar, More takes the fifth slot, and the last two go
		// to fragmentNetMoreList in their original order.
		out.write(("vzmappcallback(["
				+ "{\"id\":\"1\",\"sysTabName\":\"Home-Page\",\"sysTabNameTag\":\"\",\"layout\":\"Home-layout17\",\"tabTitle\":\"主页\",\"iconURL\":\"http://h/tab_home.png\"},"
				+ "{\"id\":\"2\",\"sysTabName\":\"Photo-Info-Tab-Level1\",\"sysTabNameTag\":\"\",\"layout\":\"Tab-layout3\",\"tabTitle\":\"新闻 动态\",\"iconURL\":\"http://h/tab_news.png\"},"
				+ "{\"id\":\"3\",\"sysTabName\":\"Photo-Info-Tab-Level1\",\"sysTabNameTag\":\"\",\"layout\":\"Tab-layout4\",\"tabTitle\":\"作品\",\"iconURL\":\"http://h/tab_case.png\"},"
				+ "{\"id\":\"4\",\"sysTabName\":\"About-Merchant\",\"layout\":\"Tab-layout5\",\"tabTitle\":\"简介\",\"iconURL\":\"http://h/tab_about.png\"},"
				+ "{\"id\":\"5\",\"sysTabName\":\"Flexi-Form\",\"sysTabNameTag\":\"\",\"layout\":\"Tab-layout1\",\"tabTitle\":\"留言\",\"iconURL\":\"http://h/tab_about.png\"},"
				+ "{\"id\":\"6\",\"sysTabName\":\"Flexi-Form\",\"sysTabNameTag\":\"\",\"layout\":\"Tab-layout1\",\"tabTitle\":\"预约\",\"iconURL\":\"http://h/tab_about.png\"}])").getBytes("UTF-8"));
		out.close();

		AppsMainActivity activity = AppTestSupport.startApp().get();

		// More gets its label even though the cached list has no such tab.
		assertEquals(java.util.Arrays.asList("主页", "新闻 动态", "作品", "简介", "更多"), barTitles(activity));
		assertEquals(java.util.Arrays.asList("留言", "预约"), titles(activity.fragmentNetMoreList));
	}

	@Test
	public void filteredTabsStayOffTheBarAndOverflowGoesToMore() throws Exception {
		AppsMainActivity activity = AppTestSupport.startApp().get();

		List<String> bar = titles(activity.fragmentNetInfoList);
		// Both titles are in the server list but are filtered out of the bar.
		assertFalse(bar.contains("活动"));
		assertFalse(bar.contains("会员中心"));
		// the tab that gave its slot to More, then the rest but the back-office tab and Member
		assertEquals(java.util.Arrays.asList("关于我们", "商品", "定制服务"), titles(activity.fragmentNetMoreList));
		// The More fragment fills index 4, and the about-merchant tab sits at index 3.
		assertEquals("com.quamerio.shell.more.layout2.MoreLayout2Fragment", activity.fragmentNetInfoList.get(4).getClassName());
		assertEquals("com.quamerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1Fragment",
				activity.fragmentNetInfoList.get(3).getClassName());
	}

	@Test
	public void projectSettingsAreReadFromDataJs() throws Exception {
		AppProjectJs.getInstance(RuntimeEnvironment.getApplication());

		// Both getters are static and read what getInstance loaded, so getInstance must run first.
		assertEquals("layout17", AppProjectJs.getDataJson().getString("homePageLayout"));
		assertEquals("49232", AppProjectJs.getSettingJson().getString("autoId"));
	}
}
