/*
 * Handles taps on three views of the shop detail screen: the picture opens a gallery fragment, the
 * location button opens a map fragment, and the phone field starts a call. Each branch reads the
 * shop record in detail.mSQEnterprise and does nothing while it is null. New screens get their
 * data as fragment arguments and are pushed onto detail.navigationFragment.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quamerio.base.utilities.AppUtils;

final class DetailClickListener implements View.OnClickListener {
    final Home_PageLayaoutBaseLynxFragmentShopDetail detail;

    DetailClickListener(Home_PageLayaoutBaseLynxFragmentShopDetail shopDetail) {
        detail = shopDetail;
    }

    public final void onClick(View view) {
        if (view == detail.mImageView) {
            if ((detail.mSQEnterprise != null) && (detail.mSQEnterprise.getPicArr().size() > 0)) {
                Bundle args = new Bundle();
                args.putSerializable("PicArr", detail.mSQEnterprise.getPicArr());
                // The gallery title comes from the shop name list info for detail.mContext, while
                // the map screen gets detail.title.
                args.putString("title", AppUtils.getLynxShopNameListFragmentInfo(detail.mContext).getTitle());
                Home_PageLayaoutBaseLynxFragmentShopDetailImage fragment = new Home_PageLayaoutBaseLynxFragmentShopDetailImage();
                fragment.setArguments(args);
                detail.navigationFragment.push(fragment, true);
            }
        } else if (view == detail.merchant_location_btTextView) {
            // Both coordinates must be non-empty and must not be the exact string "0". A value
            // such as "0.0" passes this check and opens the map.
            if ((detail.mSQEnterprise != null) && (!TextUtils.isEmpty(detail.mSQEnterprise.getLatitude())) && (!TextUtils.isEmpty(detail.mSQEnterprise.getLongitude())) && (!detail.mSQEnterprise.getLatitude().equals("0")) && (!detail.mSQEnterprise.getLongitude().equals("0"))) {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("SQBranchesInfors", detail.mSQEnterprise);
                mBundle.putString("customizetabId", detail.fragmentInfo.getCustomizeTabId());
                mBundle.putString("title", detail.title);
                Home_PageLayaoutBaseLynxFragmentShopDetailMap fragment = new Home_PageLayaoutBaseLynxFragmentShopDetailMap();
                fragment.setArguments(mBundle);
                detail.navigationFragment.push(fragment, true);
            }
        } else if (view == detail.merchant_phoneTextView) {
                    try {
                        if ((detail.mSQEnterprise != null) && (!TextUtils.isEmpty(detail.mSQEnterprise.getTel()))) {
                            // The CALL action dials at once instead of opening the dialer. Any
                            // exception from starting it is caught below, and the tap then has no
                            // effect.
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + detail.mSQEnterprise.getTel()));
                            detail.mContext.startActivity(intent);
                        }
                    }catch (Exception e) {
                    }
        }
    }
}
