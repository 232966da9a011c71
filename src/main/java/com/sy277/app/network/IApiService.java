package com.sy277.app.network;

import com.sy277.app.core.data.model.BaseResponseVo;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's one endpoint, URL.getHttpUrl(): POST ?api=NAME with the AES-encrypted parameters in
 * "data" and the RSA-wrapped AES key in "token".
 */
public interface IApiService {
    /**
     * Posts to the base URL itself, so that URL must end in "/"; the HostHelper override and
     * poolDomains both supply one. Every api answers as BaseResponseVo<Object> for callers to
     * convert.
     */
    @FormUrlEncoded
    @POST(".")
    Flowable<BaseResponseVo<Object>> postClaimData(@Query("api") String api,
                                                   @Field("data") String data,
                                                   @Field("token") String token);

    /**
     * The same as a multipart form, for requests that upload files.
     */
    @Multipart
    @POST(".")
    Flowable<BaseResponseVo<Object>> postClaimDataWithPic(@Query("api") String api,
                                                          @Part("data") RequestBody data,
                                                          @Part("token") RequestBody token,
                                                          @Part List<MultipartBody.Part> files);
}
