/*
 * Shows a shareable card for one video, passed in as JSON, with a QR code and a link fetched
 * through UserViewModel. onInitViews parses the detail, sizes the card from a stored screen
 * height, requests share info and binds the detail. The shareInfoData observer then fills
 * shareLink and the QR image. Sharing and saving both render contentLayout to a bitmap: sharing
 * inserts it into MediaStore and sends it to one app, while saving writes a PNG on a background
 * thread. Below Android Q, saving first asks for storage write permission, and request code 0
 * routes the result back to the save.
 */
package com.nornenix.hhvideo.ui.player

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.util.Constants
import com.sylatro.library.util.DeviceUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityShareBinding
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.viewmodel.UserViewModel
import java.io.OutputStream
import java.util.Calendar

class ShareActivity : com.sylatro.library.base.activity.BaseVMActivity<UserViewModel, ActivityShareBinding>() {
    /**
     * Stays null until onInitViews parses the intent extra; while it is null, bindVideoDetail
     * returns without binding anything.
     */
    private var videoDetail: VideoDetailBean? = null
    /**
     * 要申请的权限
     */
    private var permissions: Array<out String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    //分享链接
    private var shareLink : String = ""
    companion object {
        /**
         * detailsData must be a VideoDetailBean JSON string; a null context starts nothing,
         * because startActivity is called through a safe call.
         */
        fun start2(context: Context?, detailsData: String) {
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra("detailsData", detailsData)
            context?.startActivity(intent)
        }
    }

    private fun bindVideoDetail() {
        val detail = videoDetail ?: return
        mBinding.contentText.text = detail.content
        mBinding.nameText.text = detail.name
        // Builds "year / area / type / tags", skipping a blank area or type; for example, year
        // 2020, area X, no type and tags A, B give "2020 / X / A / B".
        val builder = StringBuilder(detail.year)
        if (!detail.area.isNullOrBlank()) {
            builder.append(" / ${detail.area}")
        }
        if (!detail.type_name.isNullOrBlank()) {
            builder.append(" / ${detail.type_name}")
        }
        if (detail.tags != null) {
            if (detail.tags.size > 0) {
                builder.append(" / ")
                // Only the last tag is appended without a trailing " / ", so the line never ends
                // in a separator.
                for ((index, tag) in detail.tags.withIndex()) {
                    if (index == detail.tags.size - 1) {
                        builder.append(tag.name)
                    } else {
                        builder.append(tag.name + " / ")
                    }
                }
            }
        }

        mBinding.descText.text = builder

        val membersString = StringBuilder()
        if (detail.members != null) {
            if (detail.members.size > 0) {
                // Members are joined with " / ", and a null or empty list leaves the text empty.
                for ((index, member) in detail.members.withIndex()) {
                    if (index == detail.members.size - 1) {
                        membersString.append(member.name)
                    } else {
                        membersString.append(member.name + " / ")
                    }
                }
            }
        }
        // Member names pass through Html.fromHtml, so any markup in them is rendered rather than
        // shown as typed.
        mBinding.membersText.text = Html.fromHtml(membersString.toString())

        // The same cover is loaded twice: unrounded as the background, and with radius 8 as the
        // cover.
        GlideUtil.loadRoundedUrl(this, mBinding.bgImage, detail.cover, 0)
        GlideUtil.loadRoundedUrl(this, mBinding.coverImage, detail.cover, 8)
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel.shareInfoData.observe(this) {
            it?.let {
                shareLink = it.content
                // Mode 2 treats data as an image URL, and mode 1 as a data URI. With any other
                // mode the QR image stays unset, but the loading image is still hidden.
                when (it.qrcode.mode) {
                    2 -> {
                        GlideUtil.loadRoundedUrl(this,mBinding.codeImage,it.qrcode.data,0)
                    }
                    1 -> {
                        // The Base64 payload is taken after the first comma, so data must contain
                        // at least one comma.
                        val decodeByte: ByteArray = Base64.decode(it.qrcode.data.split(",")[1], Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.size)
                        mBinding.codeImage.setImageBitmap(bitmap)
                    }
                }
                mBinding.loadingImage.visibility = View.GONE
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        ImmersionBar.with(this).transparentStatusBar().init()
        rootView.hideTitleBar()
        val detailsData = intent.getStringExtra("detailsData")
        if (!detailsData.isNullOrBlank()) {
            videoDetail =
                Gson().fromJson<VideoDetailBean>(detailsData, object : TypeToken<VideoDetailBean>() {}.type)
        }

        // 内容区域高度取60%，宽高比325:515
        MMKVUtil.getInt(Constants.getScreenHeightKey())?.run {
            // Integer math divides by 100 before multiplying. For example, 2345 gives 23 * 60 =
            // 1380 high and 1380 * 325 / 515 = 870 wide. If no height is stored, this block is
            // skipped and the layout keeps its XML size.
            val contentLayoutHeight = this / 100 * 60
            val contentLayoutWidth = contentLayoutHeight * 325 / 515

            // These params replace the old ones, centring the card horizontally below titleLayout
            // with a 10dp top margin.
            val layoutParams = RelativeLayout.LayoutParams(contentLayoutWidth, contentLayoutHeight)
            layoutParams.apply {
                topMargin = UIUtil.dpToPxCached(this@ShareActivity, 10)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.BELOW, mBinding.titleLayout.id)
            }
            mBinding.contentLayout.layoutParams = layoutParams
        }

        // The response arrives through the shareInfoData observer registered in onViewModelReady,
        // which sets shareLink and the QR image.
        viewModel.requestShareInfoData(1)
        bindVideoDetail()
    }

    /**
     * Returns the bitmap held in the view's drawing cache, showing the view as it was drawn when
     * the cache was built.
     */
    private fun captureView(view: View): Bitmap {
        //先开启绘图缓存
        view.buildDrawingCache()
        //从绘图缓存中获取到bitmap对象
        return view.drawingCache
    }


    /**
     * Writes the PNG on a new thread and posts every toast back with runOnUiThread. The file is
     * named with the current millis plus "code.png". A null URI and a failed compress each show a
     * failure toast, while an exception is only printed.
     */
    private fun saveBitmap(bitmap: Bitmap) {
        val activity: Activity = this
        Thread {
            try {
                val values = ContentValues()
                //设置文件名
                values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString() + "code.png")
                //设置文件类型为图片
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                //设置RELATIVE_PATH为"内部存储"/Pictures
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Downloads.RELATIVE_PATH is the shared MediaColumns "relative_path" column,
                    // and on Q and later it puts the image under Pictures.
                    values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val contentResolver: ContentResolver = contentResolver
                //插入到外部媒体的图片中
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                //一个路径，输出流到这个路径
                val outputStream: OutputStream?
                if (uri == null || TextUtils.isEmpty(uri.toString())) {
                    runOnUiThread {
                        Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
                    }
                    // Ends the runnable early, so nothing is written when the insert gives no URI.
                    return@Thread
                }
                outputStream = contentResolver.openOutputStream(uri)
                //将这个bitmap 转换成PNG的格式写进去
                if (outputStream != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    runOnUiThread {
                        Toast.makeText(activity, "保存成功，请在相册中查看", Toast.LENGTH_SHORT).show()
                        //保存过后发送一个广播
                        val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        scannerIntent.setData(uri)
                        sendBroadcast(scannerIntent)
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(activity, "保存失败！", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 matches the request made by the save button. grantResults can be empty if the
        // request was interrupted, which is why its size is checked.
        if (requestCode == 0) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap(captureView(mBinding.contentLayout))
            } else {
                Toast.makeText(this, "你拒绝了该权限，无法保存图片！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Inserts the bitmap into MediaStore for a content URI, then sends it with ACTION_SEND,
     * restricted to packageName.
     */
    private fun shareImage(packageName: String,bitmap: Bitmap) {
        val share_intent = Intent()
        share_intent.action = Intent.ACTION_SEND //设置分享行为
        // The title is "IMG" followed by the current Date's string form; a null result means the
        // insert failed.
        val path: String? = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "IMG" + Calendar.getInstance().time, null)
        if (path == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show()
            return
        }
        val uri = Uri.parse(path)
        share_intent.setPackage(packageName)
        share_intent.type = "image/*" //设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_STREAM, uri)
        //创建分享的Dialog
        startActivity(Intent.createChooser(share_intent,"你想看的，都在555"))
    }

    override fun initBackButton() {
        super.initBackButton()
        mBinding.backLayout.setOnClickListener {
            finish()
        }
        mBinding.cancelText.setOnClickListener {
            finish()
        }
        mBinding.shareWechatLayout.setOnClickListener {
            // The installed check comes first, so no image is inserted into MediaStore when the
            // app is missing.
            if (DeviceUtil.isPackageInstalled(this,"com.tencent.mm")) {
                shareImage("com.tencent.mm",captureView(mBinding.contentLayout))
            } else {
                "请先安装微信".showToast()
            }

        }
        mBinding.shareQqLayout.setOnClickListener {
            if (DeviceUtil.isPackageInstalled(this,"com.tencent.mobileqq")) {
                shareImage("com.tencent.mobileqq",captureView(mBinding.contentLayout))
            } else {
                "请先安装QQ".showToast()
            }
        }
        mBinding.shareSaveLayout.setOnClickListener {
            // Only below Q does writing need WRITE_EXTERNAL_STORAGE; on Q and later, the
            // MediaStore insert in saveBitmap runs directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //0表示当前请求的权限
                ActivityCompat.requestPermissions(this, permissions, 0)
            } else {
                //代表已经申请了权限，直接进行保存bitmap图片
                saveBitmap(captureView(mBinding.contentLayout))
            }
        }
        mBinding.shareCopyLayout.setOnClickListener {
            try {
                // shareLink stays empty until share info arrives, so this check guards against
                // copying an empty link.
                if (shareLink.isNullOrBlank()) {
                    "分享链接生成中，请稍候".showToast()
                    return@setOnClickListener
                }
                //获取剪贴板管理器的实例
                val mClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Any exception from the clipboard is swallowed, and then no toast is shown.
                mClipboardManager.text = shareLink
                "已复制分享链接".showToast()
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getContentView(): View {
        // mBinding is assigned here, and the other methods of this class read it.
        val binding = ActivityShareBinding.inflate(layoutInflater)
        mBinding = binding
        // The heading is the fixed prefix followed by the app_name string resource.
        binding.firstText.text = "你想看的，都在" + getString(R.string.app_name)
        return binding.root
    }
}
