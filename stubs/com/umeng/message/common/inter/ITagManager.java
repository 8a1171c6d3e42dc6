// Stand-in for Umeng push's ITagManager (the service is not rebuilt): only its Result type, which
// TagManager.TCallBack receives.
package com.umeng.message.common.inter;

public interface ITagManager {

    /** Outcome of a tag call; the app only receives it. */
    class Result {
    }
}
