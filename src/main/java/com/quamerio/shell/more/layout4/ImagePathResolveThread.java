package com.quamerio.shell.more.layout4;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.PhotoPathHolder;

import java.util.Locale;

/**
 * Turns a picked image into a file path off the UI thread and passes it to the fragment's handler
 * as message 1.
 */
final class ImagePathResolveThread extends Thread {

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * 图片路径
     */
    final String path;

    /**
     * 图片链接
     */
    final Uri uri;


    /**
     * 内部类 与外部类传递参数的构造函数
     *
     * @param fragmentclass 外部类
     * @param path          图片路径
     * @param uri           图片链接
     */
    ImagePathResolveThread(MoreLayout4Fragment fragmentclass, String path, Uri uri) {
        super();
        this.fragment = fragmentclass;
        this.path = path;
        this.uri = uri;
    }

    @Override
    public void run() {
        try {
            // Paths under /external or /storage are resolved with AppUtils2.getRealFilePath. Any
            // other path is taken directly from uri.getPath().
            if (path.startsWith("/external") || path.startsWith("/storage")) {
                PhotoPathHolder.filePath = AppUtils2.getRealFilePath(fragment.mContext, uri);
            } else {
                PhotoPathHolder.filePath = uri.getPath();
            }
            // Only paths ending in jpg, jpeg, png or webp, in any case, are passed on. Anything
            // else is dropped and no message is sent.
            if (!TextUtils.isEmpty(PhotoPathHolder.filePath)
                    && PhotoPathHolder.filePath.toLowerCase(Locale.ROOT).matches(".*(jpg|jpeg|png|webp)")) {
                Message message = new Message();
                message.obj = PhotoPathHolder.filePath;
                message.what = 1;
                fragment.mHandler.sendMessage(message);
            }
        } catch (Exception e) {
            // Any exception while resolving is only logged, and the handler gets no message.
            e.printStackTrace();
        }
    }
}
