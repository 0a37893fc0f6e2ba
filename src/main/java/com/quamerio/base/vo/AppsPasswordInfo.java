/*
 * Loads assets/projectinfo/doc/password.info as a JSON object and keeps its private_key, partner
 * and sellerAccount values in a singleton. getInstance stores the context and builds the instance,
 * whose constructor calls startParse. startParse records in AppSettings.hasPasswordInfo whether
 * the asset exists and passes its text to parseJSON. While hasParsed is false, each getInstance
 * call parses again. getPrivate_key hands back the stored key only after running it through
 * RsaUtils.RSADecrypt with AppUtils.rsaKey.
 */
package com.quamerio.base.vo;

import android.content.Context;
import android.text.TextUtils;

import com.quamerio.base.config.AppSettings;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.RsaUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsPasswordInfo {
	private static Context applicationContext ;
	private static AppsPasswordInfo instance;
	public String private_key,partner,sellerAccount;
	private boolean hasParsed = false;
	private AppsPasswordInfo() {
        startParse();
    }
	public static Context getApplicationContext() {
		return applicationContext;
	}
	public static AppsPasswordInfo getInstance(Context context) { 
		synchronized ("AppsProjectInfo") {
			applicationContext = context;
			if (instance == null) {
				instance = new AppsPasswordInfo();
			}
			if (!instance.hasParsed){
				instance.startParse();
			}
		}
		return instance;
	}
	public static void setApplicationContext(Context applicationContext) {
		AppsPasswordInfo.applicationContext = applicationContext;
	}
	/**
	 * Only drops the static reference: objects already handed out keep their fields, and the next
	 * getInstance builds and parses a new one.
	 */
	public void clear(){
		if (instance != null) {
			instance = null;
		}
	}
	public String getPartner() {
		return partner;
	}
	
	public String getPrivate_key() {
		try {
			// Returns null when either string is empty or RSADecrypt throws; both inputs are
			// trimmed first, so whitespace around them in the file or setting is not passed on.
			if (!TextUtils.isEmpty(private_key)&&!TextUtils.isEmpty(AppUtils.rsaKey)) {
				return RsaUtils.RSADecrypt(private_key.trim(), AppUtils.rsaKey.trim(), "UTF-8");
			}else{
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getSellerAccount() {
		return sellerAccount;
	}
	public boolean isHasParsed() {
		return hasParsed;
	}
	/**
	 * A key missing from the object leaves that field as it was; text that is not a JSON object
	 * throws before hasParsed is set, so a later getInstance parses again.
	 */
	public void parseJSON(String jsonInfo) throws JSONException{
		JSONObject projectInfo = new JSONObject(jsonInfo);
		if(projectInfo.has("private_key")){
			private_key=projectInfo.getString("private_key");
		}
		if(projectInfo.has("partner")){
			partner=projectInfo.getString("partner");
		}
		if(projectInfo.has("sellerAccount")){
			sellerAccount=projectInfo.getString("sellerAccount");
		}
		hasParsed = true;
	}
	public void setHasParsed(boolean hasParsed) {
		this.hasParsed = hasParsed;
	}
	public void setPartner(String partner) {
		this.partner = partner;
	}
	public void setPrivate_key(String private_key) {
		this.private_key = private_key;
	}
	public void setSellerAccount(String sellerAccount) {
		this.sellerAccount = sellerAccount;
	}
	protected void startParse(){
		InputStream inputStream = applicationContext.getClassLoader().getResourceAsStream("assets/projectinfo/doc/password.info");
		// With no asset nothing is parsed and hasParsed stays false, so every getInstance call
		// repeats this lookup.
		if(inputStream==null){
			AppSettings.hasPasswordInfo = false;
		}else{
			AppSettings.hasPasswordInfo = true;
			byte[] buf = new byte[1024];
	        int len = -1;
	        String dataif = "";
	        try {
	            while ((len = inputStream.read(buf)) != -1) {
	                // Each 1 KB chunk is decoded on its own with the platform default charset and
	                // appended to the string.
	                dataif += new String(buf, 0, len);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            try {
	            	parseJSON(dataif);
	                inputStream.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
		}
	}
}
