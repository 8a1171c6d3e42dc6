// Stand-in for Weex's JSCallback (the engine is not rebuilt): hands a module method's result back
// to script.
package com.taobao.weex.bridge;

public interface JSCallback {

    void invoke(Object data);
}
