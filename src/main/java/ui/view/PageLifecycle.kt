/*
 * Two-step page setup: initView for work on views, initData for loading data.
 */
package ui.view

interface PageLifecycle {
  /** 初始化与View相关的内容  */
  fun initView()

  /** 初始化数据  */
  fun initData()
}
