/*
 * Builds one shared Retrofit instance on an OkHttp client with a disk cache, three interceptors
 * and timeouts read from NetManagerShiWu, and offers helpers that subscribe RxJava observables on
 * chosen threads. init must store a Context before getInstance is first called. The lazily loaded
 * SingletonHolder runs the constructor exactly once, and that constructor returns early without
 * building retrofit when no Context is set. create then makes service proxies from the shared
 * retrofit, whose Gson converter comes from buildGson and maps "" and null values to defaults.
 */
package com.lormetix.kbase.paizhaonetWork.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lormetix.kbase.paizhaonetWork.request.adapter.DoubleDefaultAdapterShiWu;
import com.lormetix.kbase.paizhaonetWork.request.adapter.IntegerDefaultAdapterShiWu;
import com.lormetix.kbase.paizhaonetWork.request.adapter.LongDefaultAdapterShiWu;
import com.lormetix.kbase.paizhaonetWork.request.adapter.StringNullAdapterShiWu;
import com.lormetix.kbase.paizhaonetWork.request.interceptor.BaseInterceptorShiWu;
import com.lormetix.kbase.paizhaonetWork.request.interceptor.LoggingInterceptorShiWu;
import com.lormetix.kbase.paizhaonetWork.request.interceptor.MultiDomainInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit
 */
public class RetrofitClient {
    /**
     * Read once, when the class is initialized; the constructor falls back to it when given an
     * empty URL.
     */
    public static String baseUrl = NetManagerShiWu.getNetManager().getBaseUrl();
    private static Context mContext;
    private static OkHttpClient okHttpClient;
    private static Gson gson;
    /**
     * Instance fields, but the constructor only runs through the holder, so they belong to the
     * single instance.
     */
    private File httpCacheDirectory;
    private Cache cache = null;
    private static Retrofit retrofit;
    /**
     * A size in bytes: 100 × 1024 × 1024 = 104,857,600 bytes.
     */
    private static final int CACHE_SIZE = 100 * 1024 * 1024; //缓存大小

    /**
     * 构造方法私有
     *
     * @param url
     */
    private RetrofitClient(String url) {
        // Without a Context there is no cache directory to use, so nothing is built; calling init
        // before the first getInstance is what makes this branch skip.
        if (mContext == null) {
            return;
        }

        // TextUtils.isEmpty is true for both null and "", so either falls back to the default base
        // URL.
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }

        if (httpCacheDirectory == null) {
            // The cache lives in a subdirectory of the app's cache directory, named by the
            // NetManagerShiWu builder.
            httpCacheDirectory = new File(mContext.getCacheDir(), NetManagerShiWu.getNetManager().builder.getCacheFile());
        }

        // If Cache creation throws, the stack trace is printed and cache stays null; passing null
        // to OkHttpClient.Builder.cache turns response caching off instead of failing.
        try {

            if (cache == null) {
                cache = new Cache(httpCacheDirectory, CACHE_SIZE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpsUtils.getSslSocketFactory();
        //设置 请求的缓存的大小跟位置
        OkHttpClient.Builder builder = new OkHttpClient.Builder().
                cache(cache);

        //添加拦截器
        builder
                .addInterceptor(new MultiDomainInterceptor())
                .addInterceptor(new BaseInterceptorShiWu());
        //全局配置打印日志
        builder.addInterceptor(new LoggingInterceptorShiWu());


        // OkHttp runs application interceptors in the order they were added, so
        // MultiDomainInterceptor sees each request first, then BaseInterceptorShiWu, and the
        // logging interceptor sees what both produced. Timeouts are in seconds. The pool keeps at
        // most 8 idle connections, each for up to 50 seconds.
        okHttpClient = builder.readTimeout(NetManagerShiWu.getNetManager().builder.getReadTimeout(), TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(NetManagerShiWu.getNetManager().builder.getConnectTimeout(), TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(NetManagerShiWu.getNetManager().builder.getWriteTimeout(), TimeUnit.SECONDS)//设置写入超时时间
                .connectionPool(new ConnectionPool(8, 50, TimeUnit.SECONDS))
                .build();


        // Retrofit requires a base URL that ends in "/" when it has path segments and throws
        // IllegalArgumentException otherwise. The RxJava2 adapter lets service methods return
        // Observable.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }

    /**
     * 初始化RetrofitUtils
     *
     * @param mContext
     */
    public static void init(Context mContext) {
        // Only the constructor reads this, so setting a new Context after the first getInstance
        // does not rebuild the client.
        RetrofitClient.mContext = mContext;

    }

    /**
     * 获取使用默认baseUrl的单例
     *
     * @return
     */
    public static RetrofitClient getInstance() {
        // The first call loads SingletonHolder, which runs the constructor; JVM class
        // initialization guarantees that happens only once, even across threads.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 使用默认baseUrl
     */
    private RetrofitClient() {
        // Delegates with the static default, so the singleton always starts from NetManagerShiWu's
        // base URL.
        this(baseUrl);
    }

    /**
     * create interface
     *
     * @param service
     * @param <T>
     * @return
     */
    public <T> T create(final Class<T> service) {
        // A null service class is rejected here with a RuntimeException instead of being handed to
        // Retrofit.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

    /**
     * 执行请求
     *
     * @param observable
     * @param observer
     * @param <T>
     * @return
     */
    @SuppressLint("CheckResult")
    public static <T> T execute(Observable<T> observable, Observer<T> observer) {
        // The request runs on an io thread and the observer's callbacks run on the main thread.
        // The method always returns null, so results reach the caller only through the observer.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return null;
    }

    /**
     * Subscription, disposal and delivery all use the main thread, so the source observable runs
     * there unless it switches threads itself. This method also always returns null.
     */
    @SuppressLint("CheckResult")
    public static <T> T executeSynchronize(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return null;
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first touched, which getInstance
     * does.
     */
    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    /**
     * 后台返回""或null时的解析处理
     * <p>
     * 对int, long, double, String设置默认值
     *
     * @return
     */
    public static Gson buildGson() {
        // Created on first call and reused after that. The same adapter is registered for both the
        // boxed and the primitive type, so a field declared as Integer and one declared as int
        // both get the "" and "null" to zero handling. Strings go through StringNullAdapterShiWu,
        // which turns null into "".
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerDefaultAdapterShiWu())
                    .registerTypeAdapter(int.class, new IntegerDefaultAdapterShiWu())
                    .registerTypeAdapter(Double.class, new DoubleDefaultAdapterShiWu())
                    .registerTypeAdapter(double.class, new DoubleDefaultAdapterShiWu())
                    .registerTypeAdapter(Long.class, new LongDefaultAdapterShiWu())
                    .registerTypeAdapter(long.class, new LongDefaultAdapterShiWu())
                    .registerTypeAdapter(String.class, new StringNullAdapterShiWu())
                    .create();
        }
        return gson;
    }
}
