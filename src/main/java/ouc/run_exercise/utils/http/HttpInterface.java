/*
 * Declares the Retrofit service the app uses to reach its server. Each method posts one request
 * body to a path relative to the Retrofit base URL and returns an unstarted Call<String>. The
 * caller must enqueue or execute that Call to send it. Almost every method takes a RequestBody
 * built by the caller. uploadFile is the one exception and takes a MultipartBody. getNotice and
 * getSchoolDynamicList post to the same path, so the server can tell them apart only by the body
 * it receives.
 */
package ouc.run_exercise.utils.http;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * None of the paths starts with "/", so Retrofit resolves each one under the path of the base URL
 * instead of replacing that path. Adding a leading slash would drop any path segment in the base
 * URL. Every method declares Call<String>, so the Retrofit instance that creates this service
 * needs a converter that yields the raw body text.
 */
public interface HttpInterface {
    //校验登录
    @POST("sys/user/verify")
    Call<String> verify(@Body RequestBody requestBody);

    //重置密码
    @POST("sys/user/rePwd")
    Call<String> rePwd(@Body RequestBody requestBody);

    //登录获取用户信息接口
    @POST("sys/user/login")
    Call<String> login(@Body RequestBody requestBody);

    //成绩排名
    @POST("jkp/statis/daily/school")
    Call<String> getRankList(@Body RequestBody requestBody);

    //获取公告列表
    @POST("message/news/all")
    Call<String> getNotice(@Body RequestBody requestBody);

    //获取校园动态列表
    @POST("message/news/all")
    Call<String> getSchoolDynamicList(@Body RequestBody requestBody);

    //个人信息
    @POST("basic/student/info")
    Call<String> info(@Body RequestBody requestBody);

    //获取导跑点数据
    @POST("jkp/daobiao/list")
    Call<String> getGuidepostList(@Body RequestBody requestBody);

    //获取锻炼数据
    @POST("jkp/homepage/daily/index")
    Call<String> getHealth(@Body RequestBody requestBody);

    //防作弊检测
    @POST("jkp/runstate/jkp/check-cheat")
    Call<String> checkCheat(@Body RequestBody requestBody);

    //获取侧跑基础数据
    @POST("jkp/homepage/tzjc/index")
    Call<String> getSideToRun(@Body RequestBody requestBody);

    //上传锻炼数据
    @POST("jkp/score/upload")
    Call<String> upload(@Body RequestBody requestBody);

    //跑动锻炼体质检测
    @POST("jkp/runstate/tzjc/check")
    Call<String> check(@Body RequestBody requestBody);

    //版本更新
    @POST("common/app-update/jkp")
    Call<String> checkUp(@Body RequestBody requestBody);

    //获取动态列表
    @POST("jkp/news/list")
    Call<String> getDynamicList(@Body RequestBody requestBody);

    //上传图片
    @POST("sys/attach/upload")
    Call<String> uploadFile(@Body MultipartBody multipartBody);

    //发布动态
    @POST("jkp/news/save")
    Call<String> publish(@Body RequestBody requestBody);

    //发布请假
    @POST("jkp/leave/apply")
    Call<String> publishLeave(@Body RequestBody requestBody);

    //请假列表
    @POST("jkp/leave/list")
    Call<String> qingjia(@Body RequestBody requestBody);

    //请假详情
    @POST("jkp/leave/get")
    Call<String> qingjiaDetails(@Body RequestBody requestBody);

    //跑步日历
    @POST("jkp/statis/monthly")
    Call<String> paobuCalendar(@Body RequestBody requestBody);

    //历史记录
    @POST("jkp/statis/daily")
    Call<String> paobuCalendarList(@Body RequestBody requestBody);

}
