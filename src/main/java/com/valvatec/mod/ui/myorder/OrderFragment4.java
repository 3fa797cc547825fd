/*
 * The tab of the guide's order list for orders to complete (state "3"); see OrderFragment1.
 */
package com.valvatec.mod.ui.myorder;

public class OrderFragment4 extends OrderFragment1 {
    public OrderFragment4() {
        types = new String[]{"3", "3"};
    }
}
