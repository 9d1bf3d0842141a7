/*
 * Provides a base screen for reader activities that is also a coroutine scope on the main thread.
 * The scope is cancelled in onDestroy, so coroutines launched from the screen end with it. Before
 * the parent builds its views, it sets a transparent status bar with dark icons. The back key and
 * the toolbar home button both go to ActivityManager, which finishes the top activity.
 */
package sellano.yuedu.app.reader.base

import android.os.Build
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.menu.MenuBuilder

import com.gyf.barlibrary.ImmersionBar
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity

import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseBookActivity<M : BaseViewModel>() : BaseActivity<M>(),
    CoroutineScope by MainScope() {

    fun isInMultiWindow(): Boolean {
        // Multi-window mode exists only from Android N, so older versions always report false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isInMultiWindowMode()
        } else {
            false
        }
    }

    override fun initView(contentView: View?) {
        // This runs before super.initView so the layout is built with the transparent, non-fitting
        // status bar already in place.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(true).init()
        super.initView(contentView)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels the MainScope delegate, and with it every child coroutine, before the parent
        // tears the activity down.
        cancel()
        super.onDestroy()
    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key event is still passed to super afterwards, so the parent also sees the back
            // key.
            ActivityManager.get().finishTopActivity()
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            if (menu is MenuBuilder) {
                try {
                    // Reflection on MenuBuilder turns on icons for items in the overflow menu. Any
                    // failure to look up or invoke the method is ignored, and the menu keeps its
                    // default look.
                    val m: Method = menu.javaClass.getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean::class.javaPrimitiveType
                    )
                    m.isAccessible = true
                    m.invoke(menu, true)
                } catch (e: Exception) {
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            ActivityManager.get().finishTopActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
