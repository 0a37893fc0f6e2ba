// SHELL (issue 12)
package com.quamerio.base.vo;

/** An item of a news list. */
public class VO {
}
