// Stand-in for Weex's WXModule (the engine is not rebuilt): the base of the app's script modules
// in module/store; they use none of its members.
package com.taobao.weex.common;

public abstract class WXModule {
}
