/*
 * Declares an empty interface with no methods or constants for types to implement.
 */
package com.velratra.taxizoneclients.service;

public interface APIInterface
{
}
