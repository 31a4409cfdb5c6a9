/*
 * Shows the app version and a list of contact entries read from cached JSON, and opens an entry as
 * an email or a link when it is tapped. initData fills the shared contacts list and then attaches
 * the lazily created adapter that displays it, so the rows read that same list. The click handler
 * indexes into that list by row position. Two buttons show and hide the contactUs panel.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.DeviceUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityAboutMeBinding
import com.nornenix.hhvideo.model.AboutBean
import com.nornenix.hhvideo.utils.CacheUtil

class AboutMeActivity : BaseVMActivity<BaseViewModel, ActivityAboutMeBinding>() {

    /**
     * The adapter holds this list by reference, so entries added in initData are the rows it
     * shows.
     */
    val contacts = mutableListOf<AboutBean>()
    val mAdapter by lazy { ContactAdapter(contacts) }
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        try {
            // With no entries there is nothing to open, so the tap is ignored.
            if (contacts.isEmpty())
                return
            val link = contacts[position].link
            var intent = if (link.contains("@")) {
                Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:$link")
                }
            } else {
                val uri = Uri.parse(link)
                Intent(Intent.ACTION_VIEW, uri)
            }
            // startActivity throws ActivityNotFoundException when no app can handle the intent,
            // and the catch below swallows it.
            startActivity(intent)
        }catch (e:Exception){
            // failures to open the link are ignored
        }
    }

    /**
     * The View parameter is unused; it is there only so the function reference fits the
     * click-listener signature.
     */
    private fun showMask(view: View) {
        mBinding.contactUs.visibility = View.VISIBLE
    }

    private fun hideMask(view: View) {
        mBinding.contactUs.visibility = View.GONE
    }


    override fun initData() {
        super.initData()
        mBinding.versionLabelTv.text =
            "版本号：${DeviceUtil.getVersionName(this@AboutMeActivity)}"

        // A null or blank cache value skips parsing entirely, which leaves the list empty.
        val contactData = CacheUtil.contactUsInfo
        contactData?.takeIf {
            it.isNotBlank()
        }?.let { _ ->
            val listType = object : TypeToken<ArrayList<AboutBean>>() {}.type
            val contact = Gson().fromJson<ArrayList<AboutBean>>(contactData, listType)
            for (item in contact) {
                // Entries missing either a title or a link are dropped, so every row has both a
                // label and something to open.
                if(!TextUtils.isEmpty(item.text)&& !TextUtils.isEmpty(item.link)){
                    contacts.add(item)
                }
            }
        }
        mBinding.tvContactUs.text = "联系我们"
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this@AboutMeActivity)
        // The adapter is attached only after the list is filled.
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun getContentView(): View = ActivityAboutMeBinding.inflate(layoutInflater)
        .also { setBinding(it) }.root

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText(resources.getString(R.string.str_about_me))
    }

    override fun setListener() {
        super.setListener()
        mAdapter.setOnItemClickListener(::onItemClick)
        mBinding.tvContactUs.setOnClickListener(::showMask)
        mBinding.ivClose.setOnClickListener(::hideMask)
    }

    /**
     * Binds each entry's text to the title view and its link to the content view.
     */
    inner class ContactAdapter(mData:MutableList<AboutBean>):BaseQuickAdapter<AboutBean, BaseViewHolder>(R.layout.adapter_contactus,mData){
        override fun convert(holder: BaseViewHolder, item: AboutBean) {
            holder.setText(R.id.tv_title,item.text)
                .setText(R.id.tv_content,item.link)
        }

    }
    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            val intent = Intent(context, AboutMeActivity::class.java)
            context?.startActivity(intent)
        }
    }

}
