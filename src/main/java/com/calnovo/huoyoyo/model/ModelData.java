/*
 * Builds one Retrofit client for a NetService interface and turns each server endpoint into a
 * method that runs the request on the RxJava IO scheduler and hands the reply back on the Android
 * main thread. Replies are judged in one of two ways. Most are judged by a numeric code field: 100
 * goes to onSuccess, 103 goes to usersessionError where that branch exists, and anything else goes
 * to onFailure with the server's message. The region and vehicle lists are judged instead by
 * whether data came back. Transport errors, conversion errors and any exception thrown inside a
 * success handler reach the caller as onError. The static service is shared by every instance, so
 * a constructor, usually reached through newInstance, must run before any request method. Only the
 * first five request methods also call onComplete when their stream ends.
 */
package com.calnovo.huoyoyo.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.base.mvp.Callback;
import com.calnovo.huoyoyo.bean.AuthCode;
import com.calnovo.huoyoyo.bean.AuthInfoBena;
import com.calnovo.huoyoyo.bean.BankCardBean;
import com.calnovo.huoyoyo.bean.GoodsDetailsBean;
import com.calnovo.huoyoyo.bean.LookGoodsBean;
import com.calnovo.huoyoyo.bean.LookGoodsContentBean;
import com.calnovo.huoyoyo.bean.UserInfoBean;
import com.calnovo.huoyoyo.bean.WalletRecordBean;
import com.calnovo.huoyoyo.http.NetService;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.MD5Encoder;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Model 管理所有请求事物
 *
 */
public class ModelData {

    private Context context;
    /**
     * Static, so each constructor call replaces the client for the whole process. After
     * construction only service is read; this field is not touched again.
     */
    private static Retrofit retrofit;
    /**
     * Retrofit proxy for NetService that every request method calls. Because it is public and
     * static, code outside this class can reach it too. It stays null until a ModelData has been
     * constructed, so a request made before that throws a NullPointerException on the caller's
     * thread.
     */
    public static NetService service;
    /**
     * Instance handed out by newInstance. It is created on the first call and never reset or
     * cleared anywhere in this class.
     */
    private static ModelData modelData;

    /**
     * The constructor is public, so calling it directly, not only through newInstance, rebuilds
     * the whole client and swaps the static service seen by every existing instance.
     */
    public ModelData(Context mContext) {
        // The base URL comes from the JVM system property huoyoyo.base_url when set, else the
        // built-in default. Retrofit rejects a base URL that does not end in a slash, so an
        // override must keep the trailing slash. The read, connect and write timeouts are each two
        // minutes, so one stalled phase can hold a request for up to 120 seconds before onError.
        // The Gson converter parses bodies into the beans or JsonObject that NetService declares,
        // and the RxJava 2 adapter lets those methods return streams that the methods below
        // subscribe to.
        context = mContext;
        //创建Retrofit并配置基本请求
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("huoyoyo.base_url", "http://api.freight.example/huochelm/"))
                .client(new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    // The interceptor level is chosen once, when the client is built. It logs full
                    // request and response bodies when MyLog.isDebuggable() is true at that
                    // moment, and nothing otherwise. A later change in debuggability has no effect
                    // until a new ModelData is constructed.
                    @Override
                    public void log(String s) {
                        // Every line the logging interceptor produces goes to Logcat under the
                        // fixed tag retrofit.
                        Log.d("retrofit", s);
                    }
                }).setLevel(MyLog.isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                        .readTimeout(2, TimeUnit.MINUTES)
                        .connectTimeout(2, TimeUnit.MINUTES)
                        .writeTimeout(2, TimeUnit.MINUTES)
                        .build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        //创建请求服务对象
        service = retrofit.create(NetService.class);
    }


    /**
     * Lazy singleton: the first Context passed is the one kept, and later calls ignore their
     * argument and return the same object.
     */
    public static ModelData newInstance(Context mContext) {
        if (modelData == null) {
            // Constructing here also assigns the static retrofit and service, which is what makes
            // every request method usable.
            modelData = new ModelData(mContext);
        }
        return modelData;
    }

    /**
     * 获取省份数据
     *
     * @param callback
     */
    public void getProvinceData(final Callback<LookGoodsBean> callback) {
        // subscribeOn moves the request onto the IO scheduler wherever it sits in the chain, while
        // observeOn makes the Consumers below run on the main thread, so callbacks may touch
        // views. doFinally calls onComplete after the success or error Consumer has finished,
        // whichever happened.
        service.getProvince().
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(callback::onComplete)
                .subscribe(new Consumer<LookGoodsBean>() {
                    @Override
                    public void accept(LookGoodsBean lookGoodsBean) throws Exception {
                        // Success only needs a parsed bean with a non-null data list, even if that
                        // list is empty. A failed check raises onError rather than onFailure, so
                        // the caller receives no server message.
                        if (lookGoodsBean != null && lookGoodsBean.getData() != null) {
                            callback.onSuccess(lookGoodsBean);
                        } else {
                            callback.onError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors, HTTP errors and JSON conversion errors land here. So
                        // does any exception thrown by the success Consumer above, because RxJava
                        // 2 routes those to this error Consumer.
                        callback.onError();
                    }
                });
    }

    /**
     * 获取省份数据
     *
     * @param callback
     */
    public void getProvince(final Callback<JsonObject> callback) {
        // This method calls service.getProvinceData, while getProvinceData above calls
        // service.getProvince; the names cross over. This variant hands back untyped JSON and
        // leaves field parsing to the caller.
        service.getProvinceData().
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(callback::onComplete)
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // The test runs on the serialized text only and no code field is read. Any
                        // reply that parses into a non-null object, including one reporting a
                        // server-side error code, goes to onSuccess.
                        if (jsonObject != null && !StringUtils.isEmpty(jsonObject.toString())) {
                            callback.onSuccess(jsonObject);
                        } else {
                            callback.onError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 获取 找车 车长
     *
     * @param callback
     */
    public void getCarExtentData(final Callback<LookGoodsBean> callback) {
        // The fixed string "0" is passed as the NetService argument, and getCarTypeData sends the
        // same value. Completion is signalled through doFinally as in getProvinceData.
        service.getCarExtent("0").
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                doFinally(callback::onComplete).
                subscribe(new Consumer<LookGoodsBean>() {
                    @Override
                    public void accept(LookGoodsBean lookGoodsBean) throws Exception {
                        // Success needs at least one entry. Worked case: a reply whose data list
                        // has size 0 fails the size test and goes to onFailure with the bean's
                        // message field. A reply with three entries goes to onSuccess with the
                        // whole bean. A null data list also goes to onFailure.
                        if (lookGoodsBean.getData() != null && lookGoodsBean.getData().size() > 0) {
                            callback.onSuccess(lookGoodsBean);
                        } else {
                            callback.onFailure(lookGoodsBean.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // String.valueOf is used because getMessage() may return null; in that
                        // case the log shows the text null instead of receiving a null argument.
                        MyLog.e("请求异常", String.valueOf(throwable.getMessage()));
                        callback.onError();
                    }
                });
    }

    /**
     * 获取 找车 车类型
     *
     * @param callback
     */
    public void getCarTypeData(final Callback<LookGoodsBean> callback) {
        // Same rules as getCarExtentData: the fixed "0" argument, at least one entry for success,
        // and onFailure with the message otherwise. Here the error path does not log before
        // calling onError.
        service.getCarType("0").
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(callback::onComplete)
                .subscribe(new Consumer<LookGoodsBean>() {
                    @Override
                    public void accept(LookGoodsBean lookGoodsBean) throws Exception {
                        if (lookGoodsBean.getData() != null && lookGoodsBean.getData().size() > 0) {
                            callback.onSuccess(lookGoodsBean);
                        } else {
                            callback.onFailure(lookGoodsBean.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 获获取找货内容
     *
     * @param callback
     * @param start
     * @param end
     * @param carLong
     * @param carModel
     * @param page
     */
    public void getLookGoodaContentData(final BaseCallbackWrapper<LookGoodsContentBean> callback,
                                        String start, String end, String carLong, String carModel, int page) {
        // The page number is sent as text, so page 2 goes out as "2". The sixth NetService
        // argument is always the empty string.
        service.getLookGoodsContent(start, end, carLong, carModel, String.valueOf(page), "").
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                doFinally(callback::onComplete).
                subscribe(new Consumer<LookGoodsContentBean>() {
                    @Override
                    public void accept(LookGoodsContentBean lookGoodsContentBean) throws Exception {
                        // A list size is never negative, so this branch is taken whenever results
                        // is non-null and its list is non-null, even if the list is empty. A null
                        // sendOutGoodslist throws here, and that exception ends in onError through
                        // the error Consumer.
                        if (lookGoodsContentBean.results != null &&
                                lookGoodsContentBean.results.sendOutGoodslist.size() >= 0) {
                            // onSuccess receives the inner results object, not the whole response
                            // bean.
                            callback.onSuccess(lookGoodsContentBean.results);
                        } else {
                            callback.onFailure(lookGoodsContentBean.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // throwable.toString() includes the exception class as well as its
                        // message, so the log is informative even when the message is null.
                        MyLog.e("获取显示内容数据异常", throwable.toString());
                        callback.onError();
                    }
                });
    }

    /**
     * 注册获取验证码
     *
     * @param callback
     * @param phone
     * @param type
     */
    @SuppressLint("CheckResult")
    public void getCode(final BaseCallbackWrapper<AuthCode> callback, String phone, int type) {
        // From here on there is no doFinally, so onComplete is never called. The caller must end
        // any waiting state in onSuccess, onFailure or onError. The lint suppression above covers
        // the ignored Disposable returned by subscribe, which also means this class keeps no
        // handle to cancel the request.
        service.getRegisterCode(phone, String.valueOf(type))
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new Consumer<AuthCode>() {
                            @Override
                            public void accept(AuthCode authCode) throws Exception {
                                MyLog.e("获取验证码", authCode.toString());
                                // Only code 100 counts as success. Every other code, including
                                // 103, goes to onFailure with the server message, because this
                                // method has no session branch. The reply is logged before the
                                // check, so failures appear in the log too.
                                if (authCode.code == 100) {

                                    callback.onSuccess(authCode);
                                } else {
                                    callback.onFailure(authCode.message);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                callback.onError();
                                MyLog.e("获取验证码失败", throwable.toString());
                            }
                        });
    }

    /**
     * 验证码验证
     *
     * @param callback
     * @param phone
     * @param code
     * @param Type
     */
    public void checkoutCode(final BaseCallbackWrapper<AuthCode> callback, String phone, String code, int Type) {
        // Sends the phone number, the code the user typed and the type as strings, so Type 1 goes
        // out as "1". The outcome is only success on code 100 or onFailure with the message.
        service.getCheckoutCode(phone, code, String.valueOf(Type))
                .observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Consumer<AuthCode>() {
                    @Override
                    public void accept(AuthCode authCode) throws Exception {
                        MyLog.e("验证码返回的信息", authCode.toString());
                        if (authCode.code == 100) {
                            callback.onSuccess(authCode);
                        } else {
                            callback.onFailure(authCode.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                        MyLog.e("修改账号报错信息", throwable.toString());
                    }
                });
    }

    /**
     * 注册账号
     *
     * @param callback
     * @param phone
     * @param password
     * @param type
     */
    public void register(final BaseCallbackWrapper<AuthCode> callback, String phone, String password, int type) {
        // The password passes through MD5Encoder.encode before sending. loging and alterPassword
        // encode theirs the same way, so changing the encoding in only one of the three would make
        // passwords set by one method fail in another.
        service.register(phone, MD5Encoder.encode(password), String.valueOf(type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<AuthCode>() {
                    @Override
                    public void accept(AuthCode authCode) throws Exception {
                        // Registration has no 103 branch; any code other than 100, including 103,
                        // is reported through onFailure.
                        if (authCode.code == 100) {
                            callback.onSuccess(authCode);
                        } else {
                            callback.onFailure(authCode.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 登录请求数据
     *
     * @param callback
     * @param account
     * @param password
     */
    public void loging(final BaseCallbackWrapper<JsonObject> callback,
                       String account, String password) {
        // The reply stays raw JSON. It is serialized to text and JsonUtil.getMsgInt reads its code
        // field from that text, while the caller receives the original JsonObject unchanged on
        // success.
        service.loging(account, MD5Encoder.encode(password))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("登录获取的数据", jsonObject.toString());
                        // Worked case: a reply with code 100 goes to onSuccess. A reply with code
                        // 101 goes to onFailure carrying whatever JsonUtil.getMsg finds under
                        // message. There is no 103 branch here, so a 103 reply is also treated as
                        // an ordinary failure.
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 获取找货详情数据
     *
     * @param token
     * @param goodsId
     * @param callback
     */
    public void getGoodsDetailsData(String token, String goodsId, final BaseCallbackWrapper<GoodsDetailsBean> callback) {
        // The token comes first and the callback last, the reverse of the argument order used by
        // the methods above.
        service.goodsDetailsData(token, goodsId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<GoodsDetailsBean>() {
                    @Override
                    public void accept(GoodsDetailsBean goodsDetailsBean) throws Exception {
                        MyLog.e("获取找货数据详情", String.valueOf(goodsDetailsBean.results));
                        // The code is read directly from the typed bean. Only 100 is separated
                        // from everything else, so a 103 reply goes to onFailure rather than
                        // usersessionError.
                        if (goodsDetailsBean.code == 100) {
                            callback.onSuccess(goodsDetailsBean);
                        } else {
                            callback.onFailure(goodsDetailsBean.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyLog.e("获取找货数据详情报错", throwable.toString());
                        callback.onError();
                    }
                });
    }

    /**
     * 获取个人信息
     *
     * @param callback
     * @param token
     */
    public void userInfo(String token, final BaseCallbackWrapper<JsonObject> callback) {
        // This is the untyped counterpart of getUserInfo below. Each method calls a different
        // NetService method, and this one leaves parsing of the profile JSON to the caller.
        service.getUserInfoData(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("个人信息", jsonObject.toString());
                        // The code field decides one of three outcomes: 100 calls onSuccess, 103
                        // calls usersessionError with no message, and any other value calls
                        // onFailure with the message text. Most methods below repeat this
                        // three-way pattern, and each comparison re-serializes the object before
                        // reading the code again.
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 获取个人信息
     * @param token
     * @param callback
     */
    public void getUserInfo(String token, final BaseCallbackWrapper<UserInfoBean> callback) {
        // This is the typed counterpart of userInfo. Gson fills UserInfoBean directly, so the code
        // and message are plain fields rather than text lookups.
        service.userInfoData(token).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        MyLog.e("找货个人信息", String.valueOf(userInfoBean.results));
                        // Worked case: code 100 passes the whole bean to onSuccess. Code 103 calls
                        // usersessionError. Code 102 calls onFailure with userInfoBean.message.
                        if (userInfoBean.code == 100) {
                            callback.onSuccess(userInfoBean);
                        } else if (userInfoBean.code == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(userInfoBean.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 修改账号
     * @param token
     * @param phone
     * @param callback
     */
    public void alterAccount(String token, String phone, final BaseCallbackWrapper<AuthCode> callback) {
        // Sends the new phone number together with the current token. The reply has the AuthCode
        // shape used by the verification calls, but unlike those calls a 103 reply is separated
        // out here.
        service.alterAccount(token, phone).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<AuthCode>() {
                    @Override
                    public void accept(AuthCode authCode) throws Exception {
                        if (authCode.code == 100) {
                            callback.onSuccess(authCode);
                        } else if (authCode.code == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(authCode.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 上传头像
     *
     * @param callback
     */
    public void uploadIcon(String fileName, File file,
                           final BaseCallbackWrapper<JsonObject> callback) {
        // The file is labelled image/png whatever its real format is. OkHttp reads the file from
        // disk only when the body is written on the IO thread, so the file must still exist and be
        // readable at that point, after this method has returned.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("image/png"), file);
        // The multipart field is named imgfile and carries the file's own name from
        // file.getName(). The fileName argument travels in a separate part and does not have to
        // match it.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("imgfile", file.getName(), requestBody);
        // The caller's fileName becomes a plain-text part that is passed to NetService before the
        // image part. No token is attached to this upload by this method.
        RequestBody fileNameBody = RequestBody.create(MediaType.parse("text/plain"), fileName);
        service.uploadIcon(fileNameBody, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("上传图片成功", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 司机认证
     *
     * @param callback
     */
    public void authentication(String name, String idNumber,
                               String userPhoto,
                               String drivingPhoto,
                               String travelPhoto,
                               String license_plate,
                               String carLength,
                               String carModel,
                               String loadWeight,
                               String validityPeriod,
                               String truckPicture,
                               String invitationCode,
                               final BaseCallbackWrapper<JsonObject> callback) {

        // Every field except invitationCode is written to the log through MyLog before the request
        // is sent.
        MyLog.e("司机认证上传的参数", "姓名：" + name + idNumber +
                "身份证号：" + idNumber + "半身照片：" + userPhoto +
                "驾驶证照：" + drivingPhoto +
                "行使证照：" + travelPhoto +
                "车牌号：" + license_plate +
                "车长：" + carLength +
                "车类型：" + carModel +
                "车载重：" + loadWeight +
                "时间：" + validityPeriod +
                "卡车照：" + truckPicture);

        // Unlike most methods, the token is not a parameter. It is read from SharedPreUtils under
        // the key TOKEN at call time, and an empty string is sent if nothing is stored. The twelve
        // strings that follow must keep NetService's order, because swapping two of them still
        // compiles.
        service.authentication(SharedPreUtils.getString("TOKEN", ""),
                name,
                idNumber,
                userPhoto,
                drivingPhoto,
                travelPhoto,
                license_plate,
                carLength,
                carModel,
                loadWeight,
                validityPeriod,
                truckPicture,
                invitationCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("认证信息成功", jsonObject.toString());
                        // The outcome follows the three-way rule: 100 calls onSuccess, 103 calls
                        // usersessionError, and any other code calls onFailure with the message.
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 获取司机认证信息
     *
     * @param token
     * @param callback
     */
    public void getAuthInfo(String token, final BaseCallbackWrapper<AuthInfoBena> callback) {
        // Returns a typed AuthInfoBena. On success the caller receives only its results part.
        service.getAuthInfo(token).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<AuthInfoBena>() {
                    @Override
                    public void accept(AuthInfoBena authInfoBena) throws Exception {
                        MyLog.e("司机的认证信息", String.valueOf(authInfoBena.results));
                        if (authInfoBena.code == 100) {
                            // When the code is 100 but results is null, no callback of any kind
                            // fires. A caller waiting on this request then gets no outcome at all.
                            if (authInfoBena.results != null) {
                                callback.onSuccess(authInfoBena.results);
                            }
                        } else if (authInfoBena.code == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(authInfoBena.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 接收数据
     *
     * @param token
     * @param callback
     */
    public void getRecordData(String token, final BaseCallbackWrapper<WalletRecordBean> callback) {
        // The typed WalletRecordBean carries code and message fields. The whole bean, not only
        // results, is passed to onSuccess.
        service.getRecordData(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<WalletRecordBean>() {
                    @Override
                    public void accept(WalletRecordBean walletRecordBean) throws Exception {
                        MyLog.e("钱包记录信息", String.valueOf(walletRecordBean.results));
                        // Worked case: code 100 calls onSuccess with the bean, code 103 calls
                        // usersessionError, and any other code calls onFailure with
                        // walletRecordBean.message.
                        if (walletRecordBean.code == 100) {
                            callback.onSuccess(walletRecordBean);
                        } else if (walletRecordBean.code == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(walletRecordBean.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 接收数据
     *
     * @param token
     * @param callback
     */
    public void getBankCarData(String token, final BaseCallbackWrapper<BankCardBean> callback) {
        // Same typed pattern as getRecordData. The log prints getData(), which shows null when the
        // reply carries no card list.
        service.getBankCarData(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BankCardBean>() {
                    @Override
                    public void accept(BankCardBean bankCardBena) throws Exception {
                        MyLog.e("银行卡信息信息", String.valueOf(bankCardBena.getData()));
                        if (bankCardBena.code == 100) {
                            callback.onSuccess(bankCardBena);
                        } else if (bankCardBena.code == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(bankCardBena.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * @param token
     * @param cardholder
     * @param bankId
     * @param cardNumber
     * @param phone
     * @param callback
     */
    public void addBankCard(String token,
                            String cardholder,
                            String bankId,
                            String cardNumber,
                            String phone,
                            final BaseCallbackWrapper<JsonObject> callback) {
        // The five strings are passed in the order NetService expects: token, cardholder, bankId,
        // cardNumber and phone. Because they share one type, swapping two of them would compile
        // but send the wrong fields.
        service.addBankCard(token, cardholder, bankId, cardNumber, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("添加银行卡信息", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });


    }


    /**
     * 获取开户行信息
     *
     * @param token
     * @param callback
     */
    public void getOpeningBankData(String token, final BaseCallbackWrapper<JsonObject> callback) {
        // Returns the raw JSON list of opening banks, so the caller extracts the entries. The code
        // field is handled with the three-way rule.
        service.getOpeningBankData(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取开户行信息", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * The amount and card id are sent as strings exactly as given, and no format or range check
     * happens in this method.
     */
    public void withdraw(String token, String amount, String cardId, final BaseCallbackWrapper<JsonObject> callback) {
        service.withdraw(token, amount, cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("提现接口返回数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 删除银行卡
     *
     * @param token
     * @param id
     * @param callback
     */
    public void delBankCard(String token, String id, final BaseCallbackWrapper<JsonObject> callback) {
        // Only the token and the card id are sent. The reply's code decides onSuccess,
        // usersessionError or onFailure, as in withdraw.
        service.delBankCard(token, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("提现接口返回数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 支付信息费时获取车主id 与车辆id
     *
     * @param token
     * @param callback
     */
    public void getPayBasicInfo(String token, final BaseCallbackWrapper<JsonObject> callback) {
        // The whole reply JSON goes to onSuccess. Extracting the ids it carries is left to the
        // caller.
        service.getPayBasicInfo(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("支付信息费时获取车主id 与车辆id", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 创建支付信息订单
     *
     * @param token
     * @param state
     * @param goods_id
     * @param goods_userid
     * @param driver_userid
     * @param car_id
     * @param callback
     */
    public void createOrder(String token,
                            String state,
                            String goods_id,
                            String goods_userid,
                            String driver_userid,
                            String car_id,
                            String amount,
                            final BaseCallbackWrapper<JsonObject> callback) {
        // Seven strings go to NetService unchanged, with amount last after car_id. None of them is
        // checked or converted here.
        service.createOrder(token, state, goods_id, goods_userid, driver_userid, car_id, amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("创建支付信息订单", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });


    }


    /**
     * 信息费用支付
     *
     * @param orderNo
     * @param callback
     */
    public void payMessageMoney(String orderNo, final BaseCallbackWrapper<JsonObject> callback) {
        // Only the order number is sent; this method adds no token.
        service.payMessageMoney(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("信息费用支付", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 查询物流订单列表
     *
     * @param token
     * @param pageNumber
     * @param callback
     */
    public void ordersListData(String token, int pageNumber, final BaseCallbackWrapper<JsonObject> callback) {
        // The page size is fixed at "20" and the page number is stringified. For example,
        // pageNumber 3 goes out as "3" with size "20".
        service.ordersListData(token, String.valueOf(pageNumber), "20")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged before onError, so the exception is recorded even if the callback
                        // ignores it.
                        MyLog.e("查询订单列表信息报错信息", throwable.toString());
                        callback.onError();
                    }
                });
    }

    /**
     * 查询物流订单详情数据
     *
     * @param token
     * @param id
     * @param callback
     */
    public void waybillData(String token, int id, final BaseCallbackWrapper<JsonObject> callback) {
        service.waybillData(token, String.valueOf(id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取订单详情数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 获取消息通知未读数据
     *
     * @param token
     * @param pageNumber
     * @param callback
     */
    public void messageListData(String token, final int activityType, int pageNumber, int state, final BaseCallbackWrapper<JsonObject> callback) {
        // The page size is fixed at "10". activityType, pageNumber and state are each stringified,
        // so activityType 2 with page 1 and state 0 goes out as "2", "1", "0".
        service.messageListData(token, String.valueOf(activityType), String.valueOf(pageNumber), "10", String.valueOf(state))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // activityType changes only the log label here: 1 is logged as activity
                        // notices and every other value as service notices. The value was already
                        // sent with the request above.
                        if (activityType == 1) {
                            MyLog.e("获取活动消息通知未读数据", jsonObject.toString());
                        } else {
                            MyLog.e("获取服务消息通知未读数据", jsonObject.toString());
                        }
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyLog.e("获取消息通知未读数据错误信息", throwable.toString());
                        callback.onError();
                    }
                });
    }


    /**
     * Takes a phone number rather than a token. The new password is encoded with
     * MD5Encoder.encode, as in register and loging, and a 103 reply is still routed to
     * usersessionError.
     */
    public void alterPassword(String phone, String appPassword, final BaseCallbackWrapper<AuthCode> callback) {

        service.alterPassword(phone, MD5Encoder.encode(appPassword))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<AuthCode>() {
                    @Override
                    public void accept(AuthCode authCode) throws Exception {
                        MyLog.e("修改密码返回的信息", authCode.toString());
                        if (authCode.code == 100) {
                            callback.onSuccess(authCode);
                        } else if (authCode.code == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(authCode.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyLog.e("获取消息通知未读数据错误信息", throwable.toString());
                        callback.onError();
                    }
                });
    }

    /**
     * Latitude and longitude travel as strings, so their precision is whatever text the caller
     * formats. The remaining ids and the type are forwarded unchanged in NetService's order.
     */
    public void shipments(final String token, String goodsId, String goodsUserId, String driverUserId, String carId, String latitude, String longitude, String type, final BaseCallbackWrapper<JsonObject> callback) {
        service.shipments(token, goodsId, goodsUserId, driverUserId, carId, latitude, longitude, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("发货返货的数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyLog.e("发货返货的数据错误信息", throwable.toString());
                        callback.onError();

                    }
                });
    }

    /**
     * 意见回复
     *
     * @param token
     * @param content
     * @param imgList
     * @param callback
     */
    public void submitFeedback(String token, String content, String imgList, final BaseCallbackWrapper<JsonObject> callback) {
        // imgList is a single string, not a collection. How several images are joined into it is
        // decided by the caller.
        service.submitFeedback(token, content, imgList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("发货返货的数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyLog.e("发货返货的数据错误信息", throwable.toString());
                        callback.onError();

                    }
                });
    }

    /**
     * 更新版本
     *
     * @param deviceType
     * @param callback
     */
    public void updateApk(String deviceType, final BaseCallbackWrapper<JsonObject> callback) {
        // Only a code-100 reply produces a callback. Any other code produces none, and the error
        // path only logs.
        service.updateApk(deviceType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("更新APK", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This is the only error handler in the class that does not call
                        // callback.onError, so a failed update check is invisible to the caller.
                        MyLog.e("更新APK返回的错误数据", throwable.toString());

                    }
                });
    }


    /**
     * 获取卡圈列表信息
     *
     * @param token
     * @param pageNumber
     * @param pageSize
     * @param callback
     */
    public void getDynamicData(String token, String pageNumber, String pageSize, final BaseCallbackWrapper<JsonObject> callback) {
        // pageNumber and pageSize are already strings and pass through unchanged. There is no 103
        // branch, so a 103 reply here goes to onFailure.
        service.getDynamicData(token, pageNumber, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取卡圈列表信息", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 获取个人的卡圈信息
     *
     * @param token
     * @param pageNumber
     * @param pageSize
     * @param callback
     */
    public void getMeDynamicData(String token, String pageNumber, String pageSize, final BaseCallbackWrapper<JsonObject> callback) {
        // Same handling as getDynamicData but for the current user's own posts. A 103 reply is
        // again reported through onFailure.
        service.getMeDynamicData(token, pageNumber, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取个人卡圈列表信息", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 发布动态数据
     *
     * @param token
     * @param content
     * @param imgList
     * @param callback
     */
    public void releaseDynamic(String token, String content, String imgList,
                               final BaseCallbackWrapper<JsonObject> callback) {
        // Content and the joined image string are sent with the token. The reply follows the
        // three-way rule, including usersessionError on 103.
        service.releaseDynamic(token, content, imgList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("发布动态数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 页面初始化数据
     *
     * @param token
     * @param callback
     */
    public void initializeData(String token, final BaseCallbackWrapper<JsonObject> callback) {
        // Returns the raw initialization JSON. There is no 103 branch, so only 100 and everything
        // else are told apart.
        service.initializeData(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取初始化数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 动态获取点赞
     *
     * @param token
     * @param cardLoopId
     * @param callback
     */
    public void onLiks(String token, int cardLoopId, String isCLick, final BaseCallbackWrapper<JsonObject> callback) {
        // cardLoopId is stringified, so 42 goes out as "42", while isCLick is forwarded exactly as
        // the caller gives it.
        service.onLiks(token, String.valueOf(cardLoopId), isCLick)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("点赞返回的数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 评论
     *
     * @param token
     * @param cardLoopId
     * @param commentId
     * @param toCommentUserId
     * @param content
     * @param callback
     */
    public void sendDynamic(String token, String cardLoopId, String commentId, String toCommentUserId, String content, final BaseCallbackWrapper<JsonObject> callback) {
        // commentId and toCommentUserId are forwarded unchanged alongside the post id and text.
        // The three-way code rule decides the callback.
        service.sendDynamic(token, cardLoopId, commentId, toCommentUserId, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("返回评论成功的数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * Sends only the token and cardLoopId. The reply is handled with the same three-way code rule
     * as sendDynamic.
     */
    public void delComment(String token, String cardLoopId, final BaseCallbackWrapper<JsonObject> callback) {
        service.delComment(token, cardLoopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("删除评论成功的数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 获取我的发货数据
     *
     * @param token
     * @param page
     * @param callback
     */
    public void getCarListData(String token, String type, String carType, String page, String pageSize,
                               final BaseCallbackWrapper<JsonObject> callback) {
        // type, carType, page and pageSize are all strings forwarded unchanged. Unlike
        // ordersListData and messageListData, no page size is fixed here.
        service.getCarListData(token, type, carType, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取列表数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 删除列表数据
     *
     * @param token
     * @param type
     * @param id
     * @param callback
     */
    public void detInfo(String token, String type, String id, final BaseCallbackWrapper<JsonObject> callback) {
        // type and id are forwarded as given. The three-way code rule decides the callback.
        service.detInfo(token, type, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("删除列表数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 获取车辆详情的Html
     *
     * @param token
     * @param id
     * @param callback
     */
    public void getCarDetailsHtml(String token, String id, String type, final BaseCallbackWrapper<JsonObject> callback) {
        // The reply is JSON. Any HTML it carries is left for the caller to pull out of the object
        // passed to onSuccess.
        service.getCarDetailsHtml(token, id, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取车辆详情的 html", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 删除所有浏览记录
     *
     * @param token
     * @param callback
     */
    public void allDetBrowseData(String token, final BaseCallbackWrapper<JsonObject> callback) {
        // Needs only the token. Every outcome, including 103, is reported through the usual
        // callbacks.
        service.allDetBrowseData(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("删除所有浏览记录", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * Sends no token, yet a 103 reply is still routed to usersessionError.
     */
    public void getComplainData(String type, final BaseCallbackWrapper<JsonObject> callback) {
        service.getComplainData(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取投诉意见列表", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 意见投诉
     *
     * @param token
     * @param bUserId
     * @param reportList
     * @param content
     * @param type
     * @param callback
     */
    public void complaint(String token, String bUserId, String reportList, String content, String type, final BaseCallbackWrapper<JsonObject> callback) {
        // bUserId, reportList, content and type are forwarded as given. reportList is a single
        // string, like imgList elsewhere.
        service.complaint(token, bUserId, reportList, content, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("意见投诉成功", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 获取城市 分层 代码
     *
     * @param provinceId
     * @param callback
     */
    public void getCityData(String provinceId, final BaseCallbackWrapper<LookGoodsBean> callback) {
        // Unlike getProvinceData, this takes a BaseCallbackWrapper and has no doFinally, so
        // onComplete is not called. A missing data list calls onError rather than onFailure.
        service.getCityData(provinceId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<LookGoodsBean>() {
                    @Override
                    public void accept(LookGoodsBean lookGoodsBean) throws Exception {
                        MyLog.e("获取城市信息", String.valueOf(lookGoodsBean.getData()));
                        if (lookGoodsBean != null && lookGoodsBean.getData() != null) {
                            callback.onSuccess(lookGoodsBean);
                        } else {
                            callback.onError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }


    /**
     * 获取城市
     *
     * @param provinceId
     * @param callback
     */
    public void getCity(String provinceId, final BaseCallbackWrapper<JsonObject> callback) {
        // Same text-only check as getProvince: any non-null parsed reply reaches onSuccess
        // whatever its code field says.
        service.getCity(provinceId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        if (jsonObject != null && !StringUtils.isEmpty(jsonObject.toString())) {
                            callback.onSuccess(jsonObject);
                        } else {
                            callback.onError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 获取区域
     *
     * @param cityId
     * @param callback
     */
    public void getDistrictTitleData(String cityId, final BaseCallbackWrapper<LookGoodsBean> callback) {
        // Typed district list keyed by cityId. A null data list calls onError, and an empty list
        // still counts as success.
        service.getDistrictTitleData(cityId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<LookGoodsBean>() {
                    @Override
                    public void accept(LookGoodsBean lookGoodsBean) throws Exception {
                        MyLog.e("获取区域信息", String.valueOf(lookGoodsBean.getData()));
                        if (lookGoodsBean != null && lookGoodsBean.getData() != null) {
                            callback.onSuccess(lookGoodsBean);
                        } else {
                            callback.onError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }
    /**
     * 获取区域 JsonObject
     *
     * @param cityId
     * @param callback
     */
    public void getDistrictTitle(String cityId, final BaseCallbackWrapper<JsonObject> callback) {
        // Untyped counterpart of getDistrictTitleData. No code field is read, so any parsed reply
        // goes to onSuccess.
        service.getDistrictTitle(cityId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        if (jsonObject != null && !StringUtils.isEmpty(jsonObject.toString())) {
                            callback.onSuccess(jsonObject);
                        } else {
                            callback.onError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();
                    }
                });
    }

    /**
     * 获取服务消息详情
     *
     * @param token
     * @param messageId
     * @param pushId
     * @param callback
     */
    public void getMessageDetails(String token, String messageId, String pushId, final BaseCallbackWrapper<JsonObject> callback) {
        // messageId and pushId are both forwarded. No local state in this class records that the
        // message was opened.
        service.getMessageDetails(token, messageId, pushId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取服务消息详情", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();

                    }
                });
    }


    /**
     * 获取分享的数据
     *
     * @param token
     * @param id
     * @param type
     * @param callback
     */
    public void getShareData(String token, String id, String type, final BaseCallbackWrapper<JsonObject> callback) {
        // id and type are forwarded unchanged. The caller receives the raw share JSON on success.
        service.getShareData(token, id, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("获取分享的数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();

                    }
                });
    }

    /**
     * There are four outcomes: 100 calls onSuccess, 101 calls nothing, 103 calls usersessionError,
     * and any other code calls onFailure. Because 101 ends silently and there is no doFinally, a
     * caller showing a waiting state gets no signal in that case.
     */
    public void shareAddIntegral(String token, final BaseCallbackWrapper<JsonObject> callback) {
        service.shareAddIntegral(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        MyLog.e("返回首次分享数据", jsonObject.toString());
                        if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 100) {
                            callback.onSuccess(jsonObject);
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 101) {
                            // 101 时不回调
                        } else if (JsonUtil.getMsgInt(jsonObject.toString(), "code") == 103) {
                            callback.usersessionError();
                        } else {
                            callback.onFailure(JsonUtil.getMsg(jsonObject.toString(), "message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError();

                    }
                });
    }


}
