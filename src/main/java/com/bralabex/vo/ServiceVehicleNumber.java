/*
 * The vehicle count of a vehicle service, inside a service detail. Only a field type of ResponseServiceDetail: no screen reads its members.
 */
package com.bralabex.vo;

public class ServiceVehicleNumber {
}
