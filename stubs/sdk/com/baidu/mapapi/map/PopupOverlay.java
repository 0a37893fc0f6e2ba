// STAND-IN for the Baidu map SDK (a map renderer), which is not served (see README)
package com.baidu.mapapi.map;

/** The bubble over a tapped marker; the app only names the type (no bubble is shown). */
public class PopupOverlay {
}
