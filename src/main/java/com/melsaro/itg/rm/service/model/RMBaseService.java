/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.melsaro.itg.rm.service.model;

public interface RMBaseService {

	
}
