/*
 * Options picker listener for a province, city and district choice. The three indexes select from
 * AppUtils' nested lists, and a toast shows the joined names. The choice is then sent to
 * JavaScript through AppUtils.pickerCallback. pickerCallback and the three lists must be filled
 * before a selection arrives, or the lookups fail.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quamerio.base.pickerview.OptionsSelectListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function：option select callback
 */
final class PickerOptionsCallback implements OptionsSelectListener {

	final Context context;

	PickerOptionsCallback(Context context) {
		this.context = context;
	}

	@Override
	public final void onOptionsSelect(int options1, int option2, int options3, View v) {
		// Province by options1, city by options1 and option2, and district by all three. Indexes
		// outside the lists throw IndexOutOfBoundsException.
		String tx = AppUtils.provinceList.get(options1).getPickerViewText() + AppUtils.cityList.get(options1).get(option2) + AppUtils.districtList.get(options1).get(option2).get(options3);

		Toast.makeText(context, tx + AppUtils.pickerCallback.getHbcallback(), Toast.LENGTH_SHORT).show();

		JSONObject jsonObject = new JSONObject();
		JSONObject json = new JSONObject();
		JSONArray jsonData = new JSONArray();
		try {
			jsonObject.put("event", AppUtils.pickerCallback.getHbcallback());
			jsonData.put(0, AppUtils.provinceList.get(options1).getPickerViewText());
			jsonData.put(1, AppUtils.cityList.get(options1).get(option2));
			jsonData.put(2, AppUtils.districtList.get(options1).get(option2).get(options3));
			json.put("data", jsonData);
			json.put("msg", "");
			json.put("result", "1");

			// The result sent is {"event": hbcallback, "result": {"data": [province, city,
			// district], "msg": "", "result": "1"}}.
			jsonObject.put("result", json);
			Log.v("jsonObject", jsonObject.toString());
			AppUtils.pickerCallback.pastParamToJs(jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onOptionsCancel() {

	}
}
