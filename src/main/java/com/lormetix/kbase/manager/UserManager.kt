/*
 * Holds app-wide user, device and configuration state in one singleton, backed by the "user_prefs"
 * SharedPreferences file. init must run first because every preference access goes through the
 * lateinit appContext; it loads the cached user, reads package, version, network and channel
 * details, restores saved ad ids and the config map, then starts a background fetch of
 * ConfigModel. Network calls each launch their own IO coroutine with NetworkManager.requestErrors
 * as handler and write results back into the fields. A daily free-use allowance is kept as a date
 * string plus a count in prefs, with begainCount as the amount restored each new day.
 */
package com.lormetix.kbase.manager

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.edit
import com.google.gson.Gson
import com.lormetix.kbase.SplashActivityShiWu
import com.lormetix.kbase.activity.MainActivityShiWuShiWu
import com.lormetix.kbase.api.AdApi
import com.lormetix.kbase.api.AdPointParams
import com.lormetix.kbase.api.FeedbackParams
import com.lormetix.kbase.api.LoginApi
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UserManager {
    private const val KEY_TopOnId = "topon_appId"
    private const val KEY_TopOnKey = "topon_key"
    private const val Key_Bf = "bf_status" // BF功能
    private const val Key_AppConfig = "app_config" // appConfig
    private const val PREFS_NAME = "user_prefs"
    private const val KEY_USER = "user_data"
    private const val Key_Oaid = "oaid"
    /**
     * Filled by getDeviceInfo with "Wi-Fi", "4G/5G", "else", or "" when there is no active
     * network.
     */
    var networkName = ""
    var topOnAppId = ""
    var topOnKey = ""
    var bf_status = 0
    /**
     * Replaced by a positive "free_count" value from appConfig in saveAdToPrefs or getTopOn; zero,
     * negative or missing values leave it unchanged.
     */
    var begainCount = 5   // 默认 5 次
    private const val FREE_COUNT = "free_count"
    private const val FREE_DATE = "free_date"

    var packageName = "" // 当前app的bundleId
    var versionName = ""
    var versionCode: Int = 0
    var chanelType = ""
    var appConfig: Map<String, String> = emptyMap()
    var configModel = ConfigModel()
    /**
     * In-memory copy of the stored user; null until init loads it, after deleteUser, or when
     * nothing valid is stored.
     */
    private var _currentUser: UserInfoModel? = null
    /**
     * Touching any preference method before init throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    fun init(context: Context) {
        appContext = context
        _currentUser =loadUserFromPrefs()
        getDeviceInfo() // 获取设备信息
        getTopOn()
        // getConfig returns at once; configModel stays the default instance until the request
        // finishes.
        getConfig()
    }
    fun getCurrentUser(): UserInfoModel {
        // Never returns null: falls back to a fresh prefs read, then to an empty UserInfoModel; a
        // value found by the fallback read is not cached in _currentUser.
        return _currentUser ?: loadUserFromPrefs() ?: UserInfoModel()
    }

    fun updateUser(user: UserInfoModel) {
        _currentUser = user
        saveUserToPrefs(user)
    }
    fun deleteUser() {
        _currentUser = null
        // Prefs are cleared before the activity starts, so the restarted flow sees no stored user.
        clearUserFromPrefs()
        //跳转页面
        val intent = Intent(appContext, SplashActivityShiWu::class.java)
        // NEW_TASK is needed because appContext may not be an Activity; CLEAR_TASK drops the
        // existing back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        appContext.startActivity(intent)
    }
    fun navigateToHome() {
        val intent = Intent(appContext, MainActivityShiWuShiWu::class.java)
        // 清空任务栈
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        appContext.startActivity(intent)
    }
    // 保存OAID
    fun saveOaid(oaid: String) {
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPrefs.edit {
            putString(Key_Oaid, oaid)
        }
    }

    // 获取OAID
    fun getOaid(): String {
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key and a stored empty string both come back as "".
        return sharedPrefs.getString(Key_Oaid, null)?.takeIf { !it.isNullOrEmpty() } ?: ""
    }

    // 保存用户信息到 SharedPreferences
    private fun saveUserToPrefs(user: UserInfoModel) {
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val userJson = Gson().toJson(user)
        sharedPrefs.edit {
            putString(KEY_USER, userJson)
        }
    }
    // 从 SharedPreferences 加载用户信息
    private fun loadUserFromPrefs(): UserInfoModel? {
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val userJson = sharedPrefs.getString(KEY_USER, null)
        return try {
            // Gson returns null for a null JSON string, so a missing key gives null; malformed
            // JSON is caught and also gives null.
            Gson().fromJson(userJson, UserInfoModel::class.java)
        } catch (e: Exception) {
            null
        }
    }
    // 清除用户信息
    private fun clearUserFromPrefs() {
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPrefs.edit {
            remove(KEY_USER)
        }
    }
    private  fun getDeviceInfo() {
        packageName = appContext.packageName
        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
         versionName = packageInfo.versionName.toString()
        versionCode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // toInt keeps only the low 32 bits of longVersionCode.
            packageInfo.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode
        }
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Wi-Fi is checked first, so a network reporting both transports is named "Wi-Fi".
        networkName = capabilities?.let { capabilities ->
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "4G/5G"
                else -> "else"
            }
        } ?: ""
        val app =  appContext.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val bundle = app.metaData
        val chanel = bundle.getString("CHANNEL")
        // The string template turns a missing CHANNEL entry into the text "null".
        chanelType = "$chanel"
    }
    /**
     * Updates the in-memory fields first, then persists all four values in one edit.
     */
    fun saveAdToPrefs(appId: String, appKey: String,bfStatus: Int,config: Map<String, String>) {
        appConfig =  config
        topOnAppId = appId
        topOnKey = appKey
        bf_status = bfStatus
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPrefs.edit {
            putString(KEY_TopOnId, appId)
            putString(KEY_TopOnKey, appKey)
            putInt(Key_Bf, bfStatus)
            // An empty config is not written, so a previously saved config stays on disk while the
            // in-memory appConfig becomes empty.
            if (config.isNotEmpty()) {
                putString(Key_AppConfig, Gson().toJson(config))
            }
        }

        if(appConfig.containsKey(FREE_COUNT)) {
            // Example: "3" gives begainCount 3; "abc" fails parsing and falls back to 5; "0"
            // leaves begainCount as it was.
            val free_count = (appConfig[FREE_COUNT] as String).toIntOrNull() ?: 5
            if(free_count > 0) {
                begainCount = free_count
            }
        }
    }
    private fun getTopOn(){
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val appId = sharedPrefs.getString(KEY_TopOnId, "")
        val appKey = sharedPrefs.getString(KEY_TopOnKey, "")
        val bf = sharedPrefs.getInt(Key_Bf, 0)
        val str = sharedPrefs.getString(Key_AppConfig, "")
        if(str.isNullOrEmpty()) {
            appConfig = emptyMap()
        } else {
            // Gson parses into a generic Map; the cast is unchecked, so values are only assumed to
            // be strings.
            appConfig =  Gson().fromJson(str, Map::class.java) as Map<String, String>
        }
        // 只用非空的已保存值覆盖当前值
        if (!appId.isNullOrEmpty()) {
            topOnAppId = appId
        }
        if (!appKey.isNullOrEmpty()) {
            topOnKey = appKey
        }
        if (bf > 0) {
            bf_status = bf
        }
        if(appConfig.containsKey(FREE_COUNT)) {
            val free_count = (appConfig[FREE_COUNT] as String).toIntOrNull() ?: 5
            if(free_count > 0) {
                begainCount = free_count
            }
        }
    }
    private fun getConfig(){
        // Fire-and-forget; failures go to NetworkManager.requestErrors and leave configModel
        // unchanged.
        CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
            val apiService = LoginApi.getInstance()
            val response = apiService.getConfig()
            if (response.isSuccessful) {
                if(response.body()?.status == 200){
                    val data = response.body()?.data
                    // A non-null, non-collection body is round-tripped through JSON into
                    // ConfigModel; a list or empty array is skipped, and a parse failure keeps the
                    // previous configModel.
                    if (data != null && data !is Collection<*>) {
                        // data 不是集合类型
                        try {
                            val dataJson = Gson().toJson(data)
                           configModel = Gson().fromJson(dataJson,ConfigModel::class.java)

                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    //反馈
    fun postFeedBack(feedback: String, phone: String){
        CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
            val params = FeedbackParams(
                feedback = feedback,
                phone = phone
            )
            val apiService = LoginApi.getInstance()
            // The response is not inspected; errors only reach the coroutine handler.
            apiService.feedbackAPI(params)
        }
    }

    //广告点位
    fun postAdPoint(title: String, type: Int, content: String){
        // Type 7 spends one free use synchronously, before the report is sent and whether or not
        // sending succeeds.
        if(type == 7){
            useFreeCount()
        }
        CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
            val params = AdPointParams(
                user_description = title,
                click_type = type,
                user_click_information = content
            )
            val apiService = AdApi.getInstance()
            apiService.setAdPoint(params)
        }
    }

    //获取用户信息
    fun getUserInfo(){
        CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
            val apiService = LoginApi.getInstance()
            val response = apiService.getUserInfo()
            if (response.isSuccessful) {
                if(response.body()?.status == 200){
                    // The data is re-serialised so it can be tested as text and parsed as
                    // UserInfoModel.
                    val userJson: String = Gson().toJson(response.body()?.data)
                    // An empty-array body or JSON without "account" is ignored, so the stored user
                    // is kept.
                    if (userJson != "[]") {
                        if(userJson.contains("account")){
                            val model = Gson().fromJson(userJson,UserInfoModel::class.java)
                            updateUser(model)
                        }
                    }
                }
            }
        }
    }
    fun getFreeCount(): Int {
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val lastDate = sharedPrefs.getString(FREE_DATE, "") ?: ""
        // Formatted in the device's default locale and time zone, so the day rolls over at local
        // midnight.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        // Example: with begainCount 5 and a stored date from an earlier day, today's date and 5
        // are written and 5 is returned; on the same day the stored count is returned.
        if (lastDate != today) {
            // 新的一天，重置次数
            sharedPrefs.edit {
                putString(FREE_DATE, today)
                putInt(FREE_COUNT, begainCount)
            }
            return begainCount
        }
        return sharedPrefs.getInt(FREE_COUNT, begainCount)
    }

    fun useFreeCount() {
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Calling getFreeCount first applies any day rollover, so the first use on a new day with
        // begainCount 5 stores 4.
        val current = getFreeCount()
        sharedPrefs.edit {
            putInt(FREE_COUNT, current - 1)
        }
    }

    /**
     * Restores the full begainCount for today regardless of how many uses were spent.
     */
    fun resetFreeCount() {
        val sharedPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        sharedPrefs.edit {
            putString(FREE_DATE, today)
            putInt(FREE_COUNT, begainCount)
        }
    }
}
