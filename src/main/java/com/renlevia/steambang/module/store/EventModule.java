/*
 * Exposes openURL to Weex scripts off the UI thread; the call only logs the received url.
 */
package com.renlevia.steambang.module.store;

import com.renlevia.steambang.utils.Logger;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class EventModule extends WXModule {

    @JSMethod(uiThread = false)
    public void openURL(String url) {
        Logger.logDebug("openURL","url=" + url);
    }
}
