/*
 * Typed device lookup reply that adds nothing to the shared code and message.
 */
package com.zallanor.sibionicscgm.http.bean;

public class FindDeviceBean extends CommonResultBean {
}
