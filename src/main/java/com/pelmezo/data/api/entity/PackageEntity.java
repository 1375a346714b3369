/*
 * Describes one purchasable package: two pairs of background strings, a length in days, a fee, an
 * id and a title. It also carries an isCheck selection flag that callers toggle with setCheck.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * @Description: 套餐实体类
 */
@Keep
public class PackageEntity {
    public String bg_c_1;
    public String bg_c_2;
    public String bg_v_1;
    public String bg_v_2;
    public int days;
    /**
     * fee holds the stored amount; getFee returns it divided by 100.
     */
    public int fee;
    public int id;
    public String title;

    public boolean isCheck;

    public String getBg_c_1() {
        return bg_c_1;
    }

    public String getBg_c_2() {
        return bg_c_2;
    }

    public String getBg_v_1() {
        return bg_v_1;
    }

    public String getBg_v_2() {
        return bg_v_2;
    }

    public int getDays() {
        return days;
    }

    /**
     * Integer division drops the remainder: a fee of 1999 returns 19. setFee stores its argument
     * unscaled, so setFee(getFee()) turns 1999 into 19 and a later getFee gives 0.
     */
    public int getFee() {
        return fee/100;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBg_c_1(String bg_c_1) {
        this.bg_c_1 = bg_c_1;
    }

    public void setBg_c_2(String bg_c_2) {
        this.bg_c_2 = bg_c_2;
    }

    public void setBg_v_1(String bg_v_1) {
        this.bg_v_1 = bg_v_1;
    }

    public void setBg_v_2(String bg_v_2) {
        this.bg_v_2 = bg_v_2;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
