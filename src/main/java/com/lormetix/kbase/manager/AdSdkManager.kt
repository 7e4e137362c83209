/*
 * Holds the shared ad placement array, which is filled from SharedPreferences and refreshed from
 * the server. initSDK must run first, since it sets the context that both cache reads and writes
 * use; it reloads the cache on each call but starts ATSDK only once. getAdList fetches on an IO
 * coroutine, saves ids through UserManager, and replaces and caches the array that getAdModel
 * searches.
 */
package com.lormetix.kbase.manager

import android.content.Context
import android.content.SharedPreferences
import com.anythink.core.api.ATSDK
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lormetix.kbase.api.AdApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdSdkManager {
    private val PREFS_AD = "ad_prefs"
    private val KEY_AD = "ad_data"
    var adModelList: Array<AdListModel>? = null
    private lateinit var appContext: Context
    private var isInitialized = false

    fun initSDK(context: Context) {
        appContext = context
        loadAdListFromPrefs()
        if (isInitialized) return
        println("TakuSDK的版本:${ATSDK.getSDKVersionName()}")
        ATSDK.setPersonalizedAdStatus(1) // 设置个性化广告状态
        ATSDK.init(context, UserManager.topOnAppId, UserManager.topOnKey) // 初始化SDK
        ATSDK.start() // 启动SDK
        isInitialized = true
    }

    fun getAdList() {
        // Each call starts a coroutine in a new scope; callers get no result, and failures are
        // only printed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = AdApi.getInstance().getAdList()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null || body.status != 200) {
                        println("广告列表: ${response}.body()")
                        return@launch
                    }
                    // Serializes data and parses it back, converting it into AdDataModel whatever
                    // its declared type.
                    val adData = Gson().toJson(response.body()?.data)
                    val adModel: AdDataModel = Gson().fromJson(adData, AdDataModel::class.java)

                    // A payload missing the app id, the key or any ad leaves both prefs and the
                    // current list untouched.
                    if (adModel.toponAppid.isNotEmpty() && adModel.toponAppKey.isNotEmpty() && adModel.list.isNotEmpty()) {
                        UserManager.saveAdToPrefs(
                            adModel.toponAppid,
                            adModel.toponAppKey,
                            adModel.backInForeground,
                            adModel.appConfig
                        )
                        adModelList = adModel.list.toTypedArray()
                        // saveAdListArr needs appContext, so calling getAdList before initSDK
                        // throws, and the catch only prints it.
                        saveAdListArr(adModelList!!)
                    }
                } else {
                    val errorBody = response.errorBody()?.string()
                    println("请求失败: $errorBody")
                }
            } catch (e: Exception) {
                println("网络请求异常: ${e.message}")
            }
        }
    }

    // 保存广告列表数组
    fun saveAdListArr(adModelList: Array<AdListModel>) {
        val sharedPreferences = appContext.getSharedPreferences(PREFS_AD, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(KEY_AD, Gson().toJson(adModelList))
        editor.apply()
    }

    // 获取广告列表数组
    private fun loadAdListFromPrefs() {
        val sharedPreferences = appContext.getSharedPreferences(PREFS_AD, Context.MODE_PRIVATE)
        val adModelString = sharedPreferences.getString(KEY_AD, null)
        if (adModelString != null) {
            val adModelType = object : TypeToken<Array<AdListModel>>() {}.type
            val adModel: Array<AdListModel> = Gson().fromJson(adModelString, adModelType)
            // An empty cached array does not clear a list that is already loaded.
            if (adModel.isNotEmpty()) {
                adModelList = adModel

            }
        }
    }


    // 获取指定位置的广告模型
    fun getAdModel(adPosition: String): AdListModel? {
        // Returns the first match, or null when no list is loaded or no entry has this position.
        return adModelList?.find { it.adPosition == adPosition }
    }
}
