/*
 * Empty Serializable base, so subclasses such as PageInfo can travel as Serializable.
 */
package com.quamerio.base.vo;

import java.io.Serializable;

/** An item of a news list. */
public class VO implements Serializable {
	private static final long serialVersionUID = 1L;
}
