// Stand-in for Weex's WXSDKEngine (the engine is not rebuilt): keeps the script modules the app
// registers by name; getModule makes an instance of one, as the engine does when a script calls
// a module method.
package com.taobao.weex;

import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {

    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<String, Class<? extends WXModule>>();

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        modules.put(moduleName, moduleClass);
        return true;
    }

    /** A new instance of the module registered under the name; null when none is. */
    public static WXModule getModule(String moduleName) {
        Class<? extends WXModule> moduleClass = modules.get(moduleName);
        if (moduleClass == null) {
            return null;
        }
        try {
            return moduleClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create module " + moduleName, e);
        }
    }
}
