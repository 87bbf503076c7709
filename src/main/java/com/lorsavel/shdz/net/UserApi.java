/*
 * Declares the Retrofit account endpoints, each returning a Flowable of a BaseObjectBean or
 * BaseArrayBean wrapper. They cover invoices, billing history, messages and unread counts, trade
 * records, recharge rules and payment, bank cards, profile edits, pay password, agreements,
 * feedback, balances, verification info, registration and withdrawal. Paged lists take a pageIndex
 * query and return a PagerResult. Path placeholders are filled from @Path arguments, and
 * @FormUrlEncoded methods send their @Field values as a form body. invoiceRecordSubmit, editAuth
 * and serverRegister send a Map as the request body instead.
 */
package com.lorsavel.shdz.net;

import com.lorsavel.shdz.bean.Account;
import com.lorsavel.shdz.bean.AgreementRegister;
import com.lorsavel.shdz.bean.AuthInfo;
import com.lorsavel.shdz.bean.BankCard;
import com.lorsavel.shdz.bean.BaseArrayBean;
import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.bean.New;
import com.lorsavel.shdz.bean.PagerResult;
import com.lorsavel.shdz.bean.RechargeRule;
import com.lorsavel.shdz.bean.ServerWithDraw;
import com.lorsavel.shdz.bean.ServiceBilling;
import com.lorsavel.shdz.bean.rechargePayResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getServerBalance and getBalance both GET v1/balance but declare different payloads: a
 * ServerWithDraw and a plain Double. AccountManagerActivity calls getBalance when
 * UserDataUtils.isUser() is true and getServerBalance otherwise. rechargePay puts payChannel and
 * rechargeId in the path while payAmount goes in the form body, so the Java argument order differs
 * from the URL's. deleteBankCard uses HTTP DELETE with the card id in the path. verify posts only
 * the amount, while withdraw also posts the pay password and bank card id.
 */
public interface UserApi {

    //新增发票 新建开票信息
    @POST("invoiceRecord/v1/submit")
    Flowable<BaseObjectBean<Object>> invoiceRecordSubmit(@Body Map<String, Object> hashMap);

    //开票记录  查询服务单历史开票列表信息
    @GET("invoiceRecord/v1/listServeOrder")
    Flowable<BaseObjectBean<PagerResult<ServiceBilling>>> getServiceBillingList(@Query("pageIndex") int pageIndex);

    //消息管理   分页查询消息列表信息
    @GET("message/v1/list")
    Flowable<BaseObjectBean<PagerResult<New>>> getMessageList(@Query("pageIndex") int pageIndex);

    //充值规则  充值规则列表
    @GET("rechargeRule/v1/list")
    Flowable<BaseArrayBean<RechargeRule>> getRechargeRule();

    //账户明细  查询交易记录列表信息
    @GET("tradeRecord/v1/list")
    Flowable<BaseObjectBean<Account>> getTradeRecord(@Query("pageIndex") int pageIndex);

    //查询银行卡列表信息
    @GET("api/bankCard/v1/list")
    Flowable<BaseArrayBean<BankCard>> getBankCardList();

    //删除银行卡
    @DELETE("api/bankCard/v1/del/{bankCardId}")
    Flowable<BaseObjectBean<Object>> deleteBankCard(@Path("bankCardId") int bankCardId);

    //新增银行卡
    @FormUrlEncoded
    @POST("api/bankCard/v1/add")
    Flowable<BaseObjectBean<Object>> bindingBankCard(@Field("cardNumber") String cardNumber);

    //充值测试
    @FormUrlEncoded
    @POST("recharge/v1/rechargeTest")
    Flowable<BaseObjectBean<Object>> rechargeTest(@Field("rechargeId") int rechargeId);

    /**
     * 充值生成支付订单号
     *
     * @param payChannel 支付通道
     * @param payAmount  实付总金额
     */
    @FormUrlEncoded
    @POST("recharge/v1/prePay/{payChannel}/{rechargeId}")
    Flowable<BaseObjectBean<rechargePayResponse>> rechargePay(@Path("payChannel") String payChannel, @Field("payAmount") double payAmount, @Path("rechargeId") int rechargeId);

    /**
     * 查询订单支付结果
     *
     * @param rechargeOrderNo 充值订单编号
     */
    @GET("recharge/v1/pay/query/{rechargeOrderNo}")
    Flowable<BaseObjectBean<Integer>> queryPayResult(@Path("rechargeOrderNo") String rechargeOrderNo);

    //查询消息列表中未读消息的数量
    @GET("message/v1/countUnRead")
    Flowable<BaseObjectBean<Integer>> getCountUnRead();

    //设置消息已读状态
    @POST("message/v1/read/{messageId}")
    Flowable<BaseObjectBean<Object>> setMessageReadStatus(@Path("messageId") int messageId);

    //全部未读消息设置已读
    @POST("message/v1/clear")
    Flowable<BaseObjectBean<Object>> messageClear();

    //修改头像
    @FormUrlEncoded
    @POST("v1/edit/profile")
    Flowable<BaseObjectBean<Object>> editProfile(@Field("profilePicName") String profilePicName);

    //修改姓名
    @FormUrlEncoded
    @POST("v1/edit/name")
    Flowable<BaseObjectBean<Object>> editName(@Field("name") String name);

    //修改手机号码
    @FormUrlEncoded
    @POST("v1/edit/mobile")
    Flowable<BaseObjectBean<String>> editMobile(@Field("mobile") String mobile, @Field("smsVerifyCode") String smsVerifyCode);

    //设置支付密码
    @POST("v1/payPwd")
    @FormUrlEncoded
    Flowable<BaseObjectBean<String>> setPayPwd(@Field("payPwd") String payPwd);

    //用户服务用户协议
    @GET("agreement/v1/register")
    Flowable<BaseObjectBean<AgreementRegister>> getRegisterAgreement();

    //隐私条款
    @GET("agreement/v1/privacy")
    Flowable<BaseObjectBean<AgreementRegister>> getPrivacy();

    //提交意见
    @POST("suggestion/v1/add")
    @FormUrlEncoded
    Flowable<BaseObjectBean<Object>> suggestion(@Field("content") String content);

    //获取服务者账号余额和已提现金额
    @GET("v1/balance")
    Flowable<BaseObjectBean<ServerWithDraw>> getServerBalance();


    //查询账户余额
    @GET("v1/balance")
    Flowable<BaseObjectBean<Double>> getBalance();

    //创建认证
    @POST("v1/auth/edit")
    Flowable<BaseObjectBean<String>> editAuth(@Body Map<String, String> map);

    //查询认证信息
    @GET("v1/auth/info")
    Flowable<BaseObjectBean<AuthInfo>> getAuthInfo();

    //服务者注册
    @POST("v1/register")
    Flowable<BaseObjectBean<String>> serverRegister(@Body Map<String, String> map);

    //提现验证接口
    @FormUrlEncoded
    @POST("withdraw/v1/verify")
    Flowable<BaseObjectBean<Object>> verify(@Field("withdrawAmount") double withdrawAmount);

    //提现接口
    @FormUrlEncoded
    @POST("withdraw/v1/bankcard")
    Flowable<BaseObjectBean<Object>> withdraw(@Field("withdrawAmount") double withdrawAmount,
                                              @Field("payPassword") String payPassword,
                                              @Field("bankCardId") int bankCardId);
}
