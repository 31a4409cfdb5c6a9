/*
 * Wraps one inflated activity_video_player3 tree. inflate builds the tree from that layout
 * resource and hands its root to bind. bind looks up each required child by resource id, stops at
 * the first one that is absent, and otherwise passes every result to the private constructor,
 * which stores them as public final fields. The root must be a RelativeLayout; getRoot returns it,
 * and playerRootView holds the same object. The view under content_view is kept as a nested
 * DialogIntegralPlayurlBinding rather than as a plain view. An absent id ends in a
 * NullPointerException naming that id, and a view of the wrong class ends in a ClassCastException,
 * so no partly filled binding is ever handed out.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.hhvideo.R;
import com.tencent.liteav.demo.superplayer.ui.view.DanmuView;
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView;
import com.tencent.liteav.demo.superplayer.ui.view.PointSeekBar;
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen;
import com.tencent.liteav.demo.superplayer.ui.view.VolumeBrightnessProgressLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityVideoPlayer3Binding implements ViewBinding {
    /**
     * Top of the inflated tree, handed out by getRoot. bind passes the same object here and to
     * playerRootView, so the two fields always refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * First view that bind checks, under back_btn. If the layout lacks it, the error names
     * back_btn and no later id is looked at, even if those ids are also absent.
     */
    @NonNull
    public final ImageView backBtn;

    /**
     * Comes from id backward_rewind_ly. backwardRewindLayout is a different lookup under the id
     * backwardRewindLayout, and bind requires both to exist.
     */
    @NonNull
    public final LinearLayout backwardRyLy;

    /**
     * A TextView read from backwardText. A view of any other class under that id makes bind throw
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final TextView backwardText;

    /**
     * Comes from battery_ly. batteryLayout (battery_layout), batteryBackgroundLayout and
     * rlBatteryBg are three more separate battery-named lookups, each required on its own.
     */
    @NonNull
    public final LinearLayout batteryLy;

    @NonNull
    public final LinearLayout bottomView;

    /**
     * Must be a ProgressBar or subclass under brightnessProgressBar. volumeProgressBar is the
     * other ProgressBar read this way, and loadingImage is a third.
     */
    @NonNull
    public final ProgressBar brightnessProgressBar;

    /**
     * A LinearLayout under brightness_setting. volume_setting is read the same way into
     * volumeSetting; bind never checks how the two are nested.
     */
    @NonNull
    public final LinearLayout brightnessSetting;

    @NonNull
    public final ImageView castBtn;

    /**
     * Bound from cl_down and must be a LinearLayout, while clSkip from cl_skip must be a
     * ConstraintLayout; the declared type, not the id, decides what the cast in bind accepts.
     */
    @NonNull
    public final LinearLayout clDown;

    /**
     * A LinearLayout from cl_info. The tv_info_* text views and imgInfoClose are found from the
     * root, not from inside this view, so moving them out of it in the layout would still bind.
     */
    @NonNull
    public final LinearLayout clInfo;

    /**
     * Must be a ConstraintLayout. skipLayout is a separate LinearLayout under skipLayout, and
     * tvSkipStart and tvSkipEnd are found from the root rather than from inside this view.
     */
    @NonNull
    public final ConstraintLayout clSkip;

    /**
     * Holds the nested binding that DialogIntegralPlayurlBinding.bind built from the view found
     * under content_view, not that view itself.
     */
    @NonNull
    public final DialogIntegralPlayurlBinding contentView;

    /**
     * Text from cur_progress; totalProgress is a separate lookup under total_progress. bind does
     * not tie the two together beyond requiring both.
     */
    @NonNull
    public final TextView curProgress;

    /**
     * A DanmuView from danmuku_view. danmakuView is a second DanmuView under the different id
     * danmakuView, so a layout change has to keep both ids.
     */
    @NonNull
    public final DanmuView danmukuView;

    /**
     * One of two PlayerView fields. This one comes from exoPlayerView and playerView comes from
     * playerView; bind fails if either is absent.
     */
    @NonNull
    public final PlayerView exoPlayerView;

    /**
     * A ConstraintLayout from emptyCl. emptyView is a different lookup under emptyView, and it
     * accepts any View.
     */
    @NonNull
    public final ConstraintLayout emptyCl;

    @NonNull
    public final TextView episodeName;

    /**
     * Comes from fast_forward_ly. fastForwardLayout is read separately from fastForwardLayout and
     * is also required.
     */
    @NonNull
    public final LinearLayout fastForwardRyLy;

    /**
     * Comes from forward_rewind_ly. It is not the same lookup as forwardRewindLayout, which uses
     * the id forwardRewindLayout.
     */
    @NonNull
    public final LinearLayout forwardRewindRyLy;

    /**
     * A TextView under forwardSpeedTxt. rewindSpeedTxt is its counterpart under rewindSpeedTxt.
     */
    @NonNull
    public final TextView forwardSpeedTxt;

    /**
     * An ImageView from full_screen, unlike ivFullScreen, which must be a LinearLayout under
     * iv_full_screen.
     */
    @NonNull
    public final ImageView fullScreen;

    /**
     * A RelativeLayout under fullscreen_controller_view. windowControllerView is a
     * ConstraintLayout and windowControllerLayout is a LinearLayout, each with its own id.
     */
    @NonNull
    public final RelativeLayout fullscreenControllerView;

    @NonNull
    public final ImageView imgDownClose;

    @NonNull
    public final ImageView imgInfoClose;

    /**
     * Must be a TextView in the layout, despite the img prefix; bind casts whatever sits under
     * img_speed to TextView.
     */
    @NonNull
    public final TextView imgSpeed;

    @NonNull
    public final ImageView ivBatteryLevel;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivCollections;

    /**
     * An ImageView under iv_danmaku_control. ivFullDanmakuControl reads iv_full_danmaku_control
     * separately.
     */
    @NonNull
    public final ImageView ivDanmakuControl;

    @NonNull
    public final ImageView ivFullDanmakuControl;

    /**
     * A LinearLayout, not an ImageView, under iv_full_screen. An ImageView there would make bind
     * throw ClassCastException.
     */
    @NonNull
    public final LinearLayout ivFullScreen;

    /**
     * An ImageView under iv_loading_top. ivLoadingTopFull reads the _full id beside it, and both
     * are required.
     */
    @NonNull
    public final ImageView ivLoadingTop;

    @NonNull
    public final ImageView ivLoadingTopFull;

    @NonNull
    public final ImageView ivNext;

    /**
     * Read from ivPlayerLoading. ivPlayerLoadingFull uses ivPlayerLoadingFull; these ids are
     * camelCase while most neighbours use underscores.
     */
    @NonNull
    public final ImageView ivPlayerLoading;

    @NonNull
    public final ImageView ivPlayerLoadingFull;

    @NonNull
    public final ImageView ivTipsStart;

    /**
     * A LinearLayout under llDownloadSourceName. tvDownloadSourceName is the TextView read from
     * the id of the same spelling.
     */
    @NonNull
    public final LinearLayout llDownloadSourceName;

    @NonNull
    public final LinearLayout llErrorButton;

    /**
     * Typed as the androidx LinearLayoutCompat, which does not extend the platform LinearLayout,
     * so the view under llProgressTips must be that class or a subclass. progressTipsLayout, by
     * contrast, is a platform LinearLayout.
     */
    @NonNull
    public final LinearLayoutCompat llProgressTips;

    /**
     * Typed as FastForwardFullScreenView under ll_switch_speed; the ll prefix does not make it a
     * LinearLayout for the cast.
     */
    @NonNull
    public final FastForwardFullScreenView llSwitchSpeed;

    @NonNull
    public final LinearLayout llTag;

    /**
     * A ProgressBar under loading_image, despite the name.
     */
    @NonNull
    public final ProgressBar loadingImage;

    @NonNull
    public final TextView loadingTxt;

    /**
     * A LinearLayout under loadingView; loadingTxt and loadingImage are found from the root, not
     * from inside it.
     */
    @NonNull
    public final LinearLayout loadingView;

    /**
     * First of three MagicIndicator fields, with magicIndicator1 and secondMagicIndicator. There
     * are also three ViewPager fields: viewPager, viewPager1 and secondViewPager. Each has its own
     * id and each is required.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final MagicIndicator magicIndicator1;

    /**
     * An ImageView under noDataImg. noDataText, tvNoResource and noResourceLayout are other
     * required lookups with related names.
     */
    @NonNull
    public final ImageView noDataImg;

    @NonNull
    public final TextView noDataText;

    /**
     * First of four ImageViews ending in Back, with playErrorBack, playLoadingBack and
     * playLoadingBackFull, each under the id spelled like its field.
     */
    @NonNull
    public final ImageView playDLNABack;

    @NonNull
    public final ImageView playErrorBack;

    @NonNull
    public final ImageView playLoadingBack;

    @NonNull
    public final ImageView playLoadingBackFull;

    /**
     * A TextView under playLoadingFullTitle. Fields ending in Full come from ids of their own,
     * apart from their plain-named neighbours.
     */
    @NonNull
    public final TextView playLoadingFullTitle;

    /**
     * An ImageView under play_pause. playPauseLeft and superplayerIvPause are separate ImageView
     * lookups.
     */
    @NonNull
    public final ImageView playPause;

    @NonNull
    public final ImageView playPauseLeft;

    @NonNull
    public final ImageView playerLock;

    /**
     * Not looked up by id. bind casts the root itself into this field, so it is the same object as
     * rootView and getRoot(). playerContainer is a different RelativeLayout under
     * player_container.
     */
    @NonNull
    public final RelativeLayout playerRootView;

    @NonNull
    public final ImageView ptopBtn;

    /**
     * One of two RecyclerView fields. This one comes from recyclerView_members, and membersList
     * comes from members_list.
     */
    @NonNull
    public final RecyclerView recyclerViewMembers;

    /**
     * Read from resize_Btn. The R.id constant keeps the id's mixed case, so renaming the id in the
     * layout breaks this lookup at compile time.
     */
    @NonNull
    public final ImageView resizeBtn;

    @NonNull
    public final TextView rewindSpeedTxt;

    @NonNull
    public final RelativeLayout rlBatteryBg;

    /**
     * First of several RelativeLayouts with the rlPlayer prefix. playerDlnaLayout,
     * playerErrorLayout, playerLoadingLayout and playerLoadingFullLayout are separate
     * LinearLayouts under their own ids.
     */
    @NonNull
    public final RelativeLayout rlPlayerDLNA;

    @NonNull
    public final RelativeLayout rlPlayerError;

    @NonNull
    public final RelativeLayout rlPlayerFinishPreview;

    @NonNull
    public final RelativeLayout rlPlayerLoading;

    @NonNull
    public final RelativeLayout rlPlayerLoadingFull;

    @NonNull
    public final TextView scrollTxt;

    /**
     * A LinearLayout, not a ScrollView. bind casts whatever sits under scrollView to LinearLayout.
     */
    @NonNull
    public final LinearLayout scrollView;

    /**
     * From setting_vertical_ly. settingVerticalLayout comes from settingVerticalLayout; the two
     * are distinct required views.
     */
    @NonNull
    public final LinearLayout settingVerticalLy;

    @NonNull
    public final ImageView settingsBtn;

    /**
     * Typed as VolumeBrightnessProgressLayout under superplayer_gesture_progress.
     * gestureProgressLayout is a plain LinearLayout under gestureProgressLayout.
     */
    @NonNull
    public final VolumeBrightnessProgressLayout superplayerGestureProgress;

    @NonNull
    public final ImageView superplayerIvPause;

    @NonNull
    public final ImageView superplayerIvWindowForward;

    @NonNull
    public final LinearLayout superplayerLlTitle;

    /**
     * An ImageView under superplayer_pb_live. superplayerLiveIcon is another ImageView under
     * superplayerLiveIcon.
     */
    @NonNull
    public final ImageView superplayerPbLive;

    @NonNull
    public final RelativeLayout superplayerRlTop;

    /**
     * One of two PointSeekBar fields. This one comes from superplayer_seekbar_progress, and
     * superplayerSeekBar comes from superplayerSeekBar.
     */
    @NonNull
    public final PointSeekBar superplayerSeekbarProgress;

    /**
     * A LinearLayout under top_view. topViewSettings (a ConstraintLayout), topSettingsLayout,
     * viewTop, viewTopBar and topTitleBackgroundView each come from their own id.
     */
    @NonNull
    public final LinearLayout topView;

    @NonNull
    public final ConstraintLayout topViewSettings;

    @NonNull
    public final TextView totalProgress;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvDownloadSourceName;

    @NonNull
    public final TextView tvErrorDesc;

    /**
     * A LinearLayout despite the tv prefix; the view under tvExitTV must not be a TextView.
     * exitTvLayout reads exitTvLayout as well.
     */
    @NonNull
    public final LinearLayout tvExitTV;

    @NonNull
    public final TextView tvFullSendDanmaku;

    @NonNull
    public final TextView tvInfoContent;

    @NonNull
    public final TextView tvInfoDes;

    @NonNull
    public final TextView tvInfoHot;

    @NonNull
    public final TextView tvInfoName;

    @NonNull
    public final TextView tvInfoType;

    @NonNull
    public final TextView tvLoadingContent;

    @NonNull
    public final TextView tvLoadingContentFull;

    @NonNull
    public final TextView tvMembers;

    @NonNull
    public final TextView tvPlayLoadingTips;

    @NonNull
    public final TextView tvPlayLoadingTipsFull;

    /**
     * Read from tvProgressTips2. progressTipsText2 is a different TextView under
     * progressTipsText2.
     */
    @NonNull
    public final TextView tvProgressTips;

    @NonNull
    public final TextView tvProgressTips2;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvSendDanmaku;

    @NonNull
    public final TextView tvSkipEnd;

    @NonNull
    public final TextView tvSkipStart;

    /**
     * Read from tvSwichResource, spelled as the field is. switchResourceText, tvSwitchSource and
     * tvCurrentResource are separate required TextViews.
     */
    @NonNull
    public final TextView tvSwichResource;

    @NonNull
    public final TextView tvSwitchScreen;

    @NonNull
    public final TextView tvSwitchSource;

    /**
     * A LinearLayout under tvSwitchTV, not a TextView. switchTvLayout is another LinearLayout
     * under switchTvLayout.
     */
    @NonNull
    public final LinearLayout tvSwitchTV;

    /**
     * A TextView under tvTVName. tvNameText reads tvNameText, and tvTVStatus and tvStatusText
     * follow the same split.
     */
    @NonNull
    public final TextView tvTVName;

    @NonNull
    public final TextView tvTVStatus;

    @NonNull
    public final TextView tvTimeNow;

    /**
     * Any View under view_down_bg, since no narrower type is needed. downBackground is a separate
     * plain View under downBackground.
     */
    @NonNull
    public final View viewDownBg;

    /**
     * Any View under view_info_bg; infoBackground reads infoBackground separately.
     */
    @NonNull
    public final View viewInfoBg;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ViewPager viewPager1;

    @NonNull
    public final View viewTop;

    /**
     * Typed as VodMoreViewFullScreen under vod_more_view_fullscreen, a class from the imported
     * player UI package.
     */
    @NonNull
    public final VodMoreViewFullScreen vodMoreViewFullscreen;

    @NonNull
    public final ProgressBar volumeProgressBar;

    @NonNull
    public final LinearLayout volumeSetting;

    /**
     * A ConstraintLayout under window_controller_view; windowControllerLayout is a LinearLayout
     * under windowControllerLayout.
     */
    @NonNull
    public final ConstraintLayout windowControllerView;

    /**
     * From here on, the fields are filled by the later part of bind. Many repeat a type used above
     * under a new id, such as this one beside backwardRyLy.
     */
    @NonNull
    public final LinearLayout backwardRewindLayout;

    /**
     * A FrameLayout under batteryBackgroundLayout, while rlBatteryBg is a RelativeLayout; both
     * must exist.
     */
    @NonNull
    public final FrameLayout batteryBackgroundLayout;

    @NonNull
    public final LinearLayout controlsLayout;

    /**
     * The second DanmuView, under danmakuView. The first, danmukuView, comes from danmuku_view.
     */
    @NonNull
    public final DanmuView danmakuView;

    @NonNull
    public final View downBackground;

    @NonNull
    public final View emptyView;

    @NonNull
    public final LinearLayout exitTvLayout;

    @NonNull
    public final TextView extraInfoText;

    @NonNull
    public final LinearLayout fastForwardLayout;

    @NonNull
    public final LinearLayout forwardRewindLayout;

    @NonNull
    public final LinearLayout gestureProgressLayout;

    @NonNull
    public final View infoBackground;

    @NonNull
    public final LinearLayout llPlayTips;

    @NonNull
    public final LinearLayout noResourceLayout;

    /**
     * A TextView under playEndTextView. playStartTextView pairs with it by name only; bind reads
     * each on its own.
     */
    @NonNull
    public final TextView playEndTextView;

    @NonNull
    public final TextView playStartTextView;

    @NonNull
    public final LinearLayout playerDlnaLayout;

    @NonNull
    public final LinearLayout playerErrorLayout;

    @NonNull
    public final LinearLayout playerLoadingLayout;

    /**
     * The second PlayerView, under playerView. exoPlayerView holds the other.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final LinearLayout progressTipsLayout;

    @NonNull
    public final TextView progressTipsText2;

    @NonNull
    public final MagicIndicator secondMagicIndicator;

    @NonNull
    public final ViewPager secondViewPager;

    @NonNull
    public final LinearLayout settingVerticalLayout;

    @NonNull
    public final LinearLayout skipLayout;

    @NonNull
    public final LinearLayout slideSeekLayout;

    @NonNull
    public final View startView;

    @NonNull
    public final ImageView superplayerLiveIcon;

    /**
     * The second PointSeekBar, under superplayerSeekBar, apart from superplayerSeekbarProgress.
     */
    @NonNull
    public final PointSeekBar superplayerSeekBar;

    @NonNull
    public final TextView switchResourceText;

    @NonNull
    public final LinearLayout switchTvLayout;

    @NonNull
    public final LinearLayout topSettingsLayout;

    @NonNull
    public final TextView tvCurrentResource;

    @NonNull
    public final TextView tvNameText;

    @NonNull
    public final TextView tvNoResource;

    @NonNull
    public final TextView tvPlayTips;

    @NonNull
    public final TextView tvStatusText;

    @NonNull
    public final View viewTopBar;

    @NonNull
    public final LinearLayout windowControllerLayout;

    /**
     * Comes from battery_layout, not battery_ly, which fills batteryLy.
     */
    @NonNull
    public final LinearLayout batteryLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The second RecyclerView, under members_list. membersTitle and tvMembers are two separate
     * TextViews.
     */
    @NonNull
    public final RecyclerView membersList;

    @NonNull
    public final TextView membersTitle;

    /**
     * A RelativeLayout found under player_container. Because it is a lookup, it is a descendant of
     * the root and never the root itself, unlike playerRootView.
     */
    @NonNull
    public final RelativeLayout playerContainer;

    @NonNull
    public final LinearLayout playerLoadingFullLayout;

    /**
     * Last field and last lookup. Since bind checks ids in order, an absence here is reported only
     * when every earlier view is present.
     */
    @NonNull
    public final View topTitleBackgroundView;

    private ActivityVideoPlayer3Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backBtn, @NonNull LinearLayout backwardRyLy,
            @NonNull TextView backwardText, @NonNull LinearLayout batteryLy,
            @NonNull LinearLayout bottomView, @NonNull ProgressBar brightnessProgressBar,
            @NonNull LinearLayout brightnessSetting, @NonNull ImageView castBtn,
            @NonNull LinearLayout clDown, @NonNull LinearLayout clInfo,
            @NonNull ConstraintLayout clSkip, @NonNull DialogIntegralPlayurlBinding contentView,
            @NonNull TextView curProgress, @NonNull DanmuView danmukuView,
            @NonNull PlayerView exoPlayerView, @NonNull ConstraintLayout emptyCl,
            @NonNull TextView episodeName, @NonNull LinearLayout fastForwardRyLy,
            @NonNull LinearLayout forwardRewindRyLy, @NonNull TextView forwardSpeedTxt,
            @NonNull ImageView fullScreen, @NonNull RelativeLayout fullscreenControllerView,
            @NonNull ImageView imgDownClose, @NonNull ImageView imgInfoClose,
            @NonNull TextView imgSpeed, @NonNull ImageView ivBatteryLevel,
            @NonNull ImageView ivChange, @NonNull ImageView ivCollections,
            @NonNull ImageView ivDanmakuControl, @NonNull ImageView ivFullDanmakuControl,
            @NonNull LinearLayout ivFullScreen, @NonNull ImageView ivLoadingTop,
            @NonNull ImageView ivLoadingTopFull, @NonNull ImageView ivNext,
            @NonNull ImageView ivPlayerLoading, @NonNull ImageView ivPlayerLoadingFull,
            @NonNull ImageView ivTipsStart, @NonNull LinearLayout llDownloadSourceName,
            @NonNull LinearLayout llErrorButton, @NonNull LinearLayoutCompat llProgressTips,
            @NonNull FastForwardFullScreenView llSwitchSpeed, @NonNull LinearLayout llTag,
            @NonNull ProgressBar loadingImage, @NonNull TextView loadingTxt,
            @NonNull LinearLayout loadingView, @NonNull MagicIndicator magicIndicator,
            @NonNull MagicIndicator magicIndicator1, @NonNull ImageView noDataImg,
            @NonNull TextView noDataText, @NonNull ImageView playDLNABack,
            @NonNull ImageView playErrorBack, @NonNull ImageView playLoadingBack,
            @NonNull ImageView playLoadingBackFull, @NonNull TextView playLoadingFullTitle,
            @NonNull ImageView playPause, @NonNull ImageView playPauseLeft,
            @NonNull ImageView playerLock, @NonNull RelativeLayout playerRootView,
            @NonNull ImageView ptopBtn, @NonNull RecyclerView recyclerViewMembers,
            @NonNull ImageView resizeBtn, @NonNull TextView rewindSpeedTxt,
            @NonNull RelativeLayout rlBatteryBg, @NonNull RelativeLayout rlPlayerDLNA,
            @NonNull RelativeLayout rlPlayerError, @NonNull RelativeLayout rlPlayerFinishPreview,
            @NonNull RelativeLayout rlPlayerLoading, @NonNull RelativeLayout rlPlayerLoadingFull,
            @NonNull TextView scrollTxt, @NonNull LinearLayout scrollView,
            @NonNull LinearLayout settingVerticalLy, @NonNull ImageView settingsBtn,
            @NonNull VolumeBrightnessProgressLayout superplayerGestureProgress,
            @NonNull ImageView superplayerIvPause, @NonNull ImageView superplayerIvWindowForward,
            @NonNull LinearLayout superplayerLlTitle, @NonNull ImageView superplayerPbLive,
            @NonNull RelativeLayout superplayerRlTop, @NonNull PointSeekBar superplayerSeekbarProgress,
            @NonNull LinearLayout topView, @NonNull ConstraintLayout topViewSettings,
            @NonNull TextView totalProgress, @NonNull TextView tvCommentCount,
            @NonNull TextView tvDownloadSourceName, @NonNull TextView tvErrorDesc,
            @NonNull LinearLayout tvExitTV, @NonNull TextView tvFullSendDanmaku,
            @NonNull TextView tvInfoContent, @NonNull TextView tvInfoDes,
            @NonNull TextView tvInfoHot, @NonNull TextView tvInfoName,
            @NonNull TextView tvInfoType, @NonNull TextView tvLoadingContent,
            @NonNull TextView tvLoadingContentFull, @NonNull TextView tvMembers,
            @NonNull TextView tvPlayLoadingTips, @NonNull TextView tvPlayLoadingTipsFull,
            @NonNull TextView tvProgressTips, @NonNull TextView tvProgressTips2,
            @NonNull TextView tvRefresh, @NonNull TextView tvSelect,
            @NonNull TextView tvSendDanmaku, @NonNull TextView tvSkipEnd,
            @NonNull TextView tvSkipStart, @NonNull TextView tvSwichResource,
            @NonNull TextView tvSwitchScreen, @NonNull TextView tvSwitchSource,
            @NonNull LinearLayout tvSwitchTV, @NonNull TextView tvTVName,
            @NonNull TextView tvTVStatus, @NonNull TextView tvTimeNow,
            @NonNull View viewDownBg, @NonNull View viewInfoBg, @NonNull ViewPager viewPager,
            @NonNull ViewPager viewPager1, @NonNull View viewTop,
            @NonNull VodMoreViewFullScreen vodMoreViewFullscreen,
            @NonNull ProgressBar volumeProgressBar, @NonNull LinearLayout volumeSetting,
            @NonNull ConstraintLayout windowControllerView,
            @NonNull LinearLayout backwardRewindLayout,
            @NonNull FrameLayout batteryBackgroundLayout, @NonNull LinearLayout controlsLayout,
            @NonNull DanmuView danmakuView, @NonNull View downBackground, @NonNull View emptyView,
            @NonNull LinearLayout exitTvLayout, @NonNull TextView extraInfoText,
            @NonNull LinearLayout fastForwardLayout, @NonNull LinearLayout forwardRewindLayout,
            @NonNull LinearLayout gestureProgressLayout, @NonNull View infoBackground,
            @NonNull LinearLayout llPlayTips, @NonNull LinearLayout noResourceLayout,
            @NonNull TextView playEndTextView, @NonNull TextView playStartTextView,
            @NonNull LinearLayout playerDlnaLayout, @NonNull LinearLayout playerErrorLayout,
            @NonNull LinearLayout playerLoadingLayout, @NonNull PlayerView playerView,
            @NonNull LinearLayout progressTipsLayout, @NonNull TextView progressTipsText2,
            @NonNull MagicIndicator secondMagicIndicator, @NonNull ViewPager secondViewPager,
            @NonNull LinearLayout settingVerticalLayout, @NonNull LinearLayout skipLayout,
            @NonNull LinearLayout slideSeekLayout, @NonNull View startView,
            @NonNull ImageView superplayerLiveIcon, @NonNull PointSeekBar superplayerSeekBar,
            @NonNull TextView switchResourceText, @NonNull LinearLayout switchTvLayout,
            @NonNull LinearLayout topSettingsLayout, @NonNull TextView tvCurrentResource,
            @NonNull TextView tvNameText, @NonNull TextView tvNoResource,
            @NonNull TextView tvPlayTips, @NonNull TextView tvStatusText,
            @NonNull View viewTopBar, @NonNull LinearLayout windowControllerLayout,
            @NonNull LinearLayout batteryLayout, @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView membersList, @NonNull TextView membersTitle,
            @NonNull RelativeLayout playerContainer, @NonNull LinearLayout playerLoadingFullLayout,
            @NonNull View topTitleBackgroundView) {
        // Only bind calls this private constructor, after all lookups succeed. It stores each
        // argument unchanged, so argument order in bind must match exactly; many neighbouring
        // parameters share a type, and a swap would still compile.
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.backwardRyLy = backwardRyLy;
        this.backwardText = backwardText;
        this.batteryLy = batteryLy;
        this.bottomView = bottomView;
        this.brightnessProgressBar = brightnessProgressBar;
        this.brightnessSetting = brightnessSetting;
        this.castBtn = castBtn;
        this.clDown = clDown;
        this.clInfo = clInfo;
        this.clSkip = clSkip;
        // Stores the nested binding object rather than the raw view from content_view.
        this.contentView = contentView;
        this.curProgress = curProgress;
        this.danmukuView = danmukuView;
        this.exoPlayerView = exoPlayerView;
        this.emptyCl = emptyCl;
        this.episodeName = episodeName;
        this.fastForwardRyLy = fastForwardRyLy;
        this.forwardRewindRyLy = forwardRewindRyLy;
        this.forwardSpeedTxt = forwardSpeedTxt;
        this.fullScreen = fullScreen;
        this.fullscreenControllerView = fullscreenControllerView;
        this.imgDownClose = imgDownClose;
        this.imgInfoClose = imgInfoClose;
        this.imgSpeed = imgSpeed;
        this.ivBatteryLevel = ivBatteryLevel;
        this.ivChange = ivChange;
        this.ivCollections = ivCollections;
        this.ivDanmakuControl = ivDanmakuControl;
        this.ivFullDanmakuControl = ivFullDanmakuControl;
        this.ivFullScreen = ivFullScreen;
        this.ivLoadingTop = ivLoadingTop;
        this.ivLoadingTopFull = ivLoadingTopFull;
        this.ivNext = ivNext;
        this.ivPlayerLoading = ivPlayerLoading;
        this.ivPlayerLoadingFull = ivPlayerLoadingFull;
        this.ivTipsStart = ivTipsStart;
        this.llDownloadSourceName = llDownloadSourceName;
        this.llErrorButton = llErrorButton;
        this.llProgressTips = llProgressTips;
        this.llSwitchSpeed = llSwitchSpeed;
        this.llTag = llTag;
        this.loadingImage = loadingImage;
        this.loadingTxt = loadingTxt;
        this.loadingView = loadingView;
        this.magicIndicator = magicIndicator;
        this.magicIndicator1 = magicIndicator1;
        this.noDataImg = noDataImg;
        this.noDataText = noDataText;
        this.playDLNABack = playDLNABack;
        this.playErrorBack = playErrorBack;
        this.playLoadingBack = playLoadingBack;
        this.playLoadingBackFull = playLoadingBackFull;
        this.playLoadingFullTitle = playLoadingFullTitle;
        this.playPause = playPause;
        this.playPauseLeft = playPauseLeft;
        this.playerLock = playerLock;
        // bind passes the same object here as for rootView.
        this.playerRootView = playerRootView;
        this.ptopBtn = ptopBtn;
        this.recyclerViewMembers = recyclerViewMembers;
        this.resizeBtn = resizeBtn;
        this.rewindSpeedTxt = rewindSpeedTxt;
        this.rlBatteryBg = rlBatteryBg;
        this.rlPlayerDLNA = rlPlayerDLNA;
        this.rlPlayerError = rlPlayerError;
        this.rlPlayerFinishPreview = rlPlayerFinishPreview;
        this.rlPlayerLoading = rlPlayerLoading;
        this.rlPlayerLoadingFull = rlPlayerLoadingFull;
        this.scrollTxt = scrollTxt;
        this.scrollView = scrollView;
        this.settingVerticalLy = settingVerticalLy;
        this.settingsBtn = settingsBtn;
        this.superplayerGestureProgress = superplayerGestureProgress;
        this.superplayerIvPause = superplayerIvPause;
        this.superplayerIvWindowForward = superplayerIvWindowForward;
        this.superplayerLlTitle = superplayerLlTitle;
        this.superplayerPbLive = superplayerPbLive;
        this.superplayerRlTop = superplayerRlTop;
        this.superplayerSeekbarProgress = superplayerSeekbarProgress;
        this.topView = topView;
        this.topViewSettings = topViewSettings;
        this.totalProgress = totalProgress;
        this.tvCommentCount = tvCommentCount;
        this.tvDownloadSourceName = tvDownloadSourceName;
        this.tvErrorDesc = tvErrorDesc;
        this.tvExitTV = tvExitTV;
        this.tvFullSendDanmaku = tvFullSendDanmaku;
        this.tvInfoContent = tvInfoContent;
        this.tvInfoDes = tvInfoDes;
        this.tvInfoHot = tvInfoHot;
        this.tvInfoName = tvInfoName;
        this.tvInfoType = tvInfoType;
        this.tvLoadingContent = tvLoadingContent;
        this.tvLoadingContentFull = tvLoadingContentFull;
        this.tvMembers = tvMembers;
        this.tvPlayLoadingTips = tvPlayLoadingTips;
        this.tvPlayLoadingTipsFull = tvPlayLoadingTipsFull;
        this.tvProgressTips = tvProgressTips;
        this.tvProgressTips2 = tvProgressTips2;
        this.tvRefresh = tvRefresh;
        this.tvSelect = tvSelect;
        this.tvSendDanmaku = tvSendDanmaku;
        this.tvSkipEnd = tvSkipEnd;
        this.tvSkipStart = tvSkipStart;
        this.tvSwichResource = tvSwichResource;
        this.tvSwitchScreen = tvSwitchScreen;
        this.tvSwitchSource = tvSwitchSource;
        this.tvSwitchTV = tvSwitchTV;
        this.tvTVName = tvTVName;
        this.tvTVStatus = tvTVStatus;
        this.tvTimeNow = tvTimeNow;
        this.viewDownBg = viewDownBg;
        this.viewInfoBg = viewInfoBg;
        this.viewPager = viewPager;
        this.viewPager1 = viewPager1;
        this.viewTop = viewTop;
        this.vodMoreViewFullscreen = vodMoreViewFullscreen;
        this.volumeProgressBar = volumeProgressBar;
        this.volumeSetting = volumeSetting;
        this.windowControllerView = windowControllerView;
        // Assignments from here down cover the later group of fields. Each still holds its own
        // lookup result, even where an earlier field has the same type.
        this.backwardRewindLayout = backwardRewindLayout;
        this.batteryBackgroundLayout = batteryBackgroundLayout;
        this.controlsLayout = controlsLayout;
        this.danmakuView = danmakuView;
        this.downBackground = downBackground;
        this.emptyView = emptyView;
        this.exitTvLayout = exitTvLayout;
        this.extraInfoText = extraInfoText;
        this.fastForwardLayout = fastForwardLayout;
        this.forwardRewindLayout = forwardRewindLayout;
        this.gestureProgressLayout = gestureProgressLayout;
        this.infoBackground = infoBackground;
        this.llPlayTips = llPlayTips;
        this.noResourceLayout = noResourceLayout;
        this.playEndTextView = playEndTextView;
        this.playStartTextView = playStartTextView;
        this.playerDlnaLayout = playerDlnaLayout;
        this.playerErrorLayout = playerErrorLayout;
        this.playerLoadingLayout = playerLoadingLayout;
        this.playerView = playerView;
        this.progressTipsLayout = progressTipsLayout;
        this.progressTipsText2 = progressTipsText2;
        this.secondMagicIndicator = secondMagicIndicator;
        this.secondViewPager = secondViewPager;
        this.settingVerticalLayout = settingVerticalLayout;
        this.skipLayout = skipLayout;
        this.slideSeekLayout = slideSeekLayout;
        this.startView = startView;
        this.superplayerLiveIcon = superplayerLiveIcon;
        this.superplayerSeekBar = superplayerSeekBar;
        this.switchResourceText = switchResourceText;
        this.switchTvLayout = switchTvLayout;
        this.topSettingsLayout = topSettingsLayout;
        this.tvCurrentResource = tvCurrentResource;
        this.tvNameText = tvNameText;
        this.tvNoResource = tvNoResource;
        this.tvPlayTips = tvPlayTips;
        this.tvStatusText = tvStatusText;
        this.viewTopBar = viewTopBar;
        this.windowControllerLayout = windowControllerLayout;
        this.batteryLayout = batteryLayout;
        this.contentLayout = contentLayout;
        this.membersList = membersList;
        this.membersTitle = membersTitle;
        this.playerContainer = playerContainer;
        this.playerLoadingFullLayout = playerLoadingFullLayout;
        // Last assignment. No field is left unset, so each final field is filled when the
        // constructor returns.
        this.topTitleBackgroundView = topTitleBackgroundView;
    }

    /**
     * Meets the ViewBinding contract with the narrower RelativeLayout return type, so callers need
     * no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater does not turn the root's layout_ attributes into
     * LayoutParams. Use the three-argument form when the future parent is known.
     */
    @NonNull
    public static ActivityVideoPlayer3Binding inflate(@NonNull LayoutInflater inflater) {
        // attachToParent is false here, so the null parent never reaches addView.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_video_player3 and binds it. When attachToParent is true, parent must be
     * non-null, because the root is then passed to parent.addView and a null parent throws
     * NullPointerException there.
     */
    @NonNull
    public static ActivityVideoPlayer3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams of the
        // parent's kind without adding the view. The call then returns the inflated root, not the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_video_player3, parent, false);
        // Attaching happens before bind, so if bind then throws, the root stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every lookup happens in bind. On success, the binding wraps the same root inflated
        // above.
        return bind(root);
    }

    /**
     * Works on any already-inflated tree whose root is a RelativeLayout. A root that is not a
     * ViewGroup makes the first lookup return null and fail on back_btn; a ViewGroup root of
     * another class passes the lookups up to player_lock and then throws ClassCastException at the
     * root cast.
     */
    @NonNull
    public static ActivityVideoPlayer3Binding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        // Success returns from inside this labeled block, so code after it runs only through a
        // break.
        missingId: {
            // Each step sets id before its lookup, so when that view is absent, id still names it
            // after the break; a layout without back_btn leaves here with id equal to
            // R.id.back_btn.
            id = R.id.back_btn;
            // findChildViewById searches the root's children and their subtrees but never the root
            // itself. It returns the first match in child order, or null when none is found or the
            // root is not a ViewGroup. The cast to the declared type happens at this assignment.
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            // Null means the id is absent under the root. The break skips all later lookups, so
            // only the first absent id is reported.
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.backward_rewind_ly;
            LinearLayout backwardRyLy = ViewBindings.findChildViewById(rootView, id);
            if (backwardRyLy == null) {
                break missingId;
            }

            id = R.id.backwardText;
            TextView backwardText = ViewBindings.findChildViewById(rootView, id);
            if (backwardText == null) {
                break missingId;
            }

            id = R.id.battery_ly;
            LinearLayout batteryLy = ViewBindings.findChildViewById(rootView, id);
            if (batteryLy == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.brightnessProgressBar;
            ProgressBar brightnessProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (brightnessProgressBar == null) {
                break missingId;
            }

            id = R.id.brightness_setting;
            LinearLayout brightnessSetting = ViewBindings.findChildViewById(rootView, id);
            if (brightnessSetting == null) {
                break missingId;
            }

            id = R.id.cast_btn;
            ImageView castBtn = ViewBindings.findChildViewById(rootView, id);
            if (castBtn == null) {
                break missingId;
            }

            id = R.id.cl_down;
            LinearLayout clDown = ViewBindings.findChildViewById(rootView, id);
            if (clDown == null) {
                break missingId;
            }

            id = R.id.cl_info;
            LinearLayout clInfo = ViewBindings.findChildViewById(rootView, id);
            if (clInfo == null) {
                break missingId;
            }

            id = R.id.cl_skip;
            ConstraintLayout clSkip = ViewBindings.findChildViewById(rootView, id);
            if (clSkip == null) {
                break missingId;
            }

            // Read as a plain View, since nothing beyond View is required of it before it goes to
            // DialogIntegralPlayurlBinding.bind.
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The nested bind runs before cur_progress and later ids are checked, so whatever it
            // does on a bad subtree happens before those lookups; it does not change id.
            DialogIntegralPlayurlBinding contentViewBinding = DialogIntegralPlayurlBinding.bind(contentView);

            id = R.id.cur_progress;
            TextView curProgress = ViewBindings.findChildViewById(rootView, id);
            if (curProgress == null) {
                break missingId;
            }

            id = R.id.danmuku_view;
            DanmuView danmukuView = ViewBindings.findChildViewById(rootView, id);
            if (danmukuView == null) {
                break missingId;
            }

            id = R.id.exoPlayerView;
            PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (exoPlayerView == null) {
                break missingId;
            }

            id = R.id.emptyCl;
            ConstraintLayout emptyCl = ViewBindings.findChildViewById(rootView, id);
            if (emptyCl == null) {
                break missingId;
            }

            id = R.id.episode_name;
            TextView episodeName = ViewBindings.findChildViewById(rootView, id);
            if (episodeName == null) {
                break missingId;
            }

            id = R.id.fast_forward_ly;
            LinearLayout fastForwardRyLy = ViewBindings.findChildViewById(rootView, id);
            if (fastForwardRyLy == null) {
                break missingId;
            }

            id = R.id.forward_rewind_ly;
            LinearLayout forwardRewindRyLy = ViewBindings.findChildViewById(rootView, id);
            if (forwardRewindRyLy == null) {
                break missingId;
            }

            id = R.id.forwardSpeedTxt;
            TextView forwardSpeedTxt = ViewBindings.findChildViewById(rootView, id);
            if (forwardSpeedTxt == null) {
                break missingId;
            }

            id = R.id.full_screen;
            ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
            if (fullScreen == null) {
                break missingId;
            }

            id = R.id.fullscreen_controller_view;
            RelativeLayout fullscreenControllerView = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenControllerView == null) {
                break missingId;
            }

            id = R.id.img_down_close;
            ImageView imgDownClose = ViewBindings.findChildViewById(rootView, id);
            if (imgDownClose == null) {
                break missingId;
            }

            id = R.id.img_info_close;
            ImageView imgInfoClose = ViewBindings.findChildViewById(rootView, id);
            if (imgInfoClose == null) {
                break missingId;
            }

            // The assignment casts to TextView, so an ImageView under img_speed throws
            // ClassCastException here.
            id = R.id.img_speed;
            TextView imgSpeed = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeed == null) {
                break missingId;
            }

            id = R.id.iv_battery_level;
            ImageView ivBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryLevel == null) {
                break missingId;
            }

            id = R.id.iv_change;
            ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.iv_collections;
            ImageView ivCollections = ViewBindings.findChildViewById(rootView, id);
            if (ivCollections == null) {
                break missingId;
            }

            id = R.id.iv_danmaku_control;
            ImageView ivDanmakuControl = ViewBindings.findChildViewById(rootView, id);
            if (ivDanmakuControl == null) {
                break missingId;
            }

            id = R.id.iv_full_danmaku_control;
            ImageView ivFullDanmakuControl = ViewBindings.findChildViewById(rootView, id);
            if (ivFullDanmakuControl == null) {
                break missingId;
            }

            // Cast to LinearLayout; the view under iv_full_screen must be one.
            id = R.id.iv_full_screen;
            LinearLayout ivFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullScreen == null) {
                break missingId;
            }

            id = R.id.iv_loading_top;
            ImageView ivLoadingTop = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingTop == null) {
                break missingId;
            }

            id = R.id.iv_loading_top_full;
            ImageView ivLoadingTopFull = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingTopFull == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivPlayerLoading;
            ImageView ivPlayerLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerLoading == null) {
                break missingId;
            }

            id = R.id.ivPlayerLoadingFull;
            ImageView ivPlayerLoadingFull = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerLoadingFull == null) {
                break missingId;
            }

            id = R.id.iv_tips_start;
            ImageView ivTipsStart = ViewBindings.findChildViewById(rootView, id);
            if (ivTipsStart == null) {
                break missingId;
            }

            id = R.id.llDownloadSourceName;
            LinearLayout llDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
            if (llDownloadSourceName == null) {
                break missingId;
            }

            id = R.id.llErrorButton;
            LinearLayout llErrorButton = ViewBindings.findChildViewById(rootView, id);
            if (llErrorButton == null) {
                break missingId;
            }

            // Cast to LinearLayoutCompat, which a platform LinearLayout would fail.
            id = R.id.llProgressTips;
            LinearLayoutCompat llProgressTips = ViewBindings.findChildViewById(rootView, id);
            if (llProgressTips == null) {
                break missingId;
            }

            // Cast to FastForwardFullScreenView; a plain layout under ll_switch_speed would not
            // pass.
            id = R.id.ll_switch_speed;
            FastForwardFullScreenView llSwitchSpeed = ViewBindings.findChildViewById(rootView, id);
            if (llSwitchSpeed == null) {
                break missingId;
            }

            id = R.id.ll_tag;
            LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
            if (llTag == null) {
                break missingId;
            }

            // Cast to ProgressBar, so the view under loading_image cannot be a plain ImageView.
            id = R.id.loading_image;
            ProgressBar loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.loading_txt;
            TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
            if (loadingTxt == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.magicIndicator1;
            MagicIndicator magicIndicator1 = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator1 == null) {
                break missingId;
            }

            id = R.id.noDataImg;
            ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
            if (noDataImg == null) {
                break missingId;
            }

            id = R.id.noDataText;
            TextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            id = R.id.playDLNABack;
            ImageView playDLNABack = ViewBindings.findChildViewById(rootView, id);
            if (playDLNABack == null) {
                break missingId;
            }

            id = R.id.playErrorBack;
            ImageView playErrorBack = ViewBindings.findChildViewById(rootView, id);
            if (playErrorBack == null) {
                break missingId;
            }

            id = R.id.playLoadingBack;
            ImageView playLoadingBack = ViewBindings.findChildViewById(rootView, id);
            if (playLoadingBack == null) {
                break missingId;
            }

            id = R.id.playLoadingBackFull;
            ImageView playLoadingBackFull = ViewBindings.findChildViewById(rootView, id);
            if (playLoadingBackFull == null) {
                break missingId;
            }

            id = R.id.playLoadingFullTitle;
            TextView playLoadingFullTitle = ViewBindings.findChildViewById(rootView, id);
            if (playLoadingFullTitle == null) {
                break missingId;
            }

            id = R.id.play_pause;
            ImageView playPause = ViewBindings.findChildViewById(rootView, id);
            if (playPause == null) {
                break missingId;
            }

            id = R.id.play_pause_left;
            ImageView playPauseLeft = ViewBindings.findChildViewById(rootView, id);
            if (playPauseLeft == null) {
                break missingId;
            }

            id = R.id.player_lock;
            ImageView playerLock = ViewBindings.findChildViewById(rootView, id);
            if (playerLock == null) {
                break missingId;
            }

            // The root itself fills this field, since findChildViewById never returns the view it
            // starts from. The cast throws ClassCastException if the root is not a RelativeLayout,
            // even after every earlier lookup has passed.
            RelativeLayout playerRootView = (RelativeLayout) rootView;

            id = R.id.ptop_btn;
            ImageView ptopBtn = ViewBindings.findChildViewById(rootView, id);
            if (ptopBtn == null) {
                break missingId;
            }

            id = R.id.recyclerView_members;
            RecyclerView recyclerViewMembers = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMembers == null) {
                break missingId;
            }

            // The id constant keeps the mixed case of resize_Btn.
            id = R.id.resize_Btn;
            ImageView resizeBtn = ViewBindings.findChildViewById(rootView, id);
            if (resizeBtn == null) {
                break missingId;
            }

            id = R.id.rewindSpeedTxt;
            TextView rewindSpeedTxt = ViewBindings.findChildViewById(rootView, id);
            if (rewindSpeedTxt == null) {
                break missingId;
            }

            id = R.id.rl_battery_bg;
            RelativeLayout rlBatteryBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBatteryBg == null) {
                break missingId;
            }

            id = R.id.rlPlayerDLNA;
            RelativeLayout rlPlayerDLNA = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayerDLNA == null) {
                break missingId;
            }

            id = R.id.rlPlayerError;
            RelativeLayout rlPlayerError = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayerError == null) {
                break missingId;
            }

            id = R.id.rlPlayerFinishPreview;
            RelativeLayout rlPlayerFinishPreview = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayerFinishPreview == null) {
                break missingId;
            }

            id = R.id.rlPlayerLoading;
            RelativeLayout rlPlayerLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayerLoading == null) {
                break missingId;
            }

            id = R.id.rlPlayerLoadingFull;
            RelativeLayout rlPlayerLoadingFull = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayerLoadingFull == null) {
                break missingId;
            }

            id = R.id.scroll_txt;
            TextView scrollTxt = ViewBindings.findChildViewById(rootView, id);
            if (scrollTxt == null) {
                break missingId;
            }

            // Cast to LinearLayout even though the id is scrollView.
            id = R.id.scrollView;
            LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.setting_vertical_ly;
            LinearLayout settingVerticalLy = ViewBindings.findChildViewById(rootView, id);
            if (settingVerticalLy == null) {
                break missingId;
            }

            id = R.id.settings_btn;
            ImageView settingsBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingsBtn == null) {
                break missingId;
            }

            id = R.id.superplayer_gesture_progress;
            VolumeBrightnessProgressLayout superplayerGestureProgress = ViewBindings.findChildViewById(rootView, id);
            if (superplayerGestureProgress == null) {
                break missingId;
            }

            id = R.id.superplayer_iv_pause;
            ImageView superplayerIvPause = ViewBindings.findChildViewById(rootView, id);
            if (superplayerIvPause == null) {
                break missingId;
            }

            id = R.id.superplayer_iv_window_forward;
            ImageView superplayerIvWindowForward = ViewBindings.findChildViewById(rootView, id);
            if (superplayerIvWindowForward == null) {
                break missingId;
            }

            id = R.id.superplayer_ll_title;
            LinearLayout superplayerLlTitle = ViewBindings.findChildViewById(rootView, id);
            if (superplayerLlTitle == null) {
                break missingId;
            }

            id = R.id.superplayer_pb_live;
            ImageView superplayerPbLive = ViewBindings.findChildViewById(rootView, id);
            if (superplayerPbLive == null) {
                break missingId;
            }

            id = R.id.superplayer_rl_top;
            RelativeLayout superplayerRlTop = ViewBindings.findChildViewById(rootView, id);
            if (superplayerRlTop == null) {
                break missingId;
            }

            id = R.id.superplayer_seekbar_progress;
            PointSeekBar superplayerSeekbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (superplayerSeekbarProgress == null) {
                break missingId;
            }

            id = R.id.top_view;
            LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.topViewSettings;
            ConstraintLayout topViewSettings = ViewBindings.findChildViewById(rootView, id);
            if (topViewSettings == null) {
                break missingId;
            }

            id = R.id.total_progress;
            TextView totalProgress = ViewBindings.findChildViewById(rootView, id);
            if (totalProgress == null) {
                break missingId;
            }

            id = R.id.tvCommentCount;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tvDownloadSourceName;
            TextView tvDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadSourceName == null) {
                break missingId;
            }

            id = R.id.tvErrorDesc;
            TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorDesc == null) {
                break missingId;
            }

            // tvExitTV is cast to LinearLayout, not TextView.
            id = R.id.tvExitTV;
            LinearLayout tvExitTV = ViewBindings.findChildViewById(rootView, id);
            if (tvExitTV == null) {
                break missingId;
            }

            id = R.id.tv_full_send_danmaku;
            TextView tvFullSendDanmaku = ViewBindings.findChildViewById(rootView, id);
            if (tvFullSendDanmaku == null) {
                break missingId;
            }

            id = R.id.tv_info_content;
            TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoContent == null) {
                break missingId;
            }

            id = R.id.tv_info_des;
            TextView tvInfoDes = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoDes == null) {
                break missingId;
            }

            id = R.id.tvInfoHot;
            TextView tvInfoHot = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoHot == null) {
                break missingId;
            }

            id = R.id.tv_info_name;
            TextView tvInfoName = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoName == null) {
                break missingId;
            }

            id = R.id.tv_info_type;
            TextView tvInfoType = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoType == null) {
                break missingId;
            }

            id = R.id.tv_loading_content;
            TextView tvLoadingContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingContent == null) {
                break missingId;
            }

            id = R.id.tv_loading_content_full;
            TextView tvLoadingContentFull = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingContentFull == null) {
                break missingId;
            }

            id = R.id.tvMembers;
            TextView tvMembers = ViewBindings.findChildViewById(rootView, id);
            if (tvMembers == null) {
                break missingId;
            }

            id = R.id.tv_play_loading_tips;
            TextView tvPlayLoadingTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayLoadingTips == null) {
                break missingId;
            }

            id = R.id.tv_play_loading_tips_full;
            TextView tvPlayLoadingTipsFull = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayLoadingTipsFull == null) {
                break missingId;
            }

            id = R.id.tvProgressTips;
            TextView tvProgressTips = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressTips == null) {
                break missingId;
            }

            id = R.id.tvProgressTips2;
            TextView tvProgressTips2 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressTips2 == null) {
                break missingId;
            }

            id = R.id.tvRefresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.tv_select;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = R.id.tv_send_danmaku;
            TextView tvSendDanmaku = ViewBindings.findChildViewById(rootView, id);
            if (tvSendDanmaku == null) {
                break missingId;
            }

            id = R.id.tv_skip_end;
            TextView tvSkipEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipEnd == null) {
                break missingId;
            }

            id = R.id.tv_skip_start;
            TextView tvSkipStart = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipStart == null) {
                break missingId;
            }

            id = R.id.tvSwichResource;
            TextView tvSwichResource = ViewBindings.findChildViewById(rootView, id);
            if (tvSwichResource == null) {
                break missingId;
            }

            id = R.id.tv_switch_screen;
            TextView tvSwitchScreen = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchScreen == null) {
                break missingId;
            }

            id = R.id.tv_switch_source;
            TextView tvSwitchSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchSource == null) {
                break missingId;
            }

            // tvSwitchTV is likewise cast to LinearLayout.
            id = R.id.tvSwitchTV;
            LinearLayout tvSwitchTV = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchTV == null) {
                break missingId;
            }

            id = R.id.tvTVName;
            TextView tvTVName = ViewBindings.findChildViewById(rootView, id);
            if (tvTVName == null) {
                break missingId;
            }

            id = R.id.tvTVStatus;
            TextView tvTVStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTVStatus == null) {
                break missingId;
            }

            id = R.id.tv_time_now;
            TextView tvTimeNow = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeNow == null) {
                break missingId;
            }

            id = R.id.view_down_bg;
            View viewDownBg = ViewBindings.findChildViewById(rootView, id);
            if (viewDownBg == null) {
                break missingId;
            }

            id = R.id.view_info_bg;
            View viewInfoBg = ViewBindings.findChildViewById(rootView, id);
            if (viewInfoBg == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewPager1;
            ViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager1 == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.vod_more_view_fullscreen;
            VodMoreViewFullScreen vodMoreViewFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (vodMoreViewFullscreen == null) {
                break missingId;
            }

            id = R.id.volumeProgressBar;
            ProgressBar volumeProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (volumeProgressBar == null) {
                break missingId;
            }

            id = R.id.volume_setting;
            LinearLayout volumeSetting = ViewBindings.findChildViewById(rootView, id);
            if (volumeSetting == null) {
                break missingId;
            }

            id = R.id.window_controller_view;
            ConstraintLayout windowControllerView = ViewBindings.findChildViewById(rootView, id);
            if (windowControllerView == null) {
                break missingId;
            }

            // Separate from the earlier backward_rewind_ly lookup; both ids must be present, or
            // the first absent one is reported.
            id = R.id.backwardRewindLayout;
            LinearLayout backwardRewindLayout = ViewBindings.findChildViewById(rootView, id);
            if (backwardRewindLayout == null) {
                break missingId;
            }

            // Cast to FrameLayout, unlike the other battery-named views.
            id = R.id.batteryBackgroundLayout;
            FrameLayout batteryBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (batteryBackgroundLayout == null) {
                break missingId;
            }

            id = R.id.controlsLayout;
            LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }

            // The second DanmuView lookup, by danmakuView rather than danmuku_view.
            id = R.id.danmakuView;
            DanmuView danmakuView = ViewBindings.findChildViewById(rootView, id);
            if (danmakuView == null) {
                break missingId;
            }

            id = R.id.downBackground;
            View downBackground = ViewBindings.findChildViewById(rootView, id);
            if (downBackground == null) {
                break missingId;
            }

            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.exitTvLayout;
            LinearLayout exitTvLayout = ViewBindings.findChildViewById(rootView, id);
            if (exitTvLayout == null) {
                break missingId;
            }

            id = R.id.extraInfoText;
            TextView extraInfoText = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoText == null) {
                break missingId;
            }

            id = R.id.fastForwardLayout;
            LinearLayout fastForwardLayout = ViewBindings.findChildViewById(rootView, id);
            if (fastForwardLayout == null) {
                break missingId;
            }

            id = R.id.forwardRewindLayout;
            LinearLayout forwardRewindLayout = ViewBindings.findChildViewById(rootView, id);
            if (forwardRewindLayout == null) {
                break missingId;
            }

            id = R.id.gestureProgressLayout;
            LinearLayout gestureProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (gestureProgressLayout == null) {
                break missingId;
            }

            id = R.id.infoBackground;
            View infoBackground = ViewBindings.findChildViewById(rootView, id);
            if (infoBackground == null) {
                break missingId;
            }

            id = R.id.llPlayTips;
            LinearLayout llPlayTips = ViewBindings.findChildViewById(rootView, id);
            if (llPlayTips == null) {
                break missingId;
            }

            id = R.id.noResourceLayout;
            LinearLayout noResourceLayout = ViewBindings.findChildViewById(rootView, id);
            if (noResourceLayout == null) {
                break missingId;
            }

            id = R.id.playEndTextView;
            TextView playEndTextView = ViewBindings.findChildViewById(rootView, id);
            if (playEndTextView == null) {
                break missingId;
            }

            id = R.id.playStartTextView;
            TextView playStartTextView = ViewBindings.findChildViewById(rootView, id);
            if (playStartTextView == null) {
                break missingId;
            }

            id = R.id.playerDlnaLayout;
            LinearLayout playerDlnaLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerDlnaLayout == null) {
                break missingId;
            }

            id = R.id.playerErrorLayout;
            LinearLayout playerErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerErrorLayout == null) {
                break missingId;
            }

            id = R.id.playerLoadingLayout;
            LinearLayout playerLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerLoadingLayout == null) {
                break missingId;
            }

            // The second PlayerView lookup, by playerView rather than exoPlayerView.
            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.progressTipsLayout;
            LinearLayout progressTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressTipsLayout == null) {
                break missingId;
            }

            id = R.id.progressTipsText2;
            TextView progressTipsText2 = ViewBindings.findChildViewById(rootView, id);
            if (progressTipsText2 == null) {
                break missingId;
            }

            id = R.id.secondMagicIndicator;
            MagicIndicator secondMagicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (secondMagicIndicator == null) {
                break missingId;
            }

            id = R.id.secondViewPager;
            ViewPager secondViewPager = ViewBindings.findChildViewById(rootView, id);
            if (secondViewPager == null) {
                break missingId;
            }

            id = R.id.settingVerticalLayout;
            LinearLayout settingVerticalLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingVerticalLayout == null) {
                break missingId;
            }

            id = R.id.skipLayout;
            LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
            if (skipLayout == null) {
                break missingId;
            }

            id = R.id.slideSeekLayout;
            LinearLayout slideSeekLayout = ViewBindings.findChildViewById(rootView, id);
            if (slideSeekLayout == null) {
                break missingId;
            }

            id = R.id.startView;
            View startView = ViewBindings.findChildViewById(rootView, id);
            if (startView == null) {
                break missingId;
            }

            id = R.id.superplayerLiveIcon;
            ImageView superplayerLiveIcon = ViewBindings.findChildViewById(rootView, id);
            if (superplayerLiveIcon == null) {
                break missingId;
            }

            // The second PointSeekBar lookup, by superplayerSeekBar.
            id = R.id.superplayerSeekBar;
            PointSeekBar superplayerSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (superplayerSeekBar == null) {
                break missingId;
            }

            id = R.id.switchResourceText;
            TextView switchResourceText = ViewBindings.findChildViewById(rootView, id);
            if (switchResourceText == null) {
                break missingId;
            }

            id = R.id.switchTvLayout;
            LinearLayout switchTvLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchTvLayout == null) {
                break missingId;
            }

            id = R.id.topSettingsLayout;
            LinearLayout topSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (topSettingsLayout == null) {
                break missingId;
            }

            id = R.id.tvCurrentResource;
            TextView tvCurrentResource = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentResource == null) {
                break missingId;
            }

            id = R.id.tvNameText;
            TextView tvNameText = ViewBindings.findChildViewById(rootView, id);
            if (tvNameText == null) {
                break missingId;
            }

            id = R.id.tvNoResource;
            TextView tvNoResource = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResource == null) {
                break missingId;
            }

            id = R.id.tvPlayTips;
            TextView tvPlayTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayTips == null) {
                break missingId;
            }

            id = R.id.tvStatusText;
            TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusText == null) {
                break missingId;
            }

            id = R.id.viewTopBar;
            View viewTopBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBar == null) {
                break missingId;
            }

            id = R.id.windowControllerLayout;
            LinearLayout windowControllerLayout = ViewBindings.findChildViewById(rootView, id);
            if (windowControllerLayout == null) {
                break missingId;
            }

            // battery_layout, not battery_ly from the earlier batteryLy step.
            id = R.id.battery_layout;
            LinearLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
            if (batteryLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The second RecyclerView lookup, by members_list rather than recyclerView_members.
            id = R.id.members_list;
            RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
            if (membersList == null) {
                break missingId;
            }

            id = R.id.members_title;
            TextView membersTitle = ViewBindings.findChildViewById(rootView, id);
            if (membersTitle == null) {
                break missingId;
            }

            id = R.id.player_container;
            RelativeLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.playerLoadingFullLayout;
            LinearLayout playerLoadingFullLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerLoadingFullLayout == null) {
                break missingId;
            }

            // Final lookup; passing it means every required id was found with a matching class.
            id = R.id.topTitleBackgroundView;
            View topTitleBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBackgroundView == null) {
                break missingId;
            }

            // Reached only when no lookup returned null. The root is cast again here, and this
            // cant fail because the cast that filled playerRootView already passed. Root and
            // playerRootView go in as two arguments that are one object.
            return new ActivityVideoPlayer3Binding((RelativeLayout) rootView, backBtn,
                    backwardRyLy, backwardText, batteryLy, bottomView, brightnessProgressBar,
                    brightnessSetting, castBtn, clDown, clInfo, clSkip, contentViewBinding,
                    curProgress, danmukuView, exoPlayerView, emptyCl, episodeName, fastForwardRyLy,
                    forwardRewindRyLy, forwardSpeedTxt, fullScreen, fullscreenControllerView,
                    imgDownClose, imgInfoClose, imgSpeed, ivBatteryLevel, ivChange, ivCollections,
                    ivDanmakuControl, ivFullDanmakuControl, ivFullScreen, ivLoadingTop,
                    ivLoadingTopFull, ivNext, ivPlayerLoading, ivPlayerLoadingFull, ivTipsStart,
                    llDownloadSourceName, llErrorButton, llProgressTips, llSwitchSpeed, llTag,
                    loadingImage, loadingTxt, loadingView, magicIndicator, magicIndicator1,
                    noDataImg, noDataText, playDLNABack, playErrorBack, playLoadingBack,
                    playLoadingBackFull, playLoadingFullTitle, playPause, playPauseLeft,
                    playerLock, playerRootView, ptopBtn, recyclerViewMembers, resizeBtn,
                    rewindSpeedTxt, rlBatteryBg, rlPlayerDLNA, rlPlayerError, rlPlayerFinishPreview,
                    rlPlayerLoading, rlPlayerLoadingFull, scrollTxt, scrollView, settingVerticalLy,
                    settingsBtn, superplayerGestureProgress, superplayerIvPause,
                    superplayerIvWindowForward, superplayerLlTitle, superplayerPbLive,
                    superplayerRlTop, superplayerSeekbarProgress, topView, topViewSettings,
                    totalProgress, tvCommentCount, tvDownloadSourceName, tvErrorDesc, tvExitTV,
                    tvFullSendDanmaku, tvInfoContent, tvInfoDes, tvInfoHot, tvInfoName, tvInfoType,
                    tvLoadingContent, tvLoadingContentFull, tvMembers, tvPlayLoadingTips,
                    tvPlayLoadingTipsFull, tvProgressTips, tvProgressTips2, tvRefresh, tvSelect,
                    tvSendDanmaku, tvSkipEnd, tvSkipStart, tvSwichResource, tvSwitchScreen,
                    tvSwitchSource, tvSwitchTV, tvTVName, tvTVStatus, tvTimeNow, viewDownBg,
                    viewInfoBg, viewPager, viewPager1, viewTop, vodMoreViewFullscreen,
                    volumeProgressBar, volumeSetting, windowControllerView, backwardRewindLayout,
                    batteryBackgroundLayout, controlsLayout, danmakuView, downBackground,
                    emptyView, exitTvLayout, extraInfoText, fastForwardLayout, forwardRewindLayout,
                    gestureProgressLayout, infoBackground, llPlayTips, noResourceLayout,
                    playEndTextView, playStartTextView, playerDlnaLayout, playerErrorLayout,
                    playerLoadingLayout, playerView, progressTipsLayout, progressTipsText2,
                    secondMagicIndicator, secondViewPager, settingVerticalLayout, skipLayout,
                    slideSeekLayout, startView, superplayerLiveIcon, superplayerSeekBar,
                    switchResourceText, switchTvLayout, topSettingsLayout, tvCurrentResource,
                    tvNameText, tvNoResource, tvPlayTips, tvStatusText, viewTopBar,
                    windowControllerLayout, batteryLayout, contentLayout, membersList,
                    membersTitle, playerContainer, playerLoadingFullLayout, topTitleBackgroundView);
        }
        // Turns the saved id into its full resource name, in the form package:type/entry; a layout
        // lacking only iv_next gives a message ending in id/iv_next.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown, not returned as null, so callers of bind and inflate get either a
        // fully built binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
