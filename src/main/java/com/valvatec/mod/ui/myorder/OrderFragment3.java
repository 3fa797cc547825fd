/*
 * The tab of the guide's order list for orders to accept (state "2"); see OrderFragment1.
 */
package com.valvatec.mod.ui.myorder;

public class OrderFragment3 extends OrderFragment1 {
    public OrderFragment3() {
        types = new String[]{"2", "2"};
    }
}
