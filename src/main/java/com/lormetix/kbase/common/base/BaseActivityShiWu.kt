/*
 * Base activity that runs interstitial and rewarded ads for its subclasses and reports the results
 * to a registered AdListener. For the class named in onCreate, it records the home-page visit,
 * fetches the OAID, the ad list and user info, and starts the home interstitial. showAd loads an
 * interstitial and shows the first ready one. After each show it posts the impression to the
 * server, and a reply with a count above zero preloads another ad that is shown when the current
 * one closes. Closes, repeated failures and refused shows are reported through onAdEnded, and
 * showRewardAd runs one rewarded ad and marks rewardStatus when the reward fires.
 */
package com.lormetix.kbase.common.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.google.gson.Gson
import com.lormetix.kbase.api.AdApi
import com.lormetix.kbase.api.AdErrorParams
import com.lormetix.kbase.api.AdViewModel
import com.lormetix.kbase.api.AdViewParams
import com.lormetix.kbase.common.base.nav.MyLoading
import com.lormetix.kbase.common.utils.InterstitialAdUtils
import com.lormetix.kbase.common.utils.RewardedVideoAdUtils
import com.lormetix.kbase.common.utils.ToastUtils
import com.lormetix.kbase.manager.AdListModel
import com.lormetix.kbase.manager.AdSdkManager
import com.lormetix.kbase.manager.NetworkManager
import com.lormetix.kbase.manager.UserManager
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

open class BaseActivityShiWu : AppCompatActivity() {

    /**
     * Created on the first interstitial request and reused afterwards, so the listener attached at
     * creation serves every later showAd call.
     */
    private var interstitialAdUtils: InterstitialAdUtils? = null
    private var rewardAdUtils: RewardedVideoAdUtils? = null
    private var adListener: AdListener? = null
    private var adListModel: AdListModel? = null
    /**
     * 1 while an interstitial is on screen, 0 otherwise; load callbacks that arrive while it is 1
     * are ignored, so a preloaded ad waits for the close.
     */
    private var adShowing: Int = 0
    /**
     * Allows one reload after a load that is not ready or fails; a second miss in a row ends the
     * flow.
     */
    private var isAdFirstFail = false
    /**
     * Server reply for the latest show; a count above zero permits another interstitial. It is
     * cleared on every show until the next reply arrives.
     */
    private var nowAdViewModel: AdViewModel? = null
    /**
     * 1 lets the next ready ad show without any server reply; it drops to 0 after the first ready
     * load.
     */
    private var isFirstShow :Int = 1
    /**
     * Shows recorded in this activity; the value is sent with each impression and checked on
     * failure.
     */
    private var adShowCount = 0

    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compares the runtime class's simple name, so only that subclass runs the home setup and
        // other subclasses skip it.
        if (javaClass.simpleName == "MainActivityShiWuShiWu") {
            UserManager.postAdPoint("首页", 1,"进入首页")
            if ("UMENG_APP_KEY_PLACEHOLDER".isEmpty()){
                ToastUtils.showTip(this, "请填写友盟key")
            }
            // The ad list and user info are fetched in the callback whether or not an OAID came
            // back; only a non-empty OAID is saved.
            UMConfigure.getOaid(this) { oaid ->
                println("onGetOaid4: $oaid")
                if (!oaid.isNullOrEmpty()) {
                    UserManager.saveOaid(oaid)
                }
                AdSdkManager.getAdList()
                UserManager.getUserInfo()
            }
            val adModel = AdSdkManager.getAdModel("index_ad")
            // Only an enabled (status 1) interstitial config is shown; anything else, including no
            // config at all, is reported to the server as a missing ad configuration.
            if (adModel != null && adModel.status == 1&&adModel.adType=="interstitial"){
                showAd(adModel)
            }else{
                CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
                    AdApi.getInstance().setAdError(AdErrorParams("-1", "无广告配置", "", "", "插屏广告"))
                }
            }
        }
    }

    fun showAd(model: AdListModel) {
        // Reset per request so that each new flow gets its own single reload and a first show that
        // does not wait for a server reply.
        isAdFirstFail = false
        isFirstShow = 1
        adListModel = model
        if (model.adType == "interstitial") {
            if (model.adPosition == "index_ad") MyLoading.showLoadingDialog(this)
            if (interstitialAdUtils != null) {
                interstitialAdUtils!!.loadAd()
            } else {
                interstitialAdUtils = InterstitialAdUtils(adListModel!!.adId, this, this)
                interstitialAdUtils!!.loadAd()
                interstitialAdUtils!!.setAdEventListener(object:InterstitialAdUtils.AdEventListener{
                    override fun interstitialFinishLoadingAD() {
                        MyLoading.closeDialog()
                        if (adShowing == 0) {
                            if (interstitialAdUtils!!.isAdReady()) {
                                // An ad that may not be shown ends the flow instead of holding it.
                                if (isFirstShow==1||(nowAdViewModel!=null&&nowAdViewModel!!.count>0)) {
                                    adShowing = 1
                                    interstitialAdUtils!!.showAd()
                                } else adListener?.onAdEnded(adListModel)
                                isFirstShow = 0
                            } else {
                                if (!isAdFirstFail) {
                                    interstitialAdUtils!!.loadAd()
                                } else {
                                    adListener?.onAdEnded(adListModel)
                                }
                                isAdFirstFail = true
                            }
                        }
                    }
                    override fun interstitialFinishLoadingShow(adInfo: ATAdInfo?) {
                        adListener?.onAdShowed(adListModel)
                        isAdFirstFail = false
                        // Cleared so that a later ready load cannot reuse the old permission;
                        // showAgain sets the new one.
                        nowAdViewModel = null
                        if (adInfo!=null){
                            adShowCount++
                            showAgain(adInfo.showId,adInfo.publisherRevenue.toDouble(),adInfo.isHeaderBiddingAdsource,adInfo.networkName,adInfo.ecpm)
                        }
                    }
                    override fun interstitialFinishExtra(adInfo: ATAdInfo?) {
                        adShowing = 0
                        isAdFirstFail = false
                        // After a close, a count above zero shows the preloaded ad if it is ready,
                        // or else tries one reload. A ready load then shows, because isFirstShow
                        // is 0 and the count is still above zero.
                        if (nowAdViewModel!=null&&nowAdViewModel!!.count>0){
                            if (interstitialAdUtils!!.isAdReady()) {
                                adShowing = 1
                                interstitialAdUtils!!.showAd()
                            } else {
                                if (!isAdFirstFail) {
                                    interstitialAdUtils!!.loadAd()
                                } else {
                                    adListener?.onAdEnded(adListModel)
                                }
                                isAdFirstFail = true
                            }
                        }else{
                            adListener?.onAdEnded(adListModel)
                        }

                    }
                    override fun interstitialFailed(code: String?, adInfo: ATAdInfo?) {
                        adShowing = 0
                        // If nothing has shown yet, the next ready load may still show as a first
                        // show.
                        if (adShowCount==0)isFirstShow = 1
                        // A "-100" code ends the flow at once, without the single reload.
                        if (!isAdFirstFail&& code!="-100") {
                            interstitialAdUtils!!.loadAd()
                        } else {
                            adListener?.onAdEnded(adListModel)
                        }
                        MyLoading.closeDialog()
                        isAdFirstFail = true
                    }
                })
            }
        } else {
            adListener?.onAdEnded(adListModel)
        }
    }

    private fun showAgain(showId: String, price: Double, headbid:Int, source:String,ecpm:Double){
        CoroutineScope(Dispatchers.IO).launch(NetworkManager.requestErrors) {
            // Locale.US keeps a dot as the decimal separator; for example, price 1.5 is sent as
            // "1.500000" and ecpm 3.1 as "3.10".
            val result = AdApi.getInstance().getAdView(AdViewParams(showId, adListModel!!.id, String.format(Locale.US, "%.6f",price),adShowCount,headbid, source, String.format(Locale.US, "%.2f",ecpm)))
            if (result.isSuccessful){
                if (result.body()?.status == 200){
                    AdSdkManager.getAdList()
                    // The body's data is serialized back to JSON and parsed again so that it can
                    // be read as an AdViewModel.
                    val json =Gson().toJson(result.body()?.data)
                    val model = Gson().fromJson(json, AdViewModel::class.java)
                    // Kept on the main thread, where the ad callbacks read it. A reply that comes
                    // after the close has ended the flow is dropped.
                    withContext(Dispatchers.Main) {
                        if (adShowing == 1) nowAdViewModel = model
                        if (nowAdViewModel!=null&&nowAdViewModel!!.count>0){
                            // The preload waits 500 ms before loading. Its completion is ignored
                            // while adShowing is 1, and the ad is then shown from
                            // interstitialFinishExtra.
                            GlobalScope.launch{
                                delay(500)
                                interstitialAdUtils!!.loadAd()
                            }
                        }
                    }
                }
            }
        }
    }

    fun showRewardAd(model: AdListModel) {
        adListModel = model
        MyLoading.showLoadingDialog(this)
        // Cleared before each rewarded flow; only rewardOnReward sets it, so an onAdEnded listener
        // can read it to tell whether the reward was earned.
        adListModel!!.rewardStatus = false
        // A new helper is built on every call and is given both the model's id and its adId.
        rewardAdUtils = RewardedVideoAdUtils(adListModel!!.id, adListModel!!.adId, this, this)
        rewardAdUtils!!.loadAd()
        rewardAdUtils!!.setAdEventListener(object : RewardedVideoAdUtils.AdEventListener {
            override fun rewardFinishLoadingAD() {
                MyLoading.closeDialog()
                // Unlike the interstitial flow, a rewarded ad that is not ready gets no reload,
                // and the flow ends at once.
                if (rewardAdUtils!!.isAdReady()){
                    rewardAdUtils!!.showAd()
                }else{
                    adListener?.onAdEnded(adListModel)
                }
            }
            override fun rewardFinishLoadingShow(adInfo: ATAdInfo?) {
            }
            override fun rewardOnReward(adInfo: ATAdInfo?) {
                adListModel!!.rewardStatus = true
            }
            override fun rewardFinishExtra(adInfo: ATAdInfo?) {
                adListener?.onAdEnded(adListModel)
            }
            override fun rewardFailed(code: String?, adInfo: ATAdInfo?) {
                MyLoading.closeDialog()
                adListener?.onAdEnded(adListModel)
            }
        })
    }

    fun setImmersiveStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the transparent
        // status bar while the insets stay fixed.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        setStatusBarTextColor(true)
    }

    private fun setStatusBarTextColor(darkText: Boolean) {
        val decorView = window.decorView
        // Reads the current flags, so only the light-status-bar bit changes and the layout flags
        // set by setImmersiveStatusBar are kept.
        val flags = decorView.systemUiVisibility
        if (darkText) {
            decorView.systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
    /**
     * Both callbacks receive the current model, and onAdEnded is the single exit for ads that
     * finished, failed or were refused.
     */
    interface AdListener {
        fun onAdShowed(adListModel: AdListModel?)
        fun onAdEnded(adListModel: AdListModel?)
    }
}
