/*
 * Sends a two-item page model through PageDataProvider. Its card factory turns cards of type 7
 * into TextCardViewModel and returns null for any other type. After the main looper is idled and
 * the list is laid out, the test expects two groups and the two texts shown in model order.
 */
package libui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.general.text.TextCardViewModel
import com.belberio.lib.page.general.text.TextModel
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A page model goes through the page provider into card view models that the list binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageCardAdapterTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun pageOfTextCardsIsShownInOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val provider = PageDataProvider(CardGroupAdapter())
        provider.cardFactory = object : CardViewModelFactory {
            // The factory must return CardViewModel<CardModel<*>>, but TextCardViewModel is typed
            // on TextModel. That unchecked cast is why the test carries the @Suppress.
            override fun makeCardViewModel(cardModel: CardModel<*>, groupViewModel: com.belberio.lib.page.group.CardGroupViewModel) =
                if (cardModel.cardType == 7) TextCardViewModel(cardModel as CardModel<TextModel>, groupViewModel) as com.belberio.lib.page.card.CardViewModel<CardModel<*>>
                else null
        }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = provider.adapter
        }
        activity.setContentView(list)

        provider.replacePage(PageModel.create(listOf(TextModel("缴费"), TextModel("报修")), cardType = 7))
        // Idling the main looper runs any work replacePage posted, so the data is in place before
        // the list is measured.
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Two text models give two groups, one for each card.
        assertEquals(2, provider.groupCount)
        // Each child is read as a TextView, so each card's item view must be the TextView itself.
        assertEquals(listOf("缴费", "报修"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }
}
