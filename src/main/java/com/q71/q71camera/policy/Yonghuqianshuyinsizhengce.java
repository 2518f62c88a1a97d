/*
 * Simple holder of a policy version string and an agreement flag, with getters and setters and no
 * validation; they default to null and false until set.
 */
package com.q71.q71camera.policy;

public class Yonghuqianshuyinsizhengce {

    private String yinsizhengce_banben;
    private boolean tongyi;


    public String getYinsizhengce_banben() {
        return yinsizhengce_banben;
    }

    public boolean isTongyi() {
        return tongyi;
    }

    public void setTongyi(boolean tongyi) {
        this.tongyi = tongyi;
    }

    public void setYinsizhengce_banben(String yinsizhengce_banben) {
        this.yinsizhengce_banben = yinsizhengce_banben;
    }
}
