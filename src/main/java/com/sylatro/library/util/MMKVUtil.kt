/*
 * Reads and writes app settings in the MMKV instance with ID "app", fetching it on every call so
 * all accessors share the same key-value state. Flags and strings use fixed keys and fall back to
 * false or null when the instance is unavailable. Per-group sets are stored as JSON string lists
 * that are decoded and re-encoded through GsonUtil on each change, and skip positions use keys
 * built from a prefix and a movie id. deviceId relies on a fingerprint having been saved before
 * its first read.
 */
package com.sylatro.library.util

import android.text.TextUtils
import com.tencent.mmkv.MMKV

object MMKVUtil {
    fun setAvatar(avatar: String) {
        MMKV.mmkvWithID("app")?.encode("avatar", avatar)
    }

    val avatar: String? get() = MMKV.mmkvWithID("app")?.decodeString("avatar")

    fun setFingerprint(fingerId: String) {
        MMKV.mmkvWithID("app")?.encode("fingerprint", fingerId)
    }

    val fingerprint: String? get() = MMKV.mmkvWithID("app")?.decodeString("fingerprint")


    /**
     * Returns the result of encode, or false when mmkvWithID gives null, unlike the setters that
     * return Unit.
     */
    fun setFirst(first: Boolean) = MMKV.mmkvWithID("app")?.encode("first", first) ?: false

    val isFirst: Boolean get() = MMKV.mmkvWithID("app")?.decodeBool("first", false) ?: false

    fun setInviteReport(report: Boolean) =
        MMKV.mmkvWithID("app")?.encode("InviteReport", report) ?: false

    val isInviteReport: Boolean
        get() = MMKV.mmkvWithID("app")?.decodeBool("InviteReport", false) ?: false

    fun setBind(bind: Boolean) {
        MMKV.mmkvWithID("app")?.encode("bind", bind)
    }

    val isBind: Boolean get() = MMKV.mmkvWithID("app")?.decodeBool("bind", false) ?: false

    /**
     * Read-modify-write of a JSON array: a missing key counts as "[]", adding skips duplicates and
     * removing an absent id changes nothing, so the stored list stays free of repeats.
     */
    fun setGroupMsgImmunity(groupId: String, isAdd: Boolean) {
        val kv = MMKV.mmkvWithID("app")
        val oldStr = kv?.decodeString("group_msg_immunity_set") ?: "[]"
        val ids = GsonUtil.fromJsonList(oldStr, String::class.java)

        if (isAdd) {
            if (!ids.contains(groupId)) ids.add(groupId)
        } else {
            if (ids.contains(groupId)) ids.remove(groupId)
        }
        kv?.encode("group_msg_immunity_set", GsonUtil.toJson(ids))
    }

    /**
     * Keeps a single id string, not a list: adding overwrites the stored value with groupId,
     * removing writes an empty string, and both return early without writing when the substring
     * check on the old value finds nothing to change.
     */
    fun setGroupMsgTop(groupId: String, isAdd: Boolean) {
        val kv = MMKV.mmkvWithID("app")
        val oldStr = kv?.decodeString("is_group_msg_top")
        val ids: String = if (isAdd) {
            if (oldStr?.contains(groupId) != true) groupId else return
        } else {
            if (oldStr?.contains(groupId) == true) "" else return
        }
        kv?.encode("is_group_msg_top", ids)
    }

    fun isGroupMsgImmunity(groupId: String): Boolean {
        val kv = MMKV.mmkvWithID("app")
        val oldStr = kv?.decodeString("group_msg_immunity_set") ?: "[]"
        val ids = GsonUtil.fromJsonList(oldStr, String::class.java)

        return ids.contains(groupId)
    }

    /**
     * Exact string equality, so after setGroupMsgTop only the last added group reads as top.
     */
    fun isGroupMsgTop(groupId: String): Boolean {
        val kv = MMKV.mmkvWithID("app")
        return kv?.decodeString("is_group_msg_top") == groupId
    }

    fun setLeaveChatGroup(groupId: String, isAdd: Boolean) {
        val kv = MMKV.mmkvWithID("app")
        val oldStr = kv?.decodeString("leavechatgroup") ?: "[]"
        val ids = GsonUtil.fromJsonList(oldStr, String::class.java)

        if (isAdd) {
            if (!ids.contains(groupId)) ids.add(groupId)
        } else {
            if (ids.contains(groupId)) ids.remove(groupId)
        }
        kv?.encode("leavechatgroup", GsonUtil.toJson(ids))
    }

    fun isLeaveChatGroup(groupId: String): Boolean {
        val kv = MMKV.mmkvWithID("app")
        val oldStr = kv?.decodeString("leavechatgroup") ?: "[]"
        val ids = GsonUtil.fromJsonList(oldStr, String::class.java)

        return ids.contains(groupId)
    }

    /**
     * Groups whose sign-in failed, kept by the same JSON-list rules under "group_sign_failed".
     */
    fun setGroupSignFailed(groupId: String, isAdd: Boolean) {
        val kv = MMKV.mmkvWithID("app")
        // Same rules as setGroupMsgImmunity; removing a missing id leaves the list unchanged, and
        // it is still re-encoded and written back.
        val ids = GsonUtil.fromJsonList(kv?.decodeString("group_sign_failed") ?: "[]", String::class.java)
        if (isAdd) {
            if (!ids.contains(groupId)) ids.add(groupId)
        } else {
            ids.remove(groupId)
        }
        kv?.encode("group_sign_failed", GsonUtil.toJson(ids))
    }

    fun isGroupSignFailed(groupId: String): Boolean =
        GsonUtil.fromJsonList(MMKV.mmkvWithID("app")?.decodeString("group_sign_failed") ?: "[]", String::class.java).contains(groupId)

    fun setLogin(login: Boolean) {
        MMKV.mmkvWithID("app")?.encode("login", login)
    }

    val isLogin: Boolean get() = MMKV.mmkvWithID("app")?.decodeBool("login", false) ?: false

    fun setNickname(avatar: String) {
        MMKV.mmkvWithID("app")?.encode("nickname", avatar)
    }

    val nickname: String? get() = MMKV.mmkvWithID("app")?.decodeString("nickname")

    fun setNoHistory(noHistory: Boolean) {
        MMKV.mmkvWithID("app")?.encode("nohistory", noHistory)
    }

    /**
     * decodeBool without a default falls back to false when the key is absent.
     */
    val isNoHistory
        get() = MMKV.mmkvWithID("app")?.decodeBool("nohistory") ?: false

    fun setRefreshToken(token: String) {
        MMKV.mmkvWithID("app")?.encode("refreshtoken", token)
    }

    val refreshToken: String?
        get() = MMKV.mmkvWithID("app")?.decodeString("refreshtoken")

    /**
     * These generic accessors return null instead of a default when the MMKV instance is
     * unavailable, so callers get a nullable result.
     */
    fun containsKey(key: String) = MMKV.mmkvWithID("app")?.containsKey(key)

    fun getBoolean(key: String) = MMKV.mmkvWithID("app")?.decodeBool(key)

    fun getInt(key: String) = MMKV.mmkvWithID("app")?.decodeInt(key)

    fun getString(key: String) = MMKV.mmkvWithID("app")?.decodeString(key)

    fun putBoolean(key: String, value: Boolean) {
        MMKV.mmkvWithID("app")?.encode(key, value)
    }

    fun putInt(key: String, value: Int) {
        MMKV.mmkvWithID("app")?.encode(key, value)
    }

    fun putString(key: String, value: String) {
        MMKV.mmkvWithID("app")?.encode(key, value)
    }

    /**
     * The key is the prefix plus the id, e.g. movieId "42" gives "skipEnd42"; getSkipEnd reads
     * that same key.
     */
    fun setSkipEnd(skipEnd: Int, movieId: String) {
        MMKV.mmkvWithID("app")?.encode("skipEnd" + movieId, skipEnd)
    }

    fun getSkipEnd(movieId: String) = MMKV.mmkvWithID("app")?.decodeInt("skipEnd" + movieId)

    fun setSkipStart(skipStart: Int, movieId: String) {
        MMKV.mmkvWithID("app")?.encode("skipStart" + movieId, skipStart)
    }

    fun getSkipStart(movieId: String) =
        MMKV.mmkvWithID("app")?.decodeInt("skipStart" + movieId)

    fun setToken(token: String) {
        MMKV.mmkvWithID("app")?.encode("token", token)
    }

    val token: String? get() = MMKV.mmkvWithID("app")?.decodeString("token")

    /**
     * setUid and setUserId both write the "uid" key, so whichever runs later wins.
     */
    fun setUid(avatar: String) {
        MMKV.mmkvWithID("app")?.encode("uid", avatar)
    }

    fun setUserId(userId: String) {
        MMKV.mmkvWithID("app")?.encode("uid", userId)
    }

    /**
     * Returns "" when the stored uid is null or empty, otherwise reads the key a second time and
     * asserts it non-null.
     */
    val uid: String
        get() = if (TextUtils.isEmpty(MMKV.mmkvWithID("app")?.decodeString("uid"))) "" else MMKV.mmkvWithID(
            "app"
        )?.decodeString("uid")!!

    /**
     * On first read copies the saved fingerprint into "deviceId" and returns that value from then
     * on, so later setFingerprint calls do not change it; if neither key holds a value, mDeviceId
     * stays null and the !! throws.
     */
    val deviceId: String
        get() {
            val kv = MMKV.mmkvWithID("app")
            var mDeviceId = kv?.decodeString("deviceId")
            if (mDeviceId.isNullOrEmpty()) {
                mDeviceId = fingerprint
                kv?.encode("deviceId", mDeviceId)
            }
            return mDeviceId!!
        }
}
