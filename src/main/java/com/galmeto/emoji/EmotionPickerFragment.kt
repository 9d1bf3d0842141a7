/*
 * Shows one emoji category as a seven-column grid, chosen by the kind argument that newInstance
 * stores, and edits an EditText handed in through setInputEt. A tap replaces the current selection
 * with the emoji, and the delete button sends a backspace key press to the field.
 */
package com.galmeto.emoji

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 一个分类的表情：点一个插到输入框的光标处，删除键删掉光标前的一个字符
 */
class EmotionPickerFragment : Fragment() {
    /**
     * Held only in memory, not in arguments, so taps do nothing until setInputEt supplies a field.
     */
    private var inputEt: EditText? = null

    fun setInputEt(inputEt: EditText?) {
        this.inputEt = inputEt
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.base_emotion_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val kind = arguments?.getString(KEY_KIND) ?: ""
        // A missing or unknown kind yields an empty grid rather than an error.
        val faces = EmotionHelper.getInstance().faceModelMap[kind] ?: emptyList()
        val rv = view.findViewById<RecyclerView>(R.id.rvEmotion)
        rv.layoutManager = GridLayoutManager(context, 7)
        val adapter = EmotionAdapter(faces)
        adapter.setOnItemClickListener { _, _, position -> insert(faces[position]) }
        rv.adapter = adapter
        view.findViewById<View>(R.id.ivEmotionDelete).setOnClickListener {
            inputEt?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            inputEt?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
    }

    private fun insert(face: String) {
        val et = inputEt ?: return
        // Selection is -1 when the field has none, so both ends are clamped to 0.
        val start = et.selectionStart.coerceAtLeast(0)
        val end = et.selectionEnd.coerceAtLeast(0)
        // min and max cover a selection made backwards: ends 5 and 2 replace characters 2 to 5.
        et.text.replace(minOf(start, end), maxOf(start, end), face)
    }

    companion object {
        private const val KEY_KIND = "kind"

        fun newInstance(kind: String): EmotionPickerFragment = EmotionPickerFragment().apply {
            arguments = Bundle().apply { putString(KEY_KIND, kind) }
        }
    }
}
