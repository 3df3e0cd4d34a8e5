/*
 * Exception carrying only a message, with no cause attached.
 */
package com.belberio.lib.common.page

class PageSourceException(msg: String): Exception(msg)
