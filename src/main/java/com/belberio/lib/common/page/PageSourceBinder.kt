package com.belberio.lib.common.page

import android.os.Binder

/**
 * A page source that can be handed to a page fragment through its arguments (Bundle.putBinder).
 */
abstract class PageSourceBinder<T : AnyItem> : Binder(), PageSource<T>
