/*
 * The app's order chat message: a text and the id of the order it leads to. It travels as the
 * JSON of its fields.
 */
package com.bralabex.vo;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

public class OrderMsg extends MessageContent {

    private String content;
    private String orderID;

    public OrderMsg() {
    }

    public OrderMsg(byte[] data) {
        OrderMsg decoded = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), OrderMsg.class);
        content = decoded.content;
        orderID = decoded.orderID;
    }

    @Override
    public byte[] encode() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
