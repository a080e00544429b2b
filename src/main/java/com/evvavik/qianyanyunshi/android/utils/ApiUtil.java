/*
 * Static helpers that gather device and app identity and build a signed request header.
 * getEncodeSecrect joins the package name, user id, a timestamp in seconds and a device id,
 * MD5-signs that text together with the user's token, and Base64-encodes the result. The device id
 * comes from getPhoneUid, which hashes the IMEI (or the Android id) together with the package
 * name. Package and version lookups read the process-wide App context and fall back to an empty
 * string when the lookup throws.
 */
package com.evvavik.qianyanyunshi.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.App;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApiUtil {

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 upper-case hex digits. Any failure, including a
     * null message, becomes an unchecked RuntimeException with no cause attached.
     */
    public static String getMD5(String message) {
        String md5str = "";
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(message.getBytes("UTF-8"));

            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                // A byte below 0x10 yields only one hex digit, so the leading zero keeps every
                // byte at two digits; e.g. 0x0A becomes "0a", which is later upper-cased to "0A".
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff
                            .append("0")
                            .append(
                                    Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException();
        }
        md5str = md5StrBuff.toString().toUpperCase();
        return md5str;
    }

    public static String getDeviceName() {
        // The two values are joined with no separator, so MANUFACTURER "abc" and DEVICE "x1" give
        // "abcx1".
        return Build.MANUFACTURER + Build.DEVICE;
    }

    public static String getOsVersion() {
        return "Android-" + Build.VERSION.RELEASE;
    }

    public static String getAppPackageName() {
        String packageName = "";
        try {
            packageName = App.getAppContext().getPackageName();
        } catch (Exception e) {
            Log.e("packageName", "Exception", e);
        }
        return packageName;
    }

    /**
     * Returns the versionName from PackageManager, or an empty string when it is null or empty or
     * when the lookup throws.
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager pm = App.getAppContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(App.getAppContext().getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static String getPhoneUid() {
        // Stable per device and package: the same IMEI or Android id always hashes to the same
        // 32-character upper-case value.
        return getMD5(getPhoneImei() + getAppPackageName());
    }

    /**
     * @获取电话的IMEI
     * Without the phone-state permission, or where the system gives no IMEI, the app's Android id
     * stands in, so each device still sends its own id.
     */
    public static String getPhoneImei() {
        String mei = null;
        // Only SecurityException is caught here; any other failure from the telephony lookup
        // propagates to the caller.
        try {
            mei = ((TelephonyManager) App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // no permission: the Android id below stands in
        }
        if (TextUtils.isEmpty(mei)) {
            mei = Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return mei;
    }

    /**
     * Returns the lower-case hex SHA-1 digest of the string's bytes in the platform default
     * charset. If SHA-1 is unavailable it falls back to the decimal String.hashCode, which is much
     * shorter and is not a digest.
     */
    public static String sha1Hash(String value) {
        String result = null;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");

            mDigest.update(value.getBytes());

            result = bytesToHexString(mDigest.digest());

        } catch (NoSuchAlgorithmException e) {
            result = String.valueOf(value.hashCode());
        }

        return result;
    }

    /**
     * Writes two lower-case hex digits per byte, zero-padded, so {0x05, 0xAB} gives "05ab".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {

            String hex = Integer.toHexString(bytes[i] & 0xFF);

            if (hex.length() == 1) {
                sb.append('0');
            }

            sb.append(hex);
        }

        return sb.toString();
    }

    /**
     * @获取请求头
     */
    public static String getRequestHeader() {
        // Returns exactly what getEncodeSecrect builds, so the header value changes with each
        // second's timestamp.
        return getEncodeSecrect();
    }

    /**
     * @return 获取加密字串
     */
    public static String getEncodeSecrect() {
        String identifier = "identifier=" + getAppPackageName();
        String user_id = "";
        // Requires User.user to be non-null, because both its user id and its token are read here.
        String id = User.user.getUser_id();
        // An empty or null user id still emits the key as "user_id=", so the number and order of
        // fields stay fixed.
        if (TextUtils.isEmpty(id)) {
            user_id = "user_id=";
        } else {
            user_id = "user_id=" + id;
        }
        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        long time = System.currentTimeMillis() / 1000;
        String timestamp = "timestamp=" + time;
        String device_id = "device_id=" + getPhoneUid();
        String token = "token=";
        if (!TextUtils.isEmpty(User.user.getToken())) {
            token += User.user.getToken();
        }
        String params = identifier + "&" + user_id + "&" + timestamp + "&"
                + device_id;
        // The token is appended only for hashing and never appears in the encoded output; it
        // changes the signature alone.
        String params_token = params + "&" + token;
        String md5String = getMD5(params_token);
        // Before encoding, the text reads
        // identifier=P&user_id=U&timestamp=T&device_id=D&signature=HEX, where HEX is the 32
        // upper-case digits from getMD5.
        String base64String = params + "&" + "signature=" + md5String;
        String encode_result = null;
        try {
            // NO_WRAP keeps the Base64 output on a single line. The method returns null if the
            // UTF-8 conversion throws.
            encode_result = Base64.encodeToString(
                    base64String.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode_result;
    }

}
