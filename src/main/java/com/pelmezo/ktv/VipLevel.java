package com.pelmezo.ktv;

/**
 * One VIP level of the growth chart: the growth value that reaches it, its name ("VIP1"...), and
 * where UpgradeView places its column (x, y, and baseY, the column top before any animation).
 */
public class VipLevel {

    public final int value;
    public final String name;
    public float x;
    public float y;
    public float baseY;

    public VipLevel(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setBaseY(float baseY) {
        this.baseY = baseY;
    }
}
