// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx3.model;

/** A product row of the home page. */
public class ProductList {
}
