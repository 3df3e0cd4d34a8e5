/*
 * Holds an input view's state: its info bean and live data for validity and current text. All
 * three are lateinit, so reading one before it is assigned throws.
 */
package inputview

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.belberio.lib.common.view.inputView.InputInfoBean

@SuppressLint("SetTextI18n")
class InputViewModel : ViewModel(){

    companion object {
      
    }

    /**输入信息*/
    lateinit var inputInfo: InputInfoBean

    lateinit var valid: MutableLiveData<Boolean>

    /**输入的文本状态*/
    lateinit var text: MutableLiveData<String>

}
