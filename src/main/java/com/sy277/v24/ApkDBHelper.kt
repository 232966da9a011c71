package com.sy277.v24

import com.sy277.app.db.DBUtils
import io.objectbox.Box

/**
 * Package names of games (ApkInfoModel) and the games whose apk is not split (NoSplitApkModel),
 * both keyed by game id in the app's box store.
 */
class ApkDBHelper private constructor() {

    private val apkBox: Box<ApkInfoModel>
        get() = DBUtils.box.boxFor(ApkInfoModel::class.java)

    private val noSplitBox: Box<NoSplitApkModel>
        get() = DBUtils.box.boxFor(NoSplitApkModel::class.java)

    fun getPackageName(gameId: Int): String? = find(gameId)?.pn

    /**
     * Adds or updates the one row of this game; gameId is unique in the model.
     */
    @Synchronized
    fun save(gameId: Int, packageName: String) {
        // Find and put run under one lock, so two saves of one game on this instance cannot add
        // two rows.
        val model = find(gameId) ?: ApkInfoModel().apply { this.gameId = gameId }
        // A stored row that already has this name is not written again; a new model has id 0 until
        // put assigns one.
        if (model.id != 0L && model.pn == packageName) return
        model.pn = packageName
        apkBox.put(model)
    }

    /**
     * True when the game is stored as a no-split apk, which installs as a plain apk.
     */
    fun checkNeed(gameId: Int): Boolean {
        // Counted, not loaded; any stored row for the id makes it true.
        return noSplitBox.query()
            .equal(NoSplitApkModel_.gameId, gameId.toLong())
            .build()
            .count() > 0
    }

    private fun find(gameId: Int): ApkInfoModel? {
        return apkBox.query()
            .equal(ApkInfoModel_.gameId, gameId.toLong())
            .build()
            .findFirst()
    }

    companion object {
        /**
         * Lazy init is synchronized by default, so every caller gets the same instance.
         */
        private val INSTANCE by lazy { ApkDBHelper() }

        @JvmStatic
        fun getInstance(): ApkDBHelper = INSTANCE
    }
}
