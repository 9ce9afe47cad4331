/*
 * Keeps one shared set of request parameters (device type, app version) and the district id, and
 * converts text to and from RC4 then Base64. Callers copy the base map and add their own keys, as
 * HomeFragment does for paging, or build an xUtils RequestParams from it. getInstance creates the
 * instance lazily through init, and calling init again replaces it with freshly read values.
 */
package com.fendaro.volunteerapp.common;

import android.text.TextUtils;
import android.util.Base64;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.utils.PrefConstants;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.http.RequestParams;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述: 公共请求参数, 以及与服务器约定的 RC4 加密 (结果为 Base64 文本)
 */
public class CommonParams {
    /**
     * 与服务器共用的 RC4 密钥
     */
    public static final String RC4_KEY = "fendaro-volunteer-rc4";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static CommonParams instance;
    private final Map<String, String> baseParams = new HashMap<String, String>();
    /**
     * Read once in init from BaseApp, so a later change there is not seen until init runs again.
     */
    public String districtId;

    public static synchronized CommonParams getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    public static synchronized void init() {
        instance = new CommonParams();
        instance.baseParams.put("deviceType", "android");
        instance.baseParams.put("appVersion", PrefConstants.getAppVersionCode());
        instance.districtId = BaseApp.getInstance().getDistrictId();
    }

    /**
     * 每次返回新的 HashMap, 可以放入 null 值
     */
    public Map<String, String> getBaseParams() {
        // The copy lets callers add paging or other keys without touching the shared map.
        return new HashMap<String, String>(baseParams);
    }

    public Map<String, String> getParams() {
        return getBaseParams();
    }

    public Map<String, String> createParams() {
        return getBaseParams();
    }

    public RequestParams build() {
        RequestParams params = new RequestParams();
        for (Map.Entry<String, String> entry : baseParams.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * A new Cipher for each call restarts the keystream, so every message is processed from the
     * start of the key's stream.
     */
    private static byte[] rc4(byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("RC4");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(RC4_KEY.getBytes(UTF8), "RC4"));
        return cipher.doFinal(input);
    }

    public String encrypt(String text) {
        try {
            // If the cipher fails, the stack trace is printed and null is returned. A null text
            // also throws inside the try and yields null.
            return Base64.encodeToString(rc4(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String encode(String text) {
        return encrypt(text);
    }

    /**
     * 不是合法密文时返回 null
     */
    public String decrypt(String text) {
        try {
            // Uses the same rc4 call as encrypt: RC4 XORs data with the keystream, so applying it
            // twice returns the original bytes.
            return new String(rc4(Base64.decode(text, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 服务器返回的图片 id 或相对路径转成完整地址
     */
    public String getImageUrl(String idOrPath) {
        if (TextUtils.isEmpty(idOrPath) || idOrPath.startsWith("http")) {
            return idOrPath;
        }
        // For example, "/pic/1.jpg" becomes BASE + "pic/1.jpg". Null, empty text, or any text
        // starting with http is returned unchanged.
        return UrlContents.BASE + (idOrPath.startsWith("/") ? idOrPath.substring(1) : idOrPath);
    }
}
