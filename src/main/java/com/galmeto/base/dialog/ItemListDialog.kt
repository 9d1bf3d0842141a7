/*
 * Shows a centered list of strings, hands the tapped one to mDefaultListener, then dismisses. The
 * strings arrive through the "items" arguments key that newInstance sets. init copies them, gives
 * dialogList a vertical LinearLayoutManager and a MyAdapter, and installs the click handler. The
 * class is open, so it can be subclassed.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

open class ItemListDialog : BaseDialogFragment() {
    companion object {
        fun newInstance(items:ArrayList<String>): ItemListDialog {
            val bundle = Bundle()
            bundle.putStringArrayList("items", items)
            val dialog= ItemListDialog()
            dialog.arguments =bundle
            return dialog
        }
    }
    init {
        applyGravityStyle(GravityEnum.Center)
    }
    val items = ArrayList<String>()

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_list
    }

    override fun createViewModelAndObserveLiveData() {}

    override fun init() {
        arguments?.getStringArrayList("items")?.let {
            items.addAll(it)
        }
        adapter=MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.dialogList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.dialogList).adapter = adapter
        adapter.setNewData(items)
        adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{

            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {

                mDefaultListener?.let {
                    it.onDialogPositiveClick(this@ItemListDialog, adapter.data[position])
                }
                // Runs after the listener call whether or not a listener is set.
                dismiss()
            }
        })
    }
    /**
     * Assigned only in init, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter:MyAdapter
    /**
     * Starts with an empty list and the items_dialog row layout; convert writes each string into
     * that row's strItem TextView.
     */
    inner class MyAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.items_dialog, ArrayList<String>()) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.itemView.findViewById<TextView>(R.id.strItem).text=item
        }
    }
}
