/*
 * Wraps one rewarded-video placement of the AnyThink SDK. The constructor creates the SDK ad
 * object, and init attaches two listeners. The first logs each event and passes load success, play
 * start, failures, close and reward to an optional AdEventListener. It also reports errors, clicks
 * and rewards to AdApi on IO coroutines. The second listener only logs per-source bidding and
 * loading status. Callers set a listener, then call loadAd, check isAdReady and call showAd, which
 * uses the activity passed at construction.
 */
package com.lormetix.kbase.common.utils

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.lormetix.kbase.api.AdApi
import com.lormetix.kbase.api.AdClickParams
import com.lormetix.kbase.api.AdErrorParams
import com.lormetix.kbase.manager.NetworkManager
import com.lormetix.kbase.api.AdViewParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * id is used only in the reward report sent as AdViewParams, and placementID only to build the SDK
 * ad object.
 */
class RewardedVideoAdUtils(id: Int, placementID: String, context: Context, activity: Activity) {

    private val mContext: Context = context
    private val mActivity: Activity = activity
    /**
     * Read at callback time through ?., so events that arrive before setAdEventListener are only
     * logged, and a later call replaces the earlier listener.
     */
    private var adEventListener: AdEventListener? = null
    /**
     * One SDK ad object per instance; the listeners attached in init stay on it for its lifetime.
     */
    private var mRewardVideoAd: ATRewardVideoAd = ATRewardVideoAd(mContext, placementID)
    fun setAdEventListener(listener: AdEventListener) {
        adEventListener = listener
    }

    interface AdEventListener {
        fun rewardFinishLoadingAD()
        fun rewardFinishLoadingShow(adInfo: ATAdInfo?)
        fun rewardFinishExtra(adInfo: ATAdInfo?)
        fun rewardOnReward(adInfo: ATAdInfo?)
        fun rewardFailed(error: String?, adInfo: ATAdInfo?)
    }


    /**
     * The listeners are attached during construction, so they are already in place when any loadAd
     * call can run.
     */
    init {
        mRewardVideoAd.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                println("激励广告：加载成功")
                adEventListener?.rewardFinishLoadingAD()
            }

            // Missing error fields are sent as empty strings. rewardFailed gets a null ad info
            // because no ad was loaded.
            override fun onRewardedVideoAdFailed(adError: AdError?) {
                println("激励广告：加载失败: ${adError?.fullErrorInfo}")
                // Each report runs in a new, unowned IO coroutine, so the listener call below runs
                // without waiting for the report to finish.
                CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
                    AdApi.getInstance().setAdError(
                        AdErrorParams(
                            adError?.code ?: "",
                            adError?.desc ?: "",
                            adError?.platformCode ?: "",
                            adError?.platformMSG ?: "",
                            "激励广告"
                        )
                    )
                }
                adEventListener?.rewardFailed(adError?.fullErrorInfo, null)
            }

            override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
                println("激励广告：广告显示: $atAdInfo")
                adEventListener?.rewardFinishLoadingShow(atAdInfo)
            }

            override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
                println("激励广告：广告播放结束: $atAdInfo")
            }

            // Sends the same report as a load failure, but appends a suffix to desc so playback
            // failures can be told apart. The ad info is passed on to the listener.
            override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo?) {
                println("激励广告：广告播放错误: ${adError?.fullErrorInfo}")
                CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
                    AdApi.getInstance().setAdError(
                        AdErrorParams(
                            adError?.code ?: "",
                            (adError?.desc ?: "") + "-播放",
                            adError?.platformCode ?: "",
                            adError?.platformMSG ?: "",
                            "激励广告"
                        )
                    )
                }
                adEventListener?.rewardFailed(adError?.fullErrorInfo, atAdInfo)
            }

            override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
                println("激励广告：广告关闭: $atAdInfo")
                // Closing is forwarded as rewardFinishExtra; play end (onRewardedVideoAdPlayEnd) is only
                // logged.
                adEventListener?.rewardFinishExtra(atAdInfo)

            }

            // A click is reported only when atAdInfo is non-null, using its showId. The listener
            // is not told about clicks.
            override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
                println("激励广告：广告点击: $atAdInfo")
                CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
                    atAdInfo?.let { AdApi.getInstance().getAdClick(AdClickParams(it.showId)) }
                }
            }

            // The listener is notified before the report coroutine is launched. The report is
            // skipped when atAdInfo is null.
            override fun onReward(atAdInfo: ATAdInfo?) {
                println("激励广告：广告激励下发: $atAdInfo")
                println("激励广告：激励${String.format("%.6f", atAdInfo?.publisherRevenue)} ecpm:${atAdInfo?.ecpm}")
                adEventListener?.rewardOnReward(atAdInfo)
                CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
                    atAdInfo?.let {
                        // Revenue is formatted to six decimals and ecpm to two. For example,
                        // 0.0125 becomes "0.012500" and 8.5 becomes "8.50". Both use the default
                        // locale.
                        AdApi.getInstance().getAdView(
                            AdViewParams(
                                it.showId,
                                id,
                                String.format("%.6f", it.publisherRevenue),
                                1,
                                it.isHeaderBiddingAdsource,
                                it.networkName,
                                String.format("%.2f", it.ecpm)
                            )
                        )
                    }
                }
            }
        })
        // Per-source bidding and load results are only printed, with nothing forwarded or
        // reported.
        mRewardVideoAd.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            override fun onAdSourceBiddingAttempt(atAdInfo: ATAdInfo) {
                println("激励广告：onAdSourceBiddingAttempt Info: $atAdInfo")
            }

            override fun onAdSourceBiddingFilled(atAdInfo: ATAdInfo) {
                println("激励广告：onAdSourceBiddingFilled Info: $atAdInfo")
            }

            override fun onAdSourceBiddingFail(atAdInfo: ATAdInfo, adError: AdError) {
                println("激励广告：onAdSourceBiddingFail Info: $atAdInfo")
                println("激励广告：onAdSourceBiddingFail error:" + adError.fullErrorInfo)
            }

            override fun onAdSourceAttempt(atAdInfo: ATAdInfo) {
                println("激励广告：onAdSourceAttempt Info: $atAdInfo")
            }

            override fun onAdSourceLoadFilled(atAdInfo: ATAdInfo) {
                println("激励广告：onAdSourceLoadFilled Info: $atAdInfo")
            }

            override fun onAdSourceLoadFail(atAdInfo: ATAdInfo, adError: AdError) {
                println("激励广告：onAdSourceLoadFail Info: $atAdInfo")
                println("激励广告：onAdSourceLoadFail error: " + adError.fullErrorInfo)
            }
        })
    }

    fun loadAd() {
        mRewardVideoAd.load()
    }

    /**
     * Returns the SDK's own readiness flag, which this class does not cache.
     */
    fun isAdReady(): Boolean {
        return mRewardVideoAd.isAdReady
    }

    /**
     * Shows on the activity captured at construction. The method does not check isAdReady itself.
     */
    fun showAd() {
        mRewardVideoAd.show(mActivity)
    }
}
