package com.lorsavel.shdz.net;

import com.lorsavel.shdz.bean.BaseArrayBean;
import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.bean.City;
import com.lorsavel.shdz.bean.CommentMessage;
import com.lorsavel.shdz.bean.Hospital;
import com.lorsavel.shdz.bean.OrderBean;
import com.lorsavel.shdz.bean.OrderDetail;
import com.lorsavel.shdz.bean.PagerResult;
import com.lorsavel.shdz.bean.Patient;
import com.lorsavel.shdz.bean.PayResult;
import com.lorsavel.shdz.bean.Reward;
import com.lorsavel.shdz.bean.RewardPayResponce;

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

/***
 * 订单模块相关的api
 */
public interface OrderApi {

    /**
     * 获取就诊人列表
     */
    @GET("v1/familyMember/list")
    Flowable<BaseArrayBean<Patient>> getMemberList();

    /***
     * 添加就诊人接口
     * */
    @POST("v1/familyMember/add")
    Flowable<BaseObjectBean<Object>> addMember(@Body Map<String , String> params);

    /***
     * 获取省市信息接口
     * */
    @GET("address/v1/hospitalCity")
    Flowable<BaseArrayBean<City>> getCity();

    /***
     * 获取医院列表接口
     * @param cityCode 省市编号
     * @param pageIndex 页码
     * @param name 医院名称（可空）
     * */
    @GET("hospital/v1/list/{cityCode}")
    Flowable<BaseObjectBean<PagerResult<Hospital>>> getHospital(@Path("cityCode") String cityCode,
                                                                @Query("pageIndex") int pageIndex,
                                                                @Query("name") String name);

    /***
     * 获取科室列表
     * @param hospitalId 医院主键
     * */
    @GET("dept/v1/list/{hospitalId}")
    Flowable<BaseArrayBean<Hospital>> getDepartment(@Path("hospitalId") int hospitalId);

    /***
     * 获取评价标签列表
     * */
    @GET("evaluateTag/v1/list")
    Flowable<BaseArrayBean<String>> getEvaluateTagList();

    /***
     * 编辑就诊人
     * @param memberId 就诊人ID
     * */
    @POST("v1/familyMember/edit/{memberId}")
    Flowable<BaseObjectBean<Object>> editPatient(@Path("memberId") int memberId,
                                                 @Body Map<String, String> params);

    /***
     * 删除就诊人接口
     * @param memberId 就诊人ID
     * */
    @DELETE("v1/familyMember/del/{memberId}")
    Flowable<BaseObjectBean<Object>> delPatient(@Path("memberId") int memberId);

    /**
     * 根据用户就诊人信息创建订单
     */
    @POST("serviceOrder/v1/create")
    Flowable<BaseObjectBean<String>> createOrder(@Body Map<String, Object> params);

    /***
     * 获取用户订单列表
     * @param status 订单状态
     * @param pageIndex 当前页码
     * */
    @GET("serviceOrder/v1/list")
    Flowable<BaseObjectBean<PagerResult<OrderBean>>> getOrderList(
            @Query("pageIndex") int pageIndex,
            @Query("status") int status
    );

    /***
     * 获取所有订单列表
     * @param pageIndex 当前页码
     * */
    @GET("serviceOrder/v1/list")
    Flowable<BaseObjectBean<PagerResult<OrderBean>>> getAllOrderList(@Query("pageIndex") int pageIndex);

    /***
     * 获取订单详情
     * @param serveOrderId 订单ID
     * */
    @GET("serviceOrder/v1/detail/{serveOrderId}")
    Flowable<BaseObjectBean<OrderDetail>> getOrderDetail(@Path("serveOrderId") int serveOrderId);

    /***
     * 取消服务
     * @param serveOrderId 订单ID
     * */
    @POST("serviceOrder/v1/cancel/{serveOrderId}")
    Flowable<BaseObjectBean<Object>> cancelOrder(@Path("serveOrderId") int serveOrderId);

    /***
     * 绑定手机号
     * @param orderId 订单id
     * */
    @POST("serviceOrder/v1/bindMobile/{orderId}")
    Flowable<BaseObjectBean<Object>> getBindMobile(@Path("orderId") int orderId, @Body Map<String, String> params);

    /***
     * 订单评价
     * */
    @POST("serviceOrder/v1/orderEvaluate")
    Flowable<BaseObjectBean<Object>> orderEvaluate(@Body Map<String, Object> params);

    /***
     * Evaluation of a finished order
     * @param serveOrderId order ID
     * */
    @GET("serviceOrder/v1/evaluate/{serveOrderId}")
    Flowable<BaseObjectBean<CommentMessage>> getEvaluate(@Path("serveOrderId") int serveOrderId);

    /***
     * 获取取消特诊费
     * @param serveOrderId 订单ID
     * */
    @GET("serviceOrder/v1/cancelCheck/{serveOrderId}")
    Flowable<BaseObjectBean<String>> getCancelHandlingFee(@Path("serveOrderId") int serveOrderId);

    /***
     * 支付
     * */
    @POST("serviceOrder/v1/prePay/{payChannel}")
    @FormUrlEncoded
    Flowable<BaseObjectBean<PayResult>> otherPay(@Path("payChannel") String payChannel,
                                                 @Field("orderNo") String orderNo,
                                                 @Field("payAmount") double payAmount);

    /**
     * 查询支付结果
     * */
    @GET("serviceOrder/v1/pay/query/{orderNo}")
    Flowable<BaseObjectBean<Integer>> queryPayResult(@Path("orderNo") String orderNo);

    /***
     * 获取打赏列表
     * */
    @GET("reward/v1/list")
    Flowable<BaseArrayBean<Reward>> getRewardList();

    /***
     * 打赏
     *
     * */
    @POST("serviceOrder/v1/reward/balancePay/{rewardId}")
    @FormUrlEncoded
    Flowable<BaseArrayBean<Reward>> balancePayReward(@Path("rewardId") String rewardId, @Field("orderNo") String orderNo,
                                                     @Field("payAmount") double payAmount,
                                                     @Field("payPwd") String payPwd);

    /**
     * 打赏
     * */
    @POST("serviceOrder/v1/reward/prePay/{payChannel}/{rewardId}")
    @FormUrlEncoded
    Flowable<BaseObjectBean<RewardPayResponce>> rewardOtherPay(@Path("payChannel") String payChannel,
                                                               @Path("rewardId") String rewardId,
                                                               @Field("serveOrderNo") String serveOrderNo,
                                                               @Field("payAmount") double payAmount);

    /**
     * 查询打赏支付结果
     * */
    @GET("serviceOrder/v1/pay/reward/query/{rewardOrderNo}")
    Flowable<BaseObjectBean<Integer>> rewardQueryPayResult(@Path("rewardOrderNo") String rewardOrderNo);

    /**
     * 余额支付
     * */
    @FormUrlEncoded
    @POST("serviceOrder/v1/balancePay")
    Flowable<BaseObjectBean<Object>> balancePay(@Field("orderNo") String orderNo, @Field("payAmount") double payAmount,
                                                @Field("payPwd") String payPwd);
}
