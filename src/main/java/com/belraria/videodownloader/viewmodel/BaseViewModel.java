/*
 * Base for view models that call a remote service. Parameters are staged through static HttpHelper
 * calls, and the POST response is decoded and parsed into jresult, whose data member the getters
 * read. ERROR_MSG is reset by every request. jresult is replaced only when a response parses as
 * JSON, so after a failed call the getters still return the previous response's data.
 * getSimpleReturn wraps one request and its outcome in a SimpleReturn.
 */
package com.belraria.videodownloader.viewmodel;

import android.text.TextUtils;
import android.util.Base64;

import com.belraria.videodownloader.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseViewModel {
    public static String PV_NO = "No";
    public static final String PV_YES = "Yes";

    public String CL_SETTING = "Setting";

    private JSONObject jresult;

    public String ERROR_MSG = null;

    public BaseViewModel() {
    }

    /**
     * Reverses the response encoding: each UTF-8 byte is XORed with 13, then the bytes are
     * Base64-decoded with the URL-safe alphabet and no line wrapping. Any failure, including null
     * content or bad Base64, gives an empty string. The final String uses the platform default
     * charset.
     */
    public static String decrypt(String content) {
        byte[] bytes = null;
        try {
            bytes = content.getBytes("utf-8");
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ 13);
            }
            bytes = Base64.decode(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encrypt(String content) {
        return HttpHelper.encrypt(content);
    }

    /**
     * Success needs a non-empty response that decodes to JSON whose code is neither 0 nor -1.
     * Codes 0 and -1 both return false and copy msg into ERROR_MSG, and a missing code reads as 0.
     * A parse error stores the exception message instead. An empty raw result returns false
     * without touching ERROR_MSG, so the caller's preset message stands.
     */
    private boolean isOK(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        result = decrypt(result);
        if (result == null || result.length() <= 0)
            ERROR_MSG = "请求失败";
        else {
            try {
                jresult = new JSONObject(result);
                if (jresult.optInt("code") == 0) {
                    ERROR_MSG = jresult.optString("msg");
                } else if (jresult.optInt("code") == -1) {
                    ERROR_MSG = jresult.optString("msg");
                    return false;
                } else
                    return true;
            } catch (JSONException e) {
                e.printStackTrace();
                ERROR_MSG = e.getMessage();
            }
        }
        return false;
    }

    public void initArrayParams(String key) {
        HttpHelper.initArrayParams(key);
    }

    public void initArrayParams(String key, String serverUrl) {
        HttpHelper.initArrayParams(key, serverUrl);
    }

    public void addParams(String key, String value, Object objValue) {
        HttpHelper.addParams(key, value, objValue);
    }

    public <T> void addParamsEntity(String key, T entity) {
        HttpHelper.addParamsEntity(key, entity);
    }

    /**
     * The network-problem message is preset so it remains when the response is empty; isOK or the
     * catch replaces it otherwise.
     */
    public boolean getDataFromService(String method, String params) {
        ERROR_MSG = "网络似乎有问题";
        try {
            return isOK(HttpHelper.sendPostRequest(method, params));
        } catch (Exception e) {
            e.printStackTrace();
            ERROR_MSG = e.getMessage();
        }
        return false;
    }

    /**
     * Same flow as getDataFromService, but sent through the upload request.
     */
    public boolean getDataFromServiceUpload(String method, String params) {
        ERROR_MSG = "网络似乎有问题";
        try {
            return isOK(HttpHelper.sendPostRequestUpload(method, params));
        } catch (Exception e) {
            e.printStackTrace();
            ERROR_MSG = e.getMessage();
        }
        return false;
    }

    /**
     * Gives 0.0 before any parsed response; optDouble yields NaN when data is missing or not
     * numeric.
     */
    public Object getDoubleValueByResult() {
        if (jresult != null)
            return jresult.optDouble("data");
        return 0.0;
    }

    public JSONArray getJsonArrayByResultObject() {
        if (jresult != null)
            return jresult.optJSONArray("data");
        return null;
    }

    public JSONObject getJsonByResultObject() {
        if (jresult != null)
            return jresult.optJSONObject("data");
        return null;
    }

    /**
     * On failure with a blank ERROR_MSG, such as code 0 with no msg, the description falls back to
     * the data text of jresult, which may come from an earlier response or be empty.
     */
    public SimpleReturn getSimpleReturn(String sMethod, String szContent) {
        SimpleReturn simpleReturn = new SimpleReturn();
        boolean bResult = getDataFromService(sMethod, szContent);
        if (bResult) {
            simpleReturn.isSuccess = true;
            simpleReturn.szDesc = getStringByResultObject();
        } else {
            if (TextUtils.isEmpty(ERROR_MSG)) {
                simpleReturn.szDesc = getStringByResultObject();
            } else
                simpleReturn.szDesc = ERROR_MSG;
        }
        return simpleReturn;
    }

    public Object getSingleValueByResult() {
        if (jresult != null)
            return jresult.opt("data");
        return null;
    }

    public String getStringByResultObject() {
        if (jresult != null)
            return jresult.optString("data");
        return "";
    }

    /**
     * isSuccess defaults to false; szDesc holds the data text on success or the error message on
     * failure.
     */
    public static class SimpleReturn {
        public boolean isSuccess;
        public String szDesc;
    }

}
