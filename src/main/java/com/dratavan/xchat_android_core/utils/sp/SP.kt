/*
 * Process-wide wrapper around one private SharedPreferences file. install must run once before
 * getInstance, because reading the lateinit instance before then throws. Each put, remove and
 * clear opens an editor and commits at once. After edit(), these calls share one editor and
 * nothing is written until commit(). Doubles are stored as strings and parsed back on read.
 */
package com.dratavan.xchat_android_core.utils.sp

import android.content.Context
import android.content.SharedPreferences

class SP private constructor(context: Context) {
    /**
     * True between edit() and commit(); while it is set, doEdit and doCommit leave the editor
     * alone.
     */
    private var mBulkUpdate = false
    private val mPref: SharedPreferences
    /**
     * Null outside a pending write; during a bulk update it holds the one shared editor.
     */
    private var mEditor: SharedPreferences.Editor? = null

    @JvmOverloads
    fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean =
            mPref.getBoolean(key, defaultValue)

    @JvmOverloads
    fun getDouble(key: String?, defaultValue: Double = 0.0): Double =
            try {
                // Reads the string form written by put(Double); a missing key parses the default's
                // own text, and unparsable text such as "abc" returns defaultValue.
                java.lang.Double.valueOf(mPref.getString(key, defaultValue.toString()))
            } catch (e: NumberFormatException) {
                defaultValue
            }

    @JvmOverloads
    fun getFloat(key: String?, defaultValue: Float = 0F): Float =
            mPref.getFloat(key, defaultValue)

    @JvmOverloads
    fun getInt(key: String?, defaultValue: Int = 0): Int =
            mPref.getInt(key, defaultValue)

    @JvmOverloads
    fun getLong(key: String?, defaultValue: Long = 0): Long =
            mPref.getLong(key, defaultValue)

    @JvmOverloads
    fun getString(key: String?, defaultValue: String? = null): String? =
            mPref.getString(key, defaultValue)

    fun put(key: String?, value: Double) {
        doEdit()
        mEditor?.putString(key, value.toString())
        doCommit()
    }

    fun put(key: String?, value: Float) {
        doEdit()
        mEditor?.putFloat(key, value)
        doCommit()
    }

    fun put(key: String?, value: Int) {
        doEdit()
        mEditor?.putInt(key, value)
        doCommit()
    }

    fun put(key: String?, value: Long) {
        doEdit()
        mEditor?.putLong(key, value)
        doCommit()
    }

    fun put(key: String?, value: String?) {
        doEdit()
        mEditor?.putString(key, value)
        doCommit()
    }

    fun put(key: String?, value: Boolean) {
        doEdit()
        mEditor?.putBoolean(key, value)
        doCommit()
    }

    /**
     * All keys are removed through one editor with a single commit, so remove("a", "b") writes
     * once.
     */
    fun remove(vararg keys: String) {
        doEdit()
        for (key in keys) {
            mEditor?.remove(key)
        }

        doCommit()
    }

    fun clear() {
        doEdit()
        mEditor?.clear()
        doCommit()
    }

    /**
     * Ends bulk mode and writes every pending change with a synchronous commit; with no editor it
     * writes nothing.
     */
    fun commit() {
        mBulkUpdate = false
        mEditor?.commit()
        mEditor = null
    }

    /**
     * Starts bulk mode with a fresh editor, replacing any uncommitted one; later puts wait for
     * commit().
     */
    fun edit() {
        mBulkUpdate = true
        mEditor = mPref.edit()
    }

    /**
     * Outside bulk mode, creates the editor that a single write uses.
     */
    private fun doEdit() {
        if (!mBulkUpdate && mEditor == null) {
            mEditor = mPref.edit()
        }
    }

    /**
     * Outside bulk mode, commits and drops the editor so the next write starts fresh; in bulk mode
     * changes stay pending.
     */
    private fun doCommit() {
        if (!mBulkUpdate && mEditor != null) {
            mEditor?.commit()
            mEditor = null
        }
    }

    companion object {
        private const val SETTINGS_NAME = "bumo_share_data"
        @Volatile
        private lateinit var sSharedPrefs: SP

        @JvmStatic
        fun getInstance(): SP = sSharedPrefs

        @JvmStatic
        fun install(context: Context) {
            // Later calls keep the first instance and ignore their context.
            if (!::sSharedPrefs.isInitialized) {
                sSharedPrefs = SP(context)
            }
        }
    }

    init {
        mPref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE)
    }
}
