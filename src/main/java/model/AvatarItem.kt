package model

/**
 * One picture of an image form list: its url and the text shown under it.
 */
data class AvatarItem(val url: String?, val desc: String?)
