/*
 * Mutable pair of horizontal and vertical scale factors. The no-argument constructor gives 1 by 1,
 * equalsXY compares both values exactly, and toString prints for example "1.0x1.0".
 */
package com.pelmezo.ktv;

public class ScaleXY {
    public float x;
    public float y;

    public ScaleXY(){
        this(1,1);
    }
    public ScaleXY(float x, float y) {
        this.x = x;
        this.y = y;
    }
    public float getX(){
        return x;
    }
    public float getY(){
        return y;
    }

    public void setXY(float x,float y){
        this.x=x;
        this.y=y;
    }

    public boolean equalsXY(float x,float y){

        return (this.x==x) && (this.y==y);
    }
    @Override
    public String toString() {
        return getX()+"x"+getY();
    }
}
