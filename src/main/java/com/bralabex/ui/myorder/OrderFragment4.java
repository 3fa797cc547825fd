/*
 * The tab of the tourist's order list for orders to be completed (state "3"); see OrderFragment3.
 */
package com.bralabex.ui.myorder;

public class OrderFragment4 extends OrderFragment3 {
    public OrderFragment4() {
        type = "3";
    }
}
