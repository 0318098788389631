/*
 * Holds one payment's data for reporting; props_name and role_id default to empty strings when
 * omitted.
 */
package com.galravex.gamesdk.ui.pay.bean

class PayDataReportingBean(var price:String, var order:String, var props_name:String = "", var role_id:String = "")
