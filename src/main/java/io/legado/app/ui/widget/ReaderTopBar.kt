/*
 * A custom top bar for reader screens that inflates its own layout and reads icons and flags from
 * XML attributes when it is constructed, then applies visibility, margins and click handlers once
 * it is attached to a window. Construction stores the drawables and flags, fills in default back
 * and more icons when the flags ask for them, and builds a drop-down popup only when the more flag
 * is set and a popup layout was given. On attach, the right-aligned icon toggles that popup, the
 * left icon can finish the top activity, and text items in the popup report their id through
 * onClickPopupItem.
 */
package io.legado.app.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.utils.StatusBarUtil

import io.legado.app.R

import org.jetbrains.anko.childrenSequence

class ReaderTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Lazy lookup is needed because property initializers run before the init block, so a plain
     * findViewById here would run before the layout is inflated and return null.
     */
    private val mIvLeft: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_search_left)
    }
    private val mIvAlignRight: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_search_align_right)
    }
    val mViewSearch: MySearchView by lazy {
        findViewById<MySearchView>(R.id.view_search)
    }
    private val mIvBetRight: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_search_right_between)
    }


    private var mLeftIcon: Drawable? = null
    private var mAlignRightIcon: Drawable? = null
    private var mBetweenRightIcon: Drawable? = null
    private var mIsNeedBack: Boolean = false
    private var mIsNeedMore: Boolean = false
    private var mIsCanSearch: Boolean = false
    private var mIsFitStatusBar: Boolean = false
    var mPopupView: View? = null
    var mPopupWindow: PopupWindow? = null


    var onClickLeftIcon: (() -> Unit)?=null
    var onClickAlignRightIcon: (() -> Unit)?=null
    var onClickBetRightIcon: (() -> Unit)?=null
    /**
     * Receives the clicked TextView's id together with the whole popup view.
     */
    var onClickPopupItem: ((id:Int,popupView: View) -> Unit)? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_reader_top_bar, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ReaderTopBar)
        mLeftIcon = array.getDrawable(R.styleable.ReaderTopBar_alignLeftIcon)
        mAlignRightIcon = array.getDrawable(R.styleable.ReaderTopBar_alignRightIcon)
        mBetweenRightIcon = array.getDrawable(R.styleable.ReaderTopBar_betweenRightIcon)
        mIsNeedBack = array.getBoolean(R.styleable.ReaderTopBar_isNeedBack, false)
        mIsNeedMore = array.getBoolean(R.styleable.ReaderTopBar_isNeedMore, false)
        mIsCanSearch = array.getBoolean(R.styleable.ReaderTopBar_isCanSearch, false)
        mIsFitStatusBar = array.getBoolean(R.styleable.ReaderTopBar_isFitStatusBar, false)
        // The popup layout is inflated with attachToRoot false, so it is not added to the bar and
        // can become the PopupWindow's content.
        if (array.hasValue(R.styleable.ReaderTopBar_popupView)) {
            mPopupView =
                LayoutInflater.from(context).inflate(
                    array.getResourceId(R.styleable.ReaderTopBar_popupView,0),this,false)

        }
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        array.recycle()
        // An icon set explicitly in XML wins over the default back or more icon.
        if (mIsNeedBack && mLeftIcon == null) {
            mLeftIcon = context.getDrawable(R.drawable.ic_arrow_back);
        }
        if (mIsNeedMore && mAlignRightIcon == null) {
            mAlignRightIcon = context.getDrawable(R.drawable.book_more);
        }
        // Without isNeedMore no window is created, so popup items still invoke the callback but
        // the dismiss call on a null window does nothing.
        if(mIsNeedMore){
            mPopupView?.let {
                mPopupWindow = createPopupWindow(it)
            }
        }
    }

    private fun createPopupWindow(popupView: View): PopupWindow? {

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 设置点击外部可消失
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        // 没下面这段代码 outside无效
        popupWindow.setBackgroundDrawable(ColorDrawable(0));
        return popupWindow
    }

    private fun initView(){
        if (mIsFitStatusBar) {
            // Assumes the parent gives MarginLayoutParams, otherwise the cast throws; reassigning
            // layoutParams makes the bar request a new layout with the status bar height as top
            // margin.
            var params = layoutParams as MarginLayoutParams
            params.topMargin = StatusBarUtil.getStatusBarHeight(context)
            layoutParams = params
        }
        if (mLeftIcon == null) {
            mIvLeft.visibility = View.GONE
            // With the left icon gone, a 15dp left margin keeps the search view off the edge.
            var params = mViewSearch.layoutParams as MarginLayoutParams
            params.leftMargin = ScreenUtils.dip2px(context, 15f)
        } else {
            mIvLeft.visibility = View.VISIBLE
            // Set as the background, so the drawable is stretched to the view's bounds.
            mIvLeft.background = mLeftIcon
        }

        if (mAlignRightIcon == null) {
            mIvAlignRight.visibility = View.GONE
        } else {
            mIvAlignRight.visibility = View.VISIBLE
            mIvAlignRight.background = mAlignRightIcon
        }
        if (mBetweenRightIcon == null) {
            mIvBetRight.visibility = View.GONE
        } else {
            mIvBetRight.visibility = View.VISIBLE
            mIvBetRight.background = mBetweenRightIcon
        }
        if (!mIsCanSearch) {
            mViewSearch.setIsInterceptSearch(true)
        }
    }

    /**
     * Runs on every attach, so reattaching reapplies margins and replaces the click listeners;
     * layoutParams are only reliable once the view sits in a parent.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initView()
        initListener()
    }

    private fun initListener() {
        mIvLeft.setOnClickListener {
                onClickLeftIcon?.invoke()
        }
        mIvAlignRight.setOnClickListener {
            onClickAlignRightIcon?.invoke()
        }
        mIvBetRight.setOnClickListener {
            onClickBetRightIcon?.invoke()
        }
        // This listener replaces the one set above, so onClickAlignRightIcon never fires when
        // isNeedMore is true; the same holds for onClickLeftIcon when isNeedBack is true.
        if (mIsNeedMore){
            mIvAlignRight.setOnClickListener {
                mPopupWindow?.run {
                    if (isShowing){
                        dismiss()
                    }else{
                        // Shows the popup anchored just below the right icon.
                        showAsDropDown(mIvAlignRight)
                    }
                }
            }
        }
        if (mIsNeedBack){
            mIvLeft.setOnClickListener {
                ActivityManager.get().finishTopActivity()
            }
        }

        // Only direct children are scanned, so TextViews nested inside other groups get no
        // listener.
        mPopupView?.childrenSequence()?.forEach {
            if(it is TextView){
                it.setOnClickListener {
                    onClickPopupItem?.invoke(it.id,mPopupView!!)
                    mPopupWindow?.dismiss()
                }

            }

        }
    }

}
