// SHELL (issue 11)
// STAND-IN for the Baidu map SDK, which is not served (see README)
package com.baidu.mapapi.map;

/** The bubble shown over a tapped marker. */
public class PopupOverlay {
}
