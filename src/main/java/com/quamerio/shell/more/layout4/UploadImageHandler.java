/*
 * Starts the upload when a resolved image path arrives: a message with what 1 and a non-empty path
 * string stores the path in PhotoPathHolder.imagePath and launches a PhotoUploadTask.
 */
package com.quamerio.shell.more.layout4;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoPathHolder;

final class UploadImageHandler extends Handler {

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * 内部类 与外部类之间传递参数的构造函数
     *
     * @param fragmentclass 外部类
     */
    UploadImageHandler(MoreLayout4Fragment fragmentclass) {
        this.fragment = fragmentclass;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be a String, or the cast throws ClassCastException; messages with
                // any other what value are ignored.
                String data_path = (String) msg.obj;
                if (!TextUtils.isEmpty(data_path)) {
                    PhotoPathHolder.imagePath = data_path;
                    if (!TextUtils.isEmpty(data_path)) {
                        new PhotoUploadTask(fragment, fragment.mContext).execute();
                    }
                }
                break;
            default:
                break;
        }
    }
}
