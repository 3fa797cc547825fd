/*
 * The tab of the guide's order list for completed orders, whose reviews the guide answers (state "4"); see OrderFragment1.
 */
package com.valvatec.mod.ui.myorder;

public class OrderFragment5 extends OrderFragment1 {
    public OrderFragment5() {
        types = new String[]{"4", "4"};
    }
}
