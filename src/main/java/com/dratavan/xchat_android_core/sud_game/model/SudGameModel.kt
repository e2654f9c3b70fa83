/*
 * Fetches a game login code for the signed-in user with Retrofit and RxJava. initApi must run
 * first to build the Api. getLoginCode then posts the current uid to "g/sud/login" and turns the
 * reply into a single code string or an error.
 */
package com.dratavan.xchat_android_core.sud_game.model

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.sud_game.bean.SudGetCodeBody
import com.dratavan.xchat_android_core.sud_game.bean.SudGetCodeResponse
import com.dratavan.xchat_android_core.utils.net.RxHelper

import io.reactivex.rxjava3.core.Single

import network.ServiceFactory

import retrofit2.http.Body
import retrofit2.http.POST

object SudGameModel : BaseModel() {

    /**
     * Unset until initApi runs, so calling getLoginCode earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: Api

    @JvmStatic
    fun initApi() {
        api = ServiceFactory.create(Api::class.java)
    }

    fun getLoginCode(): Single<String> {
        return api.apiGetLoginCode(
            SudGetCodeBody(
                user_id = AuthModel.get().currentUid
            )
        ).flatMap {
            // Only ret_code 0 yields data.code. A reply with ret_code 1, for example, fails with
            // ret_msg as the Throwable message.
            if (it.ret_code == 0)
                Single.just(it.data.code)
            else
                Single.error(Throwable(it.ret_msg))
        }.compose(RxHelper.handleSchedulers())
    }


    private interface Api {
        @POST("g/sud/login")
        fun apiGetLoginCode(
            @Body body: SudGetCodeBody
        ): Single<SudGetCodeResponse>
    }
}
