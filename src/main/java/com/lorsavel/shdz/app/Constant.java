/*
 * Shared constants: the role codes saved under USER_ROLE, SharedPreferences keys, and order status
 * codes. Negative statuses mark the cancel and refund states, and USER_ALL lies outside every real
 * status.
 */
package com.lorsavel.shdz.app;

public class Constant {
    //用户择登陆、注册
    public static final String USER_ROLE = "user_role";
    public static final int WORKER = 1;
    public static final int USER = 0;
    //SharedPreferences key
    public static final String TOKEN = "token";
    public static final String ACCOUNT_BALANCE = "accountBalance";
    public static final String PROFILE_PATH = "profilePath";
    public static final String HAS_PAY_PWD = "hasPayPwd";
    public static final String MOBILE = "mobile";
    public static final String NAME = "name";
    public static final String SEX = "sex";
    public static final String CUSTOMER_DATA = "customer_data";
    public static final String ZFB = "ZFB";
    public static final String WX = "WX";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    //订单状态相关
    //用户
    public static final int USER_CANCEL = -1;//取消
    /**
     * Statuses 1 through 6 follow the order's normal progress in ascending order, per their
     * labels.
     */
    public static final int USER_CLOSED = 0;//关闭
    public static final int USER_WAIT_PAY = 1;//待付款
    public static final int USER_WAIT_RECEIVE = 2;//待接单
    public static final int USER_RECEIVED = 3;//已接单
    public static final int USER_SERVICING = 4;//服务中
    public static final int USER_WAIT_EVALUATION = 5;//待评价
    public static final int USER_FINISH = 6;//已完成
    /**
     * Refund states share the negative range with USER_CANCEL, so new codes must not collide with
     * -1 or with USER_ALL.
     */
    public static final int REFUNDING = -2;//退款中
    public static final int REFUND_SUCCESSFUL = -3;//退款成功

    //其他
    /**
     * 全部
     */
    public static final int USER_ALL = -101;
}
