/*
 * Page contract that adds creating the page's ViewBinding to the view and data setup steps of
 * PageLifecycle.
 */
package ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

interface BindingPage<T : ViewBinding> : PageLifecycle {
  /**
   * 用于生成页面所需的binding
   */
  fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T?

}
