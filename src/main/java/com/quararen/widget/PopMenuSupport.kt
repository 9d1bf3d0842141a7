/*
 * A PopupMenu subclass with helpers for inflating a menu and for changing an item's visibility,
 * title or icon by its ID. It also has a show variant that positions the popup at an offset. That
 * variant reaches into the superclass's private popup helper by reflection to cap the menu width
 * at 120 dp and open it at the given offsets. If any reflective step fails, it falls back to the
 * plain show().
 */
package com.quararen.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import com.quararen.ut.ViewUtil
import java.lang.reflect.Method

class PopMenuSupport(
    var mContext: Context,
    anchorView: View,
    gravity: Int = Gravity.NO_GRAVITY
) : PopupMenu(mContext, anchorView, gravity) {

    fun setMenuResId(menuResId:Int){
        inflate(menuResId)
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
    }

    /**
     * 设置菜单可见
     */
    fun setMenuVisiable(menuId:Int, show:Boolean){
        // Each item helper does nothing when the menu has no item with the given ID, because
        // findItem then returns null.
        getMenu()?.findItem(menuId)?.isVisible = show
    }

    /**
     * 设置item标题
     */
    fun setMenuTitle(menuId:Int,title:String){
        val menu = menu?.findItem(menuId)
        menu?.title = title
    }

    /**
     * 设置item标题
     */
    fun setMenuTitle(menuId:Int,@StringRes titleResId:Int){
        val menu = menu?.findItem(menuId)
        menu?.title = mContext.getString(titleResId)
    }

    /**
     * 设置item图标
     */
    fun setMenuIcon(menuId:Int,@DrawableRes iconRes:Int){
        val menu = menu?.findItem(menuId)
        menu?.setIcon(iconRes)
    }

    /**
     * 设置item图标
     */
    fun setMenuIcon(menuId:Int,icon:Drawable){
        val menu = menu?.findItem(menuId)
        menu?.icon = icon
    }

    private var popupHelper: Any? = null


    fun show(
        xOffset: Int,
        yOffset: Int
    ) {
        try {

            // javaClass.superclass is PopupMenu only when this class is used directly; on a
            // subclass of PopMenuSupport the lookup of mPopup throws, and the menu falls back to
            // super.show().
            val popup = javaClass.superclass?.getDeclaredField("mPopup")
            popup?.setAccessible(true)
            val menuPopupHelper = popup?.get(this)
            val clazz: Class<*>? = menuPopupHelper?.javaClass
            val openPopup: Method? = clazz?.getDeclaredMethod("show", Int::class.java, Int::class.java)
            openPopup?.setAccessible(true)

            val getPopup: Method? = menuPopupHelper?.javaClass?.getDeclaredMethod("getPopup")
            getPopup?.setAccessible(true)

            val mPopup: Any? = getPopup?.invoke(menuPopupHelper)

            // 最大宽度字段名因版本而异，先尝试 mPopupMaxWidth，失败再用 mMenuMaxWidth
            try {
                val mMenuMaxWidth = mPopup?.javaClass?.getDeclaredField("mPopupMaxWidth")
                mMenuMaxWidth?.setAccessible(true)
                mMenuMaxWidth?.set(mPopup, ViewUtil.dip2px( 120f)) //设置menu的最大宽度
            } catch (e: Throwable) {
                // If neither field name exists, this lookup throws too, and the outer catch shows
                // the menu without the offset or the width cap.
                val mMenuMaxWidth =
                    mPopup?.javaClass?.getDeclaredField("mMenuMaxWidth")
                mMenuMaxWidth?.setAccessible(true)
                mMenuMaxWidth?.set(mPopup, ViewUtil.dip2px( 120f)) //设置menu的最大宽度
            }

            openPopup?.invoke(menuPopupHelper, xOffset, yOffset) //显示并传入显示的坐标x和y
        } catch (e: Throwable) {
            super.show()
        }
    }
}
