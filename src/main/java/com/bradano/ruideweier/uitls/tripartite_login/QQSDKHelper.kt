/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package com.bradano.ruideweier.uitls.tripartite_login

class QQSDKHelper
