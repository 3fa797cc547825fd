/*
 * A place where a rented vehicle is lent or returned, inside a service detail. Only a field type of ResponseServiceDetail: no screen reads its members.
 */
package com.bralabex.vo;

public class ServiceVehicleAddress {
}
