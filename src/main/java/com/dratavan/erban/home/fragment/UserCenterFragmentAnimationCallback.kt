/*
 * Animation callback that, on finish, calls UserCenterFragment.hideSvgaEffectFor for the fragment
 * it holds.
 */
package com.dratavan.erban.home.fragment

import animation.AnimationCallback

class UserCenterFragmentAnimationCallback internal constructor(private val fragment: UserCenterFragment) : AnimationCallback() {
    override fun onFinished() {
        super.onFinished()
        UserCenterFragment.hideSvgaEffectFor(fragment)
    }
}
