/*
 * Builds the same full-width dialog as MainListItemDialog around a caller's view, but clears the
 * dim layer so content behind the dialog keeps its brightness.
 */
package uitls

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bradano.ruideweier.R

class MainListItemDialog2(context:Context,view:View, cancel:Boolean, gravity:Int, animation:Int) : Dialog(context, R.style.dialog) {
    init{

        setContentView(view)
        val window:Window = getWindow()!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // cancel governs only taps outside the window; the back key is left to Dialog's default
        // handling.
        setCanceledOnTouchOutside(cancel)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setGravity(gravity)
        window.setWindowAnimations(animation)

        var layoutParams: ViewGroup.LayoutParams? = view.getLayoutParams()
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The display's pixel width overrides any width the view's params carried.
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth()
        view.setLayoutParams(layoutParams)

    }
}
