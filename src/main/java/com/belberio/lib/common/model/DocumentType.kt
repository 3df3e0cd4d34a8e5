package com.belberio.lib.common.model

/** One catalogue of the auth dictionary (GET searchDictionary), e.g. "phoneType", with its entries. */
data class DocumentType(
    val catalogueCode: String? = null,
    val words: List<TypeItem> = emptyList()
)
