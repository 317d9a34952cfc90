// Stand-in for the NetEase one-tap login SDK's UnifyUiConfig (com.netease.nis.quicklogin.helper): the
// one-tap page's look. Keeps only the navigation title, the login button text and the custom views
// (so a test can click them); the other setters are accepted and ignored.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnifyUiConfig {
  private final String navigationTitle;
  private final String loginBtnText;
  private final List<CustomView> customViews;

  private UnifyUiConfig(Builder b) {
    navigationTitle = b.navigationTitle;
    loginBtnText = b.loginBtnText;
    customViews = Collections.unmodifiableList(new ArrayList<>(b.customViews));
  }

  public String getNavigationTitle() { return navigationTitle; }
  public String getLoginBtnText() { return loginBtnText; }
  public List<CustomView> getCustomViews() { return customViews; }

  public interface CustomViewListener {
    void onClick(Context context, View view);
  }

  public static final class CustomView {
    public final View view;
    public final String viewId;
    public final int positionType;

    CustomView(View view, String viewId, int positionType) {
      this.view = view; this.viewId = viewId; this.positionType = positionType;
    }
  }

  public static class Builder {
    private String navigationTitle;
    private String loginBtnText;
    private final List<CustomView> customViews = new ArrayList<>();
    public Builder setNavigationTitle(String v) { navigationTitle = v; return this; }
    public Builder setLoginBtnText(String v) { loginBtnText = v; return this; }

    /** A non-null listener becomes the view's click listener. */
    public Builder addCustomView(View view, String viewId, int positionType, CustomViewListener listener) {
      if (listener != null) view.setOnClickListener(v -> listener.onClick(v.getContext(), v));
      customViews.add(new CustomView(view, viewId, positionType));
      return this;
    }

    public UnifyUiConfig build(Context context) { return new UnifyUiConfig(this); }
    /**
     * In this stub, every style setter from here to the end of the builder only returns the
     * builder and keeps nothing, unlike the NetEase SDK, which applies them to the one-tap page's
     * status bar, navigation bar, masked number, slogan, login button, privacy row and protocol
     * page.
     */
    public Builder setStatusBarColor(int v) { return this; }
    public Builder setStatusBarDarkColor(boolean v) { return this; }
    public Builder setNavigationTitleColor(int v) { return this; }
    public Builder setNavTitleSize(int v) { return this; }
    public Builder setNavigationHeight(int v) { return this; }
    public Builder setNavigationBackIconWidth(int v) { return this; }
    public Builder setNavigationBackIconHeight(int v) { return this; }
    public Builder setHideLogo(boolean v) { return this; }
    public Builder setMaskNumberColor(int v) { return this; }
    public Builder setMaskNumberSize(int v) { return this; }
    public Builder setMaskNumberTypeface(Typeface v) { return this; }
    public Builder setMaskNumberXOffset(int v) { return this; }
    public Builder setMaskNumberTopYOffset(int v) { return this; }
    public Builder setMaskNumberBottomYOffset(int v) { return this; }
    public Builder setSloganSize(int v) { return this; }
    public Builder setSloganColor(int v) { return this; }
    public Builder setSloganXOffset(int v) { return this; }
    public Builder setSloganTopYOffset(int v) { return this; }
    public Builder setSloganBottomYOffset(int v) { return this; }
    public Builder setLoginBtnTextColor(int v) { return this; }
    public Builder setLoginBtnWidth(int v) { return this; }
    public Builder setLoginBtnHeight(int v) { return this; }
    public Builder setLoginBtnTextSize(int v) { return this; }
    public Builder setLoginBtnXOffset(int v) { return this; }
    public Builder setLoginBtnTopYOffset(int v) { return this; }
    public Builder setLoginBtnBackgroundRes(String v) { return this; }
    public Builder setPrivacyTextStart(String v) { return this; }
    public Builder setProtocolText(String v) { return this; }
    public Builder setProtocolLink(String v) { return this; }
    public Builder setProtocol2Text(String v) { return this; }
    public Builder setProtocol2Link(String v) { return this; }
    public Builder setPrivacyTextEnd(String v) { return this; }
    public Builder setPrivacyTextColor(int v) { return this; }
    public Builder setPrivacyProtocolColor(int v) { return this; }
    public Builder setPrivacyTextMarginLeft(int v) { return this; }
    public Builder setPrivacyMarginLeft(int v) { return this; }
    public Builder setPrivacyState(boolean v) { return this; }
    public Builder setPrivacySize(int v) { return this; }
    public Builder setPrivacyTopYOffset(int v) { return this; }
    public Builder setPrivacyTextGravityCenter(boolean v) { return this; }
    public Builder setPrivacyCheckBoxWidth(int v) { return this; }
    public Builder setPrivacyCheckBoxHeight(int v) { return this; }
    public Builder setCheckedImageName(String v) { return this; }
    public Builder setUnCheckedImageName(String v) { return this; }
    public Builder setPrivacyLineSpacing(float add, float mult) { return this; }
    public Builder setProtocolPageNavColor(int v) { return this; }
  }
}
