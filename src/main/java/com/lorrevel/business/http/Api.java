/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so Retrofit builds the
 * implementation. Each method returns an RxJava Observable of BaseResult, with the typed payload
 * as its argument where one is declared. Most POST calls take their fields as a TreeMap body,
 * which keeps keys in sorted order. Most GET calls pass a single id or number as a query
 * parameter. No request is sent until the returned Observable is subscribed.
 */
package com.lorrevel.business.http;

import com.miss.common.base.BaseResult;
import com.lorrevel.business.bean.BusinessHomeResultBean;
import com.lorrevel.business.bean.CleanerItemResultBean;
import com.lorrevel.business.bean.FeizizhuListResultBean;
import com.lorrevel.business.bean.GetUploadMsg;
import com.lorrevel.business.bean.HotelDetailResultBean;
import com.lorrevel.business.bean.LockMerListResultBean;
import com.lorrevel.business.bean.LoginResult;
import com.lorrevel.business.bean.OcrResultEntity;
import com.lorrevel.business.bean.OrderDetailResultBean;
import com.lorrevel.business.bean.OrderListResultBean;
import com.lorrevel.business.bean.PersonnelListResultBean;
import com.lorrevel.business.bean.ProductDetailResultBean;
import com.lorrevel.business.bean.ProductListResultBean;
import com.lorrevel.business.bean.ProductPriceListResult;
import com.lorrevel.business.bean.RoleListResultBean;
import com.lorrevel.business.bean.RoomItemBean;
import com.lorrevel.business.bean.ShopHomeResultBean;
import com.lorrevel.business.bean.ShopListResultBean;
import com.lorrevel.business.bean.ZizhuYuyueBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    /**
     * Login and registration both take string-only maps and both answer with a LoginResult.
     */
    @POST("app/admin/login")
    Observable<BaseResult<LoginResult>> login(@Body TreeMap<String,String> m );

    @POST("app/admin/register")
    Observable<BaseResult<LoginResult>> regist(@Body TreeMap<String,String> m );

    /**
     * Takes no arguments, so the server has to identify the admin from the request itself rather
     * than from a body.
     */
    @POST("app/admin/detail")
    Observable<BaseResult<LoginResult>> detail();

    /**
     * A raw BaseResult carries no typed data, so callers can read only the status fields.
     */
    @POST("app/admin/settled")
    Observable<BaseResult> settled(@Body TreeMap<String,Object> m);

    @POST("app/hotel/hotelList")
    Observable<BaseResult<ShopListResultBean>> hotelList(@Body TreeMap<String,Object> m );

    /**
     * The shop is chosen by its id in the query string, for example ?id=5.
     */
    @GET("app/hotel/hotelStatistics")
    Observable<BaseResult<ShopHomeResultBean>> hotelStatistics(@Query("id")int id);

    @GET("app/hotel/merStatistics")
    Observable<BaseResult<BusinessHomeResultBean>> merStatistics();

    @GET("app/hotel/getHotel")
    Observable<BaseResult<HotelDetailResultBean>> getHotel(@Query("id") int id);

    /**
     * Unlike the others, this path has no "app/" prefix, so it resolves directly against the base
     * URL.
     */
    @GET("getUpload")
    Observable<BaseResult<GetUploadMsg>>getUpload();

    /**
     * A cleaner is created by a POST body, while the related list and edit calls below take only
     * an id in the query.
     */
    @POST("app/clean/saveCleaner")
    Observable<BaseResult>saveCleaner(@Body TreeMap<String,Object> m);

    //保洁人员列表
    @GET("app/clean/cleanerList")
    Observable<BaseResult<List<CleanerItemResultBean>>>cleanerList(@Query("id") int id);

    /**
     * A GET carrying just the id, with an untyped reply.
     */
    @GET("app/clean/editCleaner")
    Observable<BaseResult>editCleaner(@Query("id") int id);

    //订单列表
    @POST("app/order/list")
    Observable<BaseResult<OrderListResultBean>>orderList(@Body TreeMap<String,Object> m);

    //获取订单详情
    @GET("app/order/get")
    Observable<BaseResult<OrderDetailResultBean>>orderDetail(@Query("id") int id);

    //校验卡号
    @GET("app/order/verifyCard")
    Observable<BaseResult>verifyCard(@Query("cardNo") String cardNo);

    //获取房间列表
    @POST("app/order/roomList")
    Observable<BaseResult<List<RoomItemBean>>>roomList(@Body TreeMap<String,Object> m);


    /**
     * A POST with no body and no parameters that returns a plain list.
     */
    @POST("app/goods/lockMerList")
    Observable<BaseResult<List<LockMerListResultBean>>>lockMerList();

    //商品列表
    @POST("app/goods/goodsList")
    Observable<BaseResult<ProductListResultBean>>goodsList(@Body TreeMap<String,Object> m);

    //商品详情
    @GET("app/goods/get")
    Observable<BaseResult<ProductDetailResultBean>>goodsDetail(@Query("id")int id);

    //新增、修改商品详情
    @POST("app/goods/saveCafeteria")
    Observable<BaseResult>goodsSave(@Body TreeMap<String,Object> m);

    //上下架
    @POST("app/goods/isPut")
    Observable<BaseResult>prductPut(@Body TreeMap<String,Object> m);

    //价格列表
    @POST("app/goods/priceList")
    Observable<BaseResult<ProductPriceListResult>> priceList(@Body TreeMap<String,Object> m);
    //价格编辑
    @POST("app/goods/priceSave")
    Observable<BaseResult<Double>>priceSave(@Body TreeMap<String,Object> m);

    //房间商品
    @POST("app/goods/roomSave")
    Observable<BaseResult<Double>>roomSave(@Body TreeMap<String,Object> m);

    //预约时间列表
    @POST("app/goods/appoinTimeList")
    Observable<BaseResult<List<FeizizhuListResultBean>>>appoinTimeList(@Body TreeMap<String,Object> m);

    //预约列表
    @POST("app/order/appoinList")
    Observable<BaseResult<List<ZizhuYuyueBean>>>appoinList(@Body TreeMap<String,Object> m);

    //预约商品编号列表
    @GET("app/goods/lockNumberList")
    Observable<BaseResult<List<String>>>lockNumberList(@Query("id") int timeId);

    //手动开房
    @POST("app/order/handOrder")
    Observable<BaseResult>orderAdd(@Body TreeMap<String,Object> m);

    //签到签退
    @GET("app/order/checkIn")
    Observable<BaseResult>checkIn(@Query("orderId") int id);

    /**
     * Check-out sends its key as "id", while check-in above sends it as "orderId".
     */
    @GET("app/order/checkOut")
    Observable<BaseResult>checkOut(@Query("id")int id);

    //删除账号
    @POST("app/staff/delAcc")
    Observable<BaseResult>delAcc(@Body TreeMap<String,Object> m);

    //人员列表
    @POST("app/staff/allList")
    Observable<BaseResult<PersonnelListResultBean>>personnelList(@Body TreeMap<String,Object> m);

    //保存人员
    @POST("app/staff/save")
    Observable<BaseResult>savePerson(@Body TreeMap<String,Object> m);

    //角色列表
    @POST("app/staff/roleList")
    Observable<BaseResult<RoleListResultBean>>roleList(@Body TreeMap<String,Object> m);

    //删除商品
    @POST("app/goods/del")
    Observable<BaseResult>delProduct(@Query("id")int id);

    /**
     * Sends its body to the root-level "ocrDiscern" path and maps the reply to an OcrResultEntity.
     */
    @POST("ocrDiscern")
    Observable<BaseResult<OcrResultEntity>>ocrDiscern(@Body TreeMap<String, Object> m);
}
