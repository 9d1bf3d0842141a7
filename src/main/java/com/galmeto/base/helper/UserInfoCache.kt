/*
 * Caches each user's profile by uid for the whole process, in a singleton created lazily when the
 * Holder object is first accessed. Entries are held through SoftReference, so the garbage
 * collector may drop them under memory pressure. The next lookup then fetches the profile again.
 */
package com.galmeto.base.helper

import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.ut.callback.Callback
import com.galmeto.base.bean.UinfoModelWrap
import com.galmeto.base.service.user.UserReposity
import java.lang.ref.SoftReference

class UserInfoCache private constructor() {


    companion object {
        val instance: UserInfoCache
            get() = Holder.unique
    }


    private object Holder {
        val unique = UserInfoCache()
    }

    private var cacheMap: HashMap<String, SoftReference<UinfoModelWrap>> = hashMapOf()


    public fun getUserinfo(uid: String, callback: Callback<UinfoModelWrap>?) {
        val ref = cacheMap[uid]
        // A null here covers both a uid that was never fetched and an entry the collector has
        // cleared.
        val cache = ref?.get()

        if (cache == null) {
            ReposityManager.get().getRepo(UserReposity::class.java)
                .getUinfo(uid, UserInfoManager.getUserId())
                .subscribe({
                    // The result is stored before the callback runs. Two concurrent misses for one
                    // uid each send a request, and the later result replaces the earlier one.
                    cacheMap[uid] = SoftReference(it)
                    callback?.onCall(it)
                }, {
                    // Nothing is cached, so the next lookup requests the user info again.
                })
        } else {
            callback?.onCall(cache)
        }

    }


}
