/*
 * Spaces the cells of the feature grid evenly by adding equal left, right and top offsets around
 * each one. The offsets are sized from the screen width that is left after a full row of items.
 */
package es.renvofen.presentation.detailed_parking_info

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.WindowManager

class FeatureItemDecoration(private val span: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val display = (parent.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // The width comes from the first child, so all cells are assumed to share it.
        val itemWidth = parent.getChildAt(0).layoutParams.width
        val point = Point()
        display.getSize(point)
        // Share the screen width left over by the items as spacing around them
        val offset = (point.x - itemWidth * span) / 12

        // With a 1080-pixel screen, 120-pixel items and span 6, (1080 − 720) / 12 = 30 pixels.
        outRect.left = offset
        outRect.right = offset
        outRect.top = offset
    }
}
