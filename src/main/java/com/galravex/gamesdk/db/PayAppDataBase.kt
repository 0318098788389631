/*
 * Opens the SQLite file pay_app.db at schema version 1 and hands out a PayDao over its single
 * table, pay_data, keyed by order id. GameSDkConstant.selectOrderStatus removes a row once the
 * server reports that order as paid.
 */
package com.galravex.gamesdk.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.galravex.gamesdk.db.dao.PayDao
import com.galravex.gamesdk.utils.GameSDkConstant

/**
 * Orders paid for but not yet confirmed by the server, written by the pay screens.
 */
class PayAppDataBase (context: Context) : SQLiteOpenHelper(context, "pay_app.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // order_id is the primary key, so a second row with the same order id is rejected; every
        // column is text, price included.
        db.execSQL("CREATE TABLE pay_data (order_id TEXT PRIMARY KEY, price TEXT, props_name TEXT, time TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Each call opens or reuses the writable database, and the new DAO keeps that handle.
     */
    fun payDao() = PayDao(writableDatabase)

    companion object {
        // Builds a new helper on the application context on every call.
        fun getPayAppData() = PayAppDataBase(GameSDkConstant.getContext())
    }
}
