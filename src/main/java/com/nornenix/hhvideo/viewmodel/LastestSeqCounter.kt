/*
 * Works as an Int-returning function that counts messages through its DAO.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.im.db.dao.MessageDao

internal class LastestSeqCounter : () -> Int {
    /**
     * Must be assigned before invoke, or lateinit access throws.
     */
    lateinit var dao: MessageDao

    override fun invoke(): Int = dao.countMessages()
}
