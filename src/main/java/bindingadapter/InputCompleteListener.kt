/*
 * Callback interface that receives a finished input code as a string.
 */
package bindingadapter

interface InputCompleteListener {
    fun onInputComplete(code: String)
}
