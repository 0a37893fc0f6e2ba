/*
 * Runnable that fetches all region info with a GET and stores the response body through
 * AppUtils.setProvinceCityJson. Non-200 responses and all exceptions return silently, so the
 * stored data keeps its old value.
 */
package com.quamerio.shell.home_page.base.lynx4;

import com.quamerio.base.utilities.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class RegionDataFetcher implements Runnable{
final Home_PageLayoutBaseLynxkFragment4New fragment;
	RegionDataFetcher(Home_PageLayoutBaseLynxkFragment4New fragment){
		this.fragment=fragment;
	}
	public final void run() {
		String json = null;
		try{
			URL url = new URL(fragment.serverUrl + "/wc_mg/tabs_downloadAllRegionInfo");
			HttpURLConnection connection = (HttpURLConnection)
			url.openConnection();
			// Only the connect timeout is set, to 3000 ms, and reads use HttpURLConnection's
			// default of 0, which means no limit.
			connection.setConnectTimeout(3000);
			connection.setRequestMethod("GET");
			int responseCode = connection.getResponseCode();
			if(responseCode == HttpURLConnection.HTTP_OK){
				InputStream is = connection.getInputStream();
				byte[] data = AppUtils.convertIsToByteArray(is);
				// The bytes are decoded with the platform default charset, which is UTF-8 on
				// Android.
				json = new String(data);
				AppUtils.setProvinceCityJson(fragment.activity, json);
			}
	    }catch(Exception e){}
	}
	
}
