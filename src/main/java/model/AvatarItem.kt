package model

/**
 * One picture of the form's avatar list: its image address and the label under it.
 */
data class AvatarItem(val url: String, val desc: String?)
