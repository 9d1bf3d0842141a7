// Stand-in for PanelSwitchHelper: shows a PanelView when its trigger view is clicked (hiding the keyboard and the other panels), shows the keyboard for the input field, and closes everything on back or resetState.
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnViewClickListenerBuilder
import com.effective.android.panel.view.content.ContentLinearContainer
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

class PanelSwitchHelper private constructor(builder: Builder) {

    private val activity: Activity = builder.activity
    private val focusListeners = builder.focusListeners.toList()
    private val clickListeners = builder.clickListeners.toList()
    private val panelListeners = builder.panelListeners.toList()
    private val heightMeasurers = builder.heightMeasurers.toList()
    /**
     * Kept but never read here; the library scrolls these content views when a panel or the
     * keyboard opens.
     */
    private val scrollMeasurers = builder.scrollMeasurers.toList()

    private val panels = ArrayList<PanelView>()
    private var editView: EditText? = null
    private var shownPanel: PanelView? = null
    /**
     * Set only by this class's own calls. Unlike the library, a keyboard the system opens or
     * closes goes unnoticed, so this flag can go stale.
     */
    private var keyboardShown = false

    init {
        val root = activity.window.decorView as ViewGroup
        collectPanels(root)
        editView = findEditView(root)
        panels.forEachIndexed { index, panel ->
            // A panel without app:panel_trigger takes the trigger of the height measurer at its index.
            if (panel.triggerViewId == View.NO_ID && index < heightMeasurers.size) {
                panel.triggerViewId = heightMeasurers[index].getPanelTriggerId()
            }
            root.findViewById<View>(panel.triggerViewId)?.setOnClickListener { trigger ->
                clickListeners.forEach { it.onClickBefore?.invoke(trigger) }
                if (shownPanel === panel && panel.isTriggerViewCanToggle()) {
                    toKeyboardState(false)
                } else {
                    showPanel(panel)
                }
            }
        }
        editView?.let { edit ->
            edit.setOnClickListener { view ->
                clickListeners.forEach { it.onClickBefore?.invoke(view) }
                toKeyboardState(false)
            }
            edit.setOnFocusChangeListener { view, hasFocus ->
                focusListeners.forEach { it.onFocusChange?.invoke(view, hasFocus) }
            }
        }
        hidePanels()
        if (builder.showKeyboard) {
            toKeyboardState(true)
        }
    }

    private fun collectPanels(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is PanelView) {
                panels.add(child)
            } else if (child is ViewGroup) {
                collectPanels(child)
            }
        }
    }

    private fun findEditView(root: ViewGroup): EditText? {
        findContainer(root)?.let { container ->
            if (container.editViewId != View.NO_ID) {
                container.findViewById<View>(container.editViewId)?.let { if (it is EditText) return it }
            }
        }
        return firstEditText(root)
    }

    private fun findContainer(group: ViewGroup): ContentLinearContainer? {
        if (group is ContentLinearContainer) return group
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ViewGroup) {
                findContainer(child)?.let { return it }
            }
        }
        return null
    }

    private fun firstEditText(group: ViewGroup): EditText? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is PanelView) continue
            if (child is EditText) return child
            if (child is ViewGroup) firstEditText(child)?.let { return it }
        }
        return null
    }

    private fun showPanel(panel: PanelView) {
        hideKeyboard()
        panels.forEach { if (it !== panel) it.visibility = View.GONE }
        (panel.parent as? PanelContainer)?.visibility = View.VISIBLE
        val oldWidth = panel.width
        val oldHeight = panel.height
        // synchronizeKeyboardHeight is never consulted here; the library can size the panel to the
        // last keyboard height instead.
        val measurer = heightMeasurers.firstOrNull { it.getPanelTriggerId() == panel.triggerViewId }
        var height = panel.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        if (measurer != null && measurer.getTargetPanelDefaultHeight() > 0) {
            height = measurer.getTargetPanelDefaultHeight()
            panel.layoutParams?.let {
                it.height = height
                panel.layoutParams = it
            }
        }
        panel.visibility = View.VISIBLE
        shownPanel = panel
        keyboardShown = false
        panelListeners.forEach { it.onPanel?.invoke(panel) }
        panelListeners.forEach {
            // portrait is always passed as true here, whatever the screen orientation; the library
            // reports the actual orientation.
            it.onPanelSizeChange?.invoke(panel, true, oldWidth, oldHeight, panel.width.takeIf { w -> w > 0 } ?: oldWidth, height)
        }
    }

    private fun hidePanels() {
        panels.forEach {
            it.visibility = View.GONE
            (it.parent as? PanelContainer)?.visibility = View.GONE
        }
        shownPanel = null
    }

    private fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editView?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        keyboardShown = false
    }

    /** Hides any panel and brings up the keyboard for the input field. */
    fun toKeyboardState(async: Boolean = false) {
        hidePanels()
        editView?.let {
            it.requestFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(it, 0)
        }
        keyboardShown = true
        panelListeners.forEach { it.onKeyboard?.invoke() }
    }

    /** Hides the keyboard and any panel. */
    fun resetState() {
        val wasOpen = shownPanel != null || keyboardShown
        hidePanels()
        hideKeyboard()
        if (wasOpen) {
            panelListeners.forEach { it.onNone?.invoke() }
        }
    }

    /** Closes an open panel or the keyboard; true when something was closed, so back should do nothing else. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (shownPanel != null || keyboardShown) {
            resetState()
            return true
        }
        return false
    }

    class Builder(internal val activity: Activity) {
        internal val focusListeners = ArrayList<OnEditFocusChangeListenerBuilder>()
        internal val clickListeners = ArrayList<OnViewClickListenerBuilder>()
        internal val panelListeners = ArrayList<OnPanelChangeListenerBuilder>()
        internal val heightMeasurers = ArrayList<PanelHeightMeasurer>()
        internal val scrollMeasurers = ArrayList<ContentScrollMeasurer>()
        /**
         * Stored only; the library logs its panel and keyboard changes when this is on.
         */
        internal var logTrack = false
        internal var showKeyboard = false

        fun addEditTextFocusChangeListener(function: (OnEditFocusChangeListenerBuilder) -> Unit): Builder {
            focusListeners.add(OnEditFocusChangeListenerBuilder().also(function))
            return this
        }

        fun addViewClickListener(function: (OnViewClickListenerBuilder) -> Unit): Builder {
            clickListeners.add(OnViewClickListenerBuilder().also(function))
            return this
        }

        fun addPanelChangeListener(function: (OnPanelChangeListenerBuilder) -> Unit): Builder {
            panelListeners.add(OnPanelChangeListenerBuilder().also(function))
            return this
        }

        fun addPanelHeightMeasurer(measurer: PanelHeightMeasurer): Builder {
            heightMeasurers.add(measurer)
            return this
        }

        fun addContentScrollMeasurer(measurer: ContentScrollMeasurer): Builder {
            scrollMeasurers.add(measurer)
            return this
        }

        fun logTrack(logTrack: Boolean): Builder {
            this.logTrack = logTrack
            return this
        }

        @JvmOverloads
        fun build(showKeyboard: Boolean = false): PanelSwitchHelper {
            this.showKeyboard = showKeyboard
            return PanelSwitchHelper(this)
        }
    }
}
