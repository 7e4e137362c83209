/*
 * Each URL is a getter, so it joins the current base URL with the page path on every read rather
 * than once.
 */
package com.lormetix.kbase.common.constants

import com.lormetix.kbase.paizhaonetWork.request.NetManagerShiWu

/**
 * The agreement pages, served by the app's backend.
 */
object UrlConstants {
    val privaty_XieYi get() = NetManagerShiWu.getNetManager().baseUrl + "page/privacy.html"
    val user_XieYi get() = NetManagerShiWu.getNetManager().baseUrl + "page/agreement.html"
    val user_Info get() = NetManagerShiWu.getNetManager().baseUrl + "page/personal_info.html"
    val sdk_Share get() = NetManagerShiWu.getNetManager().baseUrl + "page/sdk_share.html"
}
