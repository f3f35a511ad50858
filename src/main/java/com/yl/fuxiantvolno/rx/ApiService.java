/*
 * Retrofit interface declaring the backend HTTP endpoints; Retrofit generates the implementation,
 * and Api builds one proxy of it and wraps each call. Each method returns an RxJava Observable of
 * the decoded body, so turning a response into User, LoginCodeRes, lists of VideoListEntity or
 * NoticeEntity, OperateResult or String depends on the converter configured where the proxy is
 * built. Paths are relative to that Retrofit base URL. POST methods marked FormUrlEncoded send
 * their Field or FieldMap arguments as a form body, while GET methods put Query or QueryMap
 * arguments in the URL.
 */
package com.yl.fuxiantvolno.rx;

import com.yl.fuxiantvolno.bean.LoginCodeRes;
import com.yl.fuxiantvolno.bean.NoticeEntity;
import com.yl.fuxiantvolno.bean.OperateResult;
import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.bean.VideoListEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <接口>
 */
public interface ApiService {

    /**
     * Each map entry becomes one form field in the POST body.
     */
    @FormUrlEncoded
    @POST("Interface/getSMSCode")
    Observable<String> getSMSCode(@FieldMap Map<String, String> requestParams);

    /**
     * A GET, so the login map's entries, including the device serial, are appended to the URL as
     * query parameters.
     */
    @GET("signin")
    Observable<User> login(@QueryMap Map<String, String> requestParams);

    @FormUrlEncoded
    @POST("bossLogin")
    Observable<User> bossLogin(@FieldMap Map<String, String> requestParams);

    /**
     * The server reads the field names stbId and caId; Api fills them with the device serial and
     * MAC address.
     */
    @FormUrlEncoded
    @POST("TvRemote/createTvQrCode")
    Observable<LoginCodeRes> createTvQrCode(@Field("stbId") String stbId, @Field("caId") String caId);

    /**
     * Both values travel in the query string; while a QR login is pending the token is the QR
     * token.
     */
    @GET("TvRemote/getLoginStatus")
    Observable<User> getLoginStatus(@Query("token") String token_code, @Query("changeUser") String changeUser);

    @FormUrlEncoded
    @POST("TvRemote/getRecommendContent")
    Observable<List<VideoListEntity>> getRecommendContent(@Field("appEdition") String appEdition,
                                                          @Field("page") String page,
                                                          @Field("rows") String rows,
                                                          @Field("longitude") String longitude,
                                                          @Field("latitude") String latitude);

    /**
     * The path is getLiveList even though the method is getActivityList; the token field is
     * spelled TOKEN in upper case on the form endpoints here.
     */
    @FormUrlEncoded
    @POST("TvRemote/getLiveList")
    Observable<List<VideoListEntity>> getActivityList(@Field("appEdition") String appEdition,
                                                      @Field("TOKEN") String TOKEN,
                                                      @Field("page") String page,
                                                      @Field("rows") String rows);

    @FormUrlEncoded
    @POST("TvRemote/getNodeContents")
    Observable<List<VideoListEntity>> getNodeContents(@Field("appEdition") String appEdition,
                                                      @Field("TOKEN") String TOKEN,
                                                      @Field("page") String page,
                                                      @Field("rows") String rows,
                                                      @Field("type") String type);

    @FormUrlEncoded
    @POST("TvRemote/getCollectList")
    Observable<List<VideoListEntity>> getCollectList(@Field("appEdition") String appEdition,
                                                     @Field("TOKEN") String TOKEN,
                                                     @Field("page") String page,
                                                     @Field("rows") String rows);

    /**
     * Shares the getCollectList path with the method above; the server receives uuid instead of
     * TOKEN and appEdition, so which collection comes back depends on those fields.
     */
    @FormUrlEncoded
    @POST("TvRemote/getCollectList")
    Observable<List<VideoListEntity>> getCollectListOther(@Field("uuid") String uuid,
                                                          @Field("page") String page,
                                                          @Field("rows") String rows);

    @FormUrlEncoded
    @POST("TvRemote/getPublishList")
    Observable<List<VideoListEntity>> getPublishList(@Field("appEdition") String appEdition,
                                                     @Field("uuid") String uuid,
                                                     @Field("page") String page,
                                                     @Field("rows") String rows);

    @FormUrlEncoded
    @POST("TvRemote/getSchoolNotice")
    Observable<List<NoticeEntity>> getSchoolNotice(@Field("TOKEN") String TOKEN);

    @FormUrlEncoded
    @POST("TvRemote/getMyFollowContent")
    Observable<List<VideoListEntity>> getMyFollowContent(@Field("appEdition") String appEdition,
                                                         @Field("TOKEN") String TOKEN,
                                                         @Field("page") String page,
                                                         @Field("rows") String rows);

    /**
     * type is a string on the wire; Api converts its int before calling.
     */
    @FormUrlEncoded
    @POST("TvRemote/operateContent")
    Observable<OperateResult> operateContent(@Field("TOKEN") String TOKEN,
                                             @Field("id") String id,
                                             @Field("type") String type);

    /**
     * Both follow calls return the raw response decoded as a String.
     */
    @FormUrlEncoded
    @POST("TvRemote/addFollow")
    Observable<String> addFollow(@Field("TOKEN") String TOKEN,
                                 @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("TvRemote/cancelFollow")
    Observable<String> cancelFollow(@Field("TOKEN") String TOKEN,
                                    @Field("uuid") String uuid);
}
