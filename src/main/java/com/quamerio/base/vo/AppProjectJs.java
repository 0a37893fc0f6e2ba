/*
 * Reads the bundled assets/projectinfo/doc/data.js and pulls two object literals out of it as
 * JSON. getInstance creates the singleton, whose constructor reads the asset through the class
 * loader and hands the text to parseJSON. parseJSON keeps the matched proDataInfo.dataInfo and
 * proDataInfo.setting assignments in static strings. The two static getters cut those strings down
 * and parse them again on each call, so they return null until getInstance has run once.
 */
package com.quamerio.base.vo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppProjectJs {
	private static Context applicationContext ;
	private static AppProjectJs instance;
	private boolean hasParsed = false;
	public static String homePageLayout="";
    JSONArray dataList=null;
    private static String datajs;
    private static String settingjs;
    private AppProjectJs() {
        startParse();
    }
    public static JSONObject getDataJson(){

        JSONObject dataInfo=null;
        try{
            if (!TextUtils.isEmpty(datajs)) {
                // Drops a fixed 23-character prefix and the last character, which is the semicolon
                // every match ends with; a JSONException is printed and null is returned.
                dataInfo = new JSONObject(datajs.substring(23,datajs.length()-1));
            } else {
                return dataInfo;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return dataInfo;
    }
    public static AppProjectJs getInstance(Context context) {
        synchronized ("AppsDataInfo") {
            applicationContext = context;
            if (instance == null) {
                instance = new AppProjectJs();
            }
            // On the first call the constructor has already parsed, so this runs only when the
            // flag is still false; a missing asset still sets the flag, because the read error is
            // caught and parseJSON then runs on empty text.
            if (!instance.hasParsed){
                instance.startParse();
            }
        }
        return instance;
    }
    public static JSONObject getSettingJson(){

        JSONObject dataInfo=null;
        try{
            if (!TextUtils.isEmpty(settingjs)) {
                // Same cut as getDataJson, but with a 22-character prefix.
                dataInfo = new JSONObject(settingjs.substring(22,settingjs.length()-1));
            } else {
                return dataInfo;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return dataInfo;
    }
    protected void parseJSON(String dataif) {
        Log.v("data.js", dataif);
        // The lazy [\s\S]*? crosses line breaks and stops at the first "};" after the name; if the
        // name occurs more than once, the loop keeps the last match.
        Pattern p = Pattern.compile("proDataInfo\\.dataInfo[\\s\\S]*?\\};");
        Matcher m = p.matcher(dataif);
        while(m.find()){
            datajs= m.group();
            System.out.println(datajs.substring(23,datajs.length()-1));
            System.out.println(m.start()+"...."+m.end());
        }
        Pattern sp = Pattern.compile("proDataInfo\\.setting[\\s\\S]*?\\};");
        Matcher sm = sp.matcher(dataif);
        while(sm.find()){
            settingjs= sm.group();
        }
        // Set even when neither pattern matched, in which case both static strings keep their
        // previous values.
        hasParsed = true;
    }
	protected void startParse(){
		InputStream inputStream = applicationContext.getClassLoader().getResourceAsStream("assets/projectinfo/doc/data.js");
        byte[] buf = new byte[1024*50];
        int len = -1;
        ByteArrayOutputStream dataif = new ByteArrayOutputStream();
        try {
            // Reads in 50 KB chunks into a growing buffer, whose toString later decodes with the
            // platform default charset.
            while ((len = inputStream.read(buf)) != -1) {
                dataif.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
            	// Runs in finally, so whatever was read, even nothing, is still parsed.
            	parseJSON(dataif.toString());
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
}
