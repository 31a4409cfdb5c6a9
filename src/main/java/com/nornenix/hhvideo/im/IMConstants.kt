/*
 * Exposes three state codes, 0, 1 and -1, as public read-only values. RequestMessageBuilder uses
 * them as a room id and as a sync flag.
 */
package com.nornenix.hhvideo.im

object IMConstants{
    private const val STATE_INIT = 0
    private const val STATE_ACTIVE = 1
    private const val STATE_INVALID = -1
    public val activeState : Int = STATE_ACTIVE
    public val initState : Int = STATE_INIT
    public val invalidState : Int = STATE_INVALID

}
