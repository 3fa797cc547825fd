/*
 * The tab of the guide's order list for orders to be paid (state "1"); see OrderFragment1.
 */
package com.valvatec.mod.ui.myorder;

public class OrderFragment2 extends OrderFragment1 {
    public OrderFragment2() {
        types = new String[]{"1", "1"};
    }
}
