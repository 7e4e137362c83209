/*
 * Launch takes one of three paths, checked in order: a foreground-return launch closes itself
 * after a delay; stored consent goes straight to goMain; otherwise the privacy dialog decides.
 * Consent is written to the "appStatus" preferences before goMain runs, so every later launch
 * takes the second path. goMain is the only route to the main screen and is reached only once
 * consent is on record.
 */
package com.lormetix.kbase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.lormetix.kbase.activity.BaseWebActivityShiWuShiWu
import com.lormetix.kbase.activity.MainActivityShiWuShiWu
import com.lormetix.kbase.common.base.BaseActivityShiWu
import com.lormetix.kbase.common.base.dialog.PrivacyDialogShiWu
import com.lormetix.kbase.common.constants.UrlConstants
import com.lormetix.kbase.databinding.ActivitySplashPaizhaoshiwuBinding
import com.lormetix.kbase.manager.AdSdkManager
import com.lormetix.kbase.manager.UserManager

/**
 * The launcher. On the first run it asks for consent to the agreements; once consent is stored it
 * goes straight to the main screen. Opened by MyAppShiWu with backInForeground=1 it only shows
 * itself briefly and returns to where the user was.
 */
class SplashActivityShiWu : BaseActivityShiWu() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashPaizhaoshiwuBinding.inflate(layoutInflater).root)
        // This check comes before the consent check, so such a launch never shows the dialog or
        // reaches goMain; it only closes itself after 1000 ms.
        if (intent.getIntExtra("backInForeground", 0) == 1) {
            Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1000)
            return
        }
        val sharedPreferences = getSharedPreferences("appStatus", Context.MODE_PRIVATE)
        // Any non-empty stored value counts as consent (onEnterClicked writes "1"); a missing or
        // empty value falls through to the dialog.
        if (!sharedPreferences.getString("privacyStatus", null).isNullOrEmpty()) {
            goMain()
            return
        }
        val dialog = PrivacyDialogShiWu(this)
        dialog.setOnPrivacyActionListener(object : PrivacyDialogShiWu.OnPrivacyActionListener {
            override fun onUserAgreementClicked() = openPage("用户协议", UrlConstants.user_XieYi)

            override fun onPrivacyPolicyClicked() = openPage("隐私政策", UrlConstants.privaty_XieYi)

            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity, so declining closes the app's screens.
            override fun onExitClicked() = finishAffinity()

            override fun onEnterClicked() {
                // Consent is stored before goMain so the next launch skips the dialog; apply
                // writes to disk asynchronously.
                sharedPreferences.edit().putString("privacyStatus", "1").apply()
                UserManager.init(applicationContext)
                goMain()
            }
        })
        dialog.show()
    }

    private fun openPage(title: String, url: String) {
        val intent = Intent(this, BaseWebActivityShiWuShiWu::class.java)
        intent.putExtra("urlStr", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    private fun goMain() {
        // The ad SDK is initialised here, after consent, on both the stored-consent and the
        // just-agreed paths; finish keeps the splash off the back stack.
        AdSdkManager.initSDK(applicationContext)
        startActivity(Intent(this, MainActivityShiWuShiWu::class.java))
        finish()
    }
}
