/*
 * Two input-array layouts passed to the MarkerInfo constructor along with the array.
 */
package com.brilanex.analyzer;

public enum MarkerInfo$InputArrayType
{
    Full4CVPs32bytes,
    Short3x3Marker
}
