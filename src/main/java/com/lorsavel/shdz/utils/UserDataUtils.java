/*
 * Saves and restores the signed-in customer's and server's profile fields in shared preferences
 * under fixed keys, and answers login, role and pay-password checks from stored values. Each
 * setter writes one key per field, and the matching getter rebuilds a bean from the same keys, so
 * a key renamed in one place must change in the other. Server keys carry a server_ prefix so both
 * records are stored side by side without overwriting each other.
 */
package com.lorsavel.shdz.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.bean.CustomerData;
import com.lorsavel.shdz.bean.ServerData;

public class UserDataUtils {

    /**
     * A null bean leaves every stored field as it was.
     */
    public static void setCustomerDataToSp(Context context, CustomerData customerDataToSp) {
        if(customerDataToSp==null){
            return;
        }

        SharedPreferencesUtil.putString(context,"mobile",customerDataToSp.getMobile());
        SharedPreferencesUtil.putString(context,"name",customerDataToSp.getName());
        SharedPreferencesUtil.putString(context,"sex",customerDataToSp.getSex());
        SharedPreferencesUtil.putString(context,"profilePath",customerDataToSp.getProfilePath());
        // The hasPayPwd key is also read by isHasPwd and written by saveHasPwd, so whichever
        // writes last sets the flag.
        SharedPreferencesUtil.putBoolean(context,"hasPayPwd",customerDataToSp.isHasPayPwd());
    }

    public static void setServerDataToSp(Context context, ServerData serverData) {

        if(serverData==null){
            return;
        }
        SharedPreferencesUtil.putInt(context,"server_id",serverData.getId());
        SharedPreferencesUtil.putString(context,"server_name",serverData.getName());
        SharedPreferencesUtil.putString(context,"server_mobile",serverData.getMobile());
        SharedPreferencesUtil.putString(context,"server_sex",serverData.getSex());
        SharedPreferencesUtil.putString(context,"server_idCard",serverData.getIdCard());
        SharedPreferencesUtil.putInt(context,"server_type",serverData.getType());
        SharedPreferencesUtil.putString(context,"server_profile",serverData.getProfile());
        // Money amounts are stored as strings via String.valueOf and read back with
        // Double.parseDouble, e.g. 12.5 becomes "12.5" and returns as 12.5.
        SharedPreferencesUtil.putString(context,"server_accountBalance",String.valueOf(serverData.getAccountBalance()));
        SharedPreferencesUtil.putString(context,"server_frozenAmount",String.valueOf(serverData.getFrozenAmount()));
        SharedPreferencesUtil.putInt(context,"server_status",serverData.getStatus());
        SharedPreferencesUtil.putString(context,"server_serverCode",serverData.getServerCode());
        SharedPreferencesUtil.putString(context,"server_holdingIdCard",serverData.getHoldingIdCard());
        SharedPreferencesUtil.putString(context,"server_graduationCertificate",serverData.getGraduationCertificate());
        SharedPreferencesUtil.putString(context,"server_healthCertificate",serverData.getHealthCertificate());
        SharedPreferencesUtil.putInt(context,"server_authStatus",serverData.getAuthStatus());
        SharedPreferencesUtil.putBoolean(context,"server_hasPayPwd",serverData.isHasPayPwd());
    }

    /**
     * Always returns a new bean, never null. Keys never written come back as the defaults given
     * below, so an absent record cannot be detected by a null check.
     */
    public static ServerData getServerDataBySp(Context context) {
        ServerData serverData = new ServerData();
        serverData.setId(SharedPreferencesUtil.getInt(context, "server_id", -1));
        serverData.setName(SharedPreferencesUtil.getString(context, "server_name", ""));
        serverData.setMobile(SharedPreferencesUtil.getString(context, "server_mobile", ""));
        serverData.setSex(SharedPreferencesUtil.getString(context, "server_sex", ""));
        serverData.setIdCard(SharedPreferencesUtil.getString(context, "server_idCard", ""));
        serverData.setType(SharedPreferencesUtil.getInt(context, "server_type", -9));
        serverData.setProfile(SharedPreferencesUtil.getString(context, "server_profile", ""));
        // The "0" fallback gives parseDouble a number to parse when no balance was saved.
        serverData.setAccountBalance(Double.parseDouble(SharedPreferencesUtil.getString(context, "server_accountBalance", "0")));
        serverData.setFrozenAmount(Double.parseDouble(SharedPreferencesUtil.getString(context, "server_frozenAmount", "0")));
        serverData.setStatus(SharedPreferencesUtil.getInt(context, "server_status", -8));
        serverData.setServerCode(SharedPreferencesUtil.getString(context, "server_serverCode", ""));
        serverData.setHoldingIdCard(SharedPreferencesUtil.getString(context, "server_holdingIdCard", ""));
        serverData.setGraduationCertificate(SharedPreferencesUtil.getString(context, "server_graduationCertificate", ""));
        serverData.setHealthCertificate(SharedPreferencesUtil.getString(context, "server_healthCertificate", ""));
        serverData.setAuthStatus(SharedPreferencesUtil.getInt(context, "server_authStatus", -99));
        serverData.setHasPayPwd(SharedPreferencesUtil.getBoolean(context, "server_hasPayPwd", false));
        return serverData;
    }

    /**
     * desc: 是否是用户
     * return:是返回true
     */
    public static boolean isUser(){
        // Reads the stored role through the app-wide context and compares it with Constant.USER.
        // With no role stored, the comparison uses -1.
        int userRole = SharedPreferencesUtil.getInt(App.getContext(), "user_role", -1);
        if(userRole==Constant.USER){
            return true;
        }
        return false;
    }

    /**
     * desc: 是否有支付密码
     * return:是返回true
     */
    public static boolean isHasPwd(){
        return SharedPreferencesUtil.getBoolean(App.getContext(), "hasPayPwd",false);
    }

    /**
     * Sets only the customer flag. server_hasPayPwd, read by getServerDataBySp, is left unchanged.
     */
    public static void saveHasPwd() {
        SharedPreferencesUtil.putBoolean(App.getContext(), "hasPayPwd",true);
    }

    /**
     * Mirrors setCustomerDataToSp key for key, giving empty strings and false for anything not yet
     * saved.
     */
    public static CustomerData getUserLoginDataBySp(Context context) {
        CustomerData customerData = new CustomerData();
        customerData.setMobile(SharedPreferencesUtil.getString(context, "mobile", ""));
        customerData.setName(SharedPreferencesUtil.getString(context, "name", ""));
        customerData.setSex(SharedPreferencesUtil.getString(context, "sex", ""));
        customerData.setProfilePath(SharedPreferencesUtil.getString(context, "profilePath", ""));
        customerData.setHasPayPwd(SharedPreferencesUtil.getBoolean(context, "hasPayPwd", false));
        return customerData;
    }

    /**
     * desc: 是否已经登录
     * return:token为空代表未登录
     */
    public static boolean isLogin(Context context) {
        // Login state rests only on a non-empty string under the token key, which this class never
        // writes.
        String token = SharedPreferencesUtil.getString(context, "token", "");
        if(TextUtils.isEmpty(token)){
            return false;
        }
        return true;
    }
}
