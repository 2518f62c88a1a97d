/*
 * Lists the four global theme values a configuration can hold.
 */
package com.q71.q71camera.q71_db_pkg.configdb;

/**
 * 全局主题
 */
public enum ConfigCode$ConfigGlobal_Theme {
    LIGHT,
    RED,
    BLUE,
    ANYE;
}
