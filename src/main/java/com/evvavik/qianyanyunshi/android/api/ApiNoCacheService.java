/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one request whose
 * relative URL comes from a ConfigUtil.API constant or a literal path, and returns an RxJava
 * Observable that emits the parsed response. FormUrlEncoded methods send paramsMap as body fields,
 * QueryMap methods append it to the URL query, and Body methods send the caller's RequestBody as
 * is. Path parameters such as camera_id and id are filled into the URL template. Nothing is sent
 * until the returned Observable is subscribed, so the caller picks the scheduler and owns the
 * subscription.
 */
package com.evvavik.qianyanyunshi.android.api;

import com.evvavik.qianyanyunshi.android.api.bean.ChangeBusinessInformationEntity;
import com.evvavik.qianyanyunshi.android.api.bean.HomeFindEntity;
import com.evvavik.qianyanyunshi.android.api.bean.JBOXCameraEntity;
import com.evvavik.qianyanyunshi.android.api.bean.JBOXEntity;
import com.evvavik.qianyanyunshi.android.api.bean.LoginEntity;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.api.bean.RecordingViewEntity;
import com.evvavik.qianyanyunshi.android.api.bean.RegistCheckEntity;
import com.evvavik.qianyanyunshi.android.api.bean.RegistGetVerificationEntity;
import com.evvavik.qianyanyunshi.android.api.bean.RegistResetPasswordEntity;
import com.evvavik.qianyanyunshi.android.api.bean.SettingChangeNameEntity;
import com.evvavik.qianyanyunshi.android.api.bean.SettingUplloadImageEntity;
import com.evvavik.qianyanyunshi.android.utils.ConfigUtil;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Some methods share an endpoint but parse the reply into different types. bingingAccount and
 * addJBoxCamera both post to ADD_JBOX_CAMERAS, and getMyCrmeraList and getVideoSuareData both read
 * GET_MY_CAMERA_API, so changing one of those constants changes both calls.
 */
public interface ApiNoCacheService {
    //登陆
    @FormUrlEncoded
    @POST(ConfigUtil.API.LOGIN_API)
    Observable<LoginEntity> login(@FieldMap Map<String, String> paramsMap);

    /**
     * 注册
     */

    @GET(ConfigUtil.API.REGISTER_GET_VERIFICATION)
    Observable<RegistGetVerificationEntity> getVerification(@QueryMap Map<String, String> paramsMap);

    /**
     * 注册get短信验证码
     */
    @GET(ConfigUtil.API.SIGN_IN_GET_VERIFICATION)
    Observable<RegistGetVerificationEntity> getSignInVerification(@QueryMap Map<String, String> paramsMap);

    /**
     * 注册check短信验证码
     */
    @FormUrlEncoded
    @POST(ConfigUtil.API.SIGN_IN_DO_VERIFICATION_CORRECT)
    Observable<RegistCheckEntity> checkSignInVerification(@FieldMap Map<String, String> paramsMap);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST(ConfigUtil.API.REGISTER_DO_VERIFICATION_CORRECT)
    Observable<RegistCheckEntity> checkVerification(@FieldMap Map<String, String> paramsMap);

    /**
     * Sends the reset-password form. Each paramsMap entry becomes one form field, and the reply is
     * parsed into RegistResetPasswordEntity.
     */
    @FormUrlEncoded
    @POST(ConfigUtil.API.RESET_PASSWORD_COMMIT_API)
    Observable<RegistResetPasswordEntity> commit(@FieldMap Map<String, String> paramsMap);

    /**
     * 反馈
     */
    @POST(ConfigUtil.API.PUBLIC_DATA_API)
    Observable<RegistGetVerificationEntity> uploadData(@Body RequestBody requestBody);

    /**
     * 主页内容
     */
    @GET(ConfigUtil.API.GET_HOME_FIND_API)
    Observable<HomeFindEntity> getHomeFindList(@QueryMap Map<String, String> paramsMap);

    /**
     * 删除内容
     */
    @GET(ConfigUtil.API.DELETE_HOME_FIND_LIST_ITEM_API)
    Observable<RegistGetVerificationEntity> deleteHomeFindListData(@QueryMap Map<String, String> paramsMap);

    /**
     * 检查版本升级
     */
    @FormUrlEncoded
    @POST(ConfigUtil.API.APP_UPDATE_CHECK_API)
    Observable<JSONObject> appVersionCheck(@FieldMap Map<String, String> paramsMap);
    /**
     * 上传用户图像
     */
    @FormUrlEncoded
    @POST(ConfigUtil.API.RESET_USER_IMAGE_API)
    Observable<SettingUplloadImageEntity> uploadUserImage(@FieldMap Map<String, String> paramsMap);

    /**
     * 更改用户昵称
     */
    @FormUrlEncoded
    @POST(ConfigUtil.API.RESET_USRE_NAME_API)
    Observable<SettingChangeNameEntity> changeUserName(@FieldMap Map<String, String> paramsMap);

    /**
     * 更改绑定
     */
    @POST(ConfigUtil.API.ADD_JBOX_CAMERAS)
    Observable<RegistGetVerificationEntity> bingingAccount(@Body RequestBody requestBody);

    /**
     * 更改摄像头名称
     */
    @PUT("CameraService/v1/my_cameras/{camera_id}/modify_camera")
    Observable<RegistGetVerificationEntity> changName(@Path("camera_id") String camera_id,@Body RequestBody requestBody);

    /**
     * 获取摄像头列表
     */
    @GET(ConfigUtil.API.GET_MY_CAMERA_API)
    Observable<MyCameraEntity> getMyCrmeraList(@QueryMap Map<String, String> paramsMap);

    /**
     * 删除摄像头
     */
    @DELETE("CameraService/v1/my_cameras/{id}")
    Observable<RegistGetVerificationEntity> deleteCamera(@Path("id") String id);


    /**
     * 获取Jbox信息
     */
    @GET(ConfigUtil.API.GET_JBOX_INFORMATION)
    Observable<JBOXEntity> getJBox(@QueryMap Map<String, String> paramsMap);

    /**
     * 绑定Jbox
     */
    @POST(ConfigUtil.API.ADD_JBOX_CAMERAS)
    Observable<JBOXCameraEntity> addJBoxCamera(@Body RequestBody requestBody);

    /**
     * 视频广场
     */
    @GET(ConfigUtil.API.GET_MY_CAMERA_API)
    Observable<MyCameraEntity> getVideoSuareData(@QueryMap Map<String, String> paramsMap);

    /**
     * 录像回放列表
     */
    @GET(ConfigUtil.API.GET_RECORDING_VIDEO)
    Observable<RecordingViewEntity> getRecordingViewList(@QueryMap Map<String, String> paramsMap);

    /**
     *获取商家信息
     */
    @GET(ConfigUtil.API.GET_BUSINESS_INFORMATION_API + "/{id}")
    Observable<ChangeBusinessInformationEntity> getBusinessInformation(@Path("id") String id);

    /**
     *成为商家  直接修改
     */
    @POST(ConfigUtil.API.CHANGE_BUSINESS_INFORMATION_API)
    Observable<ChangeBusinessInformationEntity> changeBusinessInfomation(@Body RequestBody requestBody);

    /**
     * Posts the caller's RequestBody to RESET_BUSINESS_INFORMATION_API. Like appVersionCheck, it
     * yields an org.json JSONObject rather than a bean, so the converter the Retrofit instance is
     * built with must be able to produce that type.
     */
    @POST(ConfigUtil.API.RESET_BUSINESS_INFORMATION_API)
    Observable<JSONObject> resetBusiness(@Body RequestBody requestBody);

}
