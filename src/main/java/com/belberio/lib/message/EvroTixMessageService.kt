/*
 * Declares a JCommonService subclass that adds no behavior of its own.
 */
package com.belberio.lib.message

import cn.jpush.android.service.JCommonService

class EvroTixMessageService : JCommonService()
