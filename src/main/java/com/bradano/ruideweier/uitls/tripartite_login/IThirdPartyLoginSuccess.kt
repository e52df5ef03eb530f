/*
 * Callback with one method receiving openid, unionid, name, gender and icon URL strings.
 */
package com.bradano.ruideweier.uitls.tripartite_login

interface IThirdPartyLoginSuccess {
    fun thirdPartyLoginSuccess(openid: String, unionid: String, name: String, gender: String, iconurl: String)
}
