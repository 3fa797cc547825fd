/*
 * The lodging of a homestay service, inside a service detail. Only a field type of ResponseServiceDetail: no screen reads its members.
 */
package com.bralabex.vo;

public class ServiceHouseInfo {
}
