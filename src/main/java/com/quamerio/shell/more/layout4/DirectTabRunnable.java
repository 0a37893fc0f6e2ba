/*
 * Defers a call to the fragment's direct method with a tab index fixed at construction, until a
 * handler or view runs this runnable.
 */
package com.quamerio.shell.more.layout4;

final class DirectTabRunnable implements Runnable {

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * tab按钮所在index
     */
    final int position;


    /**
     * 内部类 与外部类之间传递参数的构造函数
     *
     * @param fragmentclass 外部类
     * @param index         所在位置
     */
    DirectTabRunnable(MoreLayout4Fragment fragmentclass, int index) {
        fragment = fragmentclass;
        position = index;
    }

    @Override
    public void run() {
        fragment.direct(position);
    }
}
