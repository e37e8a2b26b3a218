/*
 * Turns caller-supplied JSON objects into asynchronous HTTP requests and hands each reply back
 * through a callback interface chosen per endpoint. getInstance lazily builds a single shared
 * object. Its constructor calls initRetrofit, which stores the service proxy in mHttpInterface,
 * and every request method reads that field. Each request method follows the same path: it builds
 * a body, creates a fresh Call from the proxy, and enqueues it. Its callback then either parses
 * the text body through parse or forwards an error string. login and info reuse the password-reset
 * callback and entity. publish picks one of two endpoints from a string argument.
 */
package ouc.run_exercise.utils.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import ouc.run_exercise.entity.Check;
import ouc.run_exercise.entity.CheckCheat;
import ouc.run_exercise.entity.CheckUp;
import ouc.run_exercise.entity.DynamicListWrapper;
import ouc.run_exercise.entity.Guidepost;
import ouc.run_exercise.entity.Health;
import ouc.run_exercise.entity.Notice;
import ouc.run_exercise.entity.Publish;
import ouc.run_exercise.entity.RankList;
import ouc.run_exercise.entity.RePwd;
import ouc.run_exercise.entity.SideToRun;
import ouc.run_exercise.entity.UpLoad;
import ouc.run_exercise.entity.UploadFile;
import ouc.run_exercise.entity.Verify;
import ouc.run_exercise.utils.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Wraps HttpInterface. Each method turns a JSONObject into an application/json body and enqueues
 * the call asynchronously. A 2xx body is parsed with fastjson into an entity. Non-2xx replies, 2xx
 * bodies that are no JSON object and transport errors all reach the caller's onFailure as a plain
 * String.
 */
public class HttpInterfaceUtil {
    /**
     * In seconds, and applied to connecting only. Read and write timeouts keep OkHttp's own
     * defaults because the builder never sets them.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * onFailure's message for a 2xx reply whose body is no JSON object.
     */
    private static final String BAD_BODY = "服务器数据异常";
    /**
     * The object is created on the first call and the same one is returned afterwards. The
     * constructor is public, so code that calls new directly gets a separate object with its own
     * Retrofit and OkHttp client.
     */
    public static HttpInterfaceUtil getInstance(){
        if(instance == null){
            instance = new HttpInterfaceUtil();
        }
        return instance;
    }
    /**
     * Set only by initRetrofit. Calling initRetrofit again replaces the proxy, and later request
     * methods then use the new client.
     */
    private HttpInterface mHttpInterface;
    /**
     * getInstance fills this field. Because it is public, outside code can also overwrite it or
     * reset it to null, and getInstance would then build a new object.
     */
    public static HttpInterfaceUtil instance;
    /**
     * Building Retrofit here guarantees mHttpInterface is non-null before any request method can
     * run on this object.
     */
    public HttpInterfaceUtil() {
        initRetrofit();
    }

    /**
     * Builds the OkHttp client and the Retrofit instance, then stores the generated service in
     * mHttpInterface.
     */
    public void initRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)

                .build();
        // Retrofit rejects a base URL whose path does not end in "/", so AppConfig.SERVER_IP must
        // end with one. The scalars converter is what lets the Call<String> methods receive the
        // reply body as plain text. RequestBody and MultipartBody parameters pass through to
        // OkHttp unchanged.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.SERVER_IP)
                .addConverterFactory(ScalarsConverterFactory.create())//设置使用ScalarsConverterFactory转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        // Retrofit generates a proxy that implements HttpInterface. Each method call on it yields
        // a new Call that does nothing until it is enqueued.
        mHttpInterface = retrofit.create(HttpInterface.class);
    }
    /**
     * Exposes the raw service for endpoints this class does not wrap, such as qingjia,
     * qingjiaDetails, paobuCalendar and paobuCalendarList. Callers that use it handle the Call and
     * the parsing themselves.
     */
    public HttpInterface getHttpInterface() {
        return mHttpInterface;
    }
    /**
     * The entity of a 2xx body, or null when the body is no JSON object (an HTML page from a
     * proxy, an empty body).
     */
    private static <T> T parse(String body, Class<T> type) {
        // Only JSONException is caught, so any other runtime exception from fastjson propagates
        // out of onResponse. For example, a 2xx body of "<html>...</html>" throws JSONException
        // here, and the caller then receives BAD_BODY.
        try {
            return JSON.parseObject(body, type);
        } catch (JSONException e) {
            return null;
        }
    }
    //校验登录
    public void verify(JSONObject paramJson,OnVerifyCallBack onVerifyCallBack){
        // paramJson.toString() produces the JSON text sent as the body. A null paramJson throws
        // NullPointerException here, synchronously, and no callback runs. The media type carries
        // no charset, so OkHttp encodes the string as UTF-8.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.verify(jsonBody);
        // A new anonymous callback is made per request, and it captures onVerifyCallBack. Each
        // request therefore reports to the callback that was passed with it, even when several
        // requests overlap.
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    // A body that fastjson cannot parse reaches onFailure, see parse.
                    Verify verify = parse(response.body(), Verify.class);
                    // The return stops the entity branch from running after the failure has been
                    // reported, so exactly one callback method fires.
                    if (verify == null) {
                        onVerifyCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onVerifyCallBack.onResponse(verify);
                } else {
                    // This is the HTTP reason phrase, such as "Not Found" for a 404. The error
                    // body is never read. Over HTTP/2 the phrase is empty, so onFailure can
                    // receive "".
                    String msg = response.message();

                    onVerifyCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Covers network errors, timeouts and cancellation. The message can be null for
                // exceptions created without one, so onFailure may receive null.
                onVerifyCallBack.onFailure(t.getMessage());
            }
        };
        // enqueue returns at once. A Call can be enqueued only once, which is why every invocation
        // of this method creates a new one.
        call.enqueue(res);
    }
    // 重置密码
    public void rePwd(JSONObject paramJson, OnRePwdCallBack onRePwdCallBack){
        // Same body building as verify: a null paramJson throws here before anything is sent.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.rePwd(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    RePwd rePwd = parse(response.body(), RePwd.class);
                    if (rePwd == null) {
                        onRePwdCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onRePwdCallBack.onResponse(rePwd);
                } else {
                    String msg = response.message();
                    onRePwdCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onRePwdCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //登录获取用户信息接口
    public void login(JSONObject paramJson, OnRePwdCallBack onRePwdCallBack){
        // login shares OnRePwdCallBack with rePwd and info. Its reply is parsed into the same
        // RePwd entity, so a change to that class affects all three endpoints.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.login(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    RePwd rePwd = parse(response.body(), RePwd.class);
                    if (rePwd == null) {
                        onRePwdCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onRePwdCallBack.onResponse(rePwd);
                } else {
                    String msg = response.message();
                    onRePwdCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onRePwdCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //获取导跑点数据
    public void getGuidepostList(JSONObject paramJson,OnGuidepostCallBack onGuidepostCallBack){
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.getGuidepostList(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    // Logs the whole body under the tag "returnData" for every 2xx reply,
                    // including bodies that parse then rejects.
                    Log.d("returnData",String.valueOf(response.body()));
                    Guidepost guidepost = parse(response.body(), Guidepost.class);
                    if (guidepost == null) {
                        onGuidepostCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onGuidepostCallBack.onResponse(guidepost);
                } else {
                    String msg = response.message();
                    onGuidepostCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onGuidepostCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //锻炼数据
    public void getHealth(JSONObject paramJson, OnHealthCallBack onHealthCallBack) {
        // Same pattern as verify. A Health entity is delivered, or a failure string.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.getHealth(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    Health health = parse(response.body(), Health.class);
                    if (health == null) {
                        onHealthCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onHealthCallBack.onResponse(health);
                } else {
                    String msg = response.message();
                    onHealthCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onHealthCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //防作弊检测
    public void checkCheat(JSONObject paramJson, OnCheckCheatCallBack onCheckCheatCallBack) {
        // Same pattern as verify. The anti-cheat reply is parsed into CheckCheat.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.checkCheat(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    CheckCheat checkCheat = parse(response.body(), CheckCheat.class);
                    if (checkCheat == null) {
                        onCheckCheatCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onCheckCheatCallBack.onResponse(checkCheat);
                } else {
                    String msg = response.message();
                    onCheckCheatCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onCheckCheatCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //侧跑基础数据
    public void getSideToRun(JSONObject paramJson, OnSideToRunCallBack onSideToRunCallBack) {
        // Same pattern as verify. The reply is parsed into SideToRun.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.getSideToRun(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    SideToRun sideToRun = parse(response.body(), SideToRun.class);
                    if (sideToRun == null) {
                        onSideToRunCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onSideToRunCallBack.onResponse(sideToRun);
                } else {
                    String msg = response.message();
                    onSideToRunCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onSideToRunCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //上传锻炼数据
    public void upload(JSONObject paramJson, OnUploadRunCallBack onUploadRunCallBack) {
        // Same pattern as verify. The exercise-data reply is parsed into UpLoad, and failures go
        // to OnUploadRunCallBack.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.upload(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    UpLoad upload = parse(response.body(), UpLoad.class);
                    if (upload == null) {
                        onUploadRunCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onUploadRunCallBack.onResponse(upload);
                } else {
                    String msg = response.message();
                    onUploadRunCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onUploadRunCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //个人信息
    public void info(JSONObject paramJson, OnRePwdCallBack onRePwdCallBack) {
        // Like login, this parses the personal-info reply into RePwd and reports through
        // OnRePwdCallBack.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.info(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    RePwd rePwd = parse(response.body(), RePwd.class);
                    if (rePwd == null) {
                        onRePwdCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onRePwdCallBack.onResponse(rePwd);
                } else {
                    String msg = response.message();
                    onRePwdCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onRePwdCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //成绩排名
    public void getRankList(JSONObject paramJson, OnRankListCallBack onRankListCallBack) {
        // Same pattern as verify. The ranking reply is parsed into RankList.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.getRankList(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    RankList rankList = parse(response.body(), RankList.class);
                    if (rankList == null) {
                        onRankListCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onRankListCallBack.onResponse(rankList);
                } else {
                    String msg = response.message();
                    onRankListCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onRankListCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }

    //获取公告列表
    public void getNotice(JSONObject paramJson, OnNoticeListCallBack onNoticeListCallBack) {
        // This posts to the same path as getSchoolDynamicList but parses the reply into Notice
        // instead of DynamicListWrapper.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.getNotice(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    Notice notice = parse(response.body(), Notice.class);
                    if (notice == null) {
                        onNoticeListCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onNoticeListCallBack.onResponse(notice);
                } else {
                    String msg = response.message();
                    onNoticeListCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onNoticeListCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //跑动巡测
    public void check(JSONObject paramJson,OnCheckCallBack onCheckCallBack) {
        // Same pattern as verify. The reply is parsed into Check.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.check(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    Check check = parse(response.body(), Check.class);
                    if (check == null) {
                        onCheckCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onCheckCallBack.onResponse(check);
                } else {
                    String msg = response.message();
                    onCheckCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onCheckCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //版本更新
    public void checkForUpdates(JSONObject paramJson,OnCheckUpCallBack onCheckUpCallBack){
        // The method name differs from the service method it calls, checkUp. The reply is parsed
        // into CheckUp.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.checkUp(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    CheckUp checkUp = parse(response.body(), CheckUp.class);
                    if (checkUp == null) {
                        onCheckUpCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onCheckUpCallBack.onResponse(checkUp);
                } else {
                    String msg = response.message();
                    onCheckUpCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onCheckUpCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //获取动态列表
    public void getDynamicList(JSONObject paramJson,OnDynamicListCallBack onDynamicListCallBack) {
        // Shares OnDynamicListCallBack with getSchoolDynamicList. Both deliver a
        // DynamicListWrapper even though they call different paths.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.getDynamicList(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    DynamicListWrapper dynamicListWrapper = parse(response.body(), DynamicListWrapper.class);
                    if (dynamicListWrapper == null) {
                        onDynamicListCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onDynamicListCallBack.onResponse(dynamicListWrapper);
                } else {
                    String msg = response.message();
                    onDynamicListCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onDynamicListCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    //获取校园动态列表
    public void getSchoolDynamicList(JSONObject paramJson, OnDynamicListCallBack onDynamicListCallBack) {
        // The path is the one getNotice uses. Only the body built by the caller selects which list
        // the server returns.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        Call<String> call = mHttpInterface.getSchoolDynamicList(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    DynamicListWrapper dynamicListWrapper = parse(response.body(), DynamicListWrapper.class);
                    if (dynamicListWrapper == null) {
                        onDynamicListCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onDynamicListCallBack.onResponse(dynamicListWrapper);
                } else {
                    String msg = response.message();
                    onDynamicListCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onDynamicListCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }
    /**
     * Each path becomes a File without any existence check. A file that cannot be opened makes
     * writing the body fail on OkHttp's thread, and that IOException reaches onFailure. A null
     * files list throws before any request is made.
     */
    public void uploadFile(String userId,
                           String type,
                           List<String> files,
                           OnUploadFileCallBack uploadFileCallBack) {
        // Paths keep their order, so the file parts are sent in the same order as the input list.
        List<File> fileList = new LinkedList<>();
        for (String file : files) {
            fileList.add(new File(file));
        }
        // The multipart body is built before the Call, so it is assembled on the calling thread.
        // The file contents are read later, when OkHttp sends the request.
        MultipartBody multipartBody = filesToMultipartBody(userId, type, fileList);
        Call<String> call = mHttpInterface.uploadFile(multipartBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    UploadFile uploadFile = parse(response.body(), UploadFile.class);
                    if (uploadFile == null) {
                        uploadFileCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    uploadFileCallBack.onResponse(uploadFile);
                } else {
                    String msg = response.message();
                    uploadFileCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                uploadFileCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }

    /**
     * Example: the paths "/a/1.jpg" and "/a/2.jpg" with userId "u" and type "t" produce four parts
     * in this order: files (1.jpg), files (2.jpg), userId = u, type = t. With an empty list, the
     * body still has the userId and type parts. Every file part is labelled image/png whatever its
     * real format, and the file name is sent as the part's filename.
     */
    public static MultipartBody filesToMultipartBody(String userId,
                                                     String type,
                                                     List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            // 创建RequestBody，用于封装构建RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // 和后端约定好Key，这里的partName是用files
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("type", type);
        // MultipartBody.Builder defaults to multipart/mixed. Setting FORM makes the body
        // multipart/form-data, which form-style upload handlers expect.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    //发布动态
    public void publish(JSONObject paramJson, OnPublishCallBack onPublishCallBack, String type) {
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        // Only the exact string "JKP_NEWS" selects jkp/news/save. Any other value, including a
        // different case such as "jkp_news", posts to jkp/leave/apply. A null type throws
        // NullPointerException before any request is sent. Both endpoints' replies are parsed into
        // Publish.
        Call<String> call = type.equals("JKP_NEWS") ? mHttpInterface.publish(jsonBody) : mHttpInterface.publishLeave(jsonBody);
        Callback<String> res = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //200-299 响应码
                if (response.isSuccessful()) {
                    Publish publish = parse(response.body(), Publish.class);
                    if (publish == null) {
                        onPublishCallBack.onFailure(BAD_BODY);
                        return;
                    }
                    onPublishCallBack.onResponse(publish);
                } else {
                    String msg = response.message();
                    onPublishCallBack.onFailure(msg);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // A transport error on either endpoint ends up here, and the caller cannot tell
                // from the message which endpoint was called.
                onPublishCallBack.onFailure(t.getMessage());
            }
        };
        call.enqueue(res);
    }

    /**
     * Each call reaches exactly one of these two methods; onResponse never gets null.
     * On Android, Retrofit delivers them on the main thread.
     */
    public interface OnVerifyCallBack {
        /**
         * msg is one of three things: BAD_BODY for an unparseable 2xx body, the HTTP reason phrase
         * for a non-2xx reply (possibly empty), or a throwable's message (possibly null).
         */
        void onFailure(String msg);

        void onResponse(Verify verify);
    }
    /**
     * Used by rePwd, login and info, so an implementation may receive replies from any of those
     * three endpoints.
     */
    public interface OnRePwdCallBack {
        void onFailure(String msg);

        void onResponse(RePwd rePwd);
    }
    public interface OnGuidepostCallBack {
        void onFailure(String msg);

        void onResponse(Guidepost guidepost);
    }
    public interface OnHealthCallBack {
        void onFailure(String msg);

        void onResponse(Health health);
    }
    public interface OnCheckCheatCallBack {
        void onFailure(String msg);

        void onResponse(CheckCheat checkCheat);
    }
    public interface OnSideToRunCallBack {
        void onFailure(String msg);

        void onResponse(SideToRun sideToRun);
    }
    public interface OnUploadRunCallBack {
        void onFailure(String msg);

        void onResponse(UpLoad upload);
    }
    public interface OnRankListCallBack {
        void onFailure(String msg);

        void onResponse(RankList rankList);
    }
    public interface OnNoticeListCallBack {
        void onFailure(String msg);

        void onResponse(Notice notice);
    }
    public interface OnCheckCallBack {
        void onFailure(String msg);

        void onResponse(Check check);
    }
    public interface OnCheckUpCallBack {
        void onFailure(String msg);

        void onResponse(CheckUp checkUp);
    }
    /**
     * Shared by getDynamicList and getSchoolDynamicList. Neither method tells the callback which
     * request the wrapper came from.
     */
    public interface OnDynamicListCallBack {
        void onFailure(String msg);

        void onResponse(DynamicListWrapper dynamicList);
    }
    /**
     * Used only by uploadFile, which reports one UploadFile entity for the whole multipart
     * request, however many files were sent.
     */
    public interface OnUploadFileCallBack {
        void onFailure(String msg);

        void onResponse(UploadFile uploadFile);
    }
    /**
     * Used by publish for both the news and the leave endpoint.
     */
    public interface OnPublishCallBack {
        void onFailure(String msg);

        void onResponse(Publish publish);
    }
}
