/*
 * Holds the app-wide user profile and the login listeners behind one instance created through a
 * holder class. getUserInfo lazily creates an empty profile. When login is enabled and no user is
 * loaded, it fills the profile from JSON saved under vip_info in the config store. The id and
 * profile getters read through it and return null while no user is set. Login events arrive
 * through the UserInfoObserver methods and are forwarded to a copy of the listener list. The bind
 * methods render the profile into views, switching text colors on whether VIP info has a
 * meaningful end time.
 */
package com.pelmezo.ktv;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.componentcommonreal.R;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

public class UserInfoManager implements UserInfoObserver {

  /**
   * The JVM initializes INSTANCE once, when the holder is first accessed through getInstance.
   */
  public static class SingletonHolder {
    public static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
      return INSTANCE;
    }
  }

  public static UserInfoManager getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Null until the first getUserInfo; replaced whole by setUserInfo, notifyUserInfoChanged or a
   * restore from preferences.
   */
  public ThunderUserInfoEntity userInfoData;

  /**
   * Iteration happens under this list's own monitor in removeListener and copyListeners, as
   * synchronizedList requires.
   */
  public final List<LoginListener> loginListener =
      Collections.synchronizedList(new ArrayList<>());
  public final UserLoginManager session;
  public final UserSettings settings;

  public final LoginHelper loginHelper;

  public UserInfoManager() {
    session = new UserLoginManager();
    settings = new UserSettings();
    loginHelper = new LoginHelper();
    // This manager is handed to LoginHelper as a UserInfoObserver; its notify methods below
    // forward each event to the listeners.
    loginHelper.register(this);
  }

  public ThunderUserInfoEntity getUserInfo() {

    if (userInfoData == null) {
      userInfoData = new ThunderUserInfoEntity();
    }

    // The restore runs on every call while the user is null, so a missing or unparsable vip_info
    // is tried again each time, and meanwhile a profile with a null user is returned.
    if (AppConfig.isLoginEnabled()) {
      if (userInfoData.getUser() == null) {
        // 检测数据持久化
        String userJson = PreferenceStore.getConfig().getString("vip_info");
        if (!StringUtils.isEmpty(userJson)) {
          ThunderUserInfoEntity userInfo =
              JsonUtils.fromJson(userJson, ThunderUserInfoEntity.class);
          if (userInfo != null) {
            // Only a successful parse replaces the profile; a null result keeps the empty one.
            userInfoData = userInfo;
          }
        }
      }
    }

    return userInfoData;
  }

  public void resetUserInfo() {
    if (userInfoData != null) {
      // A blank user object, not null, is set, so getUserInfo does not restore from preferences
      // afterwards.
      userInfoData.setUser(new ThunderUserInfoEntity.UserInfoEntity());
    }
  }

  public void setUserInfo(ThunderUserInfoEntity userInfo) {
    // Passing null makes the next getUserInfo create a fresh empty profile.
    userInfoData = userInfo;
  }

  public void refreshSession() {
    loginHelper.saveSession(DeviceKeyProvider.getDeviceKey(),
                            ServiceManager.getSongOrderService().getSessionID());
  }

  public UserLoginManager getSession() {
    return session;
  }

  public void releaseSession() {
    UserLoginManager session = this.session;
    if (session != null) {
      session.release();
    }
  }

  public UserSettings getSettings() {
    return settings;
  }

  public LoginHelper getLoginHelper() {
    return loginHelper;
  }

  public void addListener(LoginListener listener) {
    // Null listeners and ones already present are ignored.
    if (listener == null || this.loginListener.contains(listener)) {
      return;
    }
    this.loginListener.add(listener);
  }

  public void removeListener(LoginListener listener) {
    synchronized (this.loginListener) {
      Iterator<LoginListener> iterator = this.loginListener.iterator();
      while (iterator.hasNext()) {
        // Removes only the first match by equals; a listener that is absent, or null, leaves the
        // list unchanged.
        if (iterator.next().equals(listener)) {
          iterator.remove();
          break;
        }
      }
    }
  }

  /**
   * The snapshot is taken under the list's monitor, so listeners may add or remove themselves
   * while being notified without a ConcurrentModificationException.
   */
  private List<LoginListener> copyListeners() {
    synchronized (this.loginListener) {
      return new ArrayList<>(this.loginListener);
    }
  }

  public void registerListener(LoginListener listener) {
    addListener(listener);
    // Each registration also saves the session again.
    refreshSession();
  }

  @Override
  public void notifyError(int code, String msg) {
    for (LoginListener listener : copyListeners()) {
      listener.notifyError(code, msg);
    }
  }

  @Override
  public void notifyUserInfoChanged(ThunderUserInfoEntity userInfo) {
    // The profile is replaced before listeners run, so a listener that calls getUserInfo sees the
    // new value.
    this.userInfoData = userInfo;
    for (LoginListener listener : copyListeners()) {
      listener.notifyUserInfoChanged(userInfo);
    }
  }

  /**
   * 获取当前登录信息
   */
  public String getUnionId2() {
    String unionId = null;
    if (!AppConfig.isLoginEnabled()) {
      // 未登录模式不需要用会员号，设备key即可
      unionId = DeviceKeyProvider.getDeviceKey();
    } else {
      // With login enabled, this stays null when no user is loaded or restored.
      if (getUserInfo().getUser() != null) {
        unionId = getUserInfo().getUser().getUnionId();
      }
    }

    return unionId;
  }

  public String getOpenId2() {
    // Unlike getUnionId2, these getters ignore the login switch and read the user field directly.
    String openId = null;
    if (getUserInfo().getUser() != null) {
      openId = getUserInfo().getUser().getOpenId();
    }

    return openId;
  }

  /**
   * 手机号
   */
  public String getPhoneNum2() {
    String phoneNum = null;
    if (getUserInfo().getUser() != null) {
      phoneNum = getUserInfo().getUser().getPhoneNum();
    }
    return phoneNum;
  }

  /**
   * 获取当前登录用户信息
   */
  public String getNickName2() {
    String nickName = null;
    if (getUserInfo().getUser() != null) {
      nickName = getUserInfo().getUser().getNickName();
    }
    return nickName;
  }

  /**
   * 获取当前登录信息
   */
  public String getHeadPortrait2() {
    String headPortrait = null;
    if (getUserInfo().getUser() != null) {
      headPortrait = getUserInfo().getUser().getHeadPortrait();
    }
    return headPortrait;
  }

  /**
   * 获取绑定更换设备地址
   */
  public String getChangeBindQr2() {
    String changeBindQr = null;
    if (getUserInfo().getUser() != null) {
      changeBindQr = getUserInfo().getUser().getChangeBindQr();
    }
    return changeBindQr;
  }

  /**
   * 获取当前登录信息
   */
  public String getQr2() {
    String qr = null;
    // The QR code comes from store info, not from the user, so it can be present while no user is
    // set.
    if (getUserInfo().getStoreInfo() != null) {
      qr = getUserInfo().getStoreInfo().getQr();
    }
    return qr;
  }

  /**
   * 更绑定页面UI信息
   */
  public void bindUserInfo(ImageView ivUserHeadPortrait, SkinCompatTextView tvUserNickName,
                           SkinCompatTextView tvVipDesc) {
    ThunderUserInfoEntity userInfo = getUserInfo();
    applyUserInfo(userInfo, ivUserHeadPortrait, tvUserNickName, tvVipDesc);
  }

  /**
   * 绑定手机号页面UI
   */
  public void bindPhoneView(ImageView ivUserHeadPortrait, SkinCompatTextView tvUserNickName,
                            TextView tvBindDesc) {
    // tvUserNickName and tvBindDesc must be non-null here, even though applyUserInfo would skip a
    // null nickname view; passing null for the VIP description makes applyUserInfo skip that view.
    ThunderUserInfoEntity userInfo = getUserInfo();
    applyUserInfo(userInfo, ivUserHeadPortrait, tvUserNickName, null);
    // 绑定手机号
    if (userInfo.getUser() == null || StringUtils.isEmpty(userInfo.getUser().getPhoneNum())) {
      tvBindDesc.setText(R.string.no_bind_phone_number);
    } else {
      tvBindDesc.setText(DrawableUtils.getFormattedString(tvBindDesc.getContext(),
                                                       R.string.bind_phone_tips,
                                                       userInfo.getUser()
                                                               .getPhoneNum()));
    }

    // Same VIP test as applyUserInfo: VIP info is present and StringUtils treats its end time as
    // meaningful.
    boolean isVip = false;
    if (userInfo.getVipInfo() != null && StringUtils.isMeaningful(userInfo.getVipInfo().getEnd_time())) {
      // 是VIP使用  vip颜色
      isVip = true;
    }
    // 设置文案为VIP颜色
    tvBindDesc.setTextColor(ResourceUtil.getColor(tvUserNickName.getContext(),
                                               (isVip ? R.color.mine_vip_nickname_text_color :
                                                R.color.mine_nickname_text_color)));

  }

  /**
   * Each view may be null and is then skipped. userInfo must be non-null; a null user is shown as
   * an empty one.
   */
  public void applyUserInfo(ThunderUserInfoEntity userInfo,
                             ImageView ivUserHeadPortrait, SkinCompatTextView tvUserNickName,
                             SkinCompatTextView tvVipDesc) {
    // The fallback is a temporary object; userInfo itself is not changed.
    ThunderUserInfoEntity.UserInfoEntity user = userInfo.getUser() != null ? userInfo.getUser()
        : new ThunderUserInfoEntity.UserInfoEntity();
    // 渲染头像信息
    if (ivUserHeadPortrait != null) {
      DisplayOptions displayOptions = new DisplayOptions().build();
      ImageLoader.displayWithResPlaceholder(user.getHeadPortrait(), -1, displayOptions,
                                            ivUserHeadPortrait);
    }


    // Computed once and shared by both text views.
    boolean isVip = userInfo.getVipInfo() != null && StringUtils.isMeaningful(userInfo.getVipInfo().getEnd_time());
    // 设置文案为VIP颜色
    if (tvUserNickName != null) {
      tvUserNickName.setText(user.getNickName());
      tvUserNickName.setTextColor(ResourceUtil.getColor(tvUserNickName.getContext(),
                                                     (isVip ? R.color.mine_vip_nickname_text_color :
                                                      R.color.mine_nickname_text_color)));
    }

    if (tvVipDesc != null) {
      tvVipDesc.setTextColor(ResourceUtil.getColor(tvVipDesc.getContext(),
                                                        (isVip ? R.color.mine_vip_nickname_text_color :
                                                         R.color.mine_nickname_text_color)));
      // getVipInfo is dereferenced only when isVip is true, which already proved it non-null; the
      // end time is formatted by TimeFormatter into the member description.
      tvVipDesc.setText(isVip ? String.format(DrawableUtils.getString(tvVipDesc.getContext(),
                                                                            R.string.score_vip_type_member_describe),
                                                    TimeFormatter.format(
                                                        userInfo.getVipInfo().getEnd_time()))
                              : tvVipDesc.getContext().getString(R.string.no_open_vip));
    }
  }
  
  
  
}
