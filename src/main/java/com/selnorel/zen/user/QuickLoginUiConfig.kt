/*
 * Builds the config for the one-click login screen or the phone-binding screen. It inflates two
 * custom layouts and wires their buttons to third-party login, skip and other-number flows. Each
 * flow closes the quick-login page and calls Flutter on the main looper. It then feeds the texts,
 * offsets and privacy settings into a UnifyUiConfig builder. isLogin chooses between the two
 * screens. The login screen shows the WeChat, QQ and other-number buttons. The binding screen
 * hides them, adds the skip button, shows a second other-number button and gives the back icon
 * zero size.
 */
package com.selnorel.zen.user

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.selnorel.zen.R
import com.selnorel.zen.UserMessage.ThirdLoginType
import com.selnorel.zen.UserMessage.ThirdRequest
import com.netease.nis.quicklogin.helper.UnifyUiConfig

object QuickLoginUiConfig {

    fun getUiConfig(context: Context, isLogin: Boolean): UnifyUiConfig {
        val screenHeightPx = getScreenPxHeight(context) // px
        val appPxScale = getScale(context) // dpi
        System.out.print(screenHeightPx)
        System.out.print(appPxScale)

        val inflater = LayoutInflater.from(context)
        // These views are inflated without a parent, so the layout params set below are the only
        // ones they get.
        val customContainer = inflater.inflate(R.layout.custom_other_login, null) as RelativeLayout
        val skipContainer = inflater.inflate(R.layout.skip_button, null) as RelativeLayout
        val skipButton = skipContainer.findViewById<Button>(R.id.skip_btn)

        // The skip button sits at the right, vertically centred, in a 100 by 60 box with margins
        // of 50 right and 40 top. These are raw pixels, not dp.
        val textParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        textParams.addRule(RelativeLayout.CENTER_VERTICAL)
        textParams.rightMargin = 50
        textParams.topMargin = 40
        textParams.width = 100
        textParams.height = 60
        skipButton.layoutParams = textParams
        skipButton.isClickable = true

        val uiConfigLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The custom container starts 300 dp from the top, converted to pixels. At density 3.0
        // that is 900 px.
        uiConfigLayoutParams.setMargins(0, dip2px(context, 300), 0, 0)
        uiConfigLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        uiConfigLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)

        val weChatLogo = customContainer.findViewById<ImageView>(R.id.weixin)
        val qqLogo = customContainer.findViewById<ImageView>(R.id.qq)
        val otherPhoneButton = customContainer.findViewById<Button>(R.id.button)

        // Both logos go through otherThirdLogin. Only the QQ path closes the page before the
        // request.
        weChatLogo.setOnClickListener {
            otherThirdLogin(ThirdLoginType.wechat)
        }
        qqLogo.setOnClickListener {
            otherThirdLogin(ThirdLoginType.qq)
        }
        skipButton.setOnClickListener {
            skipLogin(IotLoginManager.getInstance().activity)
        }
        otherPhoneButton.setOnClickListener {
            //返回原来的手机号进行登录
            IotLoginManager.getInstance().quickLogin.quitActivity()
            // The page is closed first. The Flutter call is posted, so it runs after this click
            // handler returns.
            Handler(Looper.getMainLooper()).post {
                IotLoginManager.getInstance().userFlutterApi.loginWithOtherNumber {}
            }
        }
        // INVISIBLE keeps the hidden buttons' space, so the container keeps its size on the
        // binding screen.
        if (!isLogin) {
            otherPhoneButton.visibility = View.INVISIBLE
            weChatLogo.visibility = View.INVISIBLE
            qqLogo.visibility = View.INVISIBLE
        }
        customContainer.layoutParams = uiConfigLayoutParams

        //一键登录界面文本
        val naviText = if (isLogin) "登录发现更多精彩" else "绑定手机号"
        val telText = if (isLogin) "一键登录" else "一键绑定"

        /*
         *一键登录布局
         */
        var privacyMarginTop = 75
        var privacyMarginLeft = 0 //底部协议复选框到屏幕左边
        var skipPrivacyMarginTop = -70 //有底部虚拟导航栏时需调整协议位置
        // With a navigation bar, the privacy block moves lower: 75 becomes 125 on the login
        // screen, and -70 becomes -10 on the binding screen.
        if (NavigationUtils.hasNavigationBar(context)) {
            privacyMarginTop = 125
            skipPrivacyMarginTop = -10
        }

        // The title and button text come from isLogin. The privacy offset comes from the
        // navigation bar check above.
        val builder = UnifyUiConfig.Builder()
            .setStatusBarColor(Color.WHITE)
            .setStatusBarDarkColor(true)
            .setNavigationTitleColor(Color.BLACK)
            .setNavigationTitle(naviText)
            .setNavTitleSize(20)
            .setNavigationHeight(60)
            .setNavigationBackIconWidth(20)
            .setNavigationBackIconHeight(20)
            //#set mask
            .setHideLogo(true)
            .setMaskNumberColor(Color.BLACK)
            .setMaskNumberSize(40)
            .setMaskNumberTypeface(Typeface.SERIF)
            .setMaskNumberXOffset(0)
            .setMaskNumberTopYOffset(100)
            .setMaskNumberBottomYOffset(0)
            //#set slogan
            .setSloganSize(12)
            .setSloganColor(Color.LTGRAY)
            .setSloganXOffset(0)
            .setSloganTopYOffset(175)
            .setSloganBottomYOffset(0)
            //#set login button
            .setLoginBtnText(telText)
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnWidth(327)
            .setLoginBtnHeight(54)
            .setLoginBtnTextSize(12)
            .setLoginBtnXOffset(0)
            .setLoginBtnTopYOffset(230)
            .setLoginBtnBackgroundRes("btn_shape_login_onepass")
            .setPrivacyTextStart("我同意") //设置协议描述语 文案在协议名字前面
            .setProtocolText(" 隐私政策") //设置协议
            .setProtocolLink("https://agreement.example/app-agreement/privacy.html")
            .setProtocol2Text("用户协议") //设置协议
            .setProtocol2Link("https://agreement.example/app-agreement/service.html")
            .setPrivacyTextEnd("")
            .setPrivacyTextColor(Color.DKGRAY)
            .setPrivacyProtocolColor(0xff1d62ee.toInt())
            .setPrivacyTextMarginLeft(2) //协议第一行向左边的间隔
            .setPrivacyMarginLeft(privacyMarginLeft)
            .setPrivacyState(false)
            .setPrivacySize(11)
            .setPrivacyTopYOffset(privacyMarginTop)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyCheckBoxWidth(15)
            .setPrivacyCheckBoxHeight(15)
            .setCheckedImageName("2131230837")
            .setUnCheckedImageName("2131231122")
            .setPrivacyLineSpacing(0f, 2f)
            .setProtocolPageNavColor(Color.WHITE)
            .addCustomView(customContainer, "relative", 0, null)

        // On the binding screen these setters run after the main chain. They replace its privacy
        // offset and back icon size, and they add the skip container.
        if (!isLogin) {
            builder.addCustomView(skipContainer, "skip_btn", 1, null)
                .setPrivacyTopYOffset(skipPrivacyMarginTop)
                .setNavigationBackIconWidth(0)
                .setNavigationBackIconHeight(0)
            // This is a second button in the same container, apart from the one with id button. It
            // is only made visible and wired here.
            val otherPhoneButton = customContainer.findViewById<Button>(R.id.other_button)
            otherPhoneButton.visibility = View.VISIBLE
            otherPhoneButton.setOnClickListener {
                //返回页面管控
                Handler(Looper.getMainLooper()).post {
                    IotLoginManager.getInstance().quickLogin.quitActivity()
                    IotLoginManager.getInstance().userFlutterApi.bindingWithOtherNumber {

                    }
                }
            }
        }

        return builder.build(context)
    }

    private fun getScreenPxHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    private fun getScale(context: Context): Float = context.resources.displayMetrics.density

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density 2.75
     * gives 28.0, which becomes 28.
     */
    private fun dip2px(context: Context, dpValue: Int): Int = (dpValue * getScale(context) + 0.5f).toInt()

    /**
     * The country code is fixed to 86. The callback gets the type so that it closes the page after
     * the answer for WeChat only.
     */
    private fun otherThirdLogin(type: ThirdLoginType) {
        if (type == ThirdLoginType.qq) IotLoginManager.getInstance().quickLogin.quitActivity()
        val request = ThirdRequest()
        request.type = type
        request.countryCode = "86"
        val callback = OtherThirdLoginCallback(type)
        UserService().thirdLogin(request, callback)
    }

    /**
     * Skipping sends Flutter the same empty-message success that a finished third-party login
     * sends, after closing the page.
     */
    private fun skipLogin(context: Context) {
        IotLoginManager.getInstance().quickLogin.quitActivity()
        Handler(Looper.getMainLooper()).post {
            IotLoginManager.getInstance().userFlutterApi.thirdLoginSuccess("") {

            }
        }
    }
}
