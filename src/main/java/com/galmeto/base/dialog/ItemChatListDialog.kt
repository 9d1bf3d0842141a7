/*
 * Shows a bottom-anchored, cancelable list of strings and reports the one tapped. newInstance
 * stores the strings in the arguments bundle under "items". init reads them back, fills a
 * RecyclerView through MyAdapter, and wires a click handler that passes the chosen string to
 * mDefaultListener before dismissing. Tapping tvClose dismisses without reporting anything.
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

class ItemChatListDialog : BaseDialogFragment() {

    companion object {
        /**
         * The list travels in the arguments bundle, so init reads it back from there rather than
         * from a field set here.
         */
        fun newInstance(items:ArrayList<String>): ItemChatListDialog {
            val bundle = Bundle()
            bundle.putStringArrayList("items", items)
            val dialog= ItemChatListDialog()
            dialog.arguments =bundle
            return dialog
        }
    }
    init {
        applyGravityStyle(GravityEnum.Bottom)
        applyCancelable(true)
    }
    /**
     * Empty until init copies the "items" argument into it; with no argument the dialog shows no
     * rows.
     */
    val items = ArrayList<String>()

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_chat_list
    }

    override fun createViewModelAndObserveLiveData() {}

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvClose).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                this@ItemChatListDialog.dismiss()
            }
        })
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

                // mDefaultListener is null-checked, so with no listener a tap only dismisses. With
                // one, tapping row 2 passes adapter.data[2] as the second argument of
                // onDialogPositiveClick.
                mDefaultListener?.let {
                    it.onDialogPositiveClick(this@ItemChatListDialog, adapter.data[position])
                }
                dismiss()
            }
        })
    }
    lateinit var adapter:MyAdapter
    /**
     * Built with the items_dialog row layout and an empty list; setNewData in init supplies the
     * rows, and convert writes each string into strItem.
     */
    inner class MyAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.items_dialog, ArrayList<String>()) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.itemView.findViewById<TextView>(R.id.strItem).text=item
        }
    }

}
