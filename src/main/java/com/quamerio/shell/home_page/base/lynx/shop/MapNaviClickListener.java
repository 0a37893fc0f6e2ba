/*
 * Forwards any click on its view to the map screen's NaviButton method and passes nothing from the
 * view.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.view.View;

final class MapNaviClickListener
        implements View.OnClickListener {
    final Home_PageLayaoutBaseLynxFragmentShopDetailMap map;

    MapNaviClickListener(
            Home_PageLayaoutBaseLynxFragmentShopDetailMap map) {
        this.map = map;
    }

    public final void onClick(View v) {
        this.map.NaviButton();
    }
}
