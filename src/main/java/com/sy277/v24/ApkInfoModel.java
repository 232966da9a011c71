package com.sy277.v24;

/**
 * The package name last seen for a game, so an installed game can be found and opened.
 * Fields as MyObjectBox's model lists them, named by its secondary (Java) name where it gives one.
 */
public class ApkInfoModel {
    /**
     * ObjectBox id: 0 until the row is first put, then the assigned one.
     */
    public long id;
    public int gameId;
    public String pn;
}
