/*
 * Callback for a product tap that receives the tapped item's list position.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

public abstract interface OnProductClickListener {
    public abstract void doOnClick(int pos);
}
