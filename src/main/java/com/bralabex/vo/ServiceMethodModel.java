package com.bralabex.vo;

/**
 * Placeholder (for the owner of the service detail, issue 7): a part of ResponseServiceDetail that
 * the guide's service forms do not read.
 */
public class ServiceMethodModel {
}
