/*
 * Shows a short toast on the application context, so no activity is needed.
 */
package com.galravex.gamesdk.utils

import android.widget.Toast

object ToastUtils {

    fun show(msg: String?) {
        Toast.makeText(GameSDkConstant.getContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
