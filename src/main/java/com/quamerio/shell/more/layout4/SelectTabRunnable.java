/*
 * Holds a tab index fixed at construction and, when a handler or view runs it, calls the
 * fragment's select with that index instead of direct.
 */
package com.quamerio.shell.more.layout4;

final class SelectTabRunnable implements Runnable {

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * tab按钮所在位置
     */
    final int position;

    /**
     * 内部类 与外部类之间传递参数的构造函数
     *
     * @param fragmentclass 外部类
     * @param index         tab按钮所在位置
     */
    SelectTabRunnable(MoreLayout4Fragment fragmentclass, int index) {
        this.fragment = fragmentclass;
        position = index;
    }

    @Override
    public void run() {
        this.fragment.select(position);
    }
}
