/*
 * Page contract that supplies its root layout view on top of the PageLifecycle setup steps.
 */
package ui.view

import android.view.View

interface PageViews : PageLifecycle {

  /** 获取布局视图  */
  fun getLayoutViews(): View
}
