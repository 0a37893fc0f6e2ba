// SHELL (issue 11)
// STAND-IN for the Baidu map SDK, which is not served (see README)
package com.baidu.platform.comapi.basestruct;

/** A point on the map. */
public class GeoPoint {
}
