package com.sy277.v24;

/**
 * Marks a game whose apk is not split, so it installs as a plain apk.
 * Fields as MyObjectBox's model lists them, named by its secondary (Java) name where it gives one.
 */
public class NoSplitApkModel {
    /**
     * ObjectBox id: 0 until the row is first put, then the assigned one.
     */
    public long id;
    public int gameId;
}
