/*
 * A Fragment base class that runs two ad flows and reports their outcome through AdListener.
 * showAd loads an interstitial, shows it when ready, and after each shown ad posts a report whose
 * reply count decides whether another ad is preloaded and shown when the current one closes. The
 * flags adShowing, isFirstShow, isAdFirstFail and nowAdViewModel are shared between the ad
 * callbacks and the report coroutine, so their order of updates drives the chain. One failed load
 * triggers a single reload, and a second failure in a row ends the flow. showRewardAd builds a
 * fresh rewarded helper per call and records on the model whether the reward callback fired. The
 * listener should be set before either flow starts, since the callbacks skip a null listener.
 */
package com.lormetix.kbase.common.base

import androidx.fragment.app.Fragment

import com.anythink.core.api.ATAdInfo
import com.google.gson.Gson
import com.lormetix.kbase.api.AdApi
import com.lormetix.kbase.api.AdViewModel
import com.lormetix.kbase.api.AdViewParams
import com.lormetix.kbase.common.base.nav.MyLoading
import com.lormetix.kbase.common.utils.InterstitialAdUtils
import com.lormetix.kbase.common.utils.RewardedVideoAdUtils
import com.lormetix.kbase.manager.AdListModel
import com.lormetix.kbase.manager.AdSdkManager
import com.lormetix.kbase.manager.NetworkManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

open class BaseFragmentShiWu : Fragment() {
    private var adListener: AdListener? = null
    private var adShowing = 0      // 广告是否在展示
    private var isFirstShow = 1   // 页面是否第一次弹插屏广告（广告间隔控制）
    var adShowCount = 0   // 总共展示的广告数量
    var adListModel: AdListModel? = null
    lateinit var interstitialAdUtils: InterstitialAdUtils
    private lateinit var rewardAdUtils: RewardedVideoAdUtils
    private var isAdFirstFail = false  // 广告是否已失败过一次，再次失败时结束广告流程
    var nowAdViewModel: AdViewModel? = null  // 广告展示上报后接口返回的数据

    /**
     * onAdEnded fires whenever a flow stops, including at once for a non-interstitial type;
     * onAdShowed fires only for interstitial shows, as the rewarded show callback is empty.
     */
    interface AdListener {
        fun onAdEnded(model: AdListModel?)
        fun onAdShowed(model: AdListModel?)
    }

    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

    /**
     * The interstitial helper and its callbacks are created once, on the first call; later calls
     * only reload it, so it keeps the adId of the first model, while the callbacks read
     * adListModel fresh from the field.
     */
    fun showAd(model: AdListModel) {
        isAdFirstFail = false
        isFirstShow = 1
        adListModel = model
        // Any adType other than "interstitial" ends the flow immediately without loading.
        if (model.adType == "interstitial") {

            if(::interstitialAdUtils.isInitialized){
                // 已创建过插屏广告，重新加载
                interstitialAdUtils.loadAd()
            }
             else {
                interstitialAdUtils = InterstitialAdUtils(model.adId, requireContext(), requireActivity())
                 interstitialAdUtils.loadAd()
                // 设置广告加载成功后的事件
                interstitialAdUtils.setAdEventListener(object : InterstitialAdUtils.AdEventListener {
                    override fun interstitialFinishLoadingAD() {
                        MyLoading.closeDialog()
                        // A load that ends while another ad is on screen is ignored here and waits
                        // for the close callback.
                        if(adShowing == 0 && interstitialAdUtils.isAdReady()) {
                            // Later loads are shown only while the last report gave a count above
                            // zero; otherwise the flow ends.
                            if(isFirstShow == 1 || (nowAdViewModel != null && nowAdViewModel!!.count > 0)){
                                adShowing = 1
                                interstitialAdUtils.showAd() // 显示广告
                            } else {
                                adListener?.onAdEnded(adListModel)
                            }

                            isFirstShow = 0
                        } else if(adShowing == 0) {
                            if(!isAdFirstFail) {
                                // 重新加载广告
                                interstitialAdUtils.loadAd()
                            } else {
                                adListener?.onAdEnded(adListModel)
                            }
                            isAdFirstFail = true
                        }
                    }
                    // A successful show clears the failure flag and drops the previous reply, so
                    // no old count is used until the new report returns.
                    override fun interstitialFinishLoadingShow(adInfo: ATAdInfo?) {
                        // 广告展示成功
                        adListener?.onAdShowed(adListModel)
                        isAdFirstFail = false
                        // 广告展示成功后上报
                        nowAdViewModel = null
                        if(adInfo != null){
                            // adShowCount only grows when adInfo is present and is sent as the
                            // number of this show.
                            adShowCount += 1
                            val showId = adInfo.showId
                            val price: Double = adInfo.publisherRevenue
                            val isHeadBid = adInfo.isHeaderBiddingAdsource()
                            val adNetWorkName = adInfo.networkName
                            showAgain(showId, price, isHeadBid, adNetWorkName, adInfo.ecpm)
                        }
                    }
                    // On close, if the report arrived with count above zero and the preloaded ad
                    // is ready, the next ad is shown straight away. With no reply yet (null) or
                    // count 0 the flow ends.
                    override fun interstitialFinishExtra(adInfo: ATAdInfo?) {
                        adShowing = 0
                        // 广告关闭后执行
                        if(adShowCount == 0){
                            isFirstShow = 1
                        }
                        isAdFirstFail = false
                        if(nowAdViewModel != null && nowAdViewModel!!.count > 0 && interstitialAdUtils.isAdReady()){
                            adShowing = 1
                            interstitialAdUtils.showAd() // 显示广告
                        } else {
                            if (nowAdViewModel == null || nowAdViewModel!!.count <= 0) {
                                // 没有剩余的广告次数，结束广告
                                adListener?.onAdEnded(adListModel)
                            } else {
                                // The flag was cleared above, so this path reloads once and marks
                                // the flag, and a further failed load then ends the flow.
                                if(!isAdFirstFail) {
                                    // 重新加载广告
                                    interstitialAdUtils.loadAd()
                                }  else {
                                    adListener?.onAdEnded(adListModel)
                                }
                                isAdFirstFail = true
                            }

                        }
                    }
                    // Failures follow the same rule as loads: one reload, then the flow ends on
                    // the next failure.
                    override fun interstitialFailed(error: String?, adInfo: ATAdInfo?) {
                        adShowing = 0
                        // 广告失败加载
                        if(!isAdFirstFail) {
                            // 重新加载广告
                            interstitialAdUtils.loadAd()
                        } else {
                            adListener?.onAdEnded(adListModel)
                        }
                        // 关闭loadingDialog
                        MyLoading.closeDialog()
                        isAdFirstFail = true
                    }
                })
            }
        } else {
            adListener?.onAdEnded(adListModel)
        }
    }

    //连续播放广告
    private fun showAgain(showId: String, price: Double, isHeadBid: Int, adNetWorkName: String, ecpm: Double ){
        // The report runs on the IO dispatcher, and errors go to NetworkManager.requestErrors.
        CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
            val apiService = AdApi.getInstance()
            // Locale.US keeps a dot as the decimal mark. For example, price 0.0123 is sent as
            // "0.012300" and ecpm 3.5 as "3.50".
            val response = apiService.getAdView(AdViewParams(showId, adListModel!!.id, String.format(Locale.US, "%.6f", price), adShowCount, isHeadBid, adNetWorkName, String.format(Locale.US, "%.2f", ecpm)))
            if(response.isSuccessful) {
                // Any reply other than a successful HTTP response with status 200 leaves
                // nowAdViewModel null, so the close callback ends the flow.
                if(response.body()?.status == 200){
                    AdSdkManager.getAdList()
                    // 请求到数据 定时弹窗广告
                    // The untyped data is written back to JSON and read into AdViewModel to give
                    // it a typed form.
                    val jsonString = Gson().toJson(response.body()?.data)
                    val model = Gson().fromJson(jsonString, AdViewModel::class.java)
                    // Kept on the main thread, where the ad callbacks read it. A reply that comes
                    // after the close has ended the flow is dropped.
                    withContext(Dispatchers.Main) {
                        if(adShowing == 1) nowAdViewModel = model
                        // 还有剩余次数时开始下一个广告的加载
                        if(nowAdViewModel != null && nowAdViewModel!!.count > 0){
                            GlobalScope.launch {
                                delay(500)  // 延迟0.5秒执行
                                interstitialAdUtils.loadAd()
                            }
                        }
                    }

                }
            }
        }
    }

    // 激励式视频广告
    fun showRewardAd(model: AdListModel){
        // Each call builds a new rewarded helper. rewardStatus starts false and becomes true only
        // in rewardOnReward, so the listener can read it in onAdEnded to see whether the reward
        // was earned.
        adListModel = model
        MyLoading.showLoadingDialog(requireContext())
        adListModel!!.rewardStatus = false
        rewardAdUtils = RewardedVideoAdUtils(adListModel!!.id, adListModel!!.adId, requireContext(), requireActivity())
        rewardAdUtils.loadAd()
        // 设置广告加载成功后的事件
        rewardAdUtils.setAdEventListener(object : RewardedVideoAdUtils.AdEventListener {
            override fun rewardFinishLoadingAD() {
                //广告加载成功
                MyLoading.closeDialog()
                // If the ad is not ready, the flow ends without a show and rewardStatus stays
                // false.
                if(!rewardAdUtils.isAdReady()){
                    // 广告未就绪，结束广告
                    adListener?.onAdEnded(adListModel)
                }else {
                    rewardAdUtils.showAd()
                }
            }
            override fun rewardFinishLoadingShow(adInfo: ATAdInfo?) {}
            // Closing the video ends the flow, whether or not the reward was granted.
            override fun rewardFinishExtra(adInfo: ATAdInfo?) {
                //激励式视频播放完毕后执行
                adListener?.onAdEnded(adListModel)
            }
            override fun rewardOnReward(adInfo: ATAdInfo?){
                // 广告播放具备奖励的回调
                adListModel!!.rewardStatus = true
            }
            // A failure closes the loading dialog opened above and ends the flow with rewardStatus
            // still false.
            override fun rewardFailed(error: String?, adInfo: ATAdInfo?) {
                //激励式视频播放失败后执行某些操作, 关闭loadingDialog
                MyLoading.closeDialog()
                adListener?.onAdEnded(adListModel)
            }
        })
    }
}
