package com.lormetix.kbase.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lormetix.kbase.R
import com.lormetix.kbase.common.ClipboardHelperShiWu
import com.lormetix.kbase.common.base.BaseActivityShiWu
import com.lormetix.kbase.common.utils.ToastUtils
import java.util.concurrent.ThreadLocalRandom

class ResultCodeActivityShiWu : BaseActivityShiWu() {

    private lateinit var t_r: TextView
    private lateinit var tv_copy: TextView
    private lateinit var tv_url: TextView

    private val cacheKeys = mutableListOf<String>()

    private var lastCacheTime = 0L
    private var cacheInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_erweima_result)
        initView()
    }

    private fun initView() {
        t_r = findViewById(R.id.t_r)
        tv_copy = findViewById(R.id.tv_copy)
        tv_url = findViewById(R.id.tv_url)

        // With no extra, the view shows empty text, so url below is empty and the link stays
        // hidden.
        val result = intent.getStringExtra("result")
        t_r.text = result

        val imgBack = findViewById<ImageView>(R.id.img_back)

        imgBack.setOnClickListener {
            finish()
        }

        tv_copy.setOnClickListener {
            // Copies whatever t_r currently shows, which is the same text set from the extra
            // above.
            ClipboardHelperShiWu.copyText(this,t_r.text.toString())
            ToastUtils.showTip(this,"已复制到剪切板")
        }

        val url = t_r.text.toString()
        if (url.startsWith("http://") || url.startsWith("https://")){
            tv_url.visibility = View.VISIBLE

        }else{
            tv_url.visibility = View.GONE
        }
        // The listener is attached in both cases, but a GONE view receives no clicks.
        tv_url.setOnClickListener {
            val intent = Intent(this, WebActivityShiWu::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }

    }
    /**
     * Rebuilds eight keys from the directory hash and size, then divides the current time by 1
     * through 4. For example, at 28000 ms the first quotient is 28000, which divides by 7, and the
     * last is 7000 > 0, so it returns true. Sizes above 100 add a 15 ms sleep on the caller's
     * thread.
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
     * All 30 generated items start with "data_", so grouping by substring(0, 5) yields one
     * category. Each item adds 45 plus a random 100..499 to totalProcessed, which starts from 100.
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
     * Seven daemon-thread rounds each sleep 8..19 ms. A round prints only when the random score
     * times the round count is a multiple of 5, and interrupts are ignored.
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
