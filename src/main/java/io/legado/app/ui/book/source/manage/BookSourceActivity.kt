/*
 * Lists book sources from CommonViewModel. initView finds the empty tip and the list and attaches
 * sourceAdapter. setViewData asks for page 1. The observer in observeLiveData then loads each
 * emitted list into the adapter and shows the tip when the list is null or empty. Because tvEmpty
 * is set in initView and read by the observer, initView has to run before the first emission.
 */
package io.legado.app.ui.book.source.manage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.AdSourceBookBean
import io.legado.app.R

/**
 * The book sources: the first page of the table store's book_source rows, each by its name and
 * content; a tip shows when there are none.
 */
class BookSourceActivity : BaseActivity<CommonViewModel>() {

    /**
     * The adapter holds no rows until setNewData gives it a list.
     */
    private val sourceAdapter = object :
        BaseQuickAdapter<AdSourceBookBean, BaseViewHolder>(R.layout.item_book_source) {
        override fun convert(helper: BaseViewHolder, item: AdSourceBookBean) {
            // A null nickname or content is shown as empty text.
            helper.setText(R.id.tvSourceName, item.nickname ?: "")
            helper.setText(R.id.tvSourceContent, item.content ?: "")
        }
    }

    private lateinit var tvEmpty: TextView

    override fun requestLayoutId(): Int = R.layout.activity_book_source

    override fun initView(contentView: View) {
        setTitle(R.string.book_source_title)
        tvEmpty = contentView.findViewById(R.id.tvBookSourceEmpty)
        val rvBookSource = contentView.findViewById<RecyclerView>(R.id.rvBookSource)
        rvBookSource.layoutManager = LinearLayoutManager(this)
        rvBookSource.adapter = sourceAdapter
    }

    override fun observeLiveData() {
        viewModel.sourceLiveData.observe(this, Observer<List<AdSourceBookBean>> {
            // Each emission replaces the rows rather than adding to them; a null list is passed on
            // as null.
            sourceAdapter.setNewData(it?.toMutableList())
            tvEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Only the first page is requested.
        viewModel.getBookSourceList(1)
    }
}
