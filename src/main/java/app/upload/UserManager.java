/*
 * Holds app-wide session state in one lazily built object: the login, the bottom icon, tab and
 * splash flags, server switches, a map of boolean flags keyed by id, and lists of recorded
 * selections. getInstance builds it under a lock, and init fills it from shared preferences. Most
 * other methods are plain getters and setters, and many are aliases for the same field. Per-day
 * view records live in an LRUMap that init reads from preferences and onExit writes back under the
 * same selectIndex key. Only saveBottomIconBean and onExit write to storage; every other setter
 * changes memory only.
 */
package app.upload;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.LRUMap;
import com.dalterex.news.common.bean.BaiduBean;
import com.dalterex.news.common.bean.BottomIconBean;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.library.thrift.api.service.thrift.gen.FeUser;

import java.util.ArrayList;
import java.util.HashMap;

public class UserManager {

    /**
     * Every call takes the lock, and init runs inside it before the instance is returned.
     */
    public static UserManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new UserManager();
                instance.init();
            }
            return instance;
        }
    }

    private void init() {
        Login loadedLogin = SharepreferenceUtil.builder(NewsApplication.getAppContext()).getLoginUser();
        // A stored login or bottom icon that is missing is replaced with an empty object, so both
        // fields are non-null right after init.
        setLogin(loadedLogin != null ? loadedLogin : new Login());
        setTabIndex(0);
        setSplashShown(false);
        // The map is created with capacity 3, and records stored on the last exit are copied in
        // through getMap.
        selectIndexCache = new LRUMap<>(3);
        LRUMap<String, ArrayList<Long>> cached = SharepreferenceUtils.builder(NewsApplication.instance).getSelectListIndex("selectIndex");
        if (cached != null) {
            selectIndexCache.putAll(cached.getMap());
        }
        BottomIconBean loadedIcon = SharepreferenceUtil.builder(NewsApplication.getAppContext()).getBottomIcon();
        setBottomIcon(loadedIcon != null ? loadedIcon : new BottomIconBean());

        // The selection lists and the flag map start empty on each launch, and nothing in this
        // class persists them.
        selectedIds = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        checkedStates = new HashMap<>();
    }

    private UserManager() {}

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getCurrentTab() {
        return currentTab;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public Login getLogin() {
        return login;
    }

    public void setBaiduBean(BaiduBean baiduBean) {
        this.baiduBean = baiduBean;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public boolean isSplashShown() {
        return splashShown;
    }

    public void clearChecked() {
        checkedStates.clear();
    }

    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    public boolean isLoggedIn() {
        // A null login or a user id of 0 counts as not logged in. isLogin and isGuest both derive
        // from this check.
        return login != null && 0 != login.getUser_id();
    }

    static UserManager instance;

    private String deviceToken;
    private Login login;
    private String currentTab;
    private boolean firstLaunch;
    private int tabIndex;
    private BottomIconBean bottomIcon;
    public BottomIconBean getBottomIcon2() { return bottomIcon; }
    public void setBottomIcon(BottomIconBean bottomIcon) { this.bottomIcon = bottomIcon; }
    private FeUser feUser;
    private boolean splashShown;
    private boolean updateAvailable;
    private LRUMap<String, ArrayList<Long>> selectIndexCache;
    private ArrayList<Long> selectedIds;
    private ArrayList<Integer> selectedPositions;
    private HashMap<Integer, Boolean> checkedStates;
    public BaiduBean getBaiduBean() { return baiduBean; }
    private BaiduBean baiduBean;
    /**
     * Returns null, not false, for an id that was never set, so a caller that unboxes the result
     * must check for null first.
     */
    public Boolean getChecked(Integer id) { return checkedStates.get(id); }
    /**
     * Reuses one FeUser and copies the current login's user id and token into it on each call, so
     * it follows later setLogin calls. The login must be non-null here.
     */
    public FeUser getFeUser() {
        if (this.feUser == null) {
            this.feUser = new FeUser();
        }
        this.feUser.user_id = this.login.getUser_id();
        this.feUser.setToken(login.getUserToken());
        return this.feUser;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setChecked(Integer id, boolean state) {
        this.checkedStates.put(id, state);
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public void setSplashShown(boolean splashShown) {
        this.splashShown = splashShown;
    }

    /**
     * Guards creation in getInstance.
     */
    final static Object lock = new Object();

    public void setFeUser(FeUser feUser) {
        this.feUser = feUser;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public boolean isUpdateAvailable() {
        return this.updateAvailable;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isGuest() {
        return !isLoggedIn();
    }

    /**
     * Every getter from here to getUserAccount returns the same login field.
     */
    public Login getUser() {
        return login;
    }

    public Login getUserInfo() {
        return login;
    }

    public Login getLoginUser() {
        return login;
    }

    public Login getCurrentUser() {
        return login;
    }

    public Login getProfile() {
        return login;
    }

    public Login getAccount() {
        return login;
    }

    public Login getUserAccount() {
        return login;
    }

    /**
     * setLoginUser and saveUser both set the field in memory only; neither writes to preferences.
     */
    public void setLoginUser(Login login) {
        setLogin(login);
    }

    public void saveUser(Login login) {
        setLogin(login);
    }

    public void setUser(FeUser feUser) {
        setFeUser(feUser);
    }

    public BottomIconBean getBottomIconBean() {
        return bottomIcon;
    }

    public void setBottomIconBean(BottomIconBean bottomIcon) {
        setBottomIcon(bottomIcon);
    }

    /**
     * Unlike setBottomIconBean, this also stores the icon, and init reads it back on the next
     * launch.
     */
    public void saveBottomIconBean(BottomIconBean bottomIcon) {
        setBottomIcon(bottomIcon);
        SharepreferenceUtil.builder(NewsApplication.getAppContext()).saveBottomIcon(bottomIcon);
    }

    /**
     * The per-channel "already shown" flags all live in the checked states, keyed by channel id.
     */
    public Boolean isAdShown(Integer channelId) { return getChecked(channelId); }
    /**
     * All six pairs read and write one map, so setting an id through one pair changes what every
     * other pair returns for that id.
     */
    public void setAdShown(Integer channelId, boolean shown) { setChecked(channelId, shown); }
    public Boolean isFeedAdShown(Integer channelId) { return getChecked(channelId); }
    public void setFeedAdShown(Integer channelId, boolean shown) { setChecked(channelId, shown); }
    public Boolean isBottomAdShown(Integer channelId) { return getChecked(channelId); }
    public void setBottomAdShown(Integer channelId, boolean shown) { setChecked(channelId, shown); }
    public Boolean isChannelAdShown(Integer channelId) { return getChecked(channelId); }
    public void setChannelAdShown(Integer channelId, boolean shown) { setChecked(channelId, shown); }
    public Boolean isAdClosed(Integer channelId) { return getChecked(channelId); }
    public void setAdClosed(Integer channelId, boolean closed) { setChecked(channelId, closed); }
    public Boolean isChannelSubscribed(Integer channelId) { return getChecked(channelId); }
    public void setChannelSubscribed(Integer channelId, boolean subscribed) { setChecked(channelId, subscribed); }

    /**
     * Push brand of the phone: 1 Xiaomi, 4 OPPO, 0 any other (plain JPush).
     */
    public int getBrand() {
        // The manufacturer is lower-cased and matched by substring. For example, Xiaomi becomes
        // xiaomi and returns 1, and a null value becomes an empty string and returns 0.
        String maker = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            return 1;
        }
        if (maker.contains("oppo")) {
            return 4;
        }
        return 0;
    }

    /**
     * These three fields are private and never assigned in this class, so each returns 0.
     */
    public int getStatus() { return status; }
    public int getPushState() { return pushState; }
    public int getPushTimeState() { return pushTimeState; }

    public String getSourceTag() { return sourceTag; }
    public void setLaunchSource(String sourceTag) { this.sourceTag = sourceTag; }

    public void setDeepLink(boolean deepLink) { this.deepLink = deepLink; }
    /** With the server's deep_link switch on, non-partner news opens in the external detail page. */
    public boolean isExternalUser() { return deepLink; }
    /**
     * isExternalUser and isExternalLogin both return the flag set by setDeepLink.
     */
    public boolean isExternalLogin() { return deepLink; }

    public void setApproverSwitch(boolean approverSwitch) { this.approverSwitch = approverSwitch; }
    /**
     * Returns the value passed to setApproverSwitch.
     */
    public boolean isPrivateMode() { return approverSwitch; }

    public boolean isCityPrompted() { return cityPrompted; }
    public void setCityPrompted(boolean cityPrompted) { this.cityPrompted = cityPrompted; }

    public String getCachedVideoJson() { return videoListJson; }
    public void setCachedVideoJson(String json) { this.videoListJson = json; }
    /**
     * setCachedVideoJson and setVideoListJson write the same field.
     */
    public void setVideoListJson(String json) { this.videoListJson = json; }

    /**
     * Marks a selected article as viewed on the given day; the last three days are kept.
     */
    public void recordSelectedView(String day, long index) {
        // A day with no entry gets a new list. An index already recorded for that day is not added
        // again, so recording 5 twice for one day leaves [5].
        ArrayList<Long> viewed = selectIndexCache.get(day);
        if (viewed == null) {
            viewed = new ArrayList<>();
        }
        if (!viewed.contains(index)) {
            viewed.add(index);
        }
        // The list is put back even when it already existed, which is what stores the list for a
        // new day.
        selectIndexCache.put(day, viewed);
    }

    /**
     * These lists only grow until their reset methods clear them, and they keep duplicates, unlike
     * recordSelectedView.
     */
    public void recordBannerIds(ArrayList<Integer> ids) { selectedPositions.addAll(ids); }
    public void resetBannerRecord() { selectedPositions.clear(); }
    public void recordSelectedIndexes(ArrayList<Long> indexes) { selectedIds.addAll(indexes); }
    public void recordFirstSelected(long index) { selectedIds.add(index); }
    public void resetSelectedRecord() { selectedIds.clear(); }

    /**
     * On exit the per-day view records are stored, to be read back by init on the next launch.
     */
    public void onExit() {
        // Writes the map under the same key that init reads.
        SharepreferenceUtils.builder(NewsApplication.getAppContext()).saveSelectListIndex(selectIndexCache, "selectIndex");
    }

    private int status;
    private int pushState;
    private int pushTimeState;
    private String sourceTag;
    private boolean deepLink;
    private boolean approverSwitch;
    private boolean cityPrompted;
    private String videoListJson;
}
