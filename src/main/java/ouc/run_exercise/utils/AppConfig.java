/*
 * Holds process-wide settings and state in static fields: the server address, how distance and
 * coordinates are computed, the logged-in user and the guidepost list. It also bundles helpers for
 * permission checks, MD5 hashing and the date and duration formats used with the server. All
 * members are static, so values live as long as the process and are shared by every caller.
 */
package ouc.run_exercise.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ouc.run_exercise.entity.Guidepost;
import ouc.run_exercise.entity.RePwd;

/**
 * 全局配置：服务器地址、计算方式，以及登录用户和道标列表。
 */
public class AppConfig {
    /**
     * 服务器地址，须以 "/" 结尾。默认指向本机的服务器替身，测试和启动时可改写。
     */
    public static String SERVER_IP = "http://127.0.0.1:8080/";
    /**
     * 手机类型，1 为 Android。
     */
    public static int phoneType = 1;
    /**
     * 距离计算方式：1 蓝牙道标，2 定位。MainActivity 启动时从 "distance_type" 读回。
     */
    public static int calculate_type = 2;
    /**
     * Gps 转高德坐标方式：1 api 转换，2 固定偏移。
     */
    public static int transform_type = 1;

    /**
     * Both null until their setters run; a new set replaces the old value for every reader.
     */
    private static RePwd.ResultBean sUserInfo;
    private static Guidepost sGuidepost;

    public static RePwd.ResultBean getUserInfo() {
        return sUserInfo;
    }

    public static void setUserInfo(RePwd.ResultBean userInfo) {
        sUserInfo = userInfo;
    }

    public static Guidepost getGuidepost() {
        return sGuidepost;
    }

    public static void setGuidepost(Guidepost guidepost) {
        sGuidepost = guidepost;
    }

    /**
     * 是否已获得权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * MD5 加密，返回 32 位小写十六进制
     */
    public static String MD5(String string) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so a byte of -1 prints as "ff" and
                // not a sign-extended value, and %02x pads 10 to "0a", keeping the output at 32
                // characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 毫秒转 "yyyy-MM-dd HH:mm:ss"，上传跑步起止时间用
     */
    public static String longToFormatDate(long time) {
        // A new formatter per call, since SimpleDateFormat keeps state while formatting and is not
        // thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * 解析服务器的 "yyyy-MM-dd HH:mm:ss" 日期为毫秒，解析失败返回 0
     */
    public static long formatDateToLong(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 毫秒转 "yyyy-MM-dd"，体测开放日期用
     */
    public static String longToFormatDay(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 时长（毫秒）转 "mm:ss"，分钟不封顶，与跑步计时一致
     */
    public static String longToFormatDuration(long duration) {
        // Leftover milliseconds are dropped and minutes do not wrap into hours: 3725000 ms is 3725
        // s, giving "62:05".
        long second = duration / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }
}
