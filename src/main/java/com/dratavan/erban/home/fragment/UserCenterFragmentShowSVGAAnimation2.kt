/*
 * Error handler that prints the throwable's stack trace and nothing else.
 */
package com.dratavan.erban.home.fragment

internal object UserCenterFragmentShowSVGAAnimation2 : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.printStackTrace()
    }
}
