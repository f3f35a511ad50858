package com.yl.fuxiantvolno.rx;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.yl.fuxiantvolno.Constant;
import com.yl.fuxiantvolno.rx.porxy.ProxyHandler;

import java.lang.reflect.Proxy;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtils {
    private static final RetrofitUtils INSTANCE = new RetrofitUtils();
    private final Retrofit mRetrofit;

    private RetrofitUtils() {
        // Scalars first, so Observable<String> replies are read as plain text rather than JSON.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constant.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The service wrapped in a dynamic proxy, so every call goes through ProxyHandler.
     */
    @SuppressWarnings("unchecked")
    public <T> T getProxy(Class<T> service) {
        T api = mRetrofit.create(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new ProxyHandler(api, null));
    }
}
