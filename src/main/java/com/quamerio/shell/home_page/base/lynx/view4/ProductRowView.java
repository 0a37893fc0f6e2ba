/*
 * Shows the home page's products as a title followed by rowSize lines of text, each holding up to
 * two products' names and prices from the home model.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx3.model.ProductList;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

import java.util.List;

/** The products of the home page, two to a row. */
public class ProductRowView extends LynxBaseViewLynx3 {
	private final int rowSize;

	public ProductRowView(Context context, Home_PageLayoutBaseLynxkFragment4New fragment, int rowSize) {
		super(context);
		this.rowSize = rowSize;
	}

	@Override
	public void showUi() {
		removeAllViews();
		addText("商品");
		List<ProductList> products = mHomeModel.getProductList();
		// Row r takes products 2r and 2r+1, so three products with rowSize 2 give "A ¥p    B ¥q"
		// and "C ¥s"; rows past the last product still add an empty text.
		for (int row = 0; row < rowSize; row++) {
			StringBuilder line = new StringBuilder();
			for (int i = row * 2; i < Math.min(products.size(), row * 2 + 2); i++) {
				line.append(products.get(i).getProductName()).append(" ¥").append(products.get(i).getPrice()).append("    ");
			}
			addText(line.toString().trim());
		}
	}
}
