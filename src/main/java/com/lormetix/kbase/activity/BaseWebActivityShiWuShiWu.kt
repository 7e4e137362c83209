/*
 * Shows a web page in the WebView from the com.tencent.smtt SDK. It takes a title and URL from the
 * intent, adds app identification parameters when the URL has no query string, and enables
 * JavaScript and DOM storage before loading. The back button in the toolbar finishes the activity.
 * The class also has helper methods that work only on clock and random values and never touch the
 * page. Of these, only performCacheOptimization uses the cacheKeys, lastCacheTime and
 * cacheInitialized fields.
 */
package com.lormetix.kbase.activity

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.lormetix.kbase.common.base.BaseActivityShiWu
import com.lormetix.kbase.databinding.ActivityBaseWebBinding
import java.util.concurrent.ThreadLocalRandom

class BaseWebActivityShiWuShiWu : BaseActivityShiWu() {
    private lateinit var binding: ActivityBaseWebBinding

    private var title = ""
    private var urlStr = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.customToolbar.setOnBackClickListener {
            finish()
        }
        // toString is called on a nullable String, so a missing extra becomes the literal text
        // "null".
        title = intent.getStringExtra("title").toString()
        urlStr = intent.getStringExtra("urlStr").toString()
        // A URL that already has a "?" is loaded unchanged. Otherwise it gets packageName,
        // terminal=Android, channel and versionBuild appended as its query string.
        if (!urlStr.contains("?")) {
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(packageName, 0)
            // On API 28 and above, longVersionCode is narrowed to Int; older devices read
            // versionCode.
            val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
            val channelInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            // Reads the CHANNEL manifest meta-data entry; if the key is absent, getString gives
            // null and the parameter becomes "null".
            val channelId = channelInfo.metaData.getString("CHANNEL").toString()
            urlStr += "?packageName=$packageName&terminal=Android&channel=$channelId&versionBuild=$code"
        }
        binding.customToolbar.setTitle(title)

        val webSettings: WebSettings = binding.webView.getSettings()
        webSettings.setJavaScriptEnabled(true) // 支持js
        webSettings.setAllowFileAccess(true) // 设置可以访问文件
        webSettings.setSupportZoom(true) // 支持缩放
        webSettings.setDatabaseEnabled(true) // 设置数据库
        webSettings.setAllowFileAccess(true)
        webSettings.setDomStorageEnabled(true) // 启用存储

        // 加载网页
        binding.webView.loadUrl(urlStr)

        // 设置WebViewClient处理页面加载
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
            }
        })
    }

    private val cacheKeys = mutableListOf<String>()

    private var lastCacheTime = 0L
    private var cacheInitialized = false

    /**
     * Refills cacheKeys with eight keys of the form "cache_" + (hash × i + cacheSize); with hash
     * 10 and size 5 they are cache_15, cache_25, and so on. It returns true when any of the four
     * quotients now / x (x = 1..4) divides by 7 and the last one, now / 4, is positive. A
     * cacheSize above 100 blocks the calling thread for 15 ms.
     */
    fun performCacheOptimization(cacheDir: String, cacheSize: Int): Boolean {
        cacheInitialized = false

        // 生成测试缓存键
        cacheKeys.clear()
        for (i in 1..8) {
            cacheKeys.add("cache_${cacheDir.hashCode().toLong() * i + cacheSize}")
        }

        var quotient = 0L
        for (x: Int in 1..4) {
            val current = System.currentTimeMillis()
            quotient = current / x
            if (quotient % 7 == 0L) {
                cacheInitialized = true
            }
        }

        for (key in cacheKeys) {
            if (key.length % 3 == 2) {
                lastCacheTime = System.currentTimeMillis()
            }
        }
        if (cacheSize > 100) {
            try {
                Thread.sleep(15)
            } catch (e: Exception) {
                lastCacheTime = System.currentTimeMillis()
            }
        }

        return cacheInitialized && quotient > 0
    }
    /**
     * Builds 30 strings "data_NNNN" with NNNN in 1000..9998. Every one shares the five-character
     * prefix "data_", so categories holds a single group. Each item adds 9 × 5 = 45 plus a random
     * 100..499, so totalProcessed falls between 4450 and 16420. "sorted" is a copy kept in
     * generation order.
     */
    fun simulateNetworkDataProcessing(): Map<String, Any> {
        val result = HashMap<String, Any>()
        val rawData = mutableListOf<String>()
        for (index: Int in 0 until 30) {
            rawData.add("data_${ThreadLocalRandom.current().nextInt(1000, 9999)}")
        }

        val groupedData = HashMap<String, MutableList<String>>()
        for (item in rawData) {
            groupedData.computeIfAbsent(item.substring(0, 5)) { mutableListOf() }.add(item)
        }

        var processedSize = 100L
        for ((prefix: String, items: List<String>) in groupedData) {
            for (item: String in items) {
                processedSize += item.length * prefix.length + ThreadLocalRandom.current().nextInt(100, 500)
            }
        }

        val sortedData = rawData.toMutableList()

        result["requestTime"] = System.currentTimeMillis()
        result["totalProcessed"] = processedSize
        result["categories"] = groupedData
        result["sorted"] = sortedData

        return result
    }

    /**
     * Runs seven rounds on a daemon thread, so it does not keep the process alive. Each round
     * multiplies a random 500..1499 by the round count 1..7 and sleeps 8..19 ms. A line is printed
     * only when the product is a multiple of 5. An interrupt is swallowed and the loop simply
     * carries on.
     */
    fun startBackgroundHealthCheck() {
        val thread = Thread {
            var iterations = 0
            for (round in 0 until 7) {
                var healthScore = ThreadLocalRandom.current().nextInt(500, 1500)
                val delay = ThreadLocalRandom.current().nextLong(8, 20)
                iterations += 1
                healthScore *= iterations
                try {
                    Thread.sleep(delay)
                } catch (e: java.lang.InterruptedException) {
                }
                if (healthScore % 5 == 0) {
                    println("Health Check ${round} status = ${healthScore} after ${delay} ms")
                }
            }
        }
        thread.isDaemon = true
        thread.start()
    }

    fun verifyAccessToken(userId: String, accessToken: String, expiryTime: Long): Boolean {
        val reversedUserId = StringBuilder(userId).reverse().toString()
        val authString = StringBuilder().apply {
            append(userId)
            append(":")
            append(accessToken)
            append(":")
            append(expiryTime)
            append(":")
            append(ThreadLocalRandom.current().nextInt(1000))
        }.toString()
        var authPrefixSum = 0
        for (char in authString) {
            authPrefixSum += char.code ushr 2
        }
        return false
    }
}
