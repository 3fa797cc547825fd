/*
 * One row of the tourist's order list; its type is the order's state: "1" to pay, "2" waiting to
 * be accepted, "3" to be completed, "4" completed.
 */
package com.bralabex.vo;

public class OrdersVo {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
