/*
 * Runs MediaAdapter inside a real three-column grid. Two picked items and a limit of 3 give three
 * cells, the third being the add cell. Tapping the add cell reaches onAddClick. Tapping the first
 * cell's second child reaches onDeleteClick, and the listener itself removes that item. Filling
 * the data back up to the limit leaves no add cell. Each change is followed by layout() before
 * children are counted, because RecyclerView creates child views only while laying out.
 */
package libui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.common.media.adapter.MediaAdapter
import com.belberio.lib.common.media.createLocalMedia
import com.belberio.lib.common.media.isMp4Media
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Picked photos and videos sit in the upload grid with an add cell until the limit; a delete mark asks to remove its item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaAdapterTest {

    @Test
    fun gridHoldsPickedMediaAndAnAddCellUntilTheLimit() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val photo = "/sdcard/DCIM/a.jpg".createLocalMedia()
        val video = "/sdcard/DCIM/b.mp4".createLocalMedia()
        assertTrue(video.isMp4Media())

        var adds = 0
        val deleted = mutableListOf<Int>()
        val adapter = MediaAdapter(activity, mutableListOf(photo, video)).apply {
            // With 2 items and a limit of 3, the grid shows 2 media cells plus 1 add cell, which
            // is 3 children.
            setMaxSelected(3)
            setListener(object : MediaAdapter.Listener {
                override fun onItemClick(v: View, position: Int) {}
                override fun onAddClick() { adds++ }
                // The adapter only reports the position, so the listener removes the item itself.
                override fun onDeleteClick(v: View, position: Int) { deleted += position; removeAt(position) }
            })
        }
        val grid = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 3); this.adapter = adapter }
        activity.setContentView(grid)
        layout(grid)
        assertEquals(3, grid.childCount)

        grid.getChildAt(2).performClick()
        assertEquals(1, adds)
        ((grid.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        assertEquals(listOf(0), deleted)
        layout(grid)
        // After position 0 is deleted, only the video remains: 1 media cell plus the add cell
        // gives 2 children.
        assertEquals(listOf(video), adapter.data)
        assertEquals(2, grid.childCount)

        // The list goes from 1 item to 3, which reaches the limit. All 3 cells are media cells and
        // no add cell is shown.
        adapter.data.addAll(listOf(photo, photo))
        adapter.notifyDataSetChanged()
        layout(grid)
        assertEquals(3, grid.childCount)
    }

    private fun layout(view: View) {
        // An exact 1080x1920 measure and layout lets the grid create its children without waiting
        // for a window layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
