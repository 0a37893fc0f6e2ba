// STAND-IN for the WeChat SDK, which is not served (see README): a billing service, so nothing is paid.
package com.tencent.mm.opensdk.modelbase;

/** A request sent to WeChat. */
public abstract class BaseReq {
}
