/*
 * Builds and caches one Retrofit client for the app's JSON API. The first call to
 * getSecondApiService creates an OkHttp client whose interceptor adds an Authorization header to
 * every outgoing request. It then creates a Retrofit service that parses bodies with Gson and
 * returns RxJava 2 types, and later calls reuse the cached service.
 */
package com.evvavik.qianyanyunshi.android.api;

import com.evvavik.qianyanyunshi.android.utils.ApiUtil;
import com.evvavik.qianyanyunshi.android.utils.ConfigUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiEngine {

    private static ApiNoCacheService mSecondApiService;

    /**
     * 接口服务；地址可用系统属性 api.host 改写
     */
    public static synchronized ApiNoCacheService getSecondApiService() {
        if (mSecondApiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // 每个请求带上签名头
                            return chain.proceed(chain.request().newBuilder()
                                    .header("Authorization", ApiUtil.getRequestHeader())
                                    .build());
                        }
                    })
                    .build();
            mSecondApiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.host", ConfigUtil.API_PORT_HOME_SECOND))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiNoCacheService.class);
        }
        return mSecondApiService;
    }
}
