// Stand-in for Umeng push's IUmengCallback (the service is not rebuilt): the result of
// PushAgent.enable / disable.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
