/*
 * Lays out a real RecyclerView with three 20-pixel items under BottomDecoration(10, 8) in
 * Robolectric. It then reads back the insets that LinearLayoutManager recorded for each child. The
 * expected insets are 10 at each side and 8 on top, with 8 at the bottom on the last item only. A
 * second test expects a NullPointerException when getItemOffsets runs against a list with no
 * adapter.
 */
package com.calverex.smart.device.list.management.view

import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BottomDecorationTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun spacesEachItemAndOnlyTheLastBelow() {
        val list = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        list.addItemDecoration(BottomDecoration(10, 8))
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // The exact 200×500 size leaves room for every item, so all three become children: 28 + 28
        // + 36 = 92 pixels tall.
        list.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY))
        list.layout(0, 0, 200, 500)

        assertEquals(3, list.childCount)
        for (i in 0 until 3) {
            val item = list.getChildAt(i)
            // These getters return the offsets stored during layout, so they only hold the
            // decoration's values after layout() has run.
            val insets = with(layoutManager) {
                listOf(getLeftDecorationWidth(item), getRightDecorationWidth(item), getTopDecorationHeight(item), getBottomDecorationHeight(item))
            }
            // The order is left, right, top, bottom, and only index 2, the last of three items,
            // gets a bottom inset.
            assertEquals(listOf(10, 10, 8, if (i == 2) 8 else 0), insets)
        }
    }

    @Test
    fun parentWithoutAdapterThrows() {
        val list = RecyclerView(context)
        assertThrows(NullPointerException::class.java) {
            BottomDecoration(10, 8).getItemOffsets(Rect(), View(context), list, RecyclerView.State())
        }
    }
}
