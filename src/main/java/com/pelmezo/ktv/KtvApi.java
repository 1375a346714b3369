/*
 * Declares Retrofit HTTP endpoints for user and VIP info, packages, coupons, song search and
 * details, song lists, likes and collections, sing records and ranks, sign-in, lyrics, feedback
 * and device reports. Each method returns an ApiObservable of a response type, usually
 * BaseResponse, BaseResponseData or BaseResponseList around an entity. Retrofit builds each
 * request from the annotations: @Query and @QueryMap values go into the query string, and @Body
 * objects are encoded by the configured converter. Paths beginning with a slash resolve against
 * the host root and drop any path in the base URL, while paths without one are appended to the
 * base URL's path.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.AudioEffectEntity;
import com.pelmezo.data.api.entity.BaseSongResponseList;
import com.pelmezo.data.api.entity.BindPhoneEntity;
import com.pelmezo.data.api.entity.BindVipEntity;
import com.pelmezo.data.api.entity.BuyRecordEntity;
import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.api.entity.DetailSongEntity;
import com.pelmezo.data.api.entity.ExchangeRecordEntity;
import com.pelmezo.data.api.entity.GiveVipEntity;
import com.pelmezo.data.api.entity.HBeatEntity;
import com.pelmezo.data.api.entity.HomeBannerEntity;
import com.pelmezo.data.api.entity.HomeInfoEntity;
import com.pelmezo.data.api.entity.HomeSongSheetEntity;
import com.pelmezo.data.api.entity.LikeAndCollectionSongEntity;
import com.pelmezo.data.api.entity.LyricUrlEntity;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.data.api.entity.PackageEntity;
import com.pelmezo.data.api.entity.PassInfoEntity;
import com.pelmezo.data.api.entity.PassRankInfoEntity;
import com.pelmezo.data.api.entity.QrCodeEntity;
import com.pelmezo.data.api.entity.RecordListEntity;
import com.pelmezo.data.api.entity.ReportCommonEntity;
import com.pelmezo.data.api.entity.ScoreRecordEntity;
import com.pelmezo.data.api.entity.SearchResultEntity;
import com.pelmezo.data.api.entity.SearchSongBySingerEntity;
import com.pelmezo.data.api.entity.SignInDetailEntity;
import com.pelmezo.data.api.entity.SignInEntity;
import com.pelmezo.data.api.entity.SignInResponseEntity;
import com.pelmezo.data.api.entity.SignInRuleEntity;
import com.pelmezo.data.api.entity.SingerEntity;
import com.pelmezo.data.api.entity.SongEntity;
import com.pelmezo.data.api.entity.SongSheet;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.data.api.entity.UpLoadBarInfoEntity;
import com.pelmezo.data.api.entity.UploadInfoStateEntity;
import com.pelmezo.data.api.entity.UploadUrlEntity;
import com.pelmezo.data.api.entity.VipSongIdsEntity;
import com.pelmezo.network.response.BaseResponse;
import com.pelmezo.network.response.BaseResponseData;
import com.pelmezo.network.response.BaseResponseList;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface KtvApi {

    @GET
    ApiObservable<BaseResponseData<Object>> getByUrl(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    ApiObservable<UploadUrlEntity> getUploadUrl(@Url String url, @Query("bucket") String bucket, @Query("src") String src, @Query("file_name") String fileName);

    @GET("stb/carplay/info")
    ApiObservable<BaseResponseData<ThunderUserInfoEntity>> getUserInfo(@Query("mac_id") String macId, @Query("session") String session);


    /**
     * Sits under the /v2 root instead of the stb/carplay prefix used around it; any of the four
     * identifiers drops out of the URL when passed as null.
     */
    @GET("/v2/stb/carplay/vip/qr")
    ApiObservable<BaseResponseData<QrCodeEntity>> getVipQrCode(@Query("mac_id") String macId, @Query("pkg_id") String pkgID, @Query("unionid") String unionid, @Query("openid") String openid);

    @GET("stb/carplay/coupon")
    ApiObservable<BaseResponse> getCoupon(@Query("mac_id") String mac_id, @Query("cdkey") String cdkey);

    @GET("stb/carplay/paypkg")
    ApiObservable<BaseResponseList<PackageEntity>> getPackages();

    @GET("stb/carplay/detail/song")
    ApiObservable<DetailSongEntity> getSongDetail(@Query("songid") String songId);

    /**
     * int arguments are written as decimal text, so page size, page number and the iskls and mp3
     * values always appear in the query, while the String ones disappear when null.
     */
    @GET("stb/carplay/search/key2")
    ApiObservable<SearchResultEntity> searchKey(@Query("mac_id") String mac_id, @Query("size") int page_size,
                                      @Query("p") int p, @Query("k") String k, @Query("mode") String mode, @Query("iskls") int iskls,
                                      @Query("mp3") int mp3);


    @GET("/stb/carplay/detail/singer2")
    ApiObservable<SearchSongBySingerEntity> getSingerDetail(@Query("singerid") String singer_id, @Query("size") int page_size,
                                                  @Query("p") int p);

    @GET("/stb/carplay/detail/class")
    ApiObservable<BaseResponseList<SingerEntity>> getDetailClass(@Query("size") int page_size, @Query("p") int p, @Query("k") String k);

    /**
     * Same path as bindPhone below, but a GET carrying only the two fixed parameters.
     */
    @GET("stb/carplay/phone/bind")
    ApiObservable<BaseResponse> getPhoneBind(@Query("mac_id") String mac_id, @Query("phone") String phone);

    @POST("stb/carplay/phone/bind")
    ApiObservable<BaseResponseData<BindPhoneEntity>> bindPhone(@QueryMap Map<String, String> params);


    @GET("/stb/carplay/banners")
    ApiObservable<BaseResponseList<HomeBannerEntity>> getBanners(@Query("show_position") int show_position);

    @GET("/stb/carplay/v3/info")
    ApiObservable<BaseResponseData<HomeInfoEntity>> getHomeInfo(@Query("unionid") String unionid, @Query("session") String session);


    @GET("/stb/carplay/songlists")
    ApiObservable<BaseResponseList<HomeSongSheetEntity>> getSongLists(@Query("songlist_category_id") int song_category_id, @Query("size") int size, @Query("p") int p);


    /**
     * Shares its path with getInnerSongsByType; the two differ only in the parameters sent and in
     * the type the response is parsed into, so callers must pick the one matching the parameter
     * set they use.
     */
    @GET("/stb/carplay/inner/songs")
    ApiObservable<BaseSongResponseList<SongEntity>> getInnerSongs(@Query("stp") String stp, @Query("sl_id") String sl_id, @Query("size") int size, @Query("page") int page);

    @GET("/stb/carplay/inner/songs")
    ApiObservable<BaseResponseList<SongSheet>> getInnerSongsByType(@Query("stp") String stp, @Query("type") String type);

    /**
     * The map is encoded by the converter as the request body, not as form or query fields.
     */
    @POST("/stb/carplay/user/sing_record")
    ApiObservable<BaseResponseData<UploadInfoStateEntity>> postSingRecord(@Body Map<String, String> map);

    @POST("/stb/carplay/feedback")
    ApiObservable<BaseResponse> postFeedback(@Body HttpRequestBody body);

    @GET("/stb/carplay/sound")
    ApiObservable<BaseResponseData<AudioEffectEntity>> getSound(@Query("play_type") int play_type, @Query("speaker_num") int speaker_num);

    @POST("stb/carplay/song/vip")
    ApiObservable<BaseResponseData<VipSongIdsEntity>> postSongVip(@Body HttpRequestBody body);

    /**
     * Combines query parameters naming the user and type with a request body; entries are removed
     * through deleteLikeCollection on the same path.
     */
    @POST("/stb/carplay/like-collect")
    ApiObservable<LikeAndCollectionSongEntity> postLikeCollect(@Query("unionid") String unionid, @Query("tp") String type, @Body HttpRequestBody body);

    @HTTP(method = "DELETE", path = "/stb/carplay/like-collect")
    ApiObservable<LikeAndCollectionSongEntity> deleteLikeCollection(@QueryMap Map<String, String> map);

    /**
     * page is a String while size is an int; both end up as query text, and a null page is
     * omitted.
     */
    @GET("/stb/carplay/like-collect")
    ApiObservable<BaseResponseList<CollectionEntity>> getLikeCollect(@Query("unionid") String unionid, @Query("tp") String tp, @Query("size") int size, @Query("page") String page);

    @GET("/stb/carplay/often-sing")
    ApiObservable<BaseResponseList<CollectionEntity>> getOftenSing(@Query("unionid") String unionid, @Query("size") int size, @Query("page") String page);

    /**
     * Page and size are Strings here, so either can be left out by passing null.
     */
    @GET("/stb/carplay/user/sing_record")
    ApiObservable<BaseResponseData<RecordListEntity>> getSingRecord(@Query("p") String p, @Query("size") String size, @Query("unionid") String unionid);

    /**
     * 删除演唱记录
     */
    @DELETE("/stb/carplay/user/sing_record")
    ApiObservable<BaseResponse> deleteSingRecord(@Query("id") String id);

    @GET("/stb/carplay/user/milestone")
    ApiObservable<BaseResponseData<MileStoneEntity>> getMileStone(@Query("unionid") String unionid);

    /**
     * 获取k歌通行证信息
     */
    @GET("/stb/carplay/k_song_pass")
    ApiObservable<BaseResponseData<PassInfoEntity>> getKSongPass(@Query("unionid") String unionid);

    /**
     * 获取K歌通行证排行
     */
    @GET("/stb/carplay/k_song_pass/rank")
    ApiObservable<BaseResponseData<PassRankInfoEntity>> getKSongPassRank(@Query("unionid") String unionid);

    @GET("/stb/carplay/k_coin_log")
    ApiObservable<BaseResponseData<SignInDetailEntity>> getKCoinLog(@Query("unionid") String unionid, @Query("size") int size, @Query("page") int page);

    @GET("/stb/carplay/sign_rule")
    ApiObservable<BaseResponseData<SignInRuleEntity>> getSignRule(@Query("unionid") String unionid);

    @POST("/stb/carplay/machine/info")
    ApiObservable<UpLoadBarInfoEntity> postMachineInfo(@Body HttpRequestBody body);

    /**
     * Adds a fixed request header named urlname with value hbeat; whoami has no leading slash, so
     * it is appended to the base URL's path.
     */
    @Headers({"urlname:hbeat"})
    @GET("whoami")
    ApiObservable<HBeatEntity> getHeartbeat(@QueryMap Map<String, String> map);

    @GET("/stb/carplay/lrc/download")
    ApiObservable<BaseResponseData<LyricUrlEntity>> getLyricDownload(@Query("songid") String songId);


    @GET("/carplay/vip/log")
    ApiObservable<BaseResponseList<BuyRecordEntity>> getVipLog(@Query("unionid") String unionid, @Query("size") int size, @Query("p") int p);

    @GET("/stb/carplay/coupon/history")
    ApiObservable<BaseResponseList<ExchangeRecordEntity>> getCouponHistory(@Query("unionid") String unionid);

    /**
     * Reads sign-in data for the user with an integer state flag; postSignIn below uses the same
     * path but sends a body.
     */
    @GET("/stb/carplay/sign_in")
    ApiObservable<BaseResponseData<SignInEntity>> getSignIn(@Query("unionid") String unionid, @Query("state") int state);

    @POST("/stb/carplay/sign_in")
    ApiObservable<BaseResponseData<SignInResponseEntity>> postSignIn(@Body HttpRequestBody body);

    @POST("/stb/carplay/user/upload")
    ApiObservable<BaseResponseData<ReportCommonEntity>> uploadUserData(@Body HttpRequestBody body);

    @GET("/stb/carplay/sing/rank")
    ApiObservable<BaseResponseList<ScoreRecordEntity>> getSingRank(@Query("unionid") String unionid);

    /**
     * The response data is parsed as a plain String rather than as an entity.
     */
    @POST("/stb/carplay/sing/rank")
    ApiObservable<BaseResponseData<String>> postSingRank(@Body HttpRequestBody body);

    @POST("stb/carplay/user/offline")
    ApiObservable<BaseResponse> postUserOffline(@Body HttpRequestBody body);

    @POST("/stb/carplay/user/bind_stb_vip")
    ApiObservable<BindVipEntity> bindStbVip(@Query("unionid") String unionid, @Query("mac_id") String mac_id);

    @GET("/stb/carplay/manual_get_vip")
    ApiObservable<BaseResponseData<GiveVipEntity>> getManualVip(@Query("micro_id") String micro_id, @Query("micro_name") String micro_name);

    /**
     * Shares its path with getManualVip, which sends two query values, but posts a body instead;
     * both parse into the same GiveVipEntity wrapper.
     */
    @POST("/stb/carplay/manual_get_vip")
    ApiObservable<BaseResponseData<GiveVipEntity>> submitManualVip(@Body HttpRequestBody body);
}
