/*
 * Sets up process-wide services at launch and decides whether to show the splash screen again when
 * the app returns from the background. onCreate initialises UserManager only after a stored
 * privacy consent, then LitePal and RetrofitClient. It also records the latest resumed activity
 * and registers for process lifecycle events. ON_STOP raises isAppBackInForeground, and the next
 * ON_START reads that flag and clears it. When the flag is set and the splash_ad config is
 * enabled, onAppForeground opens SplashActivityShiWu over the current activity.
 */
package com.lormetix.kbase

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.lormetix.kbase.manager.AdSdkManager
import com.lormetix.kbase.manager.UserManager
import com.lormetix.kbase.paizhaonetWork.request.RetrofitClient
import org.litepal.LitePal

class MyAppShiWu: Application(), LifecycleObserver {

    /**
     * Only onAppBackground sets this to true, so the first ON_START after a cold launch sees false
     * and opens no splash.
     */
    private var isAppBackInForeground = false // 排除首次进入APP

    /**
     * Holds the most recently resumed activity and drops the reference when that same activity is
     * destroyed.
     */
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()

        // 检查是否已经同意隐私政策
        val sharedPreferences = getSharedPreferences("appStatus", Context.MODE_PRIVATE)
        val privacyStatus = sharedPreferences.getString("privacyStatus", null)

        // Any non-empty stored value counts as consent; before that, UserManager is left
        // uninitialised.
        if (!privacyStatus.isNullOrEmpty()) {
            // 已同意隐私政策
            UserManager.init(this)
        }
        LitePal.initialize(this)

        // 初始化Retrofit网络配置
        RetrofitClient.init(this)

        // 注册 Activity 生命周期监听器
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity // 记录当前的 Activity
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity == activity) currentActivity = null // 已销毁的 Activity 不再记录
            }
        })
        // ProcessLifecycleOwner reports ON_START and ON_STOP for the app as a whole, so moving
        // between its own activities does not fire them.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(this) // 添加 App 前后台观察者
    }

    /**
     * 应用进入前台，仅触发一次
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        // Every condition must hold: a prior ON_STOP, a known current activity that is not already
        // the splash, bf_status above zero, a non-empty ad list, and a splash_ad model with status
        // 1.
        if (isAppBackInForeground) {
            currentActivity?.let {
                if (it !is SplashActivityShiWu) {
                    Log.d("MainActivity--", "应用进入前台（仅触发一次）")
                    val localAdModelList = AdSdkManager.adModelList
                    if (UserManager.bf_status > 0 && localAdModelList != null) {
                        if (localAdModelList.isNotEmpty()) {
                            // 查找 splash_ad 广告是否开启
                            val splashAd = AdSdkManager.getAdModel("splash_ad")
                            if (splashAd != null && splashAd.status == 1) {
                                // 当前广告在开启中
                                val intent = Intent(it, SplashActivityShiWu::class.java)
                                // The intent is started from the Application context rather than
                                // an activity, which requires FLAG_ACTIVITY_NEW_TASK.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                intent.putExtra("backInForeground", 1)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
        // The flag is cleared even when no splash is shown, so only the first ON_START after each
        // ON_STOP can trigger one.
        isAppBackInForeground = false
    }

    /**
     * 应用进入后台，仅触发一次
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        Log.d("MainActivity--", "应用进入后台（仅触发一次）")
        isAppBackInForeground = true
    }

}
