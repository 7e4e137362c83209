/*
 * Builds a result dialog with an image, a description and a confirm button. The layout is inflated
 * and the views are bound once in init. The setters return the dialog itself, so calls can be
 * chained before show(). By default the confirm button only dismisses the dialog;
 * setOnConfirmClickListener replaces that with a handler that runs the caller's code and then
 * dismisses.
 */
package com.lormetix.kbase.common.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lormetix.kbase.R

class RecognitionResultDialog(context: Context) : Dialog(context, R.style.CustomDialogStyle) {

    private val ivResultImage: ImageView
    private val tvDescription: TextView
    private val btnConfirm: Button

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_recognition_result_paizhaoshiwu, null)
        
        setContentView(view)

        ivResultImage = view.findViewById(R.id.iv_result_image)
        tvDescription = view.findViewById(R.id.tv_description)
        btnConfirm = view.findViewById(R.id.btn_confirm)

        // The window is nullable, so sizing and animation are skipped if it is absent. Otherwise
        // the dialog fills the screen width and takes its height from the content.
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setWindowAnimations(R.style.DialogAnimation)
        }

        btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    fun setImageUrl(url: String): RecognitionResultDialog {
        // The load is tied to the dialog's context. loading_body is shown while the image loads
        // and stays in place if the load fails.
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.loading_body)
            .error(R.drawable.loading_body)
            .into(ivResultImage)
        return this
    }

    fun setImageResource(resId: Int): RecognitionResultDialog {
        ivResultImage.setImageResource(resId)
        return this
    }

    fun setDescription(description: String): RecognitionResultDialog {
        tvDescription.text = description
        return this
    }

    fun setOnConfirmClickListener(listener: () -> Unit): RecognitionResultDialog {
        // A view holds only one click listener, so this replaces the default dismiss-only handler.
        // The caller's code runs first, and the dialog closes afterwards.
        btnConfirm.setOnClickListener {
            listener.invoke()
            dismiss()
        }
        return this
    }
}
