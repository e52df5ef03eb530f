/*
 * Wraps a caller's view in a dialog themed by R.style.dialog, hides the soft keyboard and resizes
 * for it, applies the given gravity and animation, and stretches the view to full display width.
 */
package uitls

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bradano.ruideweier.R

class MainListItemDialog(context: Context, view: View, cancel: Boolean, gravity: Int, animation: Int) : Dialog(context, R.style.dialog) {
    init{
        setContentView(view)
        val window:Window = getWindow()!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setCanceledOnTouchOutside(cancel)
        window.setGravity(gravity);
        window.setWindowAnimations(animation)

        var layoutParams:ViewGroup.LayoutParams? = view.getLayoutParams()
        // A view not yet attached may have no params, so a match-width, wrap-height set is made
        // before its width is overwritten.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth()
        view.setLayoutParams(layoutParams)
    }

}
