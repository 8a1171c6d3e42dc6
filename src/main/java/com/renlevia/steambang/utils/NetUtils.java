/*
 * Sends HTTP requests asynchronously with OkHttp and reports each outcome to an Android Handler as
 * a Message. On success, what carries the caller's tag and obj carries the body. Otherwise what
 * carries a status (0, 401, 404, 301 or 302) and obj usually carries the tag. getRequest,
 * deleteRequest, postRequest, postRequestWithoutSsl and refreshToken share the static
 * clientBuilder and the lazily built httpClient, while getRequestWithoutCert and getImageBytes
 * each build a throwaway client that does not follow redirects. Every request takes its headers
 * from addHeaders. A 410 from the get, post or delete paths hands the request to refreshToken,
 * which renews the stored tokens and replays it by type code.
 */
package com.renlevia.steambang.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.RefreshTokenBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * All members are static, so the only state is the shared builder, the cached client and whatever
 * BaseApplication stores.
 */
public class NetUtils {
    private static final String TAG = "NetUtils";
    /**
     * These type codes travel with a request into refreshToken, whose switch uses them to pick the
     * sender for the replay: 1 replays through getRequest, 2 through postRequest and 3 through
     * deleteRequest.
     */
    private final static int REQUEST_GET = 1;
    private final static int REQUEST_POST = 2;
    private final static int REQUEST_DELETE = 3;
    /**
     * Null until client() or getRequest builds it; the senders that go through client() then reuse
     * whichever instance was built last.
     */
    public static OkHttpClient httpClient;

    /**
     * Shared and mutable: the senders call sslSocketFactory on it, but a setting changes outgoing
     * requests only after a client is built from the builder again.
     */
    public static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    static {
        // Clients built from clientBuilder inherit these 20-second connect, write and read
        // timeouts; the private clients in getRequestWithoutCert and getImageBytes keep OkHttp's
        // defaults instead.
        clientBuilder.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
    }

    /**
     * Builds once on first use and afterwards returns the cached instance unchanged, so later
     * edits to clientBuilder are not picked up here.
     */
    private static OkHttpClient client() {
        if (httpClient == null) {
            httpClient = clientBuilder.build();
        }
        return httpClient;
    }

    /**
     * 访问get请求方法
     *
     * @param what      消息类别标识
     */
    public static void getRequest(final String url, final HashMap<String, String> paramsMap, final Handler handler, final int what, final boolean isNeedToken) {

        // Both branches of the test-mode flag do the same work and differ only in the log text;
        // the flag defaults to false when unset.
        if (!BaseApplication.get(Constants.KEY_TEST_MODE, false)) {
            // The factory is built twice, once for the null test and again to install it, and each
            // call re-parses the certificate. This setup sits outside the try, so a
            // NullPointerException from a null application context reaches the caller of
            // getRequest.
            if (NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490") != null) {
                //https
                clientBuilder.sslSocketFactory(NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490"));
            } else {
                // With a null factory, clientBuilder keeps whatever socket factory it already had.
                Logger.logDebug("getRequest", "getRequest");
            }
        } else {
            if (NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490") != null) {
                //https
                clientBuilder.sslSocketFactory(NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490"));
            } else {
                Logger.logDebug("getRequest", "test");
            }
        }

        // This method rebuilds httpClient on every call; the other senders build it only when none
        // exists yet. deleteRequest, postRequest, postRequestWithoutSsl and refreshToken all send
        // through the latest client built. A factory they
        // set on clientBuilder therefore takes effect only at the next getRequest.
        httpClient = clientBuilder.build();

        // The request URL stays unchanged when paramsMap is null or empty.
        String requestUrl = url;
        StringBuilder tempParams = new StringBuilder();
        try {
            // pos only decides whether an "&" goes before the next pair, so the first pair has no
            // separator.
            int pos = 0;
            if (paramsMap != null && paramsMap.size() > 0) {
                for (String key : paramsMap.keySet()) {
                    if (pos > 0) {
                        tempParams.append("&");
                    }
                    // Only values are URL-encoded; keys go in as given. For example, {q: "a b"}
                    // yields "q=a+b". A null value makes URLEncoder throw, which lands in the
                    // catch below, and then no message is sent.
                    tempParams.append(String.format("%s=%s", key, URLEncoder.encode(paramsMap.get(key), "utf-8")));
                    pos++;
                }
                requestUrl = String.format("%s%s", url, tempParams.toString());
            }

            Logger.logDebug("getRequest", "requestUrl=" + requestUrl);

            Request request;
            // No method is set on the builder, so OkHttp sends a GET.
            request = addHeaders(isNeedToken).url(requestUrl).build();

            final String finalRequestUrl = requestUrl;
            // Sends through the field just rebuilt above rather than through client(), so this
            // request uses the factory installed a few lines earlier.
            Call call = httpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.logDebug("getRequest onResponse", "onFailure-" + e.getMessage());
                    // OkHttp reports a canceled call with the message "Canceled", and such calls
                    // send nothing to the handler. Every other failure, including one without a
                    // message, reports what 0 with the tag in obj.
                    if (e.getMessage() == null || (e.getMessage() != null && !e.getMessage().equals("Canceled"))) {
                        Message msg = Message.obtain();
                        // On failure paths the caller's tag moves into obj, because what now
                        // carries the status.
                        msg.obj = what;
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = Message.obtain();
                    // Only 200 counts as success here; any other 2xx falls to the final branch and
                    // reports 0.
                    if (response.code() == 200) {
                        // bytes() reads the whole body into memory, and new String decodes it with
                        // the platform default charset.
                        msg.obj = new String(response.body().bytes());
                        msg.what = what;
                        response.body().close();
                        handler.sendMessage(msg);
                        Logger.logDebug("getRequest onResponse", "what=" + what + " onResponse res=" + msg.obj);
                    } else if (response.code() == 401) {
                        //401未登录
                        Logger.logDebug("getRequest onResponse", "request 401 what=" + what + " " + finalRequestUrl);
                        // A 401 clears the logged-in user before the 401 is reported, so handlers
                        // see the logged-out state.
                        BaseApplication.getInstance().setUser(null);
                        msg.what = 401;
                        msg.obj = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 410) {
                        // No message goes out at this point; refreshToken or the request it
                        // replays reports the outcome later.
                        Logger.logDebug("getRequest onResponse", "request 410 what=" + what);
                        response.body().close();
                        //token失效
                        refreshToken(url, paramsMap, handler, what, isNeedToken, REQUEST_GET);
                    } else if (response.code() == 404 && what == 789) {
                        //404消息错误处理
                        Logger.logDebug("getRequest onResponse", "request 404 what=789");
                        // Only for tag 789 does a 404 hand the body text to the handler; every
                        // other tag gets the tag in obj at the next branch.
                        msg.obj = new String(response.body().bytes());
                        msg.what = 404;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 404) {
                        Logger.logDebug("getRequest onResponse", "request 404 what=" + what);
                        msg.obj = what;
                        msg.what = 404;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else {
                        // This client follows redirects, so 3xx codes are normally resolved before
                        // a response arrives here.
                        Logger.logDebug("getRequest onResponse", "request code=" + response.code() + " what=" + what);
                        msg.obj = what;
                        msg.what = 0;
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                }
            });
        } catch (Exception ex) {
            // Exceptions raised while building or enqueuing the request are only logged, and the
            // handler never receives a message for them.
            Logger.logDebug(TAG, ex.toString());
        }
    }

    /**
     * Builds a fresh client on each call with redirects disabled, so a 301 or 302 arrives as a
     * response with its Location. The client ignores clientBuilder, so the 20-second timeouts and
     * the installed socket factory do not apply. A 410 still replays through getRequest, which
     * sends through the shared client.
     */
    public static void getRequestWithoutCert(final String url, final HashMap<String, String> paramsMap, final Handler handler, final int what, final boolean isNeedToken) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .build();

        String requestUrl = url;
        StringBuilder tempParams = new StringBuilder();
        try {
            int pos = 0;
            if (paramsMap != null && paramsMap.size() > 0) {
                for (String key : paramsMap.keySet()) {
                    if (pos > 0) {
                        tempParams.append("&");
                    }
                    tempParams.append(String.format("%s=%s", key, URLEncoder.encode(paramsMap.get(key), "utf-8")));
                    pos++;
                }
                // Same concatenation rule as getRequest: url must already end in "?" or "&" for
                // the pairs to form a query.
                requestUrl = String.format("%s%s", url, tempParams.toString());
            }

            Logger.logDebug("getRequestWithoutCert", "requestUrl=" + requestUrl);

            Request request;
            // The explicit get() matches OkHttp's default method.
            request = addHeaders(isNeedToken).url(requestUrl).get().build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.logDebug("getRequestWithoutCert onResponse", "onFailure-" + e.getMessage());
                    if (e.getMessage() == null || (e.getMessage() != null && !e.getMessage().equals("Canceled"))) {
                        Message msg = Message.obtain();
                        msg.obj = what;
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = Message.obtain();
                    if (response.code() == 200) {
                        msg.obj = new String(response.body().bytes());
                        msg.what = what;
                        response.body().close();
                        handler.sendMessage(msg);
                        Logger.logDebug("getRequestWithoutCert onResponse", "what=" + what + " onResponse res=" + msg.obj);
                    } else if (response.code() == 401) {
                        //401未登录
                        Logger.logDebug("getRequestWithoutCert onResponse", "request 401 what=" + what);
                        BaseApplication.getInstance().setUser(null);
                        msg.what = 401;
                        msg.obj = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 410) {
                        Logger.logDebug("getRequestWithoutCert onResponse", "request 410 what=" + what);
                        response.body().close();
                        //token失效
                        refreshToken(url, paramsMap, handler, what, isNeedToken, REQUEST_GET);
                    } else if (response.code() == 404 && what == 789) {
                        //404消息错误处理
                        Logger.logDebug("getRequestWithoutCert onResponse", "request 404 what=789");
                        msg.obj = new String(response.body().bytes());
                        msg.what = 404;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 404) {
                        Logger.logDebug("getRequestWithoutCert onResponse", "request 404 what=" + what);
                        msg.obj = what;
                        msg.what = 404;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 301) {
                        Logger.logDebug("getRequestWithoutCert onResponse", "request 301 what=" + what + " - " + response.header("Location"));
                        // Only 301 and 302 pass the Location header (null if the header is absent)
                        // with the status in what. Other 3xx codes such as 307 fall to the final
                        // branch and report 0.
                        msg.obj = response.header("Location");
                        msg.what = 301;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 302) {
                        Logger.logDebug("getRequestWithoutCert onResponse", "request 302 what=" + what + " - " + response.header("Location"));
                        msg.obj = response.header("Location");
                        msg.what = 302;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else {
                        Logger.logDebug("getRequestWithoutCert onResponse", "request code=" + response.code() + " what=" + what);
                        msg.obj = what;
                        msg.what = 0;
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.logDebug(TAG, ex.toString());
        }
    }

    /**
     * delete请求方法
     *
     * @param what      消息类别标识
     */
    public static void deleteRequest(final String url, final HashMap<String, String> paramsMap, final Handler handler, final int what, final boolean isNeedToken) {

        // Unlike getRequest, the socket factory setup here is inside the try, so a failure there
        // is only logged and no request goes out.
        try {
            if (!BaseApplication.get(Constants.KEY_TEST_MODE, false)) {
                if (NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490") != null) {
                    //https
                    clientBuilder.sslSocketFactory(NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490"));
                } else {
                    Logger.logDebug("deleteRequest", "deleteRequest");
                }
            } else {
                if (NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490") != null) {
                    //https
                    clientBuilder.sslSocketFactory(NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490"));
                } else {
                    Logger.logDebug("deleteRequest", "deleteRequest");
                }
            }

            Logger.logDebug("url", "url=" + url);

            // The token header is always added here whatever isNeedToken says; isNeedToken is only
            // passed on for a replay after a refresh. A slash is appended, so ".../items/5" is
            // sent as ".../items/5/". paramsMap is not sent and is kept only for that replay.
            Request.Builder deleteBuilder = addHeaders(true).url(url + "/").delete();

            Request deleteRequest = deleteBuilder
                    .build();
            // client() reuses an existing client, so a factory set on clientBuilder just above
            // applies here only if no client existed yet.
            Call call = client().newCall(deleteRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.logDebug("onFailure", "call=" + call.toString() + " e=" + e.toString());
                    if (e.getMessage() == null || (e.getMessage() != null && !e.getMessage().equals("Canceled"))) {
                        Message msg = Message.obtain();
                        msg.obj = what;
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = Message.obtain();
                    Logger.logDebug("onResponse", "response=" + response.toString());
                    // 204 counts as success, and its empty body reaches the handler as an empty
                    // string.
                    if (response.code() == 200 || response.code() == 204) {
                        msg.obj = new String(response.body().bytes());
                        Logger.logDebug("onResponse", "what=" + what + " onResponse res=" + msg.obj);
                        msg.what = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 401) {
                        //401未登录
                        Logger.logDebug("onResponse", "request 401 what=" + what);
                        BaseApplication.getInstance().setUser(null);
                        msg.what = 401;
                        msg.obj = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 410) {
                        Logger.logDebug("onResponse", "request 410 what=" + what);
                        response.body().close();
                        //token失效
                        refreshToken(url, paramsMap, handler, what, isNeedToken, REQUEST_DELETE);
                    } else {
                        Logger.logDebug("onResponse", "code=" + response.code() + " what=" + what + " onResponse res=" + msg.obj);
                        // Any code not handled above reports what 0 with the tag in obj.
                        msg.obj = what;
                        msg.what = 0;
                        response.body().close();
                        handler.sendMessage(msg);
                    }

                }
            });
        } catch (Exception ex) {
            Logger.logDebug(TAG, ex.toString());
        }
    }

    /**
     * 访问post请求方法
     *
     * @param what      消息类别标识
     */
    public static void postRequest(final String url, final HashMap<String, String> paramsMap, final Handler handler, final int what, final boolean isNeedToken) {

        try {

            if (!BaseApplication.get(Constants.KEY_TEST_MODE, false)) {
                if (NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490") != null) {
                    //https
                    clientBuilder.sslSocketFactory(NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490"));
                } else {
                    Logger.logDebug("postRequest", "postRequest");
                }
            } else {
                if (NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490") != null) {
                    //https
                    clientBuilder.sslSocketFactory(NetUtils.createSslSocketFactory(BaseApplication.context(), "214237278130490"));
                } else {
                    Logger.logDebug("postRequest", "postRequest");
                }
            }

            // The parameters travel as a form-encoded body; with a null or empty map, an empty
            // form is still posted.
            FormBody.Builder builder = new FormBody.Builder();

            if (paramsMap != null && paramsMap.size() > 0) {
                Set<String> treeKeySet = paramsMap.keySet();
                // Each key is added once, in HashMap iteration order.
                for (Iterator<String> it = treeKeySet.iterator(); it.hasNext(); ) {
                    String key = it.next();
                    Logger.logDebug("postRequest", "key=" + key + " params=" + paramsMap.get(key));
                    builder.add(key, paramsMap.get(key));
                }
            }

            RequestBody body = builder.build();

            Request request;
            request = addHeaders(isNeedToken).url(url).post(body).build();
            Logger.logDebug("postRequest", "url=" + url);
            Call call = client().newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    Logger.logDebug("postRequest onResponse", "onFailure");
                    if (e.getMessage() == null || (e.getMessage() != null && !e.getMessage().equals("Canceled"))) {
                        Message msg = Message.obtain();
                        msg.obj = what;
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = Message.obtain();
                    // Both 200 and 201 are treated as success, and the body text is delivered
                    // under the caller's tag.
                    if (response.code() == 200 || response.code() == 201) {
                        msg.obj = new String(response.body().bytes());
                        Logger.logDebug("postRequest onResponse", "what=" + what + " 200/201 onResponse res=" + msg.obj);
                        msg.what = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 401) {
                        //401未登录
                        Logger.logDebug("postRequest onResponse", "request 401 what=" + what);
                        BaseApplication.getInstance().setUser(null);
                        msg.what = 401;
                        msg.obj = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 410) {
                        Logger.logDebug("postRequest onResponse", "request 410 what=" + what);
                        //token失效
                        refreshToken(url, paramsMap, handler, what, isNeedToken, REQUEST_POST);
                        response.body().close();
                    } else {
                        Logger.logDebug("postRequest onResponse", "code=" + response.code() + " what=" + what + " onResponse res=" + msg.obj);
                        msg.obj = what;
                        msg.what = 0;
                        response.body().close();
                        handler.sendMessage(msg);
                    }

                }
            });
        } catch (Exception ex) {
            Logger.logDebug(TAG, ex.toString());
        }
    }

    /**
     * Skips the socket factory setup of postRequest but still sends through the shared httpClient
     * last built (by getRequest, or here when none exists yet), so whatever factory that client
     * was built with applies here too.
     * After a 410 the replay goes through postRequest.
     */
    public static void postRequestWithoutSsl(final String url, final HashMap<String, String> paramsMap, final Handler handler, final int what, final boolean isNeedToken) {
        try {
            // Builds its form exactly as postRequest does; the only difference is the missing
            // socket factory setup.
            FormBody.Builder builder = new FormBody.Builder();

            if (paramsMap != null && paramsMap.size() > 0) {
                Set<String> treeKeySet = paramsMap.keySet();
                for (Iterator<String> it = treeKeySet.iterator(); it.hasNext(); ) {
                    String key = it.next();
                    Logger.logDebug("postRequest", "key=" + key + " params=" + paramsMap.get(key));
                    builder.add(key, paramsMap.get(key));
                }
            }

            RequestBody body = builder.build();

            Request request;
            request = addHeaders(isNeedToken).url(url).post(body).build();

            Logger.logDebug("postRequest", "url=" + url);
            Call call = client().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    Logger.logDebug("postRequest onResponse", "onFailure");
                    if (e.getMessage() == null || (e.getMessage() != null && !e.getMessage().equals("Canceled"))) {
                        Message msg = Message.obtain();
                        msg.obj = what;
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = Message.obtain();
                    if (response.code() == 200 || response.code() == 201) {
                        msg.obj = new String(response.body().bytes());
                        Logger.logDebug("postRequest onResponse", "what=" + what + " 200/201 onResponse res=" + msg.obj);
                        msg.what = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 401) {
                        //401未登录
                        Logger.logDebug("postRequest onResponse", "request 401 what=" + what);
                        BaseApplication.getInstance().setUser(null);
                        msg.what = 401;
                        msg.obj = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 410) {
                        Logger.logDebug("postRequest onResponse", "request 410 what=" + what);
                        //token失效
                        refreshToken(url, paramsMap, handler, what, isNeedToken, REQUEST_POST);
                        response.body().close();
                    } else {
                        Logger.logDebug("postRequest onResponse", "code=" + response.code() + " what=" + what + " onResponse res=" + msg.obj);
                        msg.obj = what;
                        msg.what = 0;
                        response.body().close();
                        handler.sendMessage(msg);
                    }

                }
            });
        } catch (Exception ex) {
            Logger.logDebug(TAG, ex.toString());
        }
    }

    /**
     * Returns a builder with no URL, so every caller chains url() before build(). Each call draws
     * a new 10-character random key, encrypts its bytes with the embedded RSA public key, and
     * sends the Base64 result as "signature" next to the plain "key".
     */
    private static Request.Builder addHeaders(boolean isNeedToken) {
        String key = CommonUtils.randomAlphanumeric(10);
        // The public key text is parsed on every call.
        PublicKey publicKey = RsaUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8buTGIK88Fnyb3UbWfPxMjIJyhVUViCrO7R5cNc8YdH8XS4KYYCK3F4kNgwZaGsGBCEazExgnxG9NOPHwsJo9T334fVlu84hEkSe7NTyaMikT29QQLnrWQU/cJ2SAtK6HxYAs+CBifNXcC0jLzA0v5S7p8jcH3Pe4PPHOJex+CwIDAQAB");

        byte[] encryptByte = RsaUtils.encrypt(key.getBytes(), publicKey);
        String signature = Base64Util.encode(encryptByte);

        Logger.logDebug("addHeaders", "key=" + key);
        Logger.logDebug("addHeaders", "signature=" + signature);

        // header() replaces any earlier value of the same name, so each header appears once.
        Request.Builder builder = new Request.Builder()
                .header("Connection", "keep-alive")
                .header("platform", "Android")
                .header("phoneModel", Build.MODEL) // 手机型号
                .header("systemVersion", Build.VERSION.RELEASE) // android系统版本号
                .header("appVersionCode", String.valueOf(AppInfoUtils.getVersionCode(BaseApplication.context()))) // 应用程序版本码
                .header("appVersionName", String.valueOf(AppInfoUtils.getVersionName(BaseApplication.context()))) // 应用程序版本名
                .header("signature", signature) //使用公钥加密的随机字符串
                .header("key", key); //随机生成的字符串

        // The Authorization value is the literal prefix "Token " followed by the stored token.
        if (isNeedToken) {
            builder.header("Authorization", "Token " + BaseApplication.get("SHARED_KEY_TOKEN", ""));
        }

        return builder;
    }

    /**
     * Returns true only when an active network exists and reports itself both connected and in the
     * CONNECTED state. Any exception, such as one from a null context, is logged, and false is
     * returned.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                    result = true;
            }
        } catch (Exception ex) {
            Logger.logDebug(TAG, "Check network error !");
        }
        return result;
    }

    /**
     * Scans every network, and for each CONNECTED one a mobile type sets the result to false while
     * a wifi type sets it to true, so the last such network in array order decides. For example,
     * [wifi, mobile] both connected gives false, and [mobile, wifi] gives true. Nothing here is
     * caught.
     */
    public static boolean isWifiConnected() {
        boolean isWifiConnect = false;
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        for (int j = 0; j < networkInfos.length; j++) {
            if (networkInfos[j].getState() == NetworkInfo.State.CONNECTED) {
                if (networkInfos[j].getType() == ConnectivityManager.TYPE_MOBILE) {
                    isWifiConnect = false;
                }
                if (networkInfos[j].getType() == ConnectivityManager.TYPE_WIFI) {
                    isWifiConnect = true;
                }
            }
        }
        return isWifiConnect;
    }


    /**
     * 刷新token
     */
    private static void refreshToken(final String url, final HashMap<String, String> paramsMap, final Handler handler, final int what, final boolean isNeedToken, final int originRequestType) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            // Both stored values go as form fields, each read with an empty default.
            builder.add("token", BaseApplication.get("SHARED_KEY_TOKEN", ""));
            builder.add("refresh_token", BaseApplication.get("SHARED_KEY_REFRESH_TOKEN", ""));

            RequestBody body = builder.build();

            Request request;
            request = addHeaders(false).url(ApiUrls.REFRESH_TOKEN_URL).post(body).build();
            // The URL logged here is the original request's, not the refresh endpoint.
            Logger.logDebug("refreshToken", "url=" + url);
            Call call = client().newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    // A transport failure during refresh reports what 0 for the original request,
                    // unless the call was canceled.
                    Logger.logDebug("refreshToken", "onFailure");
                    if (e.getMessage() == null || (e.getMessage() != null && !e.getMessage().equals("Canceled"))) {
                        Message msg = Message.obtain();
                        msg.obj = what;
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = Message.obtain();
                    // Only 200 is parsed; every other code is reported without a replay.
                    if (response.code() == 200) {
                        String base = new String(response.body().bytes());
                        response.body().close();
                        Logger.logDebug("refreshToken", "what=" + what + " response=" + base);
                        // The body is parsed as a BaseBean envelope, and a false status counts as
                        // a refused refresh.
                        BaseBean baseBean = JSON.parseObject(base, BaseBean.class);
                        if (baseBean.isStatus()) {
                            // getInfo() is turned back into JSON text and parsed again as
                            // RefreshTokenBean, which supplies the token and refresh token.
                            RefreshTokenBean refreshTokenBean = JSON.parseObject(baseBean.getInfo().toString(), RefreshTokenBean.class);
                            // The new pair is stored before the replay, so the Authorization
                            // header added during the replay carries the renewed token.
                            BaseApplication.set("SHARED_KEY_TOKEN", refreshTokenBean.getToken());
                            BaseApplication.set("SHARED_KEY_REFRESH_TOKEN", refreshTokenBean.getRefresh_token());
                            // A type outside the three codes matches no case, so nothing is
                            // replayed and no message is sent.
                            switch (originRequestType) {
                                case REQUEST_GET:
                                    getRequest(url, paramsMap, handler, what, isNeedToken);
                                    break;
                                case REQUEST_POST:
                                    postRequest(url, paramsMap, handler, what, isNeedToken);
                                    break;
                                case REQUEST_DELETE:
                                    deleteRequest(url, paramsMap, handler, what, isNeedToken);
                                    break;
                            }

                        } else {
                            msg.obj = what;
                            msg.what = 0;
                            // Only a refused refresh reports to the caller; the replay answers
                            // for itself.
                            handler.sendMessage(msg);
                        }
                    } else if (response.code() == 401) {
                        //401未登录
                        Logger.logDebug("refreshToken", "request 401 what=" + what);
                        // A 401 from the refresh clears the user and reports 401 under the
                        // original tag, just as the senders do.
                        BaseApplication.getInstance().setUser(null);
                        msg.what = 401;
                        msg.obj = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 410) {
                        Logger.logDebug("refreshToken", "request 410 what=" + what);
                        //token失效
                        msg.obj = what;
                        msg.what = 0;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else {
                        Logger.logDebug("refreshToken", "other code=" + response.code() + " what=" + what + " onResponse res=" + msg.obj);
                        msg.obj = what;
                        msg.what = 0;
                        response.body().close();
                        handler.sendMessage(msg);
                    }

                }
            });
        } catch (Exception ex) {
            Logger.logDebug(TAG, ex.toString());
        }
    }

    /**
     * 创建https请求参数
     */
    public static SSLSocketFactory createSslSocketFactory(Context context, String value) {

        // 初始化证书
        SSLSocketFactory sf = null;

        if (context == null) {
            Logger.logDebug("getSSLSocketFactory", "context == null");
            throw new NullPointerException("context == null");

        }
        InputStream cerInputStream = null;
        try {
            // If Base64 decoding or stream creation fails, null is returned before any certificate
            // parsing.
            byte[] test = Base64Util.decode(Constants.SERVER_CERTIFICATE);
            cerInputStream = CommonUtils.toInputStream(test);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            CertificateFactory cerFactory = CertificateFactory
                    .getInstance("X.509");
            // Parses a single X.509 certificate from the decoded bytes; a parse error is caught
            // below and leaves sf null.
            Certificate cer = cerFactory.generateCertificate(cerInputStream);

            KeyStore keyStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            // Loading with a null stream creates an empty keystore, which must happen before
            // setCertificateEntry or the store stays uninitialized.
            keyStore.load(null, null);
            keyStore.setCertificateEntry(value, cer);

            TrustManagerFactory trustFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory
                            .getDefaultAlgorithm());

            // The trust managers are built from this one-entry keystore alone, so only chains that
            // end at that certificate are accepted.
            trustFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented.
            sslContext.init(null, trustFactory.getTrustManagers(),
                    new SecureRandom());

            sf = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("getSSLSocketFactory", "ssl exception");

        }

        // sf is null here if any step in the second try failed.
        return sf;
    }

    /**
     * 获取图片byte数组
     *
     * @param what    消息类别标识
     */
    public static void getImageBytes(final String url, final Handler handler, final int what) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .build();

        String requestUrl = url;
        try {
            Logger.logDebug("getImageBytes", "requestUrl=" + requestUrl);

            Request request;
            request = addHeaders(false).url(requestUrl).get().build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.logDebug("getImageBytes onResponse", "onFailure-" + e.getMessage());
                    if (e.getMessage() == null || (e.getMessage() != null && !e.getMessage().equals("Canceled"))) {
                        Message msg = Message.obtain();
                        msg.obj = what;
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = Message.obtain();
                    if (response.code() == 200) {
                        // obj is a byte array here, unlike the String that the other senders pass.
                        msg.obj = response.body().bytes();
                        msg.what = what;
                        Bundle bundle = new Bundle();
                        // The requested URL rides along under "path", so a handler with several
                        // fetches in flight can match bytes to their source.
                        bundle.putString("path", url);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        Logger.logDebug("getImageBytes onResponse", "what=" + what + " onResponse res=" + msg.obj);
                    } else if (response.code() == 401) {
                        //401未登录
                        Logger.logDebug("getImageBytes onResponse", "request 401 what=" + what);
                        BaseApplication.getInstance().setUser(null);
                        msg.what = 401;
                        msg.obj = what;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 404 && what == 789) {
                        //404消息错误处理
                        Logger.logDebug("getImageBytes onResponse", "request 404 what=789");
                        // As in the other senders, tag 789 receives the 404 body, here as raw
                        // bytes.
                        msg.obj = response.body().bytes();
                        msg.what = 404;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 404) {
                        Logger.logDebug("getImageBytes onResponse", "request 404 what=" + what);
                        msg.obj = what;
                        msg.what = 404;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 301) {
                        Logger.logDebug("getImageBytes onResponse", "request 301 what=" + what + " - " + response.header("Location"));
                        // With redirects disabled, a 301 or 302 passes its Location header so the
                        // handler can fetch the target itself.
                        msg.obj = response.header("Location");
                        msg.what = 301;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else if (response.code() == 302) {
                        Logger.logDebug("getImageBytes onResponse", "request 302 what=" + what + " - " + response.header("Location"));
                        msg.obj = response.header("Location");
                        msg.what = 302;
                        response.body().close();
                        handler.sendMessage(msg);
                    } else {
                        Logger.logDebug("getImageBytes onResponse", "request code=" + response.code() + " what=" + what);
                        msg.obj = what;
                        msg.what = 0;
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.logDebug(TAG, ex.toString());
        }
    }
}
