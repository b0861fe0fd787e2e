/*
 * Declares the app's HTTP API as a Retrofit interface: Retrofit generates the implementation, and
 * each method becomes one request whose relative path has the form module/code, such as 10/1004.
 * Paths carry no leading slash, so they resolve beneath the path of the Retrofit base URL. Most
 * calls are form-encoded POSTs whose arguments become body fields, so getDynamicData(session, "1",
 * "10") posts usersession, page=1 and pagecount=10. Each method returns an RxJava Observable
 * parsed into a bean class or a raw Gson JsonObject. With the standard RxJava call adapter, no
 * request is sent until the Observable is subscribed, and each new subscription sends it again.
 */
package com.calnovo.huoyoyo.http;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.bean.AuthCode;
import com.calnovo.huoyoyo.bean.AuthInfoBena;
import com.calnovo.huoyoyo.bean.BankCardBean;
import com.calnovo.huoyoyo.bean.GoodsDetailsBean;
import com.calnovo.huoyoyo.bean.LookGoodsBean;
import com.calnovo.huoyoyo.bean.LookGoodsContentBean;
import com.calnovo.huoyoyo.bean.UserInfoBean;
import com.calnovo.huoyoyo.bean.WalletRecordBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface NetService {

    // ----------------------------10 登陆注册模块----------------------------

    /**
     * 获取验证码
     */
    @POST("10/1001")
    @FormUrlEncoded
    Observable<AuthCode> getRegisterCode(@Field("mobiletel") String mobileTel, @Field("type") String type);


    /**
     * 注册
     */
    @POST("10/1003")
    @FormUrlEncoded
    Observable<AuthCode> register(@Field("mobiletel") String mobileTel, @Field("password") String password, @Field("origin") String origin);


    /**
     * 验证验证码
     */
    @POST("10/1002")
    @FormUrlEncoded
    Observable<AuthCode> getCheckoutCode(@Field("mobiletel") String mobileTel, @Field("checkcode") String checkcode, @Field("type") String type);


    /**
     * 登陆
     */
    @POST("10/1004")
    @FormUrlEncoded
    Observable<JsonObject> loging(@Field("mobiletel") String mobileTel, @Field("password") String password);


    /**
     * 修改密码
     */
    @POST("10/1005")
    @FormUrlEncoded
    Observable<AuthCode> alterPassword(@Field("mobiletel") String mobileTel, @Field("password") String password);


    // ----------------------------50 用户模块----------------------------

    /**
     * 初始化接口
     */
    @POST("20/2006")
    @FormUrlEncoded
    Observable<JsonObject> initializeData(@Field("usersession") String usersession);

    /**
     * 更换头像
     */
    @POST("50/5001")
    @Multipart
    Observable<JsonObject> uploadIcon(@Part("imgfile") RequestBody imgfile, @Part MultipartBody.Part filename);

    /**
     * 获取用户信息
     */
    @POST("50/5002")
    @FormUrlEncoded
    Observable<UserInfoBean> userInfoData(@Field("usersession") String usersession);

    /**
     * 获取用户信息（JSON）
     */
    @POST("50/5002")
    @FormUrlEncoded
    Observable<JsonObject> getUserInfoData(@Field("usersession") String usersession);

    /**
     * 提交反馈
     */
    @POST("50/5010")
    @FormUrlEncoded
    Observable<JsonObject> submitFeedback(@Field("usersession") String usersession, @Field("content") String content, @Field("imglist") String imglist);

    /**
     * 获取用于身份认证信息
     */
    @POST("50/5015")
    @FormUrlEncoded
    Observable<AuthInfoBena> getAuthInfo(@Field("usersession") String usersession);


    /**
     * 提交身份认证信息
     */
    @POST("50/5009")
    @FormUrlEncoded
    Observable<JsonObject> authentication(@Field("usersession") String usersession, @Field("name") String name, @Field("idcard") String idcard, @Field("userpic") String userpic,
                                          @Field("drivpic") String drivpic, @Field("travelpic") String travelpic, @Field("car_number") String car_number, @Field("car_long") String car_long, @Field("car_model") String car_model,
                                          @Field("car_weight") String car_weight, @Field("factory_time") String factory_time, @Field("car_img") String car_img, @Field("invitationCode") String invitationCode);


    /**
     * 获取钱包记录列表
     */
    @POST("50/5021")
    @FormUrlEncoded
    Observable<WalletRecordBean> getRecordData(@Field("usersession") String usersession);


    /**
     * 删除银行卡
     */
    @POST("50/5019")
    @FormUrlEncoded
    Observable<JsonObject> delBankCard(@Field("usersession") String usersession, @Field("cardid") String cardid);


    /**
     * 获取开通银行卡的需要数据接口
     */
    @POST("50/5018")
    @FormUrlEncoded
    Observable<JsonObject> getOpeningBankData(@Field("usersession") String usersession);

    /**
     * 修改手机
     */
    @POST("50/5014")
    @FormUrlEncoded
    Observable<AuthCode> alterAccount(@Field("usersession") String usersession, @Field("mobiletel") String mobiletel);

    /**
     * 提现
     */
    @POST("50/5017")
    @FormUrlEncoded
    Observable<JsonObject> withdraw(@Field("usersession") String usersession, @Field("total_amount") String total_amount, @Field("cardid") String cardid);

    /**
     * 获取银行卡列表
     */
    @POST("50/5013")
    @FormUrlEncoded
    Observable<BankCardBean> getBankCarData(@Field("usersession") String usersession);

    /**
     * 添加银行卡
     */
    @POST("50/5012")
    @FormUrlEncoded
    Observable<JsonObject> addBankCard(@Field("usersession") String usersession, @Field("cardholder") String cardholder, @Field("bankid") String bankid, @Field("card_number") String card_number, @Field("mobiletel") String mobiletel);


    /**
     * 分享
     */
    @POST("50/5032")
    @FormUrlEncoded
    Observable<JsonObject> shareAddIntegral(@Field("usersession") String usersession);


    /**
     * 车辆详情
     */
    @POST("50/5025")
    @FormUrlEncoded
    Observable<JsonObject> getCarDetailsHtml(@Field("usersession") String usersession, @Field("carid") String carid, @Field("type") String type);


    /**
     * 分享数据接口
     */
    @POST("50/5028")
    @FormUrlEncoded
    Observable<JsonObject> getShareData(@Field("usersession") String usersession, @Field("carid") String carid, @Field("type") String type);


    /**
     * 获取车辆列表
     */
    @POST("50/5023")
    @FormUrlEncoded
    Observable<JsonObject> getCarListData(@Field("usersession") String usersession, @Field("type") String type, @Field("carType") String carType, @Field("page") String page, @Field("pagecount") String pagecount);

    /**
     * 获取用户动态
     */
    @POST("50/5027")
    @FormUrlEncoded
    Observable<JsonObject> getMeDynamicData(@Field("usersession") String usersession, @Field("page") String page, @Field("pagecount") String pagecount);


    /**
     * 获取浏览数据
     */
    @POST("50/5026")
    @FormUrlEncoded
    Observable<JsonObject> allDetBrowseData(@Field("usersession") String usersession);

    /**
     * 获取车情介绍信息
     */
    @POST("50/5024")
    @FormUrlEncoded
    Observable<JsonObject> detInfo(@Field("usersession") String usersession, @Field("type") String type,@Field("idid")String idid);


    // ----------------------------30 获取查找货源城市模块----------------------------

    /**
     * 获取省简称列
     */
    @POST("30/3001")
    Observable<LookGoodsBean> getProvince();
    /**
     * 获取省简称列
     */
    @POST("30/3001")
    Observable<JsonObject> getProvinceData();
    /**
     * 获取市简称
     */
    @POST("30/3002")
    @FormUrlEncoded
    Observable<LookGoodsBean> getCityData(@Field("provinceid") String provinceid);
    /**
     * Calls the same endpoint as getCityData but returns a raw JsonObject instead of a
     * LookGoodsBean. Endpoints 30/3001, 30/3002, 30/3003 and 50/5002 are each declared twice in
     * this way, so a server change to one path affects both methods. A caller picks the raw form
     * when it reads the response fields itself, and the bean form when the response should be
     * mapped onto the class. The two declarations differ only in return type and name, and
     * Retrofit treats them as separate methods.
     */
    @POST("30/3002")
    @FormUrlEncoded
    Observable<JsonObject> getCity(@Field("provinceid") String provinceid);


    /**
     * 获取区县名
     */
    @POST("30/3003")
    @FormUrlEncoded
    Observable<LookGoodsBean> getDistrictTitleData(@Field("cityid") String cityid);
    /**
     * 获取区县名
     */
    @POST("30/3003")
    @FormUrlEncoded
    Observable<JsonObject> getDistrictTitle(@Field("cityid") String cityid);

    /**
     * 获取车型
     */
    @POST("30/3005")
    @FormUrlEncoded
    Observable<LookGoodsBean> getCarType(@Field("lengthid") String lengthid);

    /**
     * 获取车长名
     */
    @POST("30/3004")
    @FormUrlEncoded
    Observable<LookGoodsBean> getCarExtent(@Field("modelid") String modelid);

    // ----------------------------60 查看货源模块----------------------------

    /**
     * 获取查看货源列表
     */
    @POST("60/6001")
    @FormUrlEncoded
    Observable<LookGoodsContentBean> getLookGoodsContent(@Field("start") String start, @Field("end") String end, @Field("car_long") String car_long, @Field("car_model") String car_model, @Field("page") String page, @Field("pagecount") String pagecount);

    /**
     * 查看详情内容部分（货源供求信息）
     */
    @POST("60/6002")
    @FormUrlEncoded
    Observable<GoodsDetailsBean> goodsDetailsData(@Field("usersession") String usersession, @Field("goods_id") String goods_id);


    /**
     * 获取支付基本信息
     */
    @POST("60/6007")
    @FormUrlEncoded
    Observable<JsonObject> getPayBasicInfo(@Field("usersession") String usersession);


    // ----------------------------70 货运 物流----------------------------

    /**
     * 创建订单
     */
    @POST("70/7001")
    @FormUrlEncoded
    Observable<JsonObject> createOrder(@Field("usersession") String usersession, @Field("state") String state, @Field("goods_id") String goods_id, @Field("goods_userid") String goods_userid, @Field("driver_userid") String driver_userid, @Field("car_id") String car_id, @Field("total_amount") String total_amount);

    /**
     * 获取运单列表
     */
    @POST("70/7003")
    @FormUrlEncoded
    Observable<JsonObject> ordersListData(@Field("usersession") String usersession, @Field("page") String page, @Field("pagecount") String pagecount);

    /**
     * 获取运单详情
     */
    @POST("70/7004")
    @FormUrlEncoded
    Observable<JsonObject> waybillData(@Field("usersession") String usersession, @Field("goods_driver_id") String goods_driver_id);


    /**
     * 发货
     */
    @POST("70/7005")
    @FormUrlEncoded
    Observable<JsonObject> shipments(@Field("usersession") String usersession, @Field("goodsid") String goodsid, @Field("goods_userid") String goods_userid, @Field("driver_userid") String driver_userid, @Field("car_id") String car_id, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("type") String type);


/*************************************
 * 120模块 ----------------- 动态
 *************************************/

    /**
     * 获取动态数据
     */
    @POST("120/12001")
    @FormUrlEncoded
    Observable<JsonObject> getDynamicData(@Field("usersession") String usersession, @Field("page") String page, @Field("pagecount") String pagecount);


    /**
     * 动态点赞
     */
    @POST("120/12005")
    @FormUrlEncoded
    Observable<JsonObject> onLiks(@Field("usersession") String usersession, @Field("dynamicid") String dynamicid, @Field("ispraise") String ispraise);

    /**
     * 动态评论
     */
    @POST("120/12003")
    @FormUrlEncoded
    Observable<JsonObject> sendDynamic(@Field("usersession") String usersession, @Field("dynamicid") String dynamicid, @Field("commentid") String commentid, @Field("touserid") String touserid, @Field("commentcontent") String commentcontent);

    /**
     * 删除评论
     */
    @POST("120/12007")
    @FormUrlEncoded
    Observable<JsonObject> delComment(@Field("usersession") String usersession, @Field("dynamicid") String dynamicid);


    /**
     * 发布动态 *
     */
    @POST("120/12002")
    @FormUrlEncoded
    Observable<JsonObject> releaseDynamic(@Field("usersession") String usersession, @Field("content") String content, @Field("imglist") String imglist);


    /*************************************
     * 更新包
     *************************************/


    /**
     * 获取版本升级
     */
    @POST("140/140001")
    @FormUrlEncoded
    Observable<JsonObject> updateApk(@Field("devicetype") String devicetype);


    /**
     * 图片下载 *
     */
    @Streaming
    @GET("huochelmimages/{fileName}")
    Observable<ResponseBody> downLoadImg(@Path("fileName") String fileName);


    /*************************************
     * 200 --- 消息管理       ----------------------------------------
     *************************************/

    /**
     * 获取消息列表
     */
    @POST("200/20003")
    @FormUrlEncoded
    Observable<JsonObject> messageListData(
            @Field("usersession") String usersession,
            @Field("type") String type,
            @Field("page") String page,
            @Field("pagecount") String pagecount,
            @Field("state") String state);

    /**
     * 消息点击进去详情
     */
    @POST("200/20004")
    @FormUrlEncoded
    Observable<JsonObject> getMessageDetails(
            @Field("usersession") String usersession,
            @Field("messageid") String messageid,
            @Field("pushid") String pushid
    );

    /*************************************
     * 4*** 投诉 ----------------------------------------
     *************************************/

    /**
     * 获取举报列表
     */
    @POST("40/4008")
    @FormUrlEncoded
    Observable<JsonObject> getComplainData(@Field("type") String type);


    /**
     * 提交举报 *
     */
    @POST("40/4005")
    @FormUrlEncoded
    Observable<JsonObject> complaint(@Field("usersession") String usersession,
                                     @Field("b_userid") String b_userid,
                                     @Field("reportlist") String reportlist,
                                     @Field("content") String content,
                                     @Field("type") String type);


    /**
     * Posts only the order number to a path in module 7777, without the usersession field that
     * createOrder and withdraw send. Like most calls here, it returns an unparsed JsonObject, and
     * the caller reads any result fields from it directly.
     */
    @POST("7777/104")
    @FormUrlEncoded
    Observable<JsonObject> payMessageMoney(@Field("orderno") String orderno);

}
