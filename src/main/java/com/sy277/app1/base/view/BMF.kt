package com.sy277.app1.base.view

/**
 * The BF pages whose body is one layout of their own; BLF builds on it.
 */
abstract class BMF : BF()
