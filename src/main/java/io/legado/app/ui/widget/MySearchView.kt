/*
 * A search box that inflates its own edit field and clear icon, and reports typing, clearing and
 * submitted keys to an OnClickActionListener. Listeners are wired in onAttachedToWindow, which
 * first removes any earlier text watcher so reattaching adds no duplicate. The clear button and
 * the watcher share mIsClear, so a clear fires onEditClear instead of onEditInput. In intercept
 * mode the field is disabled and the frame takes touches from its children.
 */
package io.legado.app.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import com.galmeto.base.utils.Utility

import io.legado.app.R

class MySearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val mEdit by lazy { findViewById<EditText>(R.id.etSearch) }
    private val mClear by lazy { findViewById<ImageView>(R.id.ivClear) }
    /**
     * Set by the clear button so the watcher skips one onEditInput call for the text change that
     * clearing causes.
     */
    private var mIsClear: Boolean = false
    private var mIsIntercept = false
    private var mTextWatcher: TextWatcher? = null
    var mOnClickActionListener: OnClickActionListener? = null
    var onInterceptSearch: (() -> Unit)? = null

    interface OnClickActionListener {
        fun onStartSearch(key: String)
        fun onEditInput(text: String)
        fun onEditClear()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_my_search_edit, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // mIsIntercept is read here only on attach. Call setIsInterceptSearch before the view
        // attaches, or the field's enabled and focusable state won't follow it. Touch interception
        // follows it at once.
        mEdit.isEnabled = !mIsIntercept
        mEdit.isFocusable = !mIsIntercept

        mTextWatcher?.let { mEdit.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Typing and setText are reported. The one change caused by the clear button is
                // swallowed, and that change resets the flag.
                if (!mIsClear) {
                    mOnClickActionListener?.onEditInput(s.toString())

                } else {
                    mIsClear = false
                }
                if (TextUtils.isEmpty(s)) {
                    mClear.visibility = View.GONE
                } else {
                    mClear.visibility = View.VISIBLE
                }

            }
        }
        mTextWatcher = watcher
        mEdit.addTextChangedListener(watcher)

        mEdit.setOnKeyListener { _, code, event ->
            if (code == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                Utility.closeKeybord(mEdit, context)
                mOnClickActionListener?.onStartSearch(mEdit.text.toString())
            }
            // Returning false lets the edit field still handle the Enter key itself.
            false
        }

        mClear.setOnClickListener {
            mIsClear = true
            mEdit.text.clear()
            Utility.closeKeybord(mEdit, context)
            mOnClickActionListener?.onEditClear()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        onInterceptSearch?.invoke()
        // The callback runs on every call, even when mIsIntercept is false and touches pass
        // through to the children.
        return mIsIntercept

    }

    /**
     * 是否拦截搜索框点击事件
     * @param isIntercept：是否拦截搜索点击
     */
    fun setIsInterceptSearch(isIntercept: Boolean) {
        this.mIsIntercept = isIntercept
        this.onInterceptSearch = this.onInterceptSearch
    }

    fun setIsInterceptSearch(isIntercept: Boolean, interceptCall: (() -> Unit)?) {
        this.mIsIntercept = isIntercept
        this.onInterceptSearch = interceptCall
    }

    fun goSearch(isPrecision: Boolean = false) {
        mOnClickActionListener?.apply {
            var key = mEdit.text.toString()
            // With isPrecision, surrounding whitespace is trimmed, so "  cat " is searched as
            // "cat".
            if (isPrecision) {
                key = key.trim()
            }
            onStartSearch(key)
        }
    }

    /**
     * 以指定关键词启动搜索
     */
    fun goSearch(key: String?, isPrecision: Boolean = false) {
        // Null or empty keys return early with no search; a key of only spaces passes this check.
        if (TextUtils.isEmpty(key)) {
            return
        }
        var precisionKey: String = key!!
        if (isPrecision) {
            precisionKey = key.trim()
        }
        // Resetting the flag makes the setText below report onEditInput before onStartSearch.
        mIsClear = false
        mEdit.setText(precisionKey)
        mOnClickActionListener?.onStartSearch(precisionKey)
    }

    fun showKey(key: String?) {
        mEdit.setText(key)
    }

    fun getCurKey(): String {
        return mEdit.text.toString()
    }
}
