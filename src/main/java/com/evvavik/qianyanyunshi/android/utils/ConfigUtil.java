/*
 * Constants shared by the network code: a base address, a UDP port for camera network setup, a
 * common request code and relative API paths. Each path has no leading slash and the base ends
 * with one, so base plus path joins with a single slash.
 */
package com.evvavik.qianyanyunshi.android.utils;

public class ConfigUtil {

    public static final String API_PORT_HOME_SECOND = "http://api.example:36000/";
    public static final int CAMERA_UDP_PORT = 25000;//相机配网UDP端口

    public interface CODE {
        int COMMON_CALL_BACK_CODE = 10001;
    }

    /**
     * Some constants share a path: GET_MY_CAMERA_API and ADD_JBOX_CAMERAS, PUBLIC_DATA_API and
     * GET_HOME_FIND_API, and CHANGE_ and RESET_BUSINESS_INFORMATION_API. Editing one constant
     * leaves its twin unchanged.
     */
    public interface API {
        String GET_MY_CAMERA_API = "CameraService/v1/my_cameras";//获取我的视频列表
        String GET_RECORDING_VIDEO = "CameraService/v1/my_cameras/playback_media_list";//获取摄像头录像列表
        String ADD_JBOX_CAMERAS = "CameraService/v1/my_cameras";//添加摄像头
        String GET_JBOX_INFORMATION = "CameraService/v1/my_cameras/jbox";//搜索JSS API
        String RESET_USRE_NAME_API = "api/cv1/profile/set_name";//重设用户名称
        String RESET_USER_IMAGE_API = "api/cv1/profile/set_avatar";//重设用户头像
        String APP_UPDATE_CHECK_API = "api/cv1/version/check";//App更新检测
        String REGISTER_GET_VERIFICATION = "api/cv1/users/register";//注册获取验证码
        String REGISTER_DO_VERIFICATION_CORRECT = "api/cv1/users/token";//注册验证码对错提交
        String LOGIN_API = "api/cv1/users/login";//登陆
        String RESET_PASSWORD_COMMIT_API = "api/cv1/profile/set_password";//重设密码提交
        String PUBLIC_DATA_API = "api/cv1/blogs";//消息物品发起
        String SIGN_IN_GET_VERIFICATION = "api/cv1/users/sms_code";//获取短信验证码
        String SIGN_IN_DO_VERIFICATION_CORRECT = "api/cv1/users/sms_code_check";//短信验证码对错提交
        String GET_HOME_FIND_API = "api/cv1/blogs";//获取首页官方商家发现列表
        String DELETE_HOME_FIND_LIST_ITEM_API = "api/cv1/blogs/destory";
        String CHANGE_BUSINESS_INFORMATION_API = "api/cv1/users/seller/apply";//商户信息提交接口
        String GET_BUSINESS_INFORMATION_API = "api/cv1/users/seller/profile";//商户信息获取接口
        String RESET_BUSINESS_INFORMATION_API = "api/cv1/users/seller/apply";//商户信息提交接口
    }
}
