/*
 * Handles the two-item image dialog: the first item opens the system image picker and the second
 * asks the fragment to take a photo. Every click cancels the dialog before doing anything else.
 */
package com.quamerio.shell.more.layout4;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.ActionSheetListener;

final class ImagePickerListener implements ActionSheetListener {

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * 对话框对象，点击按钮后用来关闭此对话框
     */
    final ItemsDialog dialog;


    /**
     * 内部类 与外部类传递参数的构造函数
     *
     * @param fragmentclass 外部类
     * @param dialog        对话框对象
     */
    ImagePickerListener(MoreLayout4Fragment fragmentclass, ItemsDialog dialog) {
        this.fragment = fragmentclass;
        this.dialog = dialog;
    }

    @Override
    public void DialogItems1OnClick() {
        dialog.cancel();
        Intent intent;
        int REQUESTCODE_SELECTFILE;
        // Below KitKat a generic content request filtered to image MIME types is used; from KitKat
        // on the picker reads from the external image store.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){ //4.4以下
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }else{ //4.4及以上 获取图片方式
            intent=new Intent(Intent.ACTION_PICK,null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        // The request code is built from the fragment tag, so a tag of "3" gives 3*10+2 = 32; a
        // tag that is not a number makes parseInt throw NumberFormatException.
        REQUESTCODE_SELECTFILE = Integer.parseInt(fragment.getUniqueTag())*10+2;
        // When the activity is nested inside a parent activity, the parent starts the picker, so
        // the result comes back to the parent's onActivityResult.
        if(fragment.getActivity().getParent() == null){
            fragment.getActivity().startActivityForResult(intent, REQUESTCODE_SELECTFILE);
        }else{
            fragment.getActivity().getParent().startActivityForResult(intent, REQUESTCODE_SELECTFILE);
        }
    }

    @Override
    public void DialogItems2OnClick() {
        dialog.cancel();
        fragment.takePhoto();// 使用相机
    }

    @Override
    public void callBack() {
        dialog.cancel();
    }
}
