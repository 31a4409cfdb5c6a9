/*
 * Lets the user add a route by name and URL. Both fields are checked, the URL is fetched off the
 * main thread, and the response must parse as a UrlBean. The route is then appended to the cached
 * route list unless that URL is already stored, and returned to the caller as JSON with RESULT_OK.
 * The progress dialog is built in onCreate and must exist before the create button, wired in
 * setListener, is used. Failures show a dialog whose button clears both inputs.
 */
package com.nornenix.hhvideo.ui.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityCreateRouteBinding
import com.nornenix.hhvideo.model.Check.LOADING
import com.nornenix.hhvideo.model.DomainBean
import com.nornenix.hhvideo.model.UrlBean
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.HttpMethodUtil
import com.nornenix.hhvideo.utils.update.CustomProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.UnknownHostException

class CreateRouteActivity : BaseVMActivity<BaseViewModel, ActivityCreateRouteBinding>() {
    /**
     * Assigned in onCreate and dismissed on every exit path of the request, so it must be set
     * before any click.
     */
    private lateinit var customDialog: CustomProgressDialog

    companion object {
        /**
         * A plain startActivity, so the result set in onCreateClick does not reach this caller.
         */
        fun start(context: Context?) {
            val starter = Intent(context, CreateRouteActivity::class.java)
            context?.startActivity(starter)
        }
    }


    /**
     * Filled from the inputs on each click and read again inside the coroutine.
     */
    private var routeName=""
    private var routeUrl=""

    private var domainList = arrayListOf<DomainBean>()

    /**
     * When both fields are empty, only the name error is shown, because the name is checked first
     * and returns early.
     */
    private fun onCreateClick(view: View) {
        routeName = mBinding.routeNameEdit.text.toString()
        routeUrl = mBinding.routeUrlEdit.text.toString()
        if (routeName.isEmpty()){
            mBinding.routeNameEdit.error="路线名称必填"
            return
        }
        if (routeUrl.isEmpty()){
            mBinding.routeUrlEdit.error="需要路由 URL"
            return
        }
        customDialog.show()
        customDialog.setMessage("")

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null response throws here, and the outer catch turns that into the fail
                // dialog.
                val response = HttpMethodUtil.fetchUrlContent(routeUrl)!!
                // A response containing this marker counts as a failed fetch. The exception thrown
                // inside withContext propagates to the outer catch, which shows the fail dialog.
                if (response.contains("exception :")) {
                    LogUtil.debug("h",response)
                    withContext(Dispatchers.Main){
                        customDialog.dismiss()
                        throw Exception(UnknownHostException())
                    }


                }else{
                    try {
                        // A parse failure lands in the inner catch below, which only closes the
                        // progress dialog and shows no message.
                        val bean = Gson().fromJson(response, UrlBean::class.java)
                        var duplicate = false
                        // Duplicates are exact string matches on url, so "a.com" and "a.com/"
                        // count as different routes.
                        val localList=CacheUtil.getRoute().toMutableList()//get the current Route list
                        for (domain in localList) {
                            if (domain.url == routeUrl) {
                                duplicate = true
                                break
                            }
                        }
                        if (!duplicate){
                            // New routes are stored with 0L and LOADING; the result extra repeats
                            // the same values.
                            localList.add(DomainBean(routeName, routeUrl, 0L, LOADING))
                            CacheUtil.saveRoute(localList.toJson())
                            withContext(Dispatchers.Main) {
                                val returnIntent=Intent()

                                // The caller reads the new route as JSON under the "router" key.
                                returnIntent.putExtra("router",DomainBean(routeName, routeUrl, 0L, LOADING).toJson())
                                setResult(RESULT_OK, returnIntent)
                                finish()
                                customDialog.dismiss()

                            }
                        }else{
                            withContext(Dispatchers.Main) {
                                "路线已经存在".showToast()
                                customDialog.dismiss()

                            }
                        }
                    }catch (e:Exception){
                        withContext(Dispatchers.Main){
                            customDialog.dismiss()

                        }
                    }


                }
            } catch (e: Exception) {

                // Reached for fetch errors, a null response and the marker exception.
                LogUtil.debug("wtf", e.localizedMessage)

                withContext(Dispatchers.Main) {
                    showFailDialog()
                    customDialog.dismiss()

                }


            }
        }
    }

    /**
     * The custom view is set on the window after show(). Clearing FLAG_ALT_FOCUSABLE_IM keeps the
     * dialog usable with the input method. The dim amount is set on the activity's window.
     */
    private fun showFailDialog() {
        val builder = AlertDialog.Builder(this, R.style.dialog)
        val alertDialog = builder.create()
        val successView = View.inflate(this, R.layout.route_create_fail_dialog, null)
        successView.findViewById<TextView>(R.id.btnB).setOnClickListener {
            onFailDialogButtonClick(
                alertDialog,this,it

            )
        }

        alertDialog.show()
        alertDialog.window?.setContentView(successView)
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        this@CreateRouteActivity.window.setDimAmount(0f)
    }

    /**
     * Resets the form so the user can enter a new route from empty fields.
     */
    private fun onFailDialogButtonClick(
        alertDialog: AlertDialog,
        createRouteActivity: CreateRouteActivity,
        view: View
    ) {
        alertDialog.dismiss()
        mBinding.routeNameEdit.text.clear()
        mBinding.routeUrlEdit.text.clear()
        customDialog.dismiss()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.setTitleText("创建新路线")
        // Not cancelable, so the back key cannot close it while a request runs.
        val dialog = CustomProgressDialog(this)
        dialog.setCancelable(false)
        customDialog=dialog
    }

    override fun onDestroy() {
        try {
            if (customDialog.isShowing) ""
        }catch (e:Exception){

        }

        super.onDestroy()

    }

    override fun getContentView(): View {

        // mBinding is assigned here, before setListener reads createButton from it.
        mBinding= ActivityCreateRouteBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setListener() {
        super.setListener()
        mBinding.createButton.setOnClickListener {
            onCreateClick(it)
        }
    }





}
