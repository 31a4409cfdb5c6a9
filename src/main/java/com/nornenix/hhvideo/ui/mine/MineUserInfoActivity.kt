/*
 * Shows the signed-in user's profile and lets them change their avatar or open screens that edit
 * other account fields. On start it fills the avatar, nickname and referral code from MMKV, then
 * asks UserInfoViewModel for fresh data, which the userInfoData observer shows and caches. Tapping
 * the avatar opens PictureSelector with the inner crop, compress and sandbox engines. The pick
 * flows through MeOnResultCallbackListener, onMediaSelected and uploadSelectedMedia to
 * requestSetAvatarData, and the avatarData observer finishes it. The uploadSuccess flag is true
 * from the upload request until avatarData emits, and while it is true both back paths are
 * blocked.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.image.ImageLoaderUtils
import com.sylatro.library.util.showToast
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.luck.picture.lib.utils.StyleUtils
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityMineUserInfoBinding
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.GlideEngine
import com.nornenix.hhvideo.viewmodel.UserInfoViewModel
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class MineUserInfoActivity: BaseVMActivity<UserInfoViewModel, ActivityMineUserInfoBinding>(){

    /**
     * Latest profile from userInfoData; stays null until the first non-null emission, and until
     * then the nickname, username, phone, email and account-link rows ignore clicks.
     */
    private var userInfoBean: UserInfoBean? = null

    /**
     * Set true in uploadSelectedMedia just before the request and reset on every avatarData
     * emission; while true, the toolbar back and onBackPressed do nothing.
     */
    private var uploadSuccess = false

    /**
     * Path of the compressed file sent for upload, empty before the first upload; the avatarData
     * observer deletes this file after a non-null result.
     */
    private var avatarUrl = ""

    companion object {
        /**
         * With a null context the safe call skips startActivity, so nothing opens.
         */
        fun start(context: Context?) {
            val intent = Intent(context, MineUserInfoActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityMineUserInfoBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()

        rootView.setTitleText(resources.getString(R.string.str_personal_center))

        // Leaves only when no avatar upload is pending, matching onBackPressed.
        rootView.setBackClickListener {
            if (!uploadSuccess) {//上传头像时不能回退
                finish()
            }
        }

        val mmkvUtil = MMKVUtil

        // When not logged in the referral row keeps the visibility it was inflated with; when
        // logged in, a null stored code hides it, while a non-null code, even an empty one, shows
        // it.
        if (mmkvUtil.isLogin) {
            val invitedCode= mmkvUtil.getString("inviteCode")

            invitedCode?.apply {
                mBinding.layoutReferralCode.visibility = View.VISIBLE

                mBinding.tvReferralCode.text = this
            } ?: kotlin.run {
                mBinding.layoutReferralCode.visibility = View.GONE
            }
        }

        // Cached avatar and nickname appear at once, before the network reply; blank cached values
        // are skipped so the layout defaults stay.
        mmkvUtil.avatar?.let {
            if (!it.isBlank()) {
                GlideUtil.loadAvatar(this, mBinding.ivAvatar, it)
            }
        }

        mmkvUtil.nickname?.let {
            if (!it.isBlank()) {
                mBinding.nickNameTv.text = it
            }
        }

        // The reply arrives through the userInfoData observer set up in onViewModelReady.
        viewModel.requestUserInfoData(false)
    }

    override fun isBackButtonDisabled(): Boolean {
        return true
    }

    override fun onViewModelReady() {
        super.onViewModelReady()

        // Null emissions are ignored; a non-null one replaces userInfoBean, refreshes the views
        // and is stored as JSON through CacheUtil.
        viewModel.userInfoData.observe(this) {
            if (it != null) {
                userInfoBean = it

                updateUserInfoUI(it)

                CacheUtil.saveUserInfo(it.toJson())
            }
        }

        // A non-null result saves the new URL to MMKV, shows it and deletes the local compressed
        // file; a null result skips all of that but still falls through to clear the flag and hide
        // progress.
        viewModel.avatarData.observe(this) { result ->
            if (result != null) {
                "头像修改成功".showToast()

                MMKVUtil.setAvatar(result.url)

                GlideUtil.loadAvatar(this, mBinding.ivAvatar, result.url)

                val file = File(avatarUrl)

                file.delete()
            }

            // Reset for null and non-null results alike, so back navigation is unlocked however
            // the request ends.
            uploadSuccess = false

            //隐藏进度弹框
            hideProgress()
        }
    }

    /**
     * Called by MeOnResultCallbackListener; null entries are skipped, and when width or height is
     * 0 both are read from the file, using the video or image reader according to the MIME type.
     * Each remaining item is then handed to uploadSelectedMedia; with setMaxSelectNum(1) the list
     * normally holds a single image.
     */
    fun onMediaSelected(result: ArrayList<LocalMedia?>) {
        for (media in result) {
            if (media == null) {
                continue
            }

            // 宽高缺失时从文件中读取
            if (media.width == 0 || media.height == 0) {
                val extraInfo: MediaExtraInfo
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    extraInfo = MediaUtils.getVideoSize(this, media.getPath())
                    media.setWidth(extraInfo.getWidth())
                    media.setHeight(extraInfo.getHeight())
                } else if (PictureMimeType.isHasImage(media.getMimeType())) {
                    extraInfo = MediaUtils.getImageSize(this, media.getPath())
                    media.setWidth(extraInfo.getWidth())
                    media.setHeight(extraInfo.getHeight())
                }
            }

            //上传头像
            runOnUiThread {
                // uploadSelectedMedia changes views, so it runs on the UI thread; runOnUiThread
                // executes at once when already on it and otherwise posts.
                uploadSelectedMedia(media)
            }
        }
    }

    /**
     * Only the compressed path is uploaded, so media with no compress path return silently without
     * showing progress or setting the flag.
     */
    private fun uploadSelectedMedia(media: LocalMedia?) {
        if (media == null || media.getCompressPath().isNullOrEmpty()) {
            return
        }

        // The limit is 1024 * 1024 = 1,048,576 bytes: a file of exactly that size is accepted, one
        // byte more is rejected with a toast.
        val avatarFile = File(media.getCompressPath())

        //文件比较大 不允许上传
        if (avatarFile.length() > 1024 * 1024 * 1) {
            "请选择小于1MB的图片".showToast()

            // The rejected file is only marked for deletion at process exit, not deleted now.
            File(media.getCompressPath()).deleteOnExit()

            return
        }

        //显示进度弹框
        showProgress()

        // Must be set before the request so back stays blocked until avatarData emits.
        uploadSuccess = true

        // The elvis fallback only covers the platform type; the earlier check already guarantees a
        // non-empty path.
        avatarUrl = media.getCompressPath() ?: ""

        //上传头像
        viewModel.requestSetAvatarData(avatarUrl)
    }

    fun getAvatarUrl(): String {
        return avatarUrl
    }

    /**
     * Same guard as the toolbar back listener: while an upload is pending the press is swallowed.
     */
    override fun onBackPressed() {
        if (uploadSuccess) {//上传头像时不能回退
            return
        }

        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, closing the screen whenever the login flag is
        // cleared.
        if (!MMKVUtil.isLogin) {
            finish()
        }
    }

    /**
     * This override attaches all row click listeners after the base back-button setup. The avatar
     * row opens an image-only gallery with one selection, camera entry, preview zoom and the inner
     * crop, compress and sandbox engines.
     */
    override fun initBackButton() {
        super.initBackButton()

        mBinding.layoutAvatar.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.getInstance())
                .setCompressEngine(ImageFileCompressEngine())
                .setMaxSelectNum(1)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isPreviewZoomEffect(true)
                .setCropEngine(ImageCropEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .forResult(MeOnResultCallbackListener())


        }

        //昵称
        mBinding.layoutNickname.setOnClickListener {
            userInfoBean?.let {
                // The nickname is passed as stored, even if null; mode 0 here and 1 for the
                // username row reuse the same screen.
                UpdateNikeNameActivity.start(this, it.nickname, 0)
            }
        }

        //用户名
        mBinding.layoutUserName.setOnClickListener {
            userInfoBean?.let {
                // A null field is replaced with "" on the shared userInfoBean itself before it is
                // passed on, so the next screen gets a non-null string; the phone and email rows
                // below do the same.
                if (it.username == null) {
                    it.username = ""
                }

                UpdateNikeNameActivity.start(this, it.username, 1)
            }
        }

        //电话号码
        mBinding.layoutPhone.setOnClickListener {

            userInfoBean?.let {
                if (it.phone == null) {
                    it.phone = ""
                }

                ModifyBindChannelActivity.start(this, it.phone, 0)
            }

        }

        //邮箱
        mBinding.layoutEmail.setOnClickListener {
            userInfoBean?.let {
                if (it.email == null) {
                    it.email = ""
                }

                ModifyBindChannelActivity.start(this, it.email, 1)
            }
        }

        //账号互联
        mBinding.layoutAccountConnect.setOnClickListener {
            userInfoBean?.let {
                Log.d("userInfoBean", it.toJson())

                AccountConnectActivity.start(this)
            }
        }

        //修改密码
        mBinding.layoutModifyPassword.setOnClickListener {
            ModifyPwdActivity.start(this)
        }

    }

    /**
     * A null field leaves the view's current text unchanged; only the nickname is also written to
     * MMKV, so the next launch can show it from cache.
     */
    private fun updateUserInfoUI(userInfoBean: UserInfoBean) {
        //头像
        userInfoBean.avatar?.let {
            GlideUtil.loadAvatar(this, mBinding.ivAvatar, it)
        }

        //昵称
        userInfoBean.nickname?.let {
            MMKVUtil.setNickname(it)

            mBinding.nickNameTv.text = it
        }

        //用户名
        userInfoBean.username?.let {
            mBinding.userName.text = it
        }

        //手机号
        if (userInfoBean.phone != null && userInfoBean.phone != "0") {
            userInfoBean.phone?.let {
                mBinding.tvPhone.text = it
            }
        } else {
            mBinding.tvPhone.text = "暂未绑定"
        }

        //邮箱
        userInfoBean.email?.let {
            mBinding.email.text = it
        }

        Log.d("userInfo", userInfoBean.toJson())

    }

    private fun hideProgress() {
        mBinding.pbProgress.visibility = View.GONE
    }

    private fun showProgress() {
        mBinding.pbProgress.visibility = View.VISIBLE
    }

    /**
     * Creates a "Sandbox" folder under the app's external files directory if missing, and returns
     * its path with a trailing separator so callers can append a file name; the crop output
     * directory and destination file both use it.
     */
    private fun createSandboxPath(): String {
        val externalFilesDir = getExternalFilesDir("")
        val customFile = File(externalFilesDir?.getAbsolutePath(), "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.getAbsolutePath() + File.separator
    }

    /**
     * Sets up a fixed 1:1 crop frame with grid, hidden bottom controls and output into the sandbox
     * folder. Colors come from a fresh PictureSelectorStyle: when its status bar color is
     * non-zero, each color it holds is used if StyleUtils accepts it, otherwise grey bars with
     * white widgets.
     */
    private fun buildOptions(): UCrop.Options {
        val options: UCrop.Options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)
        options.setShowCropFrame(true)
        options.setShowCropGrid(true)
        options.setCircleDimmedLayer(false)
        options.withAspectRatio(1f, 1f)
        val path: String = createSandboxPath()
        options.setCropOutputPathDir(path)
        options.isCropDragSmoothToCenter(false)
        options.isForbidCropGifWebp(true)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)

        //设置样式
        val selectorStyle = PictureSelectorStyle()
        val titleBarStyle: TitleBarStyle
        val bottomNavBarStyle: SelectMainStyle
        if (selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            bottomNavBarStyle = selectorStyle.getSelectMainStyle()

            val isDarkStatusBarBlack: Boolean = bottomNavBarStyle.isDarkStatusBarBlack()

            val statusBarColor: Int = bottomNavBarStyle.getStatusBarColor()

            options.isDarkStatusBarBlack(isDarkStatusBarBlack)

            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)

                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_grey))

                options.setToolbarColor(ContextCompat.getColor(this, R.color.ps_color_grey))
            }

            titleBarStyle = selectorStyle.getTitleBarStyle()

            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor())
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.ps_color_white))
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_grey))

            options.setToolbarColor(ContextCompat.getColor(this, R.color.ps_color_grey))

            options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.ps_color_white))
        }

        return options
    }

    /**
     * 图片压缩引擎
     */
    inner class ImageFileCompressEngine: CompressFileEngine{

        override fun onStartCompress(
            context: Context,
            source: java.util.ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener
        ) {
            // ignoreBy(100) tells Luban to leave files under 100 KB uncompressed; on error the
            // callback receives null for that source.
            Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setRenameListener { filePath -> buildCompressFileName(filePath) }
                .filter { path -> isCompressible(path) }
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(source: String, compressFile: File) {
                        call?.onCallback(source, compressFile.getAbsolutePath())
                    }

                    override fun onError(source: String, e: Throwable) {
                        call?.onCallback(source, null)
                    }
                }).launch()
        }

        /**
         * 自定义生成新的压缩文件名称
         *
         * @param filePath 文件路径
         */
        private fun buildCompressFileName(filePath: String): String {
            // The extension is everything from the last dot of the whole path, e.g. "/pics/a.png"
            // gives ".png", and a path without a dot gets ".jpg"; the base is
            // DateUtils.getCreateFileName with prefix "CMP_".
            val lastIndex = filePath.lastIndexOf(".")
            val extension: String
            if (lastIndex != -1) {
                extension = filePath.substring(lastIndex)
            } else {
                extension = ".jpg"
            }
            return DateUtils.getCreateFileName("CMP_") + extension
        }

        /**
         * 自定义压缩过滤方法
         *
         * @param path
         */
        private fun isCompressible(path: String): Boolean {
            // Because && binds tighter than ||, this reads (image URL and not http) or not GIF:
            // any non-GIF path is compressed, and a GIF only when both left-hand checks pass.
            return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path) || !PictureMimeType.isUrlHasGif(path)
        }
    }

    /**
     * 自定义裁剪策略
     */
    inner class ImageCropEngine : CropEngine{

        /**
         * @param fragment
         * @param currentLocalMedia  当前被裁剪的媒体资源
         * @param dataSource        已选择的所有媒体资源
         * @param requestCode       跳转裁剪绑定的 requestCode
         */
        override fun onStartCrop(
            fragment: Fragment,
            currentLocalMedia: LocalMedia,
            dataSource: ArrayList<LocalMedia>,
            requestCode: Int,
        ) {
            val currentCropPath: String = currentLocalMedia.getAvailablePath()
            val inputUri: Uri
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath)
            } else {
                inputUri = Uri.fromFile(File(currentCropPath))
            }
            val fileName: String = java.lang.StringBuilder()
                .append(DateUtils.getCreateFileName("CROP_"))
                .append(".jpg")
                .toString()
            // The crop output is a new "CROP_" .jpg in the sandbox folder.
            val destinationUri: Uri = Uri.fromFile(File(createSandboxPath(), fileName))

            val options: UCrop.Options = buildOptions()
            val dataCropSource: ArrayList<String?> = ArrayList()

            // UCrop receives the available path of every selected item, not only the one being
            // cropped.
            for (i in dataSource.indices) {
                val media: LocalMedia = dataSource[i]
                dataCropSource.add(media.getAvailablePath())
            }

            val uCrop: UCrop = UCrop.of(inputUri, destinationUri, dataCropSource)
            uCrop.withOptions(options)
            uCrop.setImageEngine(object : UCropImageEngine {

                override fun loadImage(context: Context, url: String, imageView: ImageView) {
                    // Glide loading is skipped when ImageLoaderUtils reports the context cannot
                    // load images, and thumbnails are fixed at 180 x 180.
                    if (!ImageLoaderUtils.canLoadImage(context)) {
                        return
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView)
                }

                override fun loadImage(
                    context: Context,
                    url: Uri,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap?>,
                ) {
                }
            })
            // Started through the fragment with its requestCode so the crop result returns to
            // PictureSelector's fragment.
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }
    }


    /**
     * A private nested class, so it holds no activity reference; it copies the source into the app
     * sandbox and reports the new path keyed by the original path.
     */
    private class MeSandboxFileEngine: UriToFileTransformEngine{
        /**
         * 将沙盒Uri转为真实文件路径
         *
         * @param context
         * @param srcPath  原始资源路径
         * @param call     执行完成回调
         */
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener,
        ) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }

    /**
     * Forwards picks to onMediaSelected; cancel does nothing, and since the upload flag is only
     * set in uploadSelectedMedia, nothing needs resetting.
     */
    private inner class MeOnResultCallbackListener() : OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: ArrayList<LocalMedia?>) {
            onMediaSelected(result)
        }

        override fun onCancel(){
        }
    }

}
