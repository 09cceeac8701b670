/*
 * Stand-in for the amplitude visualiser library com.visualizer.amplitude, which no package
 * registry reachable here serves: a small working replacement with only the members the app
 * calls. It draws the most recent amplitudes as bars scaled to the view's height.
 */
package com.visualizer.amplitude

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

class AudioRecordView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val amplitudes = ArrayList<Int>()
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BAR_COLOR }

    /** Adds a bar for this amplitude and redraws. */
    fun update(amplitude: Int) {
        amplitudes.add(amplitude)
        invalidate()
    }

    /** Clears every bar. */
    fun recreate() {
        amplitudes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barWidth = BAR_WIDTH_DP * density
        val step = barWidth + BAR_GAP_DP * density
        val visible = amplitudes.takeLast((width / step).toInt())
        if (visible.isEmpty()) return
        val ceiling = max(visible.max(), MIN_CEILING).toFloat()
        val middle = height / 2f
        visible.forEachIndexed { index, amplitude ->
            val half = max(min(amplitude / ceiling, 1f) * height / 2f, density)
            val left = width - (visible.size - index) * step
            canvas.drawRect(left, middle - half, left + barWidth, middle + half, paint)
        }
    }

    companion object {
        private const val BAR_WIDTH_DP = 4f
        private const val BAR_GAP_DP = 2f
        private const val MIN_CEILING = 18000
        private const val BAR_COLOR = 0xFF5B2C83.toInt()
    }
}
