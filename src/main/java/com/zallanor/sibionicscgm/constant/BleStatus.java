/*
 * Seven states; ordinal() follows this declaration order.
 */
package com.zallanor.sibionicscgm.constant;

/**
 * 监测页显示的传感器状态.
 */
public enum BleStatus {
    CONNECTED, CONNECTING, DISCONNECTED, RECOVERABLE, EXPIRED, INVALID, BLE_STATE_OFF
}
