/*
 * Base for dialog fragments whose content comes from createView and whose window is set up from
 * overridable hooks. onCreate applies a no-title style with getDialogStyle. onCreateView sets
 * window animations only when a hook supplies them. onStart applies the cancel rules, back-key
 * handling, soft-input resizing and the window's gravity, dim, width and height. The optional
 * DismissListener is called after the framework's own dismiss handling.
 */
package com.sylatro.library.base.view

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * description : fragment dialog基类
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragmentDialog<T : ViewBinding> : DialogFragment() {
    private var activity: Activity? = null
    protected lateinit var dataBinding: T

    fun interface DismissListener{
        fun onDismiss()
    }

    private var dismissListener: DismissListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity = getActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogStyle())
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // -1 is the default value meaning no custom animation; the animation style is applied only
        // when a subclass returns another value.
        if (dialog != null && getWindowAnimations() != -1 && dialog!!.window != null) {
            dialog!!.window?.attributes?.windowAnimations = getWindowAnimations()
        }
        return createView(inflater, container)
    }

    open fun isDialogCancelable(): Boolean {
        return true
    }

    open fun isCanceledOnOutsideTouch(): Boolean {
        return true
    }

    open fun getWindowAnimations(): Int {
        return -1
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    open fun showDialog(activity: FragmentActivity) {
        // The runtime class name serves as the fragment tag.
        show(activity.supportFragmentManager, this::class.java.toString())
    }

    /**
     * 点击BACK键是否可以关闭dialog
     */
    open fun shouldDismissOnBack() = true

    open fun getDialogStyle() = STYLE_NORMAL

    open fun getDimAmount() = 0.7f

    open fun getGravity() = Gravity.CENTER

    open fun getWidthPercent() = 0.8f

    open fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    open fun getDialogWidth(): Int {

        val outMetrics = DisplayMetrics()
        getActivity()?.windowManager?.defaultDisplay?.getMetrics(outMetrics)

        // Width is a fraction of the screen width: on a 1080-pixel-wide display the default 0.8
        // gives 864. If getActivity() is null, the metrics stay at zero and the width becomes 0.
        return (outMetrics.widthPixels * getWidthPercent()).toInt()
    }


    override fun onStart() {
        super.onStart()
        dialog?.let {


            it.setCanceledOnTouchOutside(isCanceledOnOutsideTouch())
            it.setCancelable(isDialogCancelable())

            // Returning true consumes the key: only a BACK release is swallowed, and only when
            // shouldDismissOnBack() is false; otherwise normal back handling, still subject to
            // setCancelable, applies.
            it.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
                keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !shouldDismissOnBack()
            }
            val window = it.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)



            if (window != null) {
                // A transparent window background leaves the content view to draw the dialog's
                // visible shape.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params: WindowManager.LayoutParams = window.attributes
                params.gravity = getGravity()
                params.dimAmount = getDimAmount()
                params.width = getDialogWidth()
                params.height = getDialogHeight()
                // Reassigning attributes is what applies the edited params to the window.
                window.attributes = params
            }
        }

    }


}
