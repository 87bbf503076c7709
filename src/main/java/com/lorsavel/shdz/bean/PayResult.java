package com.lorsavel.shdz.bean;

import java.util.Map;

/**
 * The payload that starts a third-party payment. Only the field for the chosen channel is filled:
 * zfbSign for Alipay, wxDataMap (the WeChat pay request parameters) for WeChat.
 */
public class PayResult {

    private Map<String, String> wxDataMap;
    private String zfbSign;

    public Map<String, String> getWxDataMap() {
        return wxDataMap;
    }

    public String getZfbSign() {
        return zfbSign;
    }
}
