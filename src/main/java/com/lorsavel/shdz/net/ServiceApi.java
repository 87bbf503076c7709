/*
 * Declares the Retrofit endpoints a service provider uses, each returned as an RxJava Flowable
 * wrapped in BaseObjectBean. They list a department's services, page through orders waiting to be
 * accepted, and accept, start and end one order by its id.
 */
package com.lorsavel.shdz.net;

import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.bean.PagerResult;
import com.lorsavel.shdz.bean.TotalService;
import com.lorsavel.shdz.bean.WillServiceAcceptOrder;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServiceApi {

    @GET("server/v1/list/{departmentId}")
    Flowable<BaseObjectBean<TotalService>> getService(@Path("departmentId") int id);

    /**
     * pageIndex, lon, lat and the hospitalName filter all go out as query parameters, and the page
     * comes back inside a PagerResult.
     */
    @GET("serviceOrder/v1/listToBeAccept")
    Flowable<BaseObjectBean<PagerResult<WillServiceAcceptOrder>>> getAcceptOrder(@Query("pageIndex") int pageIndex, @Query("lon") double lon, @Query("lat") double lat, @Query("hospitalName") String search);

    @POST("serviceOrder/v1/accept/{serveOrderId}")
    Flowable<BaseObjectBean<Object>> accept(@Path("serveOrderId") int id);

    @POST("serviceOrder/v1/start/{serveOrderId}")
    Flowable<BaseObjectBean<Object>> startService(@Path("serveOrderId") int id);

    @POST("serviceOrder/v1/end/{serveOrderId}")
    Flowable<BaseObjectBean<Object>> endService(@Path("serveOrderId") int id);

}
