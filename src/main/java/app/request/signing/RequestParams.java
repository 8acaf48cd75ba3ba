/*
 * Builds request parameters fresh on each get call. A map of time, app, version, OS and network
 * values is signed with a fixed secret, and the signature is added to it. The whole map is then
 * serialized with Gson and encrypted under a key derived from the app id and the secret. The
 * returned map carries only the app id, that encrypted payload and one value copied from the
 * signed map.
 */
package app.request.signing;

import app.config.SecureStrings;
import app.ui.util.NetworkInfo;
import app.ui.util.ServerTime;

import com.google.gson.Gson;

import core.common.RequestCrypto;

import android.os.Build;

import app.binding.ApplicationHolder;
import base.kit.util.AppInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 实现 ParamSource 接口，生成签名后的请求参数
 */
public class RequestParams implements ParamSource {

    private final int appId = 1919792449;
    private final String secret = SecureStrings.encrypt("");

    @Override
    public Map<String, String> get() {
        return buildParams(appId, secret); // 固定参数
    }

    private Map<String, String> buildParams(int appId, String secret) {
        HashMap<String, String> params = new HashMap<>();
        // 基础参数
        params.put(SecureStrings.encrypt(""), String.valueOf(ServerTime.INSTANCE.getServerTime()));
        params.put(SecureStrings.encrypt(""), String.valueOf(appId));
        params.put(SecureStrings.encrypt(""), AppInfo.getVersionName());
        params.put(SecureStrings.encrypt(""), String.valueOf(AppInfo.getVersionCode()));
        params.put(SecureStrings.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
        params.put(SecureStrings.encrypt(""), Build.VERSION.RELEASE);
        params.put(SecureStrings.encrypt(""), NetworkInfo.format(ApplicationHolder.getAppContext()));
        // 签名
        String sign = RequestCrypto.sign(params, secret);
        params.put(SecureStrings.encrypt(""), sign);
        // 加密请求体
        String payload = RequestCrypto.encrypt(RequestCrypto.deriveKey(appId, secret), new Gson().toJson(params));

        HashMap<String, String> requestParams  = new HashMap<>();
        requestParams.put(SecureStrings.encrypt(""), String.valueOf(appId));
        requestParams.put(SecureStrings.encrypt(""), payload);
        requestParams.put(SecureStrings.encrypt(""), params.get(SecureStrings.encrypt("")));
        return requestParams ;
    }

}
