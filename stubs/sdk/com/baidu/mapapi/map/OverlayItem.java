// SHELL (issue 11)
// STAND-IN for the Baidu map SDK, which is not served (see README)
package com.baidu.mapapi.map;

/** One marker of an overlay. */
public class OverlayItem {
}
