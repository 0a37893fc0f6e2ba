// SHELL (issue 10)
// STAND-IN for the WeChat SDK, which is not served (see README)
package com.tencent.mm.opensdk.modelbase;

/** A request sent to WeChat. */
public abstract class BaseReq {
}
