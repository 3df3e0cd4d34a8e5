package profile.tools

import com.belberio.lib.common.documentType.PhoneType

/** How a household member's contact shows: the dialling prefix of its phone type before the number. */
object CusTransTools {
    fun getPhoneTypeName(phoneType: Int): String = PhoneType.values().firstOrNull { it.value == phoneType }?.let { it.prefix + " " } ?: ""
}
