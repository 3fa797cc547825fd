package com.valvatec.mod.vo;

/**
 * What is shared from the app.
 */
public class ShareVo {
}
