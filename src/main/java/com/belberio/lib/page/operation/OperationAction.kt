package com.belberio.lib.page.operation

/**
 * What a card's operation does when tapped; the card checks the kind (UrlOperation, ApiOperation).
 */
interface OperationAction
