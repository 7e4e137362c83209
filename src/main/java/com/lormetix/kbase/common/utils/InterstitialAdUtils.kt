/*
 * Wraps one AnyThink interstitial placement: the constructor creates the ATInterstitial and
 * attaches both SDK listeners, and callers then register an AdEventListener, call loadAd, check
 * isAdReady and call showAd. Each SDK callback is printed to stdout. Load, show, close and failure
 * events are passed on to the four AdEventListener methods. Load and playback errors and clicks
 * are also sent to AdApi on a new IO coroutine that uses NetworkManager.requestErrors as its
 * handler. The listener field is read when each callback fires, so it may be set after
 * construction; events that arrive before then are only logged and reported.
 */
package com.lormetix.kbase.common.utils

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
import com.lormetix.kbase.api.AdApi
import com.lormetix.kbase.api.AdClickParams
import com.lormetix.kbase.api.AdErrorParams
import com.lormetix.kbase.manager.NetworkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The context is used only to create the ad instance, while the activity is stored in mActivity
 * and used later by showAd.
 */
class InterstitialAdUtils(placementID: String, context: Context, activity: Activity) {
    /**
     * Nullable and read on every callback; when it is null, callbacks still log and still report
     * to AdApi but notify no one.
     */
    private var adEventListener: AdEventListener? = null
    private val mInterstitialAd: ATInterstitial
    private val mContext: Context
    private val mActivity: Activity

    init {
        mContext = context
        mActivity = activity

        // 创建插屏广告实例
        mInterstitialAd = ATInterstitial(mContext, placementID)

        // 设置广告监听回调
        mInterstitialAd.setAdListener(object : ATInterstitialExListener {
            override fun onInterstitialAdLoaded() {
                println("插屏广告：加载成功")
                adEventListener?.interstitialFinishLoadingAD()
            }

            override fun onInterstitialAdLoadFail(adError: AdError?) {
                println("插屏广告：加载失败: ${adError?.fullErrorInfo}")
                // Any missing error field becomes an empty string. The report runs fire-and-forget
                // in a scope not tied to any lifecycle, so the listener call below does not wait
                // for it.
                CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
                    AdApi.getInstance().setAdError(
                        AdErrorParams(
                            adError?.code ?: "",
                            adError?.desc ?: "",
                            adError?.platformCode ?: "",
                            adError?.platformMSG ?: "",
                            "插屏广告"
                        )
                    )
                }
                // The adInfo argument is always null for a load failure, because this callback
                // receives only an AdError.
                adEventListener?.interstitialFailed(adError?.fullErrorInfo, null)
            }

            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                println("插屏广告：广告显示: $adInfo")
                adEventListener?.interstitialFinishLoadingShow(adInfo)
            }

            override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
                println("插屏广告：广告点击: $adInfo")
                // A click is reported only when the SDK supplies adInfo, since the showId is taken
                // from it; clicks are never passed to AdEventListener.
                adInfo?.let {
                    CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
                        AdApi.getInstance().getAdClick(AdClickParams(adInfo.showId))
                    }
                }
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                println("插屏广告：广告关闭: $adInfo")
                // Closing the ad is what AdEventListener receives as interstitialFinishExtra.
                adEventListener?.interstitialFinishExtra(adInfo)
            }

            override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
                println("插屏广告：广告播放开始: $adInfo")
            }

            override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
                println("插屏广告：广告播放结束: $adInfo")
            }

            override fun onInterstitialAdVideoError(adError: AdError?) {
                println("插屏广告：广告播放错误: ${adError?.fullErrorInfo}")
                CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
                    // Built the same way as the load-failure report, except that "-播放" is appended
                    // to desc, which separates a playback error from a load error in the report.
                    AdApi.getInstance().setAdError(
                        AdErrorParams(
                            adError?.code ?: "",
                            (adError?.desc ?: "") + "-播放",
                            adError?.platformCode ?: "",
                            adError?.platformMSG ?: "",
                            "插屏广告"
                        )
                    )
                }
                // Playback errors reach the same interstitialFailed method as load failures, again
                // with a null adInfo.
                adEventListener?.interstitialFailed(adError?.fullErrorInfo, null)
            }

            override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
                println("插屏广告：Deeplink: $adInfo" + "-" + isSuccess)
            }

            override fun onDownloadConfirm(
                confirmContext: Context?,
                adInfo: ATAdInfo?,
                confirmInfo: ATNetworkConfirmInfo?
            ) {
                println("插屏广告：下载确认: ${confirmContext?.toString()}" + "--" + adInfo + "--" + confirmInfo)
            }
        })

        // 设置广告源状态监听
        mInterstitialAd.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            // Every per-source bidding and loading event in this listener is only printed; none
            // reaches AdApi or AdEventListener.
            override fun onAdSourceBiddingAttempt(atAdInfo: ATAdInfo) {
                println("插屏广告：onAdSourceBiddingAttempt Info: $atAdInfo")
            }

            override fun onAdSourceBiddingFilled(atAdInfo: ATAdInfo) {
                println("插屏广告：onAdSourceBiddingFilled Info: $atAdInfo")
            }

            override fun onAdSourceBiddingFail(atAdInfo: ATAdInfo, adError: AdError) {
                println("插屏广告：onAdSourceBiddingFail Info: $atAdInfo")
                println("插屏广告：onAdSourceBiddingFail error:" + adError.fullErrorInfo)
            }

            override fun onAdSourceAttempt(atAdInfo: ATAdInfo) {
                println("插屏广告：onAdSourceAttempt Info: $atAdInfo")
            }

            override fun onAdSourceLoadFilled(atAdInfo: ATAdInfo) {
                println("插屏广告：onAdSourceLoadFilled Info: $atAdInfo")
            }

            override fun onAdSourceLoadFail(atAdInfo: ATAdInfo, adError: AdError) {
                println("插屏广告：onAdSourceLoadFail Info: $atAdInfo")
                println("插屏广告：onAdSourceLoadFail error: " + adError.fullErrorInfo)
            }
        })
    }

    /**
     * Callers implement this to follow the ad: loaded, shown, closed, or failed during load or
     * playback.
     */
    interface AdEventListener {
        fun interstitialFinishLoadingAD()
        fun interstitialFinishLoadingShow(adInfo: ATAdInfo?)
        fun interstitialFinishExtra(adInfo: ATAdInfo?)
        fun interstitialFailed(error: String?, adInfo: ATAdInfo?)
    }

    fun setAdEventListener(listener: AdEventListener) {
        adEventListener = listener
    }

    fun loadAd() {
        mInterstitialAd.load()
    }

    /**
     * The answer comes straight from the SDK, so it can be checked before showAd to avoid showing
     * an ad that has not loaded.
     */
    fun isAdReady(): Boolean {
        return mInterstitialAd.isAdReady()
    }

    fun showAd() {
        // Uses the Activity given to the constructor, not the context used to create the ad.
        mInterstitialAd.show(mActivity)
    }
}
