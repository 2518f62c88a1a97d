package app.filter;

/**
 * The nine-grid filter styles (formerly Q71FilterTools.Q71FILTER). Each constant selects one
 * branch of Q71FilterTools.applyFilter and ImageFilterHelper.applyFilter; BODIAN alone returns
 * masked grids instead of a filtered copy.
 */
public enum FilterStyle {

    /**
     * 原档
     */
    ORIG,
    SHENGDONG,
    /**
     * 年华
     */
    NIANHUA,
    /**
     * 素描
     */
    SUMIAO,
    GANGBI,
    KATONG,
    /**
     * 漫画
     */
    MANHUA,
    YOUHUA,
    LOMO,
    BODIAN,
    /**
     * 浮雕
     */
    FUDIAO,
    /**
     * 底片
     */
    DIPIAN,
    /**
     * 黑白
     */
    HEIBAI,
    /**
     * 老照片
     */
    LAOZHAOPIAN,

}
