/*
 * A RelativeLayout that puts an inflated title bar at the top and a caller-supplied content view
 * below it, stretched to the bottom. The constructor inflates title_layout and gives it the fixed
 * id title_bar_layout so content can be placed BELOW it. It also looks up each title-bar child
 * once and keeps it in a nullable field. The other methods change the visibility, text, colours,
 * images and click listeners of those cached children. setRightText hides the right image and
 * setRightImage hides the right text, so after the latest call only one of the two shows.
 */
package com.sylatro.library.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sylatro.library.R

class RootView(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    /**
     * Shadows the View's context inside this class; code here calls getContext() explicitly to
     * reach the View's own context.
     */
    private var context: Context? = null
    // 标题
    private var titleBar: View? = null
    // 顶部布局
    private var topBar: RelativeLayout? = null
    // content
    private var contentView: View? = null
    // 返回键
    private var backImage: ImageView? = null
    private var backText: TextView? = null
    private var backContainer: View? = null
    // 标题
    private var titleText: TextView? = null
    // 右侧标题
    private var rightText: TextView? = null
    private var rightSecondText: TextView? = null
    // 右侧图片
    private var rightImage: ImageView? = null
    private var rightImageSecond: ImageView? = null
    private var titleLine: View? = null

    // 基础布局
    init {
        this.context = context
        // A transparent background lets the host's background show behind the title bar and
        // content.
        this.setBackgroundColor(this.resources.getColor(R.color.transparent))
        // Must run during construction: setContentView and setContentLayout dereference titleBar!!
        // and place content relative to its id.
        this.initTitleBar()
    }

    fun setContentLayout(resource: Int) {
        // The layout is inflated with a null parent, so its root layout_ attributes are ignored
        // and replaced by the MATCH_PARENT params below.
        contentView = LayoutInflater.from(getContext()).inflate(resource, null)
        val params = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        // BELOW plus ALIGN_PARENT_BOTTOM stretch the content between the title bar and the bottom
        // edge. When the bar is GONE, as BaseFragment sets it, RelativeLayout skips it as an
        // anchor and the content starts at the top.
        params.addRule(BELOW, titleBar!!.id)
        params.addRule(ALIGN_PARENT_BOTTOM, TRUE)
        addView(contentView, params)
    }

    fun setContentView(contentView: View?) {
        // Each call adds another child; an earlier content view stays attached, and only the field
        // now points at the new one.
        this.contentView = contentView
        val params = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        params.addRule(BELOW, titleBar!!.id)
        params.addRule(ALIGN_PARENT_BOTTOM, TRUE)
        addView(this.contentView, params)
    }

    fun getTitleBar(): View? {
        return titleBar
    }

    private fun getTitleBarLayoutParams(): LayoutParams? {
        val titleBarParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        titleBarParams.addRule(ALIGN_PARENT_TOP)
        // This fixed id is what the BELOW rules refer to. It is set here, before the bar is added,
        // as part of building the params.
        titleBar!!.id = R.id.title_bar_layout
        return titleBarParams
    }

    private fun initTitleBar() {
        titleBar = LayoutInflater.from(getContext()).inflate(R.layout.title_layout, null)
        val titleBarParams = getTitleBarLayoutParams()
        titleBar!!.visibility = View.VISIBLE
        addView(titleBar, titleBarParams)

        // The casts throw if title_layout lacks these ids or they have other view types;
        // backContainer and titleLine are not cast and are simply null if absent.
        topBar = titleBar!!.findViewById<View>(R.id.rl_top) as RelativeLayout
        backImage = titleBar!!.findViewById<View>(R.id.back) as ImageView
        backContainer = titleBar!!.findViewById<View>(R.id.rl_back)
        backText = titleBar!!.findViewById<View>(R.id.back_text) as TextView

        titleText = titleBar!!.findViewById<View>(R.id.title) as TextView
        rightText = titleBar!!.findViewById<View>(R.id.right_text) as TextView
        rightSecondText = titleBar!!.findViewById<View>(R.id.right_second_text) as TextView
        rightImage = titleBar!!.findViewById<View>(R.id.right_image) as ImageView
        rightImageSecond = titleBar!!.findViewById<View>(R.id.right_image_second) as ImageView
        titleLine = titleBar!!.findViewById(R.id.title_line)
    }

    /**
     * Shows the content view (the screen's own layout under the title bar).
     */
    fun showContent() {
        contentView?.visibility = View.VISIBLE
    }

    // 显示控价
    fun showTitleBar() {
        titleBar!!.visibility = View.VISIBLE
    }

    /**
     * 隐藏控件
     */
    fun hideTitleBar() {
        titleBar!!.visibility = View.GONE
    }

    /**
     * 显示标题下边分隔线
     */
    fun showTitleLine() {
        titleLine?.visibility = View.VISIBLE
    }

    /**
     * 隐藏标题下边分隔线
     */
    fun hideTitleLine() {
        titleLine?.visibility = View.GONE
    }

    /**
     * 设置标题栏背景
     */
    fun setTitleBarBackgroundColor(resource: Int) {
        titleBar!!.setBackgroundColor(ContextCompat.getColor(getContext(), resource))
    }


    fun hideBackImage() {
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        backImage?.visibility = View.INVISIBLE
    }

    fun showBackImage() {
        backImage?.visibility = View.VISIBLE
    }

    /**
     * 修改标题返回图片
     */
    fun setBackImg(resource: Int) {
        backImage?.setImageResource(resource)
    }

    /**
     * 显示标题栏右侧文本
     */

    fun showRightText() {
        rightText?.visibility = View.VISIBLE
    }

    /**
     * 获取标题右按钮
     */
    fun getRightTextView(): TextView? {
        return rightText
    }

    fun hideRightText() {
        rightText?.visibility = View.INVISIBLE
    }

    /**
     * 设置右文本颜色
     */
    fun setRightTxtColor(resource: Int) {
        // The argument goes straight to setTextColor, so it is a colour value, not a resource id
        // as in setTitleColor; the same holds for setBackTxtColor.
        rightText!!.setTextColor(resource)
    }

    /**
     * 左侧返回键设置
     */
    fun setBackTxtColor(resource: Int) {
        backText?.setTextColor(resource)
    }

    fun showRightImage() {
        rightImage?.visibility = View.VISIBLE
    }

    fun hideRightImage() {
        rightImage?.visibility = View.INVISIBLE
    }

    fun showRightImageSecond() {
        rightImageSecond?.visibility = View.VISIBLE
    }

    /**
     * 添加状态栏右侧文本
     */
    fun setRightText(text: String?, listener: OnClickListener?) {
        // showTitleBar undoes a hideTitleBar, such as the one BaseFragment applies, so adding
        // right text makes the bar visible again.
        showTitleBar()
        showRightText()
        rightText!!.text = text
        // A null listener keeps any listener set by an earlier call.
        if (listener != null)
            rightText!!.setOnClickListener(listener)
        hideRightImage()
    }

    /**
     * 深色标题栏：深色背景、白色标题
     */
    fun applyDarkTheme() {
        // Both arguments are colour resource ids, which are resolved through
        // ContextCompat.getColor.
        setTitleBarBackgroundColor(R.color.color_161619)
        setTitleColor(R.color.white)
    }

    fun setTitleText(title: String?) {
        titleText!!.text = title
    }

    /**
     * 修改标题文字颜色
     */
    fun setTitleColor(resource: Int) {
        titleText?.setTextColor(ContextCompat.getColor(getContext(), resource))
    }

    /**
     * 添加状态栏左侧按钮
     */
    fun setBackClickListener(listener: OnClickListener?) {
        // The same listener goes on the container and the image, so a tap on either reaches it; a
        // null listener removes both. backContainer!! throws if title_layout has no rl_back.
        if (backImage != null) {
            showBackImage()
            backContainer!!.setOnClickListener(listener)
            backImage!!.setOnClickListener(listener)
        }

    }

    /**
     * 添加状态栏右侧图片
     */
    fun setRightImage(resource: Int, listener: OnClickListener?) {
        showTitleBar()
        // Ids of 0 or less leave the image and its visibility unchanged, yet the right text is
        // still hidden; setRightImage(0, l) only hides the text.
        if (resource > 0) {
            rightImage!!.setImageResource(resource)
            if (listener != null) {
                rightImage!!.setOnClickListener(listener)
            }
            showRightImage()
        }
        hideRightText()
    }


    /**
     * 添加状态栏右侧图片
     */
    fun setRightImageSecond(resource: Int, listener: OnClickListener?) {
        // Unlike setRightImage, this does not touch the first right image, so both images can show
        // together; it still hides the right text.
        showTitleBar()
        if (resource > 0) {
            rightImageSecond!!.setImageResource(resource)
            if (listener != null) {
                rightImageSecond!!.setOnClickListener(listener)
            }
            showRightImageSecond()
        }
        hideRightText()
    }
}
