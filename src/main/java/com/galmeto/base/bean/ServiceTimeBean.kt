/*
 * Holds one timestamp, unixTime, which stays 0 until it is set.
 */
package com.galmeto.base.bean

class ServiceTimeBean {
    var unixTime: Long = 0
}
