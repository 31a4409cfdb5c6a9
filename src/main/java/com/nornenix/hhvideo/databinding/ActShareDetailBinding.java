/*
 * Binds the views of the share-detail layout to typed fields, so callers can reach them without
 * repeated lookups. Callers either use an inflate overload, which ends in bind, or pass an already
 * inflated root straight to bind. bind looks up each required child by resource id in a fixed
 * order. The first child it cannot find stops the lookups and becomes an exception naming that id.
 * Only when every lookup succeeds does the private constructor run and store the views in final
 * fields; the SmartRefreshLayout root also fills the refreshLayout field.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.nornenix.hhvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * 分享详情页面ViewBinding类
 * 用于绑定分享页面的布局和UI组件
 */
public final class ActShareDetailBinding implements ViewBinding {
    /**
     * Same object as refreshLayout: bind passes the cast root for both, so getRoot() and
     * refreshLayout refer to one view.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    /**
     * Every public field is final and set once by the constructor, and none is null, because bind
     * throws instead of building an instance when any lookup returns null.
     */
    @NonNull
    public final ImageView copyUrlButton;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final ImageView loginIcon;

    /**
     * Typed as RelativeLayout because this layout's img_back is a container; the theme-detail
     * binding gets an ImageView under the same id, so the type follows the layout, not the id.
     */
    @NonNull
    public final RelativeLayout backContainer;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final TextView inviteCountLabel;

    @NonNull
    public final ImageView noticeIcon;

    @NonNull
    public final ImageView noticeBackground;

    @NonNull
    public final LinearLayout invitedDetailLayout;

    @NonNull
    public final RelativeLayout loginArea;

    @NonNull
    public final LinearLayout noticeLayout;

    @NonNull
    public final LinearLayout scoreAreaLayout;

    @NonNull
    public final RelativeLayout scoreDetailsLayout;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not looked up by id; bind casts the root view itself into this field, so it is identical to
     * rootView.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout backgroundLayout;

    @NonNull
    public final TextView scoreDetailsText;

    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView copyUrlText;

    @NonNull
    public final TextView debugSetH5Text;

    @NonNull
    public final TextView exchangeText;

    @NonNull
    public final TextView inviteCountText;

    @NonNull
    public final TextView loginTitleText;

    @NonNull
    public final MarqueeView noticeMarquee;

    @NonNull
    public final TextView rulesCollapsedText;

    @NonNull
    public final TextView rulesNormalText;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * 私有构造函数，由bind方法调用
     * 
     * @param rootView 根布局
     * @param copyUrlButton 复制链接按钮
     * @param emptyContainer 空数据容器
     * @param loginIcon 登录图标
     * @param backContainer 返回按钮容器
     * @param backgroundImage 背景图片
     * @param inviteCountLabel 邀请数量标签
     * @param noticeIcon 通知图标
     * @param noticeBackground 通知背景
     * @param invitedDetailLayout 已邀请详情布局
     * @param loginArea 登录区域
     * @param noticeLayout 通知布局
     * @param scoreAreaLayout 积分区域布局
     * @param scoreDetailsLayout 积分详情布局
     * @param noDataImage 无数据图标
     * @param noDataText 无数据文本
     * @param recyclerView 列表
     * @param refreshLayout 下拉刷新布局
     * @param backgroundLayout 背景布局
     * @param scoreDetailsText 积分详情文本
     * @param scrollerLayout 滚动布局
     * @param titleText 标题文本
     * @param toolbar 工具栏
     * @param copyUrlText 复制链接文本
     * @param debugSetH5Text 调试设置H5文本
     * @param exchangeText 兑换文本
     * @param inviteCountText 邀请数量文本
     * @param loginTitleText 登录标题文本
     * @param noticeMarquee 通知滚动条
     * @param rulesCollapsedText 规则折叠文本
     * @param rulesNormalText 规则普通文本
     * @param contentLayout 内容布局
     */
    private ActShareDetailBinding(@NonNull SmartRefreshLayout rootView,
                                 @NonNull ImageView copyUrlButton,
                                 @NonNull LinearLayout emptyContainer,
                                 @NonNull ImageView loginIcon,
                                 @NonNull RelativeLayout backContainer,
                                 @NonNull ImageView backgroundImage,
                                 @NonNull TextView inviteCountLabel,
                                 @NonNull ImageView noticeIcon,
                                 @NonNull ImageView noticeBackground,
                                 @NonNull LinearLayout invitedDetailLayout,
                                 @NonNull RelativeLayout loginArea,
                                 @NonNull LinearLayout noticeLayout,
                                 @NonNull LinearLayout scoreAreaLayout,
                                 @NonNull RelativeLayout scoreDetailsLayout,
                                 @NonNull ImageView noDataImage,
                                 @NonNull TextView noDataText,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull SmartRefreshLayout refreshLayout,
                                 @NonNull RelativeLayout backgroundLayout,
                                 @NonNull TextView scoreDetailsText,
                                 @NonNull ConsecutiveScrollerLayout scrollerLayout,
                                 @NonNull TextView titleText,
                                 @NonNull RelativeLayout toolbar,
                                 @NonNull TextView copyUrlText,
                                 @NonNull TextView debugSetH5Text,
                                 @NonNull TextView exchangeText,
                                 @NonNull TextView inviteCountText,
                                 @NonNull TextView loginTitleText,
                                 @NonNull MarqueeView noticeMarquee,
                                 @NonNull TextView rulesCollapsedText,
                                 @NonNull TextView rulesNormalText,
                                 @NonNull ConstraintLayout contentLayout) {
        // Only stores references; no view is checked or configured here, so adapters, listeners
        // and other setup are left to the caller after bind returns.
        this.rootView = rootView;
        this.copyUrlButton = copyUrlButton;
        this.emptyContainer = emptyContainer;
        this.loginIcon = loginIcon;
        this.backContainer = backContainer;
        this.backgroundImage = backgroundImage;
        this.inviteCountLabel = inviteCountLabel;
        this.noticeIcon = noticeIcon;
        this.noticeBackground = noticeBackground;
        this.invitedDetailLayout = invitedDetailLayout;
        this.loginArea = loginArea;
        this.noticeLayout = noticeLayout;
        this.scoreAreaLayout = scoreAreaLayout;
        this.scoreDetailsLayout = scoreDetailsLayout;
        this.noDataImage = noDataImage;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.backgroundLayout = backgroundLayout;
        this.scoreDetailsText = scoreDetailsText;
        this.scrollerLayout = scrollerLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.copyUrlText = copyUrlText;
        this.debugSetH5Text = debugSetH5Text;
        this.exchangeText = exchangeText;
        this.inviteCountText = inviteCountText;
        this.loginTitleText = loginTitleText;
        this.noticeMarquee = noticeMarquee;
        this.rulesCollapsedText = rulesCollapsedText;
        this.rulesNormalText = rulesNormalText;
        this.contentLayout = contentLayout;
    }

    /**
     * 获取根布局
     * 
     * @return 根布局
     */
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        // Returns the same view that was passed to bind, typed as SmartRefreshLayout rather than
        // View, so callers get the refresh API without a cast.
        return rootView;
    }

    /**
     * 从布局填充器创建ViewBinding实例
     * 
     * @param inflater 布局填充器
     * @return ViewBinding实例
     */
    @NonNull
    public static ActShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build LayoutParams from, so the XML
        // root's layout_ attributes are not applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * 从布局填充器创建ViewBinding实例
     * 
     * @param inflater 布局填充器
     * @param parent 父视图
     * @param attachToParent 是否将填充的视图添加到父视图
     * @return ViewBinding实例
     */
    @NonNull
    public static ActShareDetailBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create LayoutParams for the root.
        // Attaching stays false so that inflate returns the layout's own root rather than the
        // parent, which bind then casts to SmartRefreshLayout.
        View root = inflater.inflate(R.layout.act_share_detail, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws
        // NullPointerException. Adding after inflating keeps the returned view the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw if the layout lacks a required id, and by then the view has already
        // been added to the parent when attachToParent was true.
        return bind(root);
    }

    /**
     * 从视图创建ViewBinding实例
     * 
     * @param rootView 视图
     * @return ViewBinding实例
     */
    @NonNull
    public static ActShareDetailBinding bind(@NonNull View rootView) {
        // 使用R文件中的viewId
        int id;

        // Labeled block used as a forward jump: every failed lookup breaks out of it, skips the
        // constructor call and lands on the throw below, with id still holding the id that failed.
        missingId:
        {
        // Each step stores the id in the shared variable before searching; the message after the
        // block reads id, so this order makes it always name the lookup that failed.
        id = R.id.btCopyUrl;
        // findChildViewById returns its generic result unchecked and the cast happens at this
        // assignment, so a view with this id but of another class fails with ClassCastException,
        // not the missing-view error.
        ImageView copyUrlButton = ViewBindings.findChildViewById(rootView, id);
        if (copyUrlButton == null) {
            break missingId;
        }

        // Example: if emptyCl is absent, the block breaks here with id equal to R.id.emptyCl, the
        // message names emptyCl, and none of the later lookups run.
        id = R.id.emptyCl;
        LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
        if (emptyContainer == null) {
            break missingId;
        }

        id = R.id.icNologin;
        ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
        if (loginIcon == null) {
            break missingId;
        }

        id = R.id.img_back;
        RelativeLayout backContainer = ViewBindings.findChildViewById(rootView, id);
        if (backContainer == null) {
            break missingId;
        }

        id = R.id.img_bg;
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage == null) {
            break missingId;
        }

        id = R.id.inviteCount;
        TextView inviteCountLabel = ViewBindings.findChildViewById(rootView, id);
        if (inviteCountLabel == null) {
            break missingId;
        }

        id = R.id.ivNotice;
        ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
        if (noticeIcon == null) {
            break missingId;
        }

        id = R.id.ivNoticeBg;
        ImageView noticeBackground = ViewBindings.findChildViewById(rootView, id);
        if (noticeBackground == null) {
            break missingId;
        }

        id = R.id.ll_invited_detail;
        LinearLayout invitedDetailLayout = ViewBindings.findChildViewById(rootView, id);
        if (invitedDetailLayout == null) {
            break missingId;
        }

        id = R.id.llLoginArea;
        RelativeLayout loginArea = ViewBindings.findChildViewById(rootView, id);
        if (loginArea == null) {
            break missingId;
        }

        id = R.id.llNotice;
        LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
        if (noticeLayout == null) {
            break missingId;
        }

        id = R.id.llScoreArea;
        LinearLayout scoreAreaLayout = ViewBindings.findChildViewById(rootView, id);
        if (scoreAreaLayout == null) {
            break missingId;
        }

        id = R.id.llScoreDetails;
        RelativeLayout scoreDetailsLayout = ViewBindings.findChildViewById(rootView, id);
        if (scoreDetailsLayout == null) {
            break missingId;
        }

        id = R.id.noDataImg;
        ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
        if (noDataImage == null) {
            break missingId;
        }

        id = R.id.noDataText;
        TextView noDataText = ViewBindings.findChildViewById(rootView, id);
        if (noDataText == null) {
            break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        // The refresh layout is the root itself, so it is cast rather than searched for. id is not
        // reassigned here, and a root of another type throws ClassCastException instead of the
        // missing-view error.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        id = R.id.rlBg;
        RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLayout == null) {
            break missingId;
        }

        id = R.id.scoreDetails;
        TextView scoreDetailsText = ViewBindings.findChildViewById(rootView, id);
        if (scoreDetailsText == null) {
            break missingId;
        }

        id = R.id.scrollerLayout;
        ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
        if (scrollerLayout == null) {
            break missingId;
        }

        id = R.id.title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.toolbar;
        RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.tvCopyUrl;
        TextView copyUrlText = ViewBindings.findChildViewById(rootView, id);
        if (copyUrlText == null) {
            break missingId;
        }

        id = R.id.tv_debug_set_h5;
        TextView debugSetH5Text = ViewBindings.findChildViewById(rootView, id);
        if (debugSetH5Text == null) {
            break missingId;
        }

        id = R.id.tvExchange;
        TextView exchangeText = ViewBindings.findChildViewById(rootView, id);
        if (exchangeText == null) {
            break missingId;
        }

        id = R.id.tvInviteCount;
        TextView inviteCountText = ViewBindings.findChildViewById(rootView, id);
        if (inviteCountText == null) {
            break missingId;
        }

        id = R.id.tvNologinTitle;
        TextView loginTitleText = ViewBindings.findChildViewById(rootView, id);
        if (loginTitleText == null) {
            break missingId;
        }

        id = R.id.tvNotice;
        MarqueeView noticeMarquee = ViewBindings.findChildViewById(rootView, id);
        if (noticeMarquee == null) {
            break missingId;
        }

        id = R.id.tvRulesCollapsed;
        TextView rulesCollapsedText = ViewBindings.findChildViewById(rootView, id);
        if (rulesCollapsedText == null) {
            break missingId;
        }

        id = R.id.tvRulesNormal;
        TextView rulesNormalText = ViewBindings.findChildViewById(rootView, id);
        if (rulesNormalText == null) {
            break missingId;
        }

        // Last lookup; passing this check means all required children were found. If only
        // tvRulesNormal were absent, the block would have broken earlier with id equal to
        // R.id.tvRulesNormal, and the constructor would never run.
        id = R.id.view_constraintLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break missingId;
        }

        // The root is cast to its concrete type again. The arguments must follow the constructor's
        // parameter order exactly, because many neighbouring parameters share a type and a swap
        // would still compile.
        return new ActShareDetailBinding((SmartRefreshLayout) rootView, 
                copyUrlButton,
                emptyContainer,
                loginIcon,
                backContainer,
                backgroundImage,
                inviteCountLabel,
                noticeIcon,
                noticeBackground,
                invitedDetailLayout,
                loginArea,
                noticeLayout,
                scoreAreaLayout,
                scoreDetailsLayout,
                noDataImage,
                noDataText,
                recyclerView,
                refreshLayout,
                backgroundLayout,
                scoreDetailsText,
                scrollerLayout,
                titleText,
                toolbar,
                copyUrlText,
                debugSetH5Text,
                exchangeText,
                inviteCountText,
                loginTitleText,
                noticeMarquee,
                rulesCollapsedText,
                rulesNormalText,
                contentLayout);
        }
        // Reached only through a break, since the block otherwise returns; getResourceName turns
        // the numeric id into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
