/*
 * Lets Weex scripts issue an HTTP GET and receive the result through a callback. get reads the url
 * key of the passed JSON and hands it to NetUtils.getRequest together with a Handler. A reply with
 * what 1 is parsed as a BaseBean, and its info is returned to the script under the key data.
 */
package com.renlevia.steambang.module.store;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.NetUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

public class NetworkModule extends WXModule {


    @JSMethod(uiThread = false)
    public void get(JSONObject urlJson, final JSCallback jsCallback) {
        Logger.logDebug("steamget","jsCallback urlJson=" + urlJson.getString("url"));
        // The anonymous Handler is created on the thread running get, so replies are handled on
        // that thread's Looper.
        NetUtils.getRequest(urlJson.getString("url"), null, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                                Logger.logDebug("steamget","handleMessage 111" + baseBean.getInfo());
                                HashMap result = new HashMap();
                                result.put("data", baseBean.getInfo());

                                JSONObject jo = new JSONObject(result);


                            // Only a reply with what 1 reaches the script; any other code returns
                            // without invoking jsCallback.
                            jsCallback.invoke(jo);
                                break;
                            default:
                                break;
                        }
                    }
                }, 1, false);
    }

}
