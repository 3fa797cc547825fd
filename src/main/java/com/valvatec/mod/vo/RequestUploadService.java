package com.valvatec.mod.vo;

/**
 * Request of a service upload. The forms send their fields as a part map, so no member is read.
 */
public class RequestUploadService {
}
