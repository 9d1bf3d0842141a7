/*
 * Keeps one GameTurnplate in memory, tagged with the user ID that was current when it was saved.
 * Both fields live in the companion object, so every instance shares them, and loadFromLocal
 * returns null whenever UserInfoManager.userId differs from the saved ID.
 */
package com.galmeto.base.service.provide

import com.quararen.datasource.cache.LocalCacheProvide
import com.galmeto.annotation.Provider
import com.galmeto.base.bean.GameTurnplate
import com.galmeto.base.helper.UserInfoManager

@Provider(providerKey = "GameTurnplateProvide")
class GameTurnplateProvide : LocalCacheProvide<GameTurnplate> {
    // The cached value is only valid for the user who saved it
    override fun loadFromLocal(): GameTurnplate? {
        return if (UserInfoManager.userId == lastUserId) {
            gameTurnplat
        } else {
            null
        }
    }

    override fun saveToLocal(data: GameTurnplate) {
        lastUserId = UserInfoManager.userId
        gameTurnplat = data
    }

    companion object {
        var gameTurnplat: GameTurnplate? = null
        var lastUserId: Int = 0
    }

}
