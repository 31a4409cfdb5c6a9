/*
 * Lets the user change a group chat's avatar and view its name, and opens a separate screen to
 * edit the name. A tap on the avatar row opens the image picker, which is set up with the crop,
 * compress and sandbox engines nested here. The picked file goes from onMediaResult to
 * onMediaChosen, which checks its size and starts viewModel.uploadImage. The returned URL is sent
 * to the server through WebSocketManager. When the server's group-setting update event arrives,
 * the new avatar is shown and broadcast. Name changes come back through the
 * UPDATE_GROUP_NAME_SUCCESS event. While an upload is pending, the loading flag blocks both back
 * paths.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.image.ImageLoaderUtils
import com.sylatro.library.util.showToast
import com.luck.picture.lib.basic.PictureSelectionModel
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
import com.nornenix.hhvideo.databinding.ActivityChatSetGroupIconNameBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.im.bean.MsgResponseType
import com.nornenix.hhvideo.model.RoomListBean
import com.nornenix.hhvideo.model.UpdateGroupBean
import com.nornenix.hhvideo.model.UpdateGroupNameBean
import com.nornenix.hhvideo.network.WebSocketManager
import com.nornenix.hhvideo.utils.GlideEngine
import com.nornenix.hhvideo.viewmodel.ChatRoomModel
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

// 设置群聊头像和群昵称
class ChatSetGroupIconNameActivity : BaseVMActivity<ChatRoomModel, ActivityChatSetGroupIconNameBinding>() {
    /**
     * Read from the intent, or the empty string when the extra is missing. It goes into the upload
     * parameters and into the avatar-success event.
     */
    private lateinit var groupId: String
    /**
     * Starts as the intent value and is replaced by the uploaded URL in the imageUrl observer. The
     * setting-update observer later shows and posts whatever value it holds then.
     */
    private lateinit var avatar: String
    private lateinit var name: String
    /**
     * Assigned only when an upload starts, so it holds the most recent path sent to the view
     * model.
     */
    private var selectedImagePath: String = ""
    /**
     * Set to true just before uploadImage and back to false when imageUrl emits. While true, the
     * toolbar back button and system back both do nothing.
     */
    private var loading = false
    override fun onInitViews() {
        super.onInitViews()
        // orEmpty makes sure every lateinit field is assigned, even when the caller left an extra
        // out.
        this.groupId = this.intent?.getStringExtra("groupId").orEmpty()
        this.avatar = this.intent?.getStringExtra("avatar").orEmpty()
        this.name = this.intent?.getStringExtra("name").orEmpty()
        this.rootView.setTitleText("编辑群资料")
        this.rootView.showBackImage()
        // 上传中不允许返回
        this.rootView.setBackClickListener({ view: View ->
            if (!this.loading) {
                this.finish()
            }
        })
        this.mBinding.groupNameText.text = this.name
        GlideUtil.loadAvatar(this, this.mBinding.headImage, this.avatar)
        // The picker allows images only, a single selection and the camera. Each pick is cropped,
        // then compressed, then copied to the sandbox, and the result goes to
        // MeOnResultCallbackListener.
        this.mBinding.modifyImgLayout.setDebouncedClickListener({
            val selectionModel: PictureSelectionModel = PictureSelector.create(this@ChatSetGroupIconNameActivity).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.getInstance()).setCompressEngine(ImageFileCompressEngine()).setMaxSelectNum(1).isPreviewImage(true).isDisplayCamera(true).isPreviewZoomEffect(true).setCropEngine(ImageCropEngine()).setSandboxFileEngine(MeSandboxFileEngine())
            selectionModel.forResult(MeOnResultCallbackListener())
        })
        this.mBinding.groupNameLayout.setDebouncedClickListener({
            // The name is edited on another screen. The new value comes back through the
            // UPDATE_GROUP_NAME_SUCCESS observer in createObserver.
            ChatSetModifyNameActivity.Companion.start(this, this.groupId, this.name)
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Loading is cleared and the progress overlay hidden for every emission, empty or not.
        // Only a non-empty URL is stored and sent as group_id plus avatar. The image view is not
        // refreshed here; that happens in the setting-update observer.
        viewModel.imageUrl.observe(this, { s: String ->
            this.loading = false
            this@ChatSetGroupIconNameActivity.hideProgress()
            if (!TextUtils.isEmpty(s)) {
                this@ChatSetGroupIconNameActivity.avatar = s
                val params: MutableMap<String, Any?> = LinkedHashMap()
                params["group_id"] = this@ChatSetGroupIconNameActivity.groupId
                params["avatar"] = s
                WebSocketManager.enqueueSettingChatGroup(params)
            }
        })
        // The name screen posts the new name on this bus key, and it replaces both the field and
        // the label.
        val observable: Observable<UpdateGroupNameBean> = LiveEventBus.get("UPDATE_GROUP_NAME_SUCCESS", UpdateGroupNameBean::class.java)
        observable.observe(this, { event: UpdateGroupNameBean ->
            this.name = event.name
            this.mBinding.groupNameText.text = this.name
        })
        // The event's contents are not read. On each delivery it posts UPDATE_GROUP_AVATAR_SUCCESS
        // with this screen's groupId and current avatar, shows the success toast and reloads the
        // image view.
        val settingObservable: Observable<RoomListBean<*>> = LiveEventBus.get(MsgResponseType.GROUP_EVENT_SETTING_UPDATE.value, RoomListBean::class.java)
        settingObservable.observe(this, { event: RoomListBean<*> ->
            val avatarObservable: Observable<UpdateGroupBean> = LiveEventBus.get("UPDATE_GROUP_AVATAR_SUCCESS", UpdateGroupBean::class.java)
            avatarObservable.post(UpdateGroupBean(this.groupId, this.avatar))
            "修改头像成功".showToast()
            GlideUtil.loadAvatar(this, this.mBinding.headImage, this.avatar)
        })
    }

    /**
     * The binding is handed to the base class with setBinding before mBinding is read to return
     * the root view.
     */
    override fun getContentView(): View {
        val binding: ActivityChatSetGroupIconNameBinding = ActivityChatSetGroupIconNameBinding.inflate(this.getLayoutInflater())
        this.setBinding(binding)
        return this.mBinding.getRoot()
    }

    /**
     * Fills in any width or height that is zero by measuring the file, as an image or a video
     * depending on its mime type. Each item is then passed to onMediaChosen on the UI thread. With
     * setMaxSelectNum(1) the picker returns at most one item per pick.
     */
    fun onMediaResult(result: ArrayList<LocalMedia>) {
        for (media in result) {
            // 补全缺失的宽高信息
            if (media != null && (media.getWidth() == 0 || media.getHeight() == 0)) {
                val imageExtraInfo: MediaExtraInfo
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    imageExtraInfo = MediaUtils.getImageSize(this, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    imageExtraInfo = MediaUtils.getVideoSize(this, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                }
            }

            // Posting to the UI thread lets onMediaChosen change views, whichever thread delivered
            // the picker result.
            this.runOnUiThread({
                this@ChatSetGroupIconNameActivity.onMediaChosen(media)
            })
        }

    }

    /**
     * Skips null media and media with an empty realPath. The path to upload is chosen in this
     * order: a non-empty compressPath if compressed, then a non-empty cutPath if cropped, then
     * realPath. For example, isCompressed false with isCut true and a cutPath gives the cropped
     * file.
     */
    private fun onMediaChosen(media: LocalMedia?) {
        if (media != null && (media.realPath?.length ?: 0) > 0) {
            val uploadPath: String = if (media.isCompressed && !TextUtils.isEmpty(media.compressPath)) media.compressPath else if (media.isCut && !TextUtils.isEmpty(media.cutPath)) media.cutPath else media.realPath
            val file: File = File(uploadPath)
            // The limit is 1024 * 1024 = 1,048,576 bytes, so a file of exactly 1 MB is still
            // uploaded. The size is read from the compressed or cropped output when there is one,
            // otherwise from the selected file at media.realPath.
            if (file.length() > 1024 * 1024) {
                "请选择小于1MB的图片".showToast()
                file.deleteOnExit()
            } else {
                // Loading is set before the upload starts, so back stays blocked until the
                // imageUrl observer resets it.
                this.showProgress()
                this.loading = true
                this.selectedImagePath = uploadPath
                this.viewModel.uploadImage(this.selectedImagePath)
            }
        }

    }

    private fun showProgress() {
        this.mBinding.loadingLayout.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        this.mBinding.loadingLayout.visibility = View.GONE
    }

    /**
     * Returns the "Sandbox" folder under the app's external files directory, creating it if
     * needed. The path ends with a separator so callers can add a file name to it.
     */
    private fun getSandboxPath(): String? {
        val externalFilesDir: File? = getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    /**
     * System back is ignored while an upload is pending, the same as the toolbar back listener.
     */
    override fun onBackPressed() {
        if (!this.loading) {
            super.onBackPressed()
        }

    }

    /**
     * Compresses picked images with Luban. Images under 100 KB, the ignoreBy threshold in
     * kilobytes, are left as they are. Each source is reported to the picker with the compressed
     * file's absolute path, or with null when compression fails.
     */
    class ImageFileCompressEngine : CompressFileEngine {
        override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
            val luBanListener: OnNewCompressListener = object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String, compressFile: File) {
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    call?.onCallback(source, null)
                }
            }
            Luban.with(context).load(source).ignoreBy(100).setRenameListener { filePath -> getCompressFileName(filePath) }.filter { path -> isCompressible(path) }.setCompressListener(luBanListener).launch()
        }

        /**
         * Keeps the text from the last dot onward as the extension, or uses ".jpg" when there is
         * no dot. For example, ".../photo.png" becomes a name from
         * DateUtils.getCreateFileName("CMP_") followed by ".png".
         */
        private fun getCompressFileName(filePath: String): String {
            val lastIndexOf: Int = filePath.lastIndexOf(".")
            val postfix: String
            if (lastIndexOf != -1) {
                postfix = filePath.substring(lastIndexOf)
            } else {
                postfix = ".jpg"
            }

            return DateUtils.getCreateFileName("CMP_") + postfix
        }

        /**
         * A local path with an image extension is always compressed. Any other path, including a
         * remote image, is compressed unless it is a GIF.
         */
        private fun isCompressible(src: String): Boolean {
            return if (PictureMimeType.isUrlHasImage(src) && !PictureMimeType.isHasHttp(src)) true else !PictureMimeType.isUrlHasGif(src)
        }
    }

    /**
     * Crops to a fixed 1:1 square with the bottom controls hidden. Output files go to the sandbox
     * folder from getSandboxPath.
     */
    private inner class ImageCropEngine : CropEngine {
        private fun createCropOptions(): UCrop.Options {
            val options: UCrop.Options = UCrop.Options()
            options.setHideBottomControls(true)
            options.setFreeStyleCropEnabled(false)
            options.setShowCropFrame(true)
            options.setShowCropGrid(true)
            options.setCircleDimmedLayer(false)
            options.withAspectRatio(1.0F, 1.0F)
            options.setCropOutputPathDir(this@ChatSetGroupIconNameActivity.getSandboxPath()!!)
            options.isCropDragSmoothToCenter(false)
            options.isForbidCropGifWebp(true)
            options.isForbidSkipMultipleCrop(true)
            options.setMaxScaleMultiplier(100f)
            // A new default PictureSelectorStyle is built here, so which branch runs depends only
            // on its default values. A status-bar color of 0 leads to a grey status bar and
            // toolbar with white widgets.
            val selectorStyle: PictureSelectorStyle = PictureSelectorStyle()
            val cropTitleBarBackColor: Int
            if (selectorStyle.selectMainStyle.statusBarColor != 0) {
                val selectItemStyle: SelectMainStyle = selectorStyle.selectMainStyle
                val isCompleteReplaceStatusBar: Boolean = selectItemStyle.isDarkStatusBarBlack
                var statusBarColor: Int = selectItemStyle.statusBarColor
                options.isDarkStatusBarBlack(isCompleteReplaceStatusBar)
                // An invalid style color falls back to grey, and the toolbar uses the same
                // resolved color.
                if (StyleUtils.checkStyleValidity(statusBarColor)) {
                    options.setStatusBarColor(statusBarColor)
                } else {
                    options.setStatusBarColor(ContextCompat.getColor(this@ChatSetGroupIconNameActivity, R.color.ps_color_grey))
                    statusBarColor = ContextCompat.getColor(this@ChatSetGroupIconNameActivity, R.color.ps_color_grey)
                }
                options.setToolbarColor(statusBarColor)

                val titleBarStyle: TitleBarStyle = selectorStyle.titleBarStyle
                if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                    cropTitleBarBackColor = titleBarStyle.titleTextColor
                } else {
                    cropTitleBarBackColor = ContextCompat.getColor(this@ChatSetGroupIconNameActivity, R.color.ps_color_white)
                }
            } else {
                options.setStatusBarColor(ContextCompat.getColor(this@ChatSetGroupIconNameActivity, R.color.ps_color_grey))
                options.setToolbarColor(ContextCompat.getColor(this@ChatSetGroupIconNameActivity, R.color.ps_color_grey))
                cropTitleBarBackColor = ContextCompat.getColor(this@ChatSetGroupIconNameActivity, R.color.ps_color_white)
            }
            options.setToolbarWidgetColor(cropTitleBarBackColor)

            return options
        }

        override fun onStartCrop(fragment: Fragment, currentLocalMedia: LocalMedia, dataSource: ArrayList<LocalMedia>, requestCode: Int) {
            val currentPath: String = currentLocalMedia.availablePath
            val currentUri: Uri = if (PictureMimeType.isContent(currentPath) || PictureMimeType.isHasHttp(currentPath)) Uri.parse(currentPath) else Uri.fromFile(File(currentPath))
            val fileName: String = DateUtils.getCreateFileName("CROP_") + ".jpg"
            val destinationUri: Uri = Uri.fromFile(File(this@ChatSetGroupIconNameActivity.getSandboxPath(), fileName))
            val options: UCrop.Options = this.createCropOptions()
            val dataCropSource: ArrayList<String> = ArrayList()
            val size: Int = dataSource.size

            for (i in 0 until size) {
                val media: LocalMedia = dataSource[i]
                dataCropSource.add(media.availablePath)
            }

            val uCrop: UCrop = UCrop.of(currentUri, destinationUri, dataCropSource)
            uCrop.withOptions(options)
            // Thumbnails load through Glide, capped at 180 by 180. Nothing loads when
            // ImageLoaderUtils.canLoadImage says the context cannot show images.
            uCrop.setImageEngine(object : UCropImageEngine {
                override fun loadImage(context: Context, url: String, imageView: ImageView) {
                    if (!ImageLoaderUtils.canLoadImage(context)) {
                        return
                    } else {
                        Glide.with(context).load(url).override(180, 180).into(imageView)
                    }
                }

                override fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap>) {
                }
            })
            // Starting from the picker's fragment with its requestCode sends the crop result back
            // to the picker.
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }
    }

    /**
     * Copies the source into the app sandbox and reports the mapping from srcPath to the copy's
     * path, which may be null.
     */
    private class MeSandboxFileEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(context: Context, srcPath: String, mineType: String, call: OnKeyValueResultCallbackListener) {
            val sandboxPath: String? = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
            call.onCallback(srcPath, sandboxPath)
        }
    }

    /**
     * onResult hands the list to onMediaResult. onCancel changes nothing, so the current avatar
     * and loading state stay as they are.
     */
    private inner class MeOnResultCallbackListener : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            this@ChatSetGroupIconNameActivity.onMediaResult(result)
        }

        override fun onCancel() {
        }
    }

    companion object {
        /**
         * The extra keys must match the ones onInitViews reads: groupId, avatar and name.
         */
        fun start(context: Context, groupId: String, avatar: String, name: String) {
            val intent = Intent(context, ChatSetGroupIconNameActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("avatar", avatar)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }
}
