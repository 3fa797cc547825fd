/*
 * The tab of the tourist's order list for completed orders to review (state "4"), whose rows offer
 * the review (CommentOrder); see OrderFragment3.
 */
package com.bralabex.ui.myorder;

public class OrderFragment5 extends OrderFragment3 {
    public OrderFragment5() {
        type = "4";
    }
}
