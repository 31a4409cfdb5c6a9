package com.nornenix.hhvideo.network;

/**
 * Description: <连接状态><br>
 */
public enum ConnectStatus {
    /** 连接中 **/
    Connecting, /** 已经连接 **/
    /**
     * Constants follow the connection lifecycle order; reordering changes ordinal values.
     */
    Open, /** 关闭中 **/
    Closing, /** 已关闭 **/
    Closed , Canceled;
    private ConnectStatus(){}
}
