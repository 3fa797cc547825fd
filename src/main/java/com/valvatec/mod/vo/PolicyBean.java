package com.valvatec.mod.vo;

/**
 * A cancellation policy of a service.
 */
public class PolicyBean {
}
