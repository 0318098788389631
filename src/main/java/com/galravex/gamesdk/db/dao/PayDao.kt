/*
 * Reads and removes pending pay rows in pay_data through a database handle that the caller opens.
 */
package com.galravex.gamesdk.db.dao

import android.database.sqlite.SQLiteDatabase

class PayData(val order: String?, val price: String?, val props_name: String?, val time: String?)

class PayDao(private val db: SQLiteDatabase) {

    fun findAll(): List<PayData> {
        val list = mutableListOf<PayData>()
        // Columns are read by position, so the SELECT order must match the PayData constructor;
        // use closes the cursor even if a read throws.
        db.rawQuery("SELECT order_id, price, props_name, time FROM pay_data", null).use {
            while (it.moveToNext()) {
                list.add(PayData(it.getString(0), it.getString(1), it.getString(2), it.getString(3)))
            }
        }
        return list
    }

    fun deleteOne(order: String?) {
        // Deletes by primary key, so at most one row goes, and an unknown id deletes nothing.
        db.delete("pay_data", "order_id = ?", arrayOf(order))
    }
}
