/*
 * Static facade that builds the parameters for each backend call, sends them through one shared
 * Retrofit proxy of ApiService, and returns RxJava Observables. Most methods compose
 * RxSchedulers.io_main() so presenters can subscribe directly; loginNoScheduler returns the raw
 * observable for callers that choose their own threads. Per-user calls read the current token from
 * the App config at call time, and content lists also send the fixed edition string from
 * getEdition. Device identity comes from the AppUtils serial number and MAC address.
 */
package com.yl.fuxiantvolno.rx;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.bean.LoginCodeRes;
import com.yl.fuxiantvolno.bean.NoticeEntity;
import com.yl.fuxiantvolno.bean.OperateResult;
import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.utils.AppUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <创建数据请求-对外提供调用APiService的ApiService方法>
 */
public class Api {
    /**
     * Created once when the class loads and shared by every method below.
     */
    private static final ApiService apiService = RetrofitUtils.getInstance().getProxy(ApiService.class);

    /**
     * Read on each call rather than cached, so a request carries whatever token is current when it
     * is built; getLoginStatus instead takes its token as an argument.
     */
    private static String getToken() {
        return App.getInstance().getConfig().getToken();
    }

    /**
     * Sent as the appEdition field on the content-list requests.
     */
    private static String getEdition() {
        return "v2";
    }

    /**
     * Wraps a local file as a multipart form part named name, using the file's own name as
     * filename; OkHttp reads the file when the request body is written.
     */
    private static MultipartBody.Part createMultipartBody(String name, String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /**
     * Sends the static User.phoneNo and the device serial as query parameters to the signin
     * endpoint.
     */
    public static Observable<User> login() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", User.phoneNo);
        map.put("serialNo", AppUtils.getSerialNumber());
        return apiService.login(map).compose(RxSchedulers.<User>io_main());
    }

    public static Observable<User> bossLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("stb_id", AppUtils.getSerialNumber());
        return apiService.bossLogin(map).compose(RxSchedulers.<User>io_main());
    }

    /**
     * Uses the same signin endpoint as login, but sends username, the code, and use_pwd set to
     * "n".
     */
    public static Observable<User> loginByCode(String phoneNo, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("username", phoneNo);
        map.put("use_pwd", "n");
        map.put("code", code);
        return apiService.login(map).compose(RxSchedulers.<User>io_main());
    }

    /**
     * Same request as bossLogin without the scheduler transform, so it runs on whichever thread
     * subscribes to it.
     */
    public static Observable<User> loginNoScheduler(){
        Map<String, String> map = new HashMap<>();
        map.put("stb_id", AppUtils.getSerialNumber());
        return apiService.bossLogin(map);
    }

    /**
     * The device serial is sent as stbId and the MAC address as caId.
     */
    public static Observable<LoginCodeRes> createTvQrCode() {
        return apiService.createTvQrCode(AppUtils.getSerialNumber(), AppUtils.getMacAddr()).compose(RxSchedulers.<LoginCodeRes>io_main());
    }

    /**
     * changeUser is passed through as given; MainSecPresenter sends "0" for a login poll.
     */
    public static Observable<User> getLoginStatus(String token_code, String changeUser){
        return apiService.getLoginStatus(token_code, changeUser).compose(RxSchedulers.<User>io_main());
    }

    /**
     * Unlike the other list calls this sends no token, only edition, paging and location.
     */
    public static Observable<List<VideoListEntity>> getRecommendContent(String page, String rows, String longitude, String latitude) {
        return apiService.getRecommendContent(getEdition(),page, rows, longitude, latitude).compose(RxSchedulers.<List<VideoListEntity>>io_main());
    }

    public static Observable<List<VideoListEntity>> getActivityList(String page, String rows) {
        return apiService.getActivityList(getEdition(), getToken(), page, rows).compose(RxSchedulers.<List<VideoListEntity>>io_main());
    }
    public static Observable<List<VideoListEntity>> getNodeContents(String page, String rows, String type) {
        return apiService.getNodeContents(getEdition(), getToken(), page, rows,type).compose(RxSchedulers.<List<VideoListEntity>>io_main());
    }

    public static Observable<List<VideoListEntity>> getCollectList(String page, String rows) {
        return apiService.getCollectList(getEdition(), getToken(), page, rows).compose(RxSchedulers.<List<VideoListEntity>>io_main());
    }

    /**
     * Posts to the same path as getCollectList but with a uuid and without token or edition.
     */
    public static Observable<List<VideoListEntity>> getCollectListOther(String uuid, String page, String rows) {
        return apiService.getCollectListOther(uuid, page, rows).compose(RxSchedulers.<List<VideoListEntity>>io_main());
    }

    public static Observable<List<NoticeEntity>> getSchoolNotice(){
        return apiService.getSchoolNotice(getToken()).compose(RxSchedulers.<List<NoticeEntity>>io_main());
    }

    public static Observable<List<VideoListEntity>> getPublishList(String uuid, String page, String rows) {
        return apiService.getPublishList(getEdition(), uuid, page, rows).compose(RxSchedulers.<List<VideoListEntity>>io_main());
    }

    public static Observable<List<VideoListEntity>> getMyFollowContent(String page, String rows) {
        return apiService.getMyFollowContent(getEdition(), getToken(), page, rows).compose(RxSchedulers.<List<VideoListEntity>>io_main());
    }

    /**
     * The int type is sent as its decimal string, so 2 becomes "2".
     */
    public static Observable<OperateResult> operateContent(String id, int type) {
        return apiService.operateContent(getToken(), id, type+"").compose(RxSchedulers.<OperateResult>io_main());
    }

    public static Observable<String> addFollow(String uuid) {
        return apiService.addFollow(getToken(), uuid).compose(RxSchedulers.<String>io_main());
    }

    public static Observable<String> cancelFollow(String uuid) {
        return apiService.cancelFollow(getToken(), uuid).compose(RxSchedulers.<String>io_main());
    }
}
