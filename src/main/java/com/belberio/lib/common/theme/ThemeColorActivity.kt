/*
 * Shows a palette of colour resources as a three-column grid. The lazily inflated binding supplies
 * the content view, and initView fills its RecyclerView with a ColorAdapter and a fixed list of 45
 * ColorItems. Each item pairs a display label with a colour int read from the activity's resources
 * when initView runs. The page title and toolbar are handed to BaseAppBarActivity and
 * ToolbarProvider through overrides, and the route path on the class makes the screen reachable
 * through ARouter.
 */
package com.belberio.lib.common.theme

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintRecyclerBinding
import com.belberio.evrotix.R
import ui.refresh.ToolbarProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseAppBarActivity

/**
 * ARouter opens this activity by this exact path string, so callers that navigate by path must use
 * the same value.
 */
@Route(path = "/lib_common/theme/color")
class ThemeColorActivity : BaseAppBarActivity(), ToolbarProvider {
  /**
   * Inflation happens on first access, whether that comes from getContentView or initView. Both
   * then share one view tree, so the RecyclerView set up in initView is the one on screen.
   */
  val binding: ConstraintRecyclerBinding by lazy {
    ConstraintRecyclerBinding.inflate(layoutInflater)
  }

  /**
   * One adapter instance serves the activity's whole lifetime. It is both attached and fed in
   * initView, so the list reaches the same adapter the RecyclerView displays.
   */
  val adapter: ColorAdapter by lazy { ColorAdapter() }

  override fun getPageTitle(): String = "Colors"

  /**
   * The toolbar comes from the app bar binding inherited from BaseAppBarActivity, not from this
   * screen's own binding.
   */
  override fun getToolbar(): Toolbar = appBarBinding.toolbar

  /**
   * Nothing is loaded here because all items are built synchronously in initView.
   */
  override fun initData() {
  }

  override fun initView() {
    // The grid has three columns, scrolls vertically and is not reversed, so the 45 items below
    // fill 15 full rows.
    binding.recyclerView.layoutManager =
      GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
    binding.recyclerView.adapter = adapter

    // ContextCompat.getColor turns each resource id into a packed ARGB int through this activity's
    // context, so resource qualifiers for the current configuration apply. Each title is a literal
    // label, not derived from its resource, so changing one without the other mislabels the
    // swatch.
    val colorList = listOf(
      ColorItem(title = "C1-text_primary", color = ContextCompat.getColor(this, R.color.colorC1)),
      ColorItem(title = "C2-text_secondary", color = ContextCompat.getColor(this, R.color.colorC2)),
      ColorItem(title = "C3-text_disabled", color = ContextCompat.getColor(this, R.color.colorC3)),
      ColorItem(title = "C4-text_placeholder", color = ContextCompat.getColor(this, R.color.colorC4)),
      ColorItem(title = "C5-text_black-C5", color = ContextCompat.getColor(this, R.color.colorC5)),
      ColorItem(title = "C6-text_white/bg_first/NavBar", color = ContextCompat.getColor(this, R.color.colorC6)),
      ColorItem(title = "C7-text_white_secondary", color = ContextCompat.getColor(this, R.color.colorC7)),
      ColorItem(title = "C8-separator_solid", color = ContextCompat.getColor(this, R.color.colorC8)),
      ColorItem(title = "C9-bg_second", color = ContextCompat.getColor(this, R.color.colorC9)),
      ColorItem(title = "C10-bg_third", color = ContextCompat.getColor(this, R.color.colorC10)),
      ColorItem(title = "C11-TabBar", color = ContextCompat.getColor(this, R.color.colorC11)),
      ColorItem(title = "C12-ui_primary", color = ContextCompat.getColor(this, R.color.colorC12)),
      ColorItem(title = "C13-ui_primary_alpha", color = ContextCompat.getColor(this, R.color.colorC13)),
      ColorItem(title = "C14-ui_secondary", color = ContextCompat.getColor(this, R.color.colorC14)),
      ColorItem(title = "C15-ui_secondary_alpha", color = ContextCompat.getColor(this, R.color.colorC15)),
      ColorItem(title = "C16-ui_primary", color = ContextCompat.getColor(this, R.color.colorC16)),
      ColorItem(title = "C17-ui_primary_alpha", color = ContextCompat.getColor(this, R.color.colorC17)),
      ColorItem(title = "C18-ui_secondary", color = ContextCompat.getColor(this, R.color.colorC18)),
      ColorItem(title = "C19-ui_secondary_alpha", color = ContextCompat.getColor(this, R.color.colorC19)),
      ColorItem(title = "C20-info_default", color = ContextCompat.getColor(this, R.color.colorC20)),
      ColorItem(title = "C21-info_error", color = ContextCompat.getColor(this, R.color.colorC21)),
      ColorItem(title = "C22-info_warning", color = ContextCompat.getColor(this, R.color.colorC22)),
      ColorItem(title = "C23-info_success", color = ContextCompat.getColor(this, R.color.colorC23)),
      ColorItem(title = "C24-info_success_alpha", color = ContextCompat.getColor(this, R.color.colorC24)),
      ColorItem(title = "C25-info_warning_alpha", color = ContextCompat.getColor(this, R.color.colorC25)),
      ColorItem(title = "C26-info_error_alpha", color = ContextCompat.getColor(this, R.color.colorC26)),
      ColorItem(title = "C27-info_default_alpha", color = ContextCompat.getColor(this, R.color.colorC27)),
      ColorItem(title = "C28-solid_gray", color = ContextCompat.getColor(this, R.color.colorC28)),
      ColorItem(title = "C29-solid_gray", color = ContextCompat.getColor(this, R.color.colorC29)),
      ColorItem(title = "C30-solid_gray", color = ContextCompat.getColor(this, R.color.colorC30)),
      ColorItem(title = "C31-solid_gray", color = ContextCompat.getColor(this, R.color.colorC31)),
      ColorItem(title = "C32-solid_gray", color = ContextCompat.getColor(this, R.color.colorC32)),
      ColorItem(title = "C33-solid_gray", color = ContextCompat.getColor(this, R.color.colorC33)),
      ColorItem(title = "C34-transparent_gray", color = ContextCompat.getColor(this, R.color.colorC34)),
      ColorItem(title = "C35-transparent_gray", color = ContextCompat.getColor(this, R.color.colorC35)),
      ColorItem(title = "C36-transparent_gray", color = ContextCompat.getColor(this, R.color.colorC36)),
      ColorItem(title = "C37-transparent_gray", color = ContextCompat.getColor(this, R.color.colorC37)),
      ColorItem(title = "C38-transparent_gray", color = ContextCompat.getColor(this, R.color.colorC38)),
      ColorItem(title = "C39-transparent_gray", color = ContextCompat.getColor(this, R.color.colorC39)),
      ColorItem(title = "C40-ui_primary", color = ContextCompat.getColor(this, R.color.colorC40)),
      ColorItem(title = "C41-ui_secondary-C41", color = ContextCompat.getColor(this, R.color.colorC41)),
      ColorItem(title = "C42-ui_primary-C42", color = ContextCompat.getColor(this, R.color.colorC42)),
      ColorItem(title = "C43-ui_secondary", color = ContextCompat.getColor(this, R.color.colorC43)),
      ColorItem(title = "C44-info_error", color = ContextCompat.getColor(this, R.color.colorC44)),
      ColorItem(title = "C45-info_warning", color = ContextCompat.getColor(this, R.color.colorC45)),
    )

    // The list is passed only after the adapter is attached to the RecyclerView above.
    adapter.setList(colorList)
  }

  /**
   * Returning the binding root also triggers inflation if nothing has touched the binding yet.
   */
  override fun getContentView(): ConstraintLayout = binding.root
}
