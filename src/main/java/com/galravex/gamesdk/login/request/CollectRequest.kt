/*
 * A BaseHttpRequest fixed to the collect path; callers supply the params and the type.
 */
package com.galravex.gamesdk.login.request

import com.galravex.gamesdk.network.BaseHttpRequest

class CollectRequest : BaseHttpRequest("collect")
