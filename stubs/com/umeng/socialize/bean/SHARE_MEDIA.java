// Stand-in for Umeng share's SHARE_MEDIA (the service is not rebuilt): the platforms the app
// names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE,
    MORE
}
