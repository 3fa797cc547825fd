/*
 * One row of the guide's order list; its type is the order's state: "1" to be paid, "2" to
 * accept, "3" to complete, "4" completed.
 */
package com.valvatec.mod.vo;

public class OrdersVo {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
