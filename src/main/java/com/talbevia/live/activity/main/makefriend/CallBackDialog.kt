/*
 * A centered dialog that shows a randomly chosen host's round avatar and username with a randomly
 * chosen question, both loaded through callbacks on BlackReportViewModel. The change button
 * reloads both at random, the more icon opens DialogReport, and the call-back button opens
 * SendMessageDialog and then closes this dialog. The view model is assigned at the start of
 * init(), before any callback or click handler uses it.
 */
package com.talbevia.live.activity.main.makefriend

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.talbevia.live.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.dialog.BlackReportViewModel

class CallBackDialog : BaseDialogFragment() {
    init {
        // An init block runs at construction, so the center gravity is set before any lifecycle
        // callback of the dialog.
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_callback
    }

    /**
     * Being lateinit, reading this before init() assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BlackReportViewModel
    override fun init() {
        viewModel = ViewModelProviders.of(this).get(BlackReportViewModel::class.java)
        viewModel.liveList {
            if (it.isNotEmpty()) {
                // The index is picked from the range 0 until size, so a list of 3 gives 0, 1 or 2.
                // The isNotEmpty guard is needed because random() on an empty range throws
                // NoSuchElementException.
                val indexs = (0 until it.size).random();
                // Glide.with(this) ties the load to this fragment's lifecycle, and the error
                // drawable is shown if the avatar fails to load.
                Glide.with(this)
                    .load(it[indexs].host.avatar)
                    .error(R.drawable.moments_loading_img_picture_hor)
                    .transform(CircleCrop())
                    .into(requireView().findViewById<ImageView>(R.id.imgHead))
                // The same index is used so the username matches the avatar.
                requireView().findViewById<TextView>(R.id.tvNikeName).text =
                    it[indexs].host.username
            }
        }
        viewModel.getRandomQuestion {
            if (it.isNotEmpty()) {
                // The question index is drawn independently of the host index, so any question can
                // pair with any host.
                val indexs = (0 until it.size).random();
                requireView().findViewById<TextView>(R.id.tvContent).text = it[indexs].question
            }
        }

        // Each tap draws new random indexes, so the same question or host can come up again.
        requireView().findViewById<TextView>(R.id.tvChangeBack).setOnClickListener {
            viewModel.getRandomQuestion {
                if (it.isNotEmpty()) {
                    val indexs = (0 until it.size).random();
                    requireView().findViewById<TextView>(R.id.tvContent).text = it[indexs].question
                }
            }
            viewModel.liveList {
                if (it.isNotEmpty()) {
                    val indexs = (0 until it.size).random();
                    Glide.with(this)
                        .load(it[indexs].host.avatar)
                        .error(R.drawable.moments_loading_img_picture_hor)
                        .transform(CircleCrop())
                        .into(requireView().findViewById<ImageView>(R.id.imgHead))
                    requireView().findViewById<TextView>(R.id.tvNikeName).text =
                        it[indexs].host.username
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.imgMore).setOnClickListener {
            // The child fragment manager keeps the report dialog nested under this dialog.
            DialogReport().show(childFragmentManager)
        }
        requireView().findViewById<TextView>(R.id.tvCallBack).setOnClickListener {
            // It is shown on the activity's manager because this dialog is dismissed right after,
            // and a child of it would be removed along with it.
            val dialog = SendMessageDialog(false)
            // An empty object expression, so every callback keeps the interface's default
            // behavior.
            dialog.mDefaultListener = object : BasePNdialogFragment.BasePNdialogListener<Any, Any> {}
            dialog.show(requireActivity().supportFragmentManager)
            dismiss()
        }
    }
}
